/*
 * Builds a read-only summary from two sources: the client id and date passed in the intent extras,
 * shown in a header, and every row of the local SQLite table "product" in the database named by
 * PlaceOrderDetailActvity.DATABASE_NAME. The rows are first read into Product objects, the cursor
 * and database are closed, and then each product becomes one text line in a ListView.
 */
package com.talletor.Activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talletor.Model.Product;
import com.talletor.R;

import java.util.ArrayList;

/**
 * Shows the client and date it is given and every line saved in the local table "product".
 */
public class ProductSummaryActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_summary);
		// The caller must pass the "client_id" and "textDate" extras; the header shows the client
		// id, not the client's name.
		Bundle b = getIntent().getExtras();
		((TextView) findViewById(R.id.textClient)).setText("Client: " + b.getString("client_id")
				+ "   Date: " + b.getString("textDate"));

		SQLiteDatabase database = openOrCreateDatabase(PlaceOrderDetailActvity.DATABASE_NAME, MODE_PRIVATE, null);
		ArrayList<Product> listProduct = new ArrayList<Product>();
		// The column order in this SELECT fixes the cursor indexes used below: 0 is id, 1 is
		// prod_id, and so on up to 8, which is tax_name.
		Cursor cursor = database.rawQuery("SELECT id, prod_id, qty, prod_name, rate, unit_id, unit_name, tax_id, tax_name FROM product", null);
		while (cursor.moveToNext()) {
			listProduct.add(new Product(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)));
		}
		cursor.close();
		database.close();

		ArrayList<String> lines = new ArrayList<String>();
		for (Product product : listProduct) {
			// For example, Rice with qty 2, unit Kg, rate 55.00 and tax GST 5% gives "Rice   2 Kg
			// x 55.00   GST 5%".
			lines.add(product.getTbl_prod_name() + "   " + product.getTbl_qty() + " " + product.getTbl_unit_name()
					+ " x " + product.getTbl_rate() + "   " + product.getTbl_tax__name());
		}
		((ListView) findViewById(R.id.listProduct)).setAdapter(
				new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}
}
