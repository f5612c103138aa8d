package com.selrotra.freetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppRun {

    @Test
    public void launchFillsTheSettingsOfThisPackage() throws Exception {
        shipped();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // A bit test: the window's flags must include FLAG_FULLSCREEN.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup layout = (ViewGroup) shadowOf(splash).getContentView();
        assertEquals("Free TV", ((TextView) layout.getChildAt(0)).getText().toString());

        // Settings are checked only after the next screen has started, once the looper has run the
        // splash's work.
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The backend holds data for com.selrotra.freetv alone, so these came from its POST.
        assertEquals("1", ActivitySplash.adstatus);
        // These are the values of the shipped data file, which shipped() passes on unchanged here;
        // an empty bannerimg must stay empty rather than become null.
        assertEquals("1234567890123456_1000000000000003", ActivitySplash.fbnative);
        assertEquals("ca-app-pub-1234567890123456/2000000003", ActivitySplash.admobinter);
        assertEquals("https://cricket.example.com/watch", ActivitySplash.btn2url);
        assertEquals("", ActivitySplash.bannerimg);
    }

    @Test
    public void offlineAsksToRetryUntilConnected() throws Exception {
        // Both interstitial ids are emptied, so the test checks only the retry dialog and the
        // start of StartActivity.
        shipped("fbinter", "", "admobinter", "");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Both network types exist but are disconnected, so the alert is up as soon as setup
        // returns.
        network(connectivity, ConnectivityManager.TYPE_MOBILE, false);
        network(connectivity, ConnectivityManager.TYPE_WIFI, false);
        Robolectric.buildActivity(ActivitySplash.class).setup();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert !!!", shadowOf(alert).getTitle().toString());
        assertEquals("Please Check Your Internet Connection", shadowOf(alert).getMessage().toString());

        // While still offline, the neutral button brings up a new dialog, a different object that
        // is showing.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != alert && again.isShowing());

        // With wifi connected the same button goes on to StartActivity, and the reply's adstatus
        // is then loaded.
        network(connectivity, ConnectivityManager.TYPE_WIFI, true);
        again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", ActivitySplash.adstatus);
    }

    @Test
    public void wifiOnlyDeviceGoesOnline() throws Exception {
        shipped();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // No mobile network info at all, as on a device without a mobile radio; wifi alone must
        // count as online.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network(connectivity, ConnectivityManager.TYPE_WIFI, true);
        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
    }

    /**
     * The NetworkInfo is available in both cases; connected picks CONNECTED for both the detailed
     * state and the state, otherwise DISCONNECTED, with subtype 0.
     */
    private static void network(ConnectivityManager connectivity, int type, boolean connected) {
        shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void noUsableReplyOpensStartWithoutInterstitial() throws Exception {
        // The four cases: no data file, so an empty body; JSON cut off mid-value; JSON with only
        // appstatus and adstatus; and "unreachable", which is still written to the file but then
        // stops the server. "unreachable" must stay last, since any later case would find the
        // server stopped.
        String[] replies = {null, "{\"appstatus\": \"1\", \"adstatus\": ", "{\"appstatus\": \"1\", \"adstatus\": \"1\"}", "unreachable"};
        for (String body : replies) {
            // Resets the statics between cases, since @Before ran only once for this test.
            coldStart();
            reply(body);
            if ("unreachable".equals(body)) {
                stopBackend();
            }
            StartActivity start = open(launch(), StartActivity.class);
            // StartActivity stays open in every case, and neither interstitial object is created.
            assertFalse(start.isFinishing());
            assertNull(ActivitySplash.fb_interstitialAd);
            assertNull(ActivitySplash.ad_interstitialAd);
        }
    }

    @Test
    public void adsOffLoadsNoAd() throws Exception {
        // adstatus "2" switches ads off: no interstitial object, no dialog of any kind and an
        // empty ad container.
        shipped("adstatus", "2");
        StartActivity start = open(launch(), StartActivity.class);
        // Running queued tasks first, so a posted ad load would already have answered before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ActivitySplash.fb_interstitialAd);
        assertNull(ActivitySplash.ad_interstitialAd);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void fbInterstitialShowsOverStartThenLoadsAgain() throws Exception {
        shipped();
        // launch() only returns the intent and StartActivity is never built, so the single dialog
        // shown is the interstitial's.
        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fb", ActivitySplash.adtypeint);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The stub closes its dialog inside show(); after the show the fb ad is loaded again and
        // no admob object exists.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ActivitySplash.ad_interstitialAd);
        assertTrue(ActivitySplash.fb_interstitialAd.isAdLoaded());

        // The app is opened again while its process lives on.
        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void admobInterstitialTakesOverWhenFbFails() throws Exception {
        // "not-an-id" lacks the stub's digits_digits form, so the fb load ends in onError and
        // admob takes over; the fb object exists but is not loaded.
        shipped("fbinter", "not-an-id");
        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("admob", ActivitySplash.adtypeint);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ActivitySplash.fb_interstitialAd.isAdLoaded());
        assertTrue(ActivitySplash.ad_interstitialAd.isLoaded());
    }

    @Test
    public void noInterstitialIdOpensStartDirectly() throws Exception {
        // The fb id is the text "null" and the admob id is empty: the splash creates neither ad
        // object and shows no dialog.
        shipped("fbinter", "null", "admobinter", "");
        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
        assertNull(ActivitySplash.fb_interstitialAd);
        assertNull(ActivitySplash.ad_interstitialAd);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
