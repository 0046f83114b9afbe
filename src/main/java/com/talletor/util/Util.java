package com.talletor.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class Util {

    /**
     * GETs the url off the main thread and hands the body, as a JSONObject, to the handler as
     * msg.obj. A request that fails arrives as an object whose "error" is 0 and whose "message"
     * tells why.
     */
    public static void getResponse(Context context, final String url, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST
                            ? connection.getInputStream() : connection.getErrorStream();
                    object = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    connection.disconnect();
                } catch (Exception e) {
                    Map<String, Object> failure = new HashMap<String, Object>();
                    failure.put("error", 0);
                    failure.put("message", e.toString());
                    object = new JSONObject(failure);
                }
                handler.sendMessage(handler.obtainMessage(0, object));
            }
        }).start();
    }

    /**
     * Shows the message in a dialog with an OK button, like the screens' showAlert.
     */
    public static void showDialogMessage(Context context, String message) {
        AlertDialog alert = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .create();
        alert.show();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }
}
