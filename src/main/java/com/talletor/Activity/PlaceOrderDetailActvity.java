/*
 * An order-entry screen that builds one line item from server-supplied lists and stores it in a
 * local SQLite table. Category and tax lists load on start; picking a category fetches its
 * products, and picking a product fetches its rate and units. The spinner listeners record the
 * current picks and set the 0/1 counters, and the Save handler checks those counters and the text
 * fields before inserting a row. After each insert the form is cleared and every list is requested
 * again. Summary opens another screen, passing along the client id and date received in the
 * intent.
 */
package com.talletor.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talletor.Interface.APIService;
import com.talletor.Model.APIUrl;
import com.talletor.Model.SetterCategory;
import com.talletor.Model.SetterProduct;
import com.talletor.Model.SetterRate;
import com.talletor.Model.SetterTax;
import com.talletor.Model.SetterUnit;
import com.talletor.R;
import com.talletor.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlaceOrderDetailActvity extends AppCompatActivity
		{
	
	/**
	 * Filled in a chain: category picks drive the product list, and product picks drive the rate
	 * field and the unit list.
	 */
	Spinner mSpinnerCategoryName,mSpinnerProductName, mSpinnerUnitName,mSpinnerTaxName; 
	EditText editTextQty,editTextRate;
	Button btnSave,btnSummary;
	Toolbar topToolBar;
	/**
	 * Name of the SQLite file opened in onCreate, which holds the product table that saveOrder
	 * writes to.
	 */
	public static final String DATABASE_NAME = "Staar_mart";
	/**
	 * Opened in onCreate before createProdDetailsTable runs and closed in onDestroy, so it must
	 * not be used outside that span.
	 */
	SQLiteDatabase mDatabase;
	String prod_id;
	String tbl_prod_detail_id;
	String tbl_pur_ord_id;
	/**
	 * Taken from the launching intent and only forwarded to the summary screen.
	 */
	String client_id;
	String textDate;
	
	/**
	 * Spinner selected Item id,listProduct
	 */
	private String mSpinnerCatId,mSpinnerProdId,mSpinnerUnitId,mSpinnerTaxId;

	/**
	 * Varible for menu title
	 */
	private CharSequence mTitle="Place Order Details";
	
	/**
	 * {@code SetterProduct } is data setter and getter class
	 */
	private SetterProduct mSetterProd;
	
	/**
	 * Last unit picked whose id is not "-1"; saveOrder reads its id and name.
	 */
	private SetterUnit mSetterUnit;
	
	/**
	 * Last tax picked whose id is not "-1"; saveOrder reads its id and name.
	 */
	private SetterTax mSetterTax;
	
	private SetterCategory mSetterCat;

	/**
	 * Each list's index matches its spinner's position, so a listener's position argument indexes
	 * straight into it.
	 */
	private ArrayList<SetterProduct>mListProduct;
	
	private ArrayList<SetterUnit>mListUnit;
	
	private ArrayList<SetterTax>mListTax;
	
	private ArrayList<SetterCategory>mListCategory;
	/**
	 * Each counter is 0 until a real entry (id other than "-1") is picked and 1 after, and the
	 * Save handler checks all three.
	 */
	int prod_cnt=0,tax_cnt=0,unit_cnt=0;
	
     /* (non-Javadoc)
	 * @see android.support.v7.app.AppCompatActivity#onCreate(android.os.Bundle)
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placeorderdetail);
		topToolBar = findViewById(R.id.toolbar);
		setSupportActionBar(topToolBar);
		// Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("Place Order Details");
		topToolBar.setNavigationIcon(R.drawable.backarrow);

		mSpinnerCategoryName = findViewById(R.id.mSpinnerCategoryName);
		mSpinnerProductName = findViewById(R.id.mSpinnerProductName);
		mSpinnerUnitName = findViewById(R.id.mSpinnerUnitName);
		mSpinnerTaxName = findViewById(R.id.mSpinnerTaxName);
		editTextQty = findViewById(R.id.editTextQty);
		editTextRate = findViewById(R.id.editTextRate);
		btnSave = findViewById(R.id.save);
		btnSummary = findViewById(R.id.summary);
		// The rate can't be typed; only getRate fills it, so the "enter rate" alert means no rate
		// has arrived for the chosen product.
		editTextRate.setEnabled(false);

		/**
		 * Load category and tax values from server
		 */
		getCategory();
		// Both requests go out before the extras are read and the database opens; their replies
		// arrive later through the handlers.
		getTaxList();
		
		// Expects the intent to carry extras with the keys client_id and textDate.
		Bundle b = getIntent().getExtras();
		client_id=b.getString("client_id");
		textDate=b.getString("textDate");
		// Must run before createProdDetailsTable, which calls execSQL on this handle.
		mDatabase = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
		
		
		// Category picks are the only thing that triggers a product request; picking the
		// placeholder sends no request.
		mSpinnerCategoryName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// The id is stored even when it is the placeholder's "-1".
				mSpinnerCatId = mListCategory.get(position).getId();
		    	if(mListCategory.get(position).getId().equalsIgnoreCase("-1"))
		        	   {
		        		prod_cnt=0;
		        	   }
		        	   else{
		        		   prod_cnt=1;
						Log.d("test", "Selected Payer Id ==========> "
								+ mListCategory.get(position).getId());
						mSetterCat = mListCategory.get(position);
						 // Example: a category with id "5" requests api_get_products.php?cat_id=5.
						 getProductList(mListCategory.get(position).getId());
		        	   }
			}	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
		
		mSpinnerProductName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// Picking a real product sets prod_cnt to 1, which the Save check needs.
				mSpinnerProdId = mListProduct.get(position).getId();
		    	if(mListProduct.get(position).getId().equalsIgnoreCase("-1"))
		        	   {
		        		prod_cnt=0;
		        	   }
		        	   else{
		        		   prod_cnt=1;
						Log.d("test", "Selected Payer Id ==========> "
								+ mListProduct.get(position).getId());
						mSetterProd = mListProduct.get(position);
						 // Rate and units are requested independently; the two replies may come
						 // back in either order.
						 getRate(mListProduct.get(position).getId());
						 getUnitList(mListProduct.get(position).getId());
		        	   }
			}	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
		mSpinnerUnitName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// With no placeholder in the unit list, index 0 is a real unit, so its id is
				// normally not "-1".
				mSpinnerUnitId = mListUnit.get(position).getId();
		    	if(mListUnit.get(position).getId().equalsIgnoreCase("-1"))
		        	   {
		        		unit_cnt=0;
		        	   }
		        	   else{
		        		unit_cnt=1;
						Log.d("test", "Selected Payer Id ==========> "
								+ mListUnit.get(position).getId());
						mSetterUnit = mListUnit.get(position);
		        	   }
			}	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
		mSpinnerTaxName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// As with units, the tax list has no placeholder, so position 0 is a real tax.
				mSpinnerTaxId = mListTax.get(position).getId();
		    	if(mListTax.get(position).getId().equalsIgnoreCase("-1"))
		        	   {
		        		tax_cnt=0;
		        	   }
		        	   else{
		        		   tax_cnt=1;
						Log.d("test", "Selected Payer Id ==========> "
								+ mListTax.get(position).getId());
						mSetterTax = mListTax.get(position);
		        	   }
			}	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
		// Runs on every onCreate, but IF NOT EXISTS keeps existing rows.
		createProdDetailsTable();
		
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and only the first failing one shows an alert; saveOrder
				// runs only when all pass, which guarantees mSetterProd, mSetterUnit and
				// mSetterTax have been set.
				if(prod_cnt==0){
					showAlert("Please select product");
				}
				
				else if(editTextQty.getText().toString().equals("")) {
					showAlert("Please enter quantity");
				}
				
				else if(editTextRate.getText().toString().equals("")) {
					showAlert("Please enter rate");
				}
				else if (unit_cnt == 0) {
					showAlert("Please select Unit");
				}
				else if (tax_cnt == 0) {
					showAlert("Please select tax");
				}
				else {
					// Example: product picked, qty "3", rate filled, unit and tax picked, so all
					// counters are 1 and a row is inserted.
					saveOrder();
				}
				
			}
		});
		
		
		btnSummary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes on the two extras this screen received.
				Intent i = new Intent(PlaceOrderDetailActvity.this,ProductSummaryActivity.class);
				i.putExtra("client_id",client_id);  
				i.putExtra("textDate",textDate);  
				startActivity(i);
			
			}
		});
		
		
	}
	
	/**
	 * Fetch Category data from server
	 */
	private void getCategory() {
		
		// The category request takes no parameters.
		String cat_url = APIUrl.BASE_URL + "api_get_category.php";
		
		Log.d("test", "URLLLLLL response===========>" + cat_url);
       // The reply comes back as a message to the given handler, which reads it from msg.obj.
       Util.getResponse(getApplicationContext(), cat_url, new HandlerCategoryMethod());
	}
	
	/**
	 * Handle the category list
	 */
	public class HandlerCategoryMethod extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The reply must be a JSONObject with an int "error" field, plus "data" on success or
			// "message" on failure.
			JSONObject object = (JSONObject) msg.obj;
			Log.d("test", "Account method response===========>" + object.toString());
			// A fresh list replaces the old one on every successful response; a placeholder with
			// id "-1" always sits at index 0.
			ArrayList<SetterCategory> list = new ArrayList<SetterCategory>();
			SetterCategory placeholder = new SetterCategory();
			placeholder.setName("Select Category");
			placeholder.setId("-1");
			list.add(placeholder);
			try {
				// An "error" value of 200 means success here.
				if (object.getInt("error") == 200) {
					JSONArray array = object.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						SetterCategory category = new SetterCategory();
						category.setName(jsonObject.getString("cat_name"));
						category.setId(jsonObject.getString("cat_id"));
						list.add(category);
					
					}
					// The list and its adapter are replaced together, only on success, so on failure
					// or a JSONException the spinner keeps its previous list and adapter.
					mListCategory = list;
					// Each item's text is built from getName() plus a trailing space.
					ArrayAdapter<SetterCategory> mAdapter=new ArrayAdapter<SetterCategory>(getApplicationContext(), R.layout.text_method_spinner, mListCategory){
						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							
							View v = super.getView(position, convertView, parent);
							TextView textView = v.findViewById(R.id.txtMethodSpinner);
							textView.setText(mListCategory.get(position).getName()+ " ");
							return v;
						}
						
						@Override
						public View getDropDownView(int position, View convertView, ViewGroup parent) {
							
							// The drop-down rows reuse the closed-spinner layout via getView, so
							// both look the same.
							View v = super.getView(position, convertView, parent);
							TextView textView = v.findViewById(R.id.txtMethodSpinner);
							textView.setText(mListCategory.get(position).getName()+ " ");
							return v;
						};
					};mSpinnerCategoryName.setAdapter(mAdapter);
				} else {
					// On a non-200 reply, the server's own "message" is shown.
					Util.showDialogMessage(PlaceOrderDetailActvity.this,object.getString("message"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// Parse failures, such as a missing cat_name field, are shown to the user as the
				// exception text.
				Util.showDialogMessage(PlaceOrderDetailActvity.this, e.toString());
			}
		
		}
	}
	
	/**
	 * Fetch Product data from server
	 */
	private void getProductList(String cat_id) {
		
		// The category id is appended to the query string as it is.
		String product_url = APIUrl.BASE_URL + "api_get_products.php"+"?cat_id=" +cat_id;
		
		Log.d("test", "URLLLLLL response===========>" + product_url);
       Util.getResponse(getApplicationContext(), product_url, new HandlerPlaceOrderMethod());
	}
	
	/**
	 * Handle the product list
	 */
	public class HandlerPlaceOrderMethod extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			JSONObject object = (JSONObject) msg.obj;
			Log.d("test", "Account method response===========>" + object.toString());
			// As with categories, the placeholder "Select Product" with id "-1" sits at index 0.
			ArrayList<SetterProduct> list = new ArrayList<SetterProduct>();
			SetterProduct placeholder = new SetterProduct();
			placeholder.setName("Select Product");
			placeholder.setId("-1");
			list.add(placeholder);
			try {
				if (object.getInt("error") == 200) {
					JSONArray array = object.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						SetterProduct prod = new SetterProduct();
						prod.setName(jsonObject.getString("prod_name"));
						prod.setId(jsonObject.getString("prod_id"));
						list.add(prod);
					
					}
					// Replaced only on success, so after a failed reply the spinner keeps the
					// previous category's products.
					mListProduct = list;
					ArrayAdapter<SetterProduct> mAdapter=new ArrayAdapter<SetterProduct>(getApplicationContext(), R.layout.text_method_spinner, mListProduct){
						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							
							View v = super.getView(position, convertView, parent);
							TextView textView = v.findViewById(R.id.txtMethodSpinner);
							textView.setText(mListProduct.get(position).getName()+ " ");
							return v;
						}
						
						@Override
						public View getDropDownView(int position, View convertView, ViewGroup parent) {
							
							View v = super.getView(position, convertView, parent);
							TextView textView = v.findViewById(R.id.txtMethodSpinner);
							textView.setText(mListProduct.get(position).getName()+ " ");
							return v;
						};
					};mSpinnerProductName.setAdapter(mAdapter);
				} else {
					Util.showDialogMessage(PlaceOrderDetailActvity.this,object.getString("message"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Util.showDialogMessage(PlaceOrderDetailActvity.this, e.toString());
			}
		
		}
	}
	
	/**
	 * Set rate by selecting the product from the list.
	 */
	private void getRate(String prod_id) {
		
		// The last product's rate goes as soon as another product's is asked for.
		editTextRate.setText("");
		// A new Retrofit client, with Gson turning the reply into a SetterRate, is built on each
		// call.
		Retrofit retrofit=new Retrofit.Builder()
			    .baseUrl(APIUrl.BASE_URL)
			    .addConverterFactory(GsonConverterFactory.create())
			    .build();
		APIService service=retrofit.create(APIService.class);
		// The product id is passed to APIService.getRate; the request runs in the background and
		// its callback updates the field.
		Call<SetterRate> call=service.getRate(prod_id);
		
		call.enqueue(new Callback<SetterRate>() {
			
			
			@Override
			public void onResponse(Call<SetterRate> call, Response<SetterRate> response) {
				// The rate is shown only when there is a body and its error flag equals true;
				// otherwise a "No Record Found" toast is shown.
				if(response.body() != null && response.body().getError().equals(true))
				{
					// The rate string is shown unchanged in the disabled field.
					editTextRate.setText(response.body().getRate());
				}
				else
				{
					Toast.makeText(getApplicationContext(), "No Record Found",
							Toast.LENGTH_LONG).show();
				}
				
			}
			
	
			@Override
			public void onFailure(Call<SetterRate> call, Throwable t) {
				// Network or conversion failures show the throwable's message as a toast.
				Toast.makeText(getApplicationContext(), t.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		});

		
	}
	
	/**
	 * Fetch Unit data from server
	 */
	private void getUnitList(String prod_id) {
		
		// No unit counts as chosen until this product's units arrive and one is selected.
		unit_cnt=0;
		// Example: product id "12" requests api_get_units.php?prod_id=12.
		String unit_url = APIUrl.BASE_URL + "api_get_units.php"+"?prod_id=" +prod_id;
		
		Log.d("test", "URLLLLLL response===========>" + unit_url);
       Util.getResponse(getApplicationContext(), unit_url, new HandlerUnitMethod());
	}
	
	/**
	 * Handle the unit list
	 */
	public class HandlerUnitMethod extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			JSONObject object = (JSONObject) msg.obj;
			Log.d("test", "Account method response===========>" + object.toString());
			// Unlike categories and products, this list starts empty, with no placeholder entry.
			ArrayList<SetterUnit> list = new ArrayList<SetterUnit>();
			try {
				if (object.getInt("error") == 200) {
					JSONArray array = object.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						SetterUnit unit = new SetterUnit();
						unit.setName(jsonObject.getString("unit_name"));
						unit.setId(jsonObject.getString("unit_id"));
						list.add(unit);
					
					}
					// Replaced only on success, so after a failed reply the unit spinner keeps its
					// previous entries.
					mListUnit = list;
					ArrayAdapter<SetterUnit> mAdapter=new ArrayAdapter<SetterUnit>(getApplicationContext(), R.layout.text_method_spinner, mListUnit){
						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							
							View v = super.getView(position, convertView, parent);
							TextView textView = v.findViewById(R.id.txtMethodSpinner);
							textView.setText(mListUnit.get(position).getName()+ " ");
							return v;
						}
						
						@Override
						public View getDropDownView(int position, View convertView, ViewGroup parent) {
							
							View v = super.getView(position, convertView, parent);
							TextView textView = v.findViewById(R.id.txtMethodSpinner);
							textView.setText(mListUnit.get(position).getName()+ " ");
							return v;
						};
					};mSpinnerUnitName.setAdapter(mAdapter);
				} else {
					Util.showDialogMessage(PlaceOrderDetailActvity.this,object.getString("message"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Util.showDialogMessage(PlaceOrderDetailActvity.this, e.toString());
			}
		
		}
	}
	
	/**
	 * Fetch Tax data from server
	 */
	private void getTaxList() {
		
		// The tax request takes no parameters and, apart from saveOrder, is made only from
		// onCreate.
		String tax_url = APIUrl.BASE_URL + "api_get_tax.php";
		
		Log.d("test", "URLLLLLL response===========>" + tax_url);
       Util.getResponse(getApplicationContext(), tax_url, new HandlerTaxMethod());
	}
	
	/**
	 * Handle the tax list
	 */
	public class HandlerTaxMethod extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			JSONObject object = (JSONObject) msg.obj;
			Log.d("test", "Account method response===========>" + object.toString());
			// Built only from server rows, so an empty "data" array leaves the spinner with
			// nothing to pick.
			ArrayList<SetterTax> list = new ArrayList<SetterTax>();
			try {
				if (object.getInt("error") == 200) {
					JSONArray array = object.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						SetterTax tax = new SetterTax();
						tax.setName(jsonObject.getString("tax_name"));
						tax.setId(jsonObject.getString("tax_id"));
						list.add(tax);
					
					}
					// Replaced only on success, so after a failed reply the tax spinner keeps its
					// previous entries.
					mListTax = list;
					ArrayAdapter<SetterTax> mAdapter=new ArrayAdapter<SetterTax>(getApplicationContext(), R.layout.text_method_spinner, mListTax){
						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							
							View v = super.getView(position, convertView, parent);
							TextView textView = v.findViewById(R.id.txtMethodSpinner);
							textView.setText(mListTax.get(position).getName()+ " ");
							return v;
						}
						
						@Override
						public View getDropDownView(int position, View convertView, ViewGroup parent) {
							
							View v = super.getView(position, convertView, parent);
							TextView textView = v.findViewById(R.id.txtMethodSpinner);
							textView.setText(mListTax.get(position).getName()+ " ");
							return v;
						};
					};mSpinnerTaxName.setAdapter(mAdapter);
				} else {
					Util.showDialogMessage(PlaceOrderDetailActvity.this,object.getString("message"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Util.showDialogMessage(PlaceOrderDetailActvity.this, e.toString());
			}
		
		}
	}
	
	
	/**
	 * Creating producct details table into the local database
	 */
   private void createProdDetailsTable() {
     
       // Every value is stored as text, including qty and rate, and id auto-increments for each
       // inserted row.
       String prod_table = "CREATE TABLE IF NOT EXISTS product ("
       		+"\n    id INTEGER PRIMARY KEY AUTOINCREMENT, " 
            +"\n    prod_id varchar(20) NOT NULL,"
       		+"\n    prod_name varchar(200) NOT NULL,"
             +"\n    qty varchar(20) NOT NULL,"
             +"\n    rate varchar(20),"
             +"\n    unit_id varchar(20) ,"
             +"\n    unit_name varchar(200),"
             +"\n    tax_id varchar(20) ,"
             +"\n    tax_name varchar(200) "
             +"\n);";

       mDatabase.execSQL(prod_table);
   }
	
	/**
	 * Save data into the local database
	 */
	private void saveOrder(){
		// Depends on the Save checks having run first; each of the three setters is assigned only
		// in its listener when a real entry is picked.
		String str_prod_id = mSetterProd.getId();
		String str_prod_name = mSetterProd.getName();
		String strQty = editTextQty.getText().toString();
		String strRate = editTextRate.getText().toString();
		String str_unit_id = mSetterUnit.getId();
		String str_unit_name = mSetterUnit.getName();
		String str_tax_id = mSetterTax.getId();
		String str_tax_name = mSetterTax.getName();
		
		String insertSQL = "INSERT INTO product \n"
				+"(prod_id,prod_name, qty, rate, unit_id,unit_name,tax_id,tax_name)\n"
				+"VALUES \n"
				+"(?,?,?,?,?,?,?,?);";
		
		Log.d("test", "insertSQL response===========>" + insertSQL);
		
		// Values go in as bound arguments in column order, so quotes in names don't break the
		// statement.
		mDatabase.execSQL(insertSQL, new String[] {str_prod_id,str_prod_name,strQty,strRate,str_unit_id,str_unit_name,str_tax_id,str_tax_name});
		// Clearing both fields means the next Save fails the qty check until new input is given.
		editTextQty.setText("");
		editTextRate.setText("");
		// Every list is requested again; the category and product replies each bring back their
		// "-1" placeholder.
		getCategory();
		// Requests products for cat_id "0" and units for prod_id "0", and whatever the server
		// returns replaces the current lists.
		getProductList("0");
		getUnitList("0");
		getTaxList();
		Toast.makeText(this, "Product Added Successfully",   Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Appends "!" to the message and colors it through an HTML font tag; the dialog can't be
	 * cancelled, so OK is the only way out.
	 */
	public void showAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PlaceOrderDetailActvity.this);
		builder.setMessage(
				Html.fromHtml("<font color='#8472BB'>" + message + "!</font>"))
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								return;
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
		// The positive button is fetched only after show(), because the dialog's buttons exist
		// only once it is shown.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
	}
	/* (non-Javadoc)
	 * @see android.support.v7.app.AppCompatActivity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow closes the screen and plays the slide-back animation instead of the default
		// transition.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
			return true;
		default:
			break;
		}
		// Any other item goes to the default handling.
		return super.onOptionsItemSelected(item);
	}
            
    /* (non-Javadoc)
	 * @see android.support.v7.app.AppCompatActivity#setTitle(java.lang.CharSequence)
	 */
	@Override
    public void setTitle(CharSequence title) {
        // Keeps the title in mTitle and pushes it to the toolbar at once.
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    /* (non-Javadoc)
	 * @see android.support.v7.app.AppCompatActivity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

	@Override
	protected void onDestroy() {
		// Closes the handle opened in onCreate, before the superclass teardown.
		mDatabase.close();
		super.onDestroy();
	}

    };
