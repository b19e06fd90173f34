/*
 * Robolectric tests that drive MainActivity against the local web service, which is started before
 * each test and stopped after it. Helpers idle the main looper until answers have been applied,
 * read category names off the grid and open a started player intent. The player check covers its
 * title, first url, row count and the url that a row click plays. The tests cover switching tabs,
 * picking categories, leaving a tab before its answer arrives, the PIN dialog on the third tile
 * and an unreachable service.
 */
package ixlato.com.esiptvproline;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import ixlato.com.esiptvproline.Activity.ChannelActivity;
import ixlato.com.esiptvproline.Activity.H265;
import ixlato.com.esiptvproline.Activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Compared for exact equality with the toast text, so it must match it character for
     * character.
     */
    private static final String FAILED = "Please Verify your internet connxion and retry";

    @Before
    public void startService() throws Exception {
        // Runs before every test; serviceDownShowsTheToast stops the server again itself to
        // simulate an outage.
        WebService.start();
    }

    @After
    public void stopService() {
        WebService.stop();
    }

    /** Idles the main looper until the web service's answer has come and done holds. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep, about 5 seconds, and idles the main looper
        // each round so that callbacks posted from other threads run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    static GridView grid(Activity activity) throws InterruptedException {
        // Idling first runs any fragment transaction that commit left queued, so the grid is in
        // the view tree before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.gridView1);
        // Waits for a non-null adapter on the grid found above; without one after about 5 seconds,
        // the test fails.
        waitUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    /** The category names that the grid's tiles show. */
    static List<String> shown(Activity activity) throws InterruptedException {
        GridView grid = grid(activity);
        assertEquals(View.VISIBLE, grid.getVisibility());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // Asks the adapter for a fresh view per position, with convertView null, so the tiles
            // need not be laid out on screen.
            names.add(((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString());
        }
        return names;
    }

    /** Clicks a screen's button and switches at once, before any answer that is on its way can come. */
    private static void leave(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        // Runs only the fragment transaction, not the other queued looper messages, so answers for
        // the screen being left are still undelivered.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** Lets the answers to a screen that was left come in. */
    private static void settle() throws InterruptedException {
        // Gives requests still in flight 300 ms to answer, then idles once so that whatever they
        // posted runs.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity launch() {
        // setup() drives create, start, postCreate, resume and visible, so onCreate has already
        // asked for the IPTV fragment.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent started(Activity activity) throws InterruptedException {
        // peek leaves the intent queued for the get below. get removes it, so a later peek sees
        // the next intent or null.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the player that the intent names: it plays the first url, lists all and plays the last one picked. */
    private static void assertPlayer(Class<? extends ChannelActivity> type, Intent intent, String title, String... urls) {
        // Needs an explicit component on the intent; getComponent() returning null would throw
        // here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the player from the captured intent, so its extras feed onCreate as on a real
        // start.
        ChannelActivity player = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(title, player.getTitle().toString());
        VideoView video = player.findViewById(R.id.videoView);
        ListView list = player.findViewById(R.id.listView);
        assertEquals(urls[0], shadowOf(video).getVideoPath());
        assertEquals(urls.length, list.getCount());
        // Clicks the last row. With two urls this switches from urls[0] to urls[1]; with one url
        // the check would repeat the first.
        list.performItemClick(null, urls.length - 1, 0);
        assertEquals(urls[urls.length - 1], shadowOf(video).getVideoPath());
    }

    @Test
    public void launcherShowsIptvCategoriesAndSwitchesToH265AndBack() throws Exception {
        MainActivity activity = launch();
        assertEquals(asList("News", "Sport", "Adult"), shown(activity));
        activity.findViewById(R.id.h265).performClick();
        assertEquals(asList("Movies HEVC", "Nature HEVC"), shown(activity));
        activity.findViewById(R.id.iptv).performClick();
        assertEquals(asList("News", "Sport", "Adult"), shown(activity));

        // Clicking IPTV while it is shown, then H265 at once, leaves an IPTV request in flight.
        // After settling, the grid must still list the H265 names, so a late IPTV answer must not
        // repaint the screen now shown.
        leave(activity, R.id.iptv);
        leave(activity, R.id.h265);
        settle();
        assertEquals(asList("Movies HEVC", "Nature HEVC"), shown(activity));
    }

    @Test
    public void pickedIptvCategoryPlaysItsChannels() throws Exception {
        MainActivity activity = launch();
        // Position 0 is News, the first name the IPTV grid shows.
        grid(activity).performItemClick(null, 0, 0);
        assertPlayer(ChannelActivity.class, started(activity), "News",
                "http://service.example/live/news1.m3u8", "http://service.example/live/news2.m3u8");
    }

    @Test
    public void pickedH265CategoryPlaysItsChannels() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.h265).performClick();
        // Position 1 is Nature HEVC in the H265 list.
        grid(activity).performItemClick(null, 1, 1);
        assertPlayer(H265.class, started(activity), "Nature HEVC",
                "http://service.example/hevc/wild.ts", "http://service.example/hevc/ocean.ts");

        // Picks the category again and leaves for IPTV before its answer can arrive; after
        // settling, no player may have started.
        grid(activity).performItemClick(null, 1, 1);
        leave(activity, R.id.iptv);
        settle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /**
     * Clicks the third tile, types the pin, presses the given button and returns the dialog so the
     * caller can check whether it closed.
     */
    private static AlertDialog askPin(GridView grid, String pin, int button) {
        grid.performItemClick(null, 2, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The PIN field must be the first child of the dialog's custom frame, or the cast below
        // throws.
        ViewGroup custom = dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(pin);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void adultCategoryOpensOnlyWithThePin() throws Exception {
        MainActivity activity = launch();
        GridView grid = grid(activity);

        // 1111 is refused with a toast. With 1212, the negative button only closes the dialog, and
        // nothing starts.
        askPin(grid, "1111", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Wrong Password!", ShadowToast.getTextOfLatestToast());
        assertFalse(askPin(grid, "1212", DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // With no "pin" preference written yet, 1212 opens the category, and its channel url
        // reaches the started intent.
        askPin(grid, "1212", DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://service.example/live/late.m3u8", started(activity).getStringExtra("url"));

        // Storing "pin" makes 4321 the accepted PIN; commit writes synchronously, so the next
        // click already reads it.
        activity.getSharedPreferences("prefrences", Activity.MODE_PRIVATE).edit().putString("pin", "4321").commit();
        askPin(grid, "4321", DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://service.example/live/late.m3u8", started(activity).getStringExtra("url"));
    }

    @Test
    public void serviceDownShowsTheToast() throws Exception {
        // Stops the server that startService started, so the launch request fails; the grid must
        // then be GONE and the toast must show FAILED.
        WebService.stop();
        MainActivity activity = launch();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.gridView1).getVisibility());
    }
}
