/*
 * Keeps one shared wrapper around a private SharedPreferences file and stores the user id and
 * purchase order id there as strings. Each getter returns an empty string when its key was never
 * written.
 */
package com.talletor.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {

    private static final String PREF_NAME = "StaarMart";
    private static final String USER_ID = "USER_ID";
    private static final String PUR_ORDER_ID = "PUR_ORDER_ID";
    private static final String IS_CALL_PERMISSION = "iscallpermission";
    private static Pref instance;
    private android.content.SharedPreferences sharedPreferences;
    /**
     * A single Editor is made once and reused for every write.
     */
    private android.content.SharedPreferences.Editor editor;

    private Pref(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Only the first caller's Context builds the instance. Later calls get that same object,
     * whatever Context they pass.
     */
    public static final Pref getInstance(Context context) {
        if (instance == null)
            instance = new Pref(context);
        return instance;
    }

    public void setUserId(String userId) {
        // commit() writes to storage synchronously before returning, so the new value is readable
        // at once. Its boolean result is not checked.
        editor.putString(USER_ID, userId).commit();
    }

    public String getUserId() {
        return sharedPreferences.getString(USER_ID, "");
    }

    public void setPurOrderId(String purOrderId) {
        editor.putString(PUR_ORDER_ID, purOrderId).commit();
    }

    public String getPurOrderId() {
        return sharedPreferences.getString(PUR_ORDER_ID, "");
    }


}
