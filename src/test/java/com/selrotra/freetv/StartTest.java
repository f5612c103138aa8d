/*
 * Builds StartActivity after a fresh splash with chosen settings, then checks its four link
 * buttons, the enter and rate buttons and the native ad slot. start() resets the statics and
 * rewrites the reply before each launch, so one test can try several settings in turn.
 */
package com.selrotra.freetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {
    static final String URL1 = "https://tv.example.com/live";
    static final String URL2 = "https://cricket.example.com/watch";
    /**
     * The link buttons in the order in which each case row lists its expected URLs.
     */
    static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};

    private StartActivity start(String... keysAndValues) throws Exception {
        // Needed because a single test calls start() more than once, while AppRun's reset runs
        // once per test.
        coldStart();
        shipped(keysAndValues);
        return open(launch(), StartActivity.class);
    }

    /** Taps the view and gives the URL that the Custom Tab opens, or null when nothing opens. */
    private static String tap(StartActivity start, int id) {
        start.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent it returns, so each tap reads only what it
        // started.
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (tab == null) {
            return null;
        }
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        return tab.getDataString();
    }

    @Test
    public void linkButtonsOpenTheirUrlInChrome() throws Exception {
        // Each row gives btn1status, btn2status, then the URLs expected from btn1 to btn4. With
        // both statuses "1" the buttons alternate URL1 and URL2; with btn1status "2" all four open
        // URL2; with btn2status "null" all four open URL1. All buttons stay visible in these rows.
        String[][] cases = {
                {"1", "1", URL1, URL2, URL1, URL2},
                {"2", "1", URL2, URL2, URL2, URL2},
                {"1", "null", URL1, URL1, URL1, URL1},
        };
        for (String[] c : cases) {
            StartActivity start = start("btn1status", c[0], "btn2status", c[1]);
            for (int i = 0; i < BUTTONS.length; i++) {
                assertEquals(View.VISIBLE, start.findViewById(BUTTONS[i]).getVisibility());
                assertEquals(c[2 + i], tap(start, BUTTONS[i]));
            }
        }
    }

    @Test
    public void linkButtonsStayHiddenAndOpenNothingWhenBothAreOff() throws Exception {
        // With both statuses "2" every button is GONE, and clicking it anyway starts nothing.
        StartActivity start = start("btn1status", "2", "btn2status", "2");
        for (int button : BUTTONS) {
            assertEquals(View.GONE, start.findViewById(button).getVisibility());
            assertNull(tap(start, button));
        }
    }

    @Test
    public void enterOpensTheMenuAndRateTheStore() throws Exception {
        StartActivity start = start();
        start.findViewById(R.id.rel_enter).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        start.findViewById(R.id.rel_rate).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate button opens the store page through a market: URI holding this package's name.
        assertEquals("market://details?id=com.selrotra.freetv", rate.getDataString());
    }

    @Test
    public void nativeAdFillsTheContainerFromOneNetwork() throws Exception {
        // The shipped fbnative gives the fb view, a plain View; an empty fbnative makes the screen
        // use admob's UnifiedNativeAdView instead.
        View fb = nativeAd(start());
        assertFalse(fb instanceof UnifiedNativeAdView);
        View admob = nativeAd(start("fbnative", ""));
        assertTrue(admob instanceof UnifiedNativeAdView);
    }

    @Test
    public void failedNativeAdClosesTheDialogAndLeavesTheContainerEmpty() throws Exception {
        // fbnative malformed: no fallback to the well-formed admobnative on the same screen.
        assertNull(nativeAd(start("fbnative", "not-an-id")));
        // An empty fbnative with a malformed admobnative leaves the admob path, which fails in
        // turn, with an empty container.
        assertNull(nativeAd(start("fbnative", "", "admobnative", "not-an-id")));
    }

    /** Checks that the loading dialog showed and closed, and gives what the container holds. */
    private static View nativeAd(StartActivity start) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof androidx.appcompat.app.AlertDialog);
        assertFalse(dialog.isShowing());
        ViewGroup container = start.findViewById(R.id.fl_adplaceholder);
        assertTrue(container.getChildCount() <= 1);
        return container.getChildAt(0);
    }
}
