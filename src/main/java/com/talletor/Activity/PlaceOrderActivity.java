/*
 * Shows a form where the user picks a client, loaded from the server into a spinner, and a date
 * that starts as today; the Next button checks both and opens PlaceOrderDetailActvity with the
 * client id and the date. onCreate wires the views and starts the client request, then returns
 * before the reply comes. The spinner has no adapter until the reply's callback gives it one, and
 * that list starts with a placeholder. The click handler's position check therefore refuses both
 * an unloaded list and the placeholder.
 */
package com.talletor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.talletor.Interface.APIService;
import com.talletor.Model.APIUrl;
import com.talletor.Model.SetterClient;
import com.talletor.R;
import com.talletor.util.Util;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Launcher: picks the client and the date, then opens Place Order Details with them.
 */
public class PlaceOrderActivity extends AppCompatActivity {

	/**
	 * Gets its items only from getClientList's callback, and each item is a SetterClient.Client;
	 * position 0 is the placeholder with id "-1".
	 */
	Spinner mSpinnerClientName;
	EditText editTextDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_placeorder);
		mSpinnerClientName = findViewById(R.id.mSpinnerClientName);
		editTextDate = findViewById(R.id.editTextDate);
		// Prefills today as day-month-year, for example 17 December 2026 gives "17-12-2026"; the
		// user may edit it, and the text is passed on exactly as typed.
		editTextDate.setText(DateFormat.format("dd-MM-yyyy", new Date()));
		// Only starts the asynchronous request; the spinner is still empty when onCreate finishes.
		getClientList();

		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position 0 is the "Select Client" placeholder; -1 means the list has not come yet.
				if (mSpinnerClientName.getSelectedItemPosition() < 1) {
					Util.showDialogMessage(PlaceOrderActivity.this, "Please select client!");
				} else if (editTextDate.getText().toString().equals("")) {
					// Only an empty field is refused here; the text is not parsed as a date.
					Util.showDialogMessage(PlaceOrderActivity.this, "Please enter date!");
				} else {
					Intent i = new Intent(PlaceOrderActivity.this, PlaceOrderDetailActvity.class);
					// Sends the selected client's id, not its spinner position; the cast holds
					// because the adapter contains only SetterClient.Client items.
					i.putExtra("client_id", ((SetterClient.Client) mSpinnerClientName.getSelectedItem()).getClient_id());
					i.putExtra("textDate", editTextDate.getText().toString());
					startActivity(i);
				}
			}
		});
	}

	/**
	 * Fetch the clients from server
	 */
	private void getClientList() {
		// Builds a new Retrofit instance for each request, with Gson mapping the JSON reply onto
		// SetterClient; Retrofit requires APIUrl.BASE_URL to end with "/".
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(APIUrl.BASE_URL)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		// enqueue runs the call off the main thread, and on Android Retrofit delivers the callback
		// on the main thread, so the callback can set the spinner's adapter directly.
		retrofit.create(APIService.class).getClientName().enqueue(new Callback<SetterClient>() {
			@Override
			public void onResponse(Call<SetterClient> call, Response<SetterClient> response) {
				// Builds the list only when the reply has a body and its error flag equals true; a
				// missing body or any other error value leads to the toast.
				if (response.body() != null && response.body().getError().equals(true)) {
					ArrayList<SetterClient.Client> listClient = new ArrayList<SetterClient.Client>();
					// The placeholder goes first, so nothing real is preselected and the Next
					// check (position < 1) refuses it.
					listClient.add(new SetterClient.Client("-1", "Select Client"));
					listClient.addAll(response.body().getData());
					// ArrayAdapter shows each item's toString, which for Client returns
					// client_name.
					mSpinnerClientName.setAdapter(new ArrayAdapter<SetterClient.Client>(PlaceOrderActivity.this,
							R.layout.text_method_spinner, listClient));
				} else {
					// The spinner keeps no adapter in this case, so each press of Next keeps
					// showing "Please select client!".
					Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Call<SetterClient> call, Throwable t) {
				// Network and parse failures come here, and the throwable's message is shown as
				// the toast text.
				Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
			}
		});
	}
}
