/*
 * Checks that a user id and a purchase order id written through Pref can be read back as the same
 * strings. Each write and read uses a fresh getInstance call on the application context.
 */
package com.talletor;

import static org.junit.Assert.assertEquals;

import com.talletor.pref.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefTest {

    @Test
    public void keepsUserAndPurchaseOrderIds() {
        // The values are strings; the reads below use separate getInstance calls and must still
        // see both stored values.
        Pref.getInstance(RuntimeEnvironment.getApplication()).setUserId("7");
        Pref.getInstance(RuntimeEnvironment.getApplication()).setPurOrderId("42");
        assertEquals("7", Pref.getInstance(RuntimeEnvironment.getApplication()).getUserId());
        assertEquals("42", Pref.getInstance(RuntimeEnvironment.getApplication()).getPurOrderId());
    }
}
