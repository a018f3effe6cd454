/*
 * Base class for the Robolectric tests: before each test it sets the system property feed.host,
 * starts a local HTTP server on first use and empties every database table. The server answers
 * each request path with the matching file under stubs/feeds, or a 404 if there is none. If the
 * port is already bound, the BindException is swallowed and server stays null, so the next
 * setUpApp tries again. The static helpers give the subclasses a shared way to seed the cache, run
 * the main looper, poll for a condition, read started intents, answer dialogs and click views.
 */
package com.example.bizhiapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bizhiapp.dao.MyDatabase;
import com.example.bizhiapp.entitys.FlashEnitity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Serves stubs/feeds on 127.0.0.1:8866, points feed.host at it and empties the database. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Base URL of the stub server; the trailing slash lets request paths be appended to it.
     */
    static final String FEEDS = "http://127.0.0.1:8866/";
    /**
     * Both storage permissions, used by tests to grant them or report them denied.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Static, so once started the server stays up for later tests and is never stopped here.
     */
    private static HttpServer server;

    @Before
    public void setUpApp() throws Exception {
        // Reset before every test, so a test that points feed.host elsewhere does not affect the
        // next one.
        System.setProperty("feed.host", FEEDS);
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8866), 0);
                server.createContext("/", exchange -> {
                    // The request path is resolved under stubs/feeds, relative to the working
                    // directory: GET /x/y reads stubs/feeds/x/y.
                    Path file = Paths.get("stubs/feeds", exchange.getRequestURI().getPath());
                    byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
                    // A length of -1 sends no body with the 404; a found file is sent with its
                    // exact byte length.
                    exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                    if (body != null) {
                        exchange.getResponseBody().write(body);
                    }
                    exchange.close();
                });
                server.start();
            } catch (BindException servedByAnotherSandbox) {
            }
        }
        // Clears rows left by earlier tests, including anything cached by cache().
        db().clearAllTables();
    }

    static MyDatabase db() {
        return MyDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Caches a feed picture with this URL. */
    static void cache(String image) {
        FlashEnitity row = new FlashEnitity();
        row.image = image;
        // Only image is set; every other column keeps its default value.
        db().getFlashDao().insert(List.of(row));
    }

    static void idle() {
        // Runs every task already queued on the main looper, such as posted UI updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart (about ten seconds), idling the looper each time so
        // posted callbacks can run; the final assert fails the test if the condition never holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent nextStarted() {
        // Consumes the next started-activity intent, so calling it again returns the one after.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicks the positive or negative button of the most recent dialog and then idles; the cast
     * assumes that dialog is an AlertDialog.
     */
    static void answer(boolean confirm) {
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** Lays the list out and taps (or long-presses) its item at position. */
    static void tap(View list, int position, boolean longPress) {
        RecyclerView rv = (RecyclerView) list;
        // Measuring and laying out the list creates view holders; without it
        // findViewHolderForAdapterPosition returns null and the next line throws.
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // performClick and performLongClick return true only when a listener handled the event, so
        // an unhandled tap fails the test.
        assertTrue(longPress ? item.performLongClick() : item.performClick());
        idle();
    }

    /** Clicks the view under root that shows this text. */
    static void click(View root, String text) {
        // Every matching view is clicked, and the search keeps going into children even after a
        // match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            idle();
        }
        // Walks the tree depth-first; only ViewGroups have children to visit.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
