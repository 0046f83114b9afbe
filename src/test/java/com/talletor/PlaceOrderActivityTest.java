/*
 * Drives PlaceOrderActivity through its checks in the order the click handler applies them: no
 * client chosen, then an empty date, then valid input. With valid input the test inspects the
 * intent it starts. It waits with Shop.idleUntil for the asynchronous client list, which has four
 * items: the placeholder plus three clients.
 */
package com.talletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.talletor.Activity.PlaceOrderActivity;
import com.talletor.Activity.PlaceOrderDetailActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderActivityTest {

    @Test
    public void listsClientsAndNextOpensDetailsWithClientAndDate() throws Exception {
        Shop.start();
        PlaceOrderActivity activity = Robolectric.buildActivity(PlaceOrderActivity.class).setup().get();
        Spinner clients = activity.findViewById(R.id.mSpinnerClientName);
        EditText date = activity.findViewById(R.id.editTextDate);
        // Idles the main looper so the Retrofit callback can run; 4 is the placeholder plus the
        // three clients.
        Shop.idleUntil(() -> clients.getCount() == 4);
        assertEquals("Select Client", clients.getItemAtPosition(0).toString());
        // Still on the placeholder at position 0, so the client check fails first.
        activity.findViewById(R.id.next).performClick();
        assertEquals("Please select client!", Shop.dialogMessage());

        // false selects without animation; position 2 is the second real client, whose id is "2".
        clients.setSelection(2, false);
        String today = date.getText().toString();
        assertFalse(today.isEmpty());
        // Clears the date to reach the second check, since the client is now valid.
        date.setText("");
        activity.findViewById(R.id.next).performClick();
        assertEquals("Please enter date!", Shop.dialogMessage());

        date.setText(today);
        activity.findViewById(R.id.next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaceOrderDetailActvity.class.getName(), next.getComponent().getClassName());
        // The extra holds the client's id string, which here happens to equal the spinner
        // position.
        assertEquals("2", next.getStringExtra("client_id"));
        assertEquals(today, next.getStringExtra("textDate"));
    }
}
