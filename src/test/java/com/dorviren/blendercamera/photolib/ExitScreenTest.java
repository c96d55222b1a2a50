/*
 * Checks that BackActivity fetches a list of apps over HTTP, shows them in its grid, caches the
 * answer in shared preferences and opens the app's link when an item is tapped. Each test points
 * ApiClient.baseUrl, a static field, at a local server before the activity starts, so the activity
 * uses whichever address was set last. Background results are awaited by sleeping and then idling
 * the main looper, because the fetch runs on its own thread and posts its result back. Cached JSON
 * whose timestamp is under six hours old is shown without being replaced from the network, and
 * older cache is fetched again.
 */
package com.dorviren.blendercamera.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorviren.blendercamera.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import app.constants.ApiClient;
import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    private MoreAppsServer server;

    @Before
    public void startServer() throws Exception {
        // The server's port is read back through getPort and written into the static base URL that
        // the activity reads.
        server = new MoreAppsServer(0);
        ApiClient.baseUrl = "http://127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        // A new server is made for each test, so each one is stopped after its test, including
        // failed tests.
        server.stop();
    }

    /**
     * Inflates the row at the given position with no recycled view and reads its app_name_tv text.
     */
    private String name(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.app_name_tv)).getText().toString();
    }

    /** Lets the fetch thread finish and the main looper run what it posted. */
    private GridView awaitGrid(BackActivity activity) throws InterruptedException {
        GridView grid = activity.findViewById(R.id.gvAppList);
        // Polls at most 100 times with 50 ms sleeps, about five seconds, and stops as soon as an
        // adapter is set. If none comes, the caller's assertions fail on the null adapter.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    private void cache(String json, long ageMillis) {
        // Stores the JSON with a timestamp of now minus ageMillis (5 * 3600 * 1000 is five hours
        // ago) in the day-month-year layout the activity reads. commit is used rather than apply
        // so the values are stored before the next activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putString("exit_json", json)
                .putString("time_of_get_app_EXIT", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - ageMillis)))
                .commit();
    }

    @Test
    public void fetchesAndShowsTheApps() throws Exception {
        BackActivity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        GridView grid = awaitGrid(activity);

        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Sample Notes", name(grid, 0));
        assertEquals("Sample Clock", name(grid, 1));
        // The fetched answer must also have been saved under exit_json for later starts.
        assertTrue(activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).getString("exit_json", "").contains("Sample Clock"));

        // Taps the second entry, whose link must go out as an ACTION_VIEW intent.
        grid.performItemClick(null, 1, 1);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("market://details?id=sample.clock", sent.getDataString());
    }

    @Test
    public void anEmptyAnswerIsAskedForOnce() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            requests.incrementAndGet();
            // Status 200 with length -1 sends no body, so the activity gets an empty answer.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        ApiClient.baseUrl = "http://127.0.0.1:" + empty.getAddress().getPort();
        try {
            Robolectric.buildActivity(BackActivity.class).setup();
            // Waits long enough for any repeat request to arrive. A count of exactly one means the
            // empty answer is not asked for again.
            Thread.sleep(1500);
            assertEquals(1, requests.get());
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void usesTheCacheForSixHours() throws Exception {
        String cached = "{\"data\":[{\"application_name\":\"Cached\",\"application_link\":\"market://details?id=cached\",\"icon\":\"notes.png\"}]}";
        // Five hours old is inside the six-hour window.
        cache(cached, 5 * 3600 * 1000L);
        GridView grid = awaitGrid(Robolectric.buildActivity(BackActivity.class).setup().get());
        // After the cached list appears, a further wait and idle give a network answer time to
        // replace it. A count of 1 shows that none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Cached", name(grid, 0));

        // Seven hours old is past the window, so a fresh start must fetch again.
        cache(cached, 7 * 3600 * 1000L);
        BackActivity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        GridView stale = activity.findViewById(R.id.gvAppList);
        // The adapter set first, possibly from the stale cache, is remembered so the loop waits
        // for it to be replaced rather than merely to exist.
        ListAdapter first = stale.getAdapter();
        for (int i = 0; i < 100 && stale.getAdapter() == first; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two entries and the server's first name show that the server's answer replaced the
        // cache.
        assertEquals(2, stale.getAdapter().getCount());
        assertEquals("Sample Notes", name(stale, 0));
    }
}
