/*
 * Runs the app from the splash through StartActivity's enter button into MainActivity and checks
 * its entries. With adstatus 2 each entry opens FinishActivity with its own header and guide text,
 * and with the shipped settings a tap first shows the fb interstitial that the splash loaded.
 * MainActivity.count and the interstitial are statics, so the tests rely on AppRun resetting them
 * before each one.
 */
package com.selrotra.freetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppRun {

    /**
     * launch() gives the intent for StartActivity; after the enter tap, nextStarted picks up the
     * one for MainActivity.
     */
    private MainActivity menu() throws Exception {
        open(launch(), StartActivity.class).findViewById(R.id.rel_enter).performClick();
        return open(nextStarted(), MainActivity.class);
    }

    @Test
    public void eachEntryOpensItsGuide() throws Exception {
        shipped("adstatus", "2");
        MainActivity main = menu();
        // The three arrays are parallel: entry i must open the guide with headers[i] and the text
        // of texts[i].
        int[] entries = {R.id.rel_enter, R.id.rel_privacy, R.id.rel_cricket, R.id.rel_shows, R.id.rel_hdchannel};
        String[] headers = {"User Guide", "Privacy Policy", "How To Watch Cricket", "How to Watch Shows", "HD Channel"};
        int[] texts = {R.string.howtouse, R.string.privacy, R.string.cricket, R.string.shows, R.string.hdchannel};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // Read right after tap i, the count equals i: the third entry, rel_cricket, leaves it
            // at 2.
            assertEquals(i, MainActivity.count);
            FinishActivity guide = open(nextStarted(), FinishActivity.class);
            assertEquals(headers[i], ((TextView) guide.findViewById(R.id.header)).getText().toString());
            assertEquals(main.getString(texts[i]), ((TextView) guide.findViewById(R.id.txtguide)).getText().toString());
        }
    }

    @Test
    public void entryShowsTheLoadedInterstitialOverTheGuide() throws Exception {
        shipped();
        MainActivity main = menu();
        assertTrue(ActivitySplash.fb_interstitialAd.isAdLoaded());
        // Dialogs shown so far are counted first, so the checks below measure only those that this
        // tap adds; the stub interstitial shows one blank dialog per show().
        int shown = ShadowDialog.getShownDialogs().size();
        main.findViewById(R.id.rel_cricket).performClick();
        assertEquals(FinishActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // The stub's show() clears its loaded flag, so the ad is spent until it loads again.
        assertFalse(ActivitySplash.fb_interstitialAd.isAdLoaded());

        // Taps while the ad loads again wait for it together: one guide, one show.
        main.findViewById(R.id.rel_shows).performClick();
        main.findViewById(R.id.rel_hdchannel).performClick();
        // idleFor moves the clock on five seconds, so delayed tasks run as well as the posted
        // reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(FinishActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Null here means the second tap started no second guide.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        // Loaded again after this show, so the app reloads the ad after each show.
        assertTrue(ActivitySplash.fb_interstitialAd.isAdLoaded());
    }
}
