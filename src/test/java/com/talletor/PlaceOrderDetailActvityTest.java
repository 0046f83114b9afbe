/*
 * Tests PlaceOrderDetailActvity against the local shop server. The tests cover the lists it loads,
 * how a category brings in its products and a product its rate and units, the save checks and the
 * row saved to the local product table, the summary screen that reads that row back, how failed
 * requests are reported, and the back arrow. Before each test the activity opens with client "1"
 * and a date, then the test waits until categories and taxes have loaded. Each spinner loads
 * asynchronously after the one before it, so the steps wait on Shop.idleUntil conditions instead
 * of fixed delays.
 */
package com.talletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talletor.Activity.PlaceOrderDetailActvity;
import com.talletor.Activity.ProductSummaryActivity;
import com.talletor.Model.APIUrl;
import com.talletor.Model.SetterCategory;
import com.talletor.Model.SetterProduct;
import com.talletor.Model.SetterTax;
import com.talletor.Model.SetterUnit;
import com.talletor.util.Util;

import java.lang.reflect.Method;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderDetailActvityTest {
    private PlaceOrderDetailActvity activity;
    /**
     * Looked up again in open before each test, from the newly built activity.
     */
    private Spinner categories, products, units, taxes;

    @Before
    public void open() throws Exception {
        Shop.start();
        // The extras match what PlaceOrderActivity sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderDetailActvity.class)
                .putExtra("client_id", "1").putExtra("textDate", "17-12-2026");
        activity = Robolectric.buildActivity(PlaceOrderDetailActvity.class, intent).setup().get();
        categories = activity.findViewById(R.id.mSpinnerCategoryName);
        products = activity.findViewById(R.id.mSpinnerProductName);
        units = activity.findViewById(R.id.mSpinnerUnitName);
        taxes = activity.findViewById(R.id.mSpinnerTaxName);
        // 3 categories is the placeholder plus Grocery and Dairy; the tax list has 2 entries.
        Shop.idleUntil(() -> categories.getCount() == 3 && taxes.getCount() == 2);
    }

    /** Chooses the category (1 Grocery, 2 Dairy) and then that category's product at its position. */
    private void choose(int category, int product) throws Exception {
        // Keeps the adapter already shown, so the wait can tell a new product list from the
        // previous one; both may hold 3 items.
        Object shown = products.getAdapter();
        categories.setSelection(category, false);
        // Each category's list here is "Select Product" plus two products.
        Shop.idleUntil(() -> products.getAdapter() != shown && products.getCount() == 3);
        // Position 0 leaves the product placeholder selected.
        products.setSelection(product, false);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithCategoriesAndTaxes() {
        assertEquals("Select Category", ((SetterCategory) categories.getItemAtPosition(0)).getName());
        assertEquals("Dairy", ((SetterCategory) categories.getItemAtPosition(2)).getName());
        assertEquals("GST 12%", ((SetterTax) taxes.getItemAtPosition(1)).getName());
    }

    @Test
    public void categoryBringsItsProducts() throws Exception {
        choose(2, 0);
        assertEquals("Select Product", ((SetterProduct) products.getItemAtPosition(0)).getName());
        // Product ids come from the server, not from positions: Dairy's second product has id "4".
        assertEquals("Milk", ((SetterProduct) products.getItemAtPosition(1)).getName());
        assertEquals("4", ((SetterProduct) products.getItemAtPosition(2)).getId());
    }

    @Test
    public void productBringsRateAndUnits() throws Exception {
        choose(1, 1);
        // The rate and the units come from separate requests, so the wait covers both; position 1
        // is "Bag", which leaves "Kg" at position 0.
        Shop.idleUntil(() -> units.getCount() == 2 && !text(R.id.editTextRate).isEmpty());
        assertEquals("55.00", text(R.id.editTextRate));
        assertEquals("Bag", ((SetterUnit) units.getItemAtPosition(1)).getName());
    }

    @Test
    public void saveChecksInOrderThenInsertsTheLineThatSummaryShows() throws Exception {
        // With nothing chosen, the first check to fail is the product.
        activity.findViewById(R.id.save).performClick();
        assertEquals("Please select product!", Shop.dialogMessage());

        choose(1, 1);
        Shop.idleUntil(() -> units.getCount() == 2 && !text(R.id.editTextRate).isEmpty());
        activity.findViewById(R.id.save).performClick();
        // Product, unit and rate are all set by now, so quantity is the check that fails.
        assertEquals("Please enter quantity!", Shop.dialogMessage());

        ((EditText) activity.findViewById(R.id.editTextQty)).setText("2");
        // Every check passes, so the line is inserted and the form is cleared.
        activity.findViewById(R.id.save).performClick();
        assertEquals("Product Added Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.editTextQty));
        assertEquals("", text(R.id.editTextRate));
        // Opens the same database the activity wrote to; mode 0 is MODE_PRIVATE.
        SQLiteDatabase database = activity.openOrCreateDatabase(PlaceOrderDetailActvity.DATABASE_NAME, 0, null);
        Cursor row = database.rawQuery("SELECT prod_id, prod_name, qty, rate, unit_id, unit_name, tax_id, tax_name FROM product", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        String[] saved = new String[8];
        for (int i = 0; i < 8; i++) saved[i] = row.getString(i);
        row.close();
        database.close();
        // The fields follow the SELECT order: product 1 Rice, qty 2, rate 55.00, unit 1 Kg (the
        // first unit, selected by default), tax 1 GST 5%.
        assertEquals("1 Rice 2 55.00 1 Kg 1 GST 5%", String.join(" ", saved));
        // After a save the product list shrinks to one entry and the unit list empties, so nothing
        // from the saved line stays selected.
        Shop.idleUntil(() -> products.getCount() == 1 && units.getCount() == 0);

        activity.findViewById(R.id.summary).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductSummaryActivity.class.getName(), next.getComponent().getClassName());
        // Builds the summary from the intent the activity started, so it gets the same extras and
        // reads the same database.
        ProductSummaryActivity summary = Robolectric.buildActivity(ProductSummaryActivity.class, next).setup().get();
        // The header shows the client id, not a name.
        assertEquals("Client: 1   Date: 17-12-2026", ((TextView) summary.findViewById(R.id.textClient)).getText().toString());
        ListView list = summary.findViewById(R.id.listProduct);
        assertEquals(1, list.getCount());
        // The line is formatted by ProductSummaryActivity as name, qty, unit, "x" rate, then tax.
        assertEquals("Rice   2 Kg x 55.00   GST 5%", list.getItemAtPosition(0));
    }

    @Test
    public void nextProductWithoutUnitsOrRateKeepsNoneOfTheLastOnes() throws Exception {
        choose(1, 1);
        // Waits for Rice's two units and its rate, so the next switch can be seen to replace them.
        Shop.idleUntil(() -> units.getCount() == 2 && !text(R.id.editTextRate).isEmpty());
        ((EditText) activity.findViewById(R.id.editTextQty)).setText("1");
        // Switches to Grocery's second product, which has no units and a rate of 42.50.
        products.setSelection(2, false);
        // The unit list must become empty rather than keep Kg and Bag, and the rate must change to
        // 42.50.
        Shop.idleUntil(() -> units.getCount() == 0 && "42.50".equals(text(R.id.editTextRate)));
        activity.findViewById(R.id.save).performClick();
        // A rate and a quantity are present, so the missing unit is what fails.
        assertEquals("Please select Unit!", Shop.dialogMessage());

        choose(2, 2);
        // Dairy's second product has no rate, which shows the toast, and it has one unit; the rate
        // field must not keep 42.50.
        Shop.idleUntil(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()) && units.getCount() == 1);
        activity.findViewById(R.id.save).performClick();
        // A unit is present this time, so the empty rate is what fails.
        assertEquals("Please enter rate!", Shop.dialogMessage());
    }

    @Test
    public void failedRequestsShowTheirMessageAndKeepTheShownList() throws Exception {
        choose(2, 0);
        // Sends a request without cat_id, so the server answers 400 with the message "cat_id is
        // required"; Util reads the error stream and the handler shows that message.
        Util.getResponse(activity, APIUrl.BASE_URL + "api_get_products.php", activity.new HandlerPlaceOrderMethod());
        Shop.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("cat_id is required", Shop.dialogMessage());
        // The Dairy list from the earlier choice is still shown, so selecting Milk still fetches
        // its rate.
        products.setSelection(1, false);
        // 28.00 is Milk's rate, which shows that the failed request left the list usable.
        Shop.idleUntil(() -> "28.00".equals(text(R.id.editTextRate)));

        // An empty product id gets the stand-in's 400: a reply with no body.
        Method getRate = PlaceOrderDetailActvity.class.getDeclaredMethod("getRate", String.class);
        // getRate is private, so it is reached by reflection; the wait then expects its "No Record
        // Found" toast.
        getRate.setAccessible(true);
        getRate.invoke(activity, "");
        Shop.idleUntil(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));

        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening
        // there, so the request below fails to connect.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        Util.getResponse(activity, "http://127.0.0.1:" + socket.getLocalPort() + "/api/api_get_tax.php",
                activity.new HandlerTaxMethod());
        // Util turns the ConnectException into an object whose message holds the exception text,
        // and the tax handler shows that message.
        Shop.idleUntil(() -> Shop.dialogMessage().contains("ConnectException"));
        // The failure shows a dialog, but the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backArrowFinishesWithSlide() {
        // The toolbar's navigation arrow is an ImageButton child, so clicking every ImageButton
        // child presses it.
        android.view.ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
        // Finishing sets left_to_right as the enter transition and right_to_left as the exit
        // transition.
        assertEquals(R.anim.left_to_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_to_left, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
