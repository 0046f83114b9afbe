package com.talletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.talletor.Activity.PlaceOrderDetailActvity;
import com.talletor.Activity.ProductSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderDetailActvityTest {

    static PlaceOrderDetailActvity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderDetailActvity.class)
                .putExtra("client_id", "1").putExtra("textDate", "17-12-2026");
        return Robolectric.buildActivity(PlaceOrderDetailActvity.class, intent).setup().get();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void saveWithoutProductAlerts() {
        PlaceOrderDetailActvity activity = open();
        activity.findViewById(R.id.save).performClick();
        assertEquals("Please select product!", dialogMessage());
    }

    @Test
    public void backArrowFinishesWithSlide() {
        PlaceOrderDetailActvity activity = open();
        android.view.ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.left_to_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_to_left, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void summaryListsSavedLines() {
        PlaceOrderDetailActvity activity = open();
        activity.openOrCreateDatabase(PlaceOrderDetailActvity.DATABASE_NAME, 0, null).execSQL(
                "INSERT INTO product (prod_id, prod_name, qty, rate, unit_id, unit_name, tax_id, tax_name)"
                        + " VALUES (?,?,?,?,?,?,?,?)", new Object[] {"3", "Rice", "2", "55", "1", "Kg", "1", "GST 5%"});
        activity.findViewById(R.id.summary).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductSummaryActivity.class.getName(), next.getComponent().getClassName());
        ProductSummaryActivity summary = Robolectric.buildActivity(ProductSummaryActivity.class, next).setup().get();
        assertEquals("Client: 1   Date: 17-12-2026", ((TextView) summary.findViewById(R.id.textClient)).getText().toString());
        ListView list = summary.findViewById(R.id.listProduct);
        assertEquals(1, list.getCount());
        assertEquals("Rice   2 Kg x 55   GST 5%", list.getItemAtPosition(0));
    }
}
