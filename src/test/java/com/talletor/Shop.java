package com.talletor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import stubs.ShopServer;

/** Starts the shop server stand-in once, on a free port, and points the app at it. */
class Shop {
    private static HttpServer server;

    static void start() throws IOException {
        if (server == null) {
            server = ShopServer.start(0, Path.of("stubs/shop-data.txt"));
            System.setProperty("shop.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        }
    }

    /** Idles the main looper until done holds or five seconds pass, and says whether it holds. */
    static boolean idle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Idles the main looper until the answers that done waits for have been handled. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        assertTrue(idle(done));
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
