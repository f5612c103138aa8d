/*
 * Shows a fullscreen splash that checks for a network connection, then posts the app's package
 * name to a backend and copies the returned settings into public static fields that later screens
 * read. The reply decides whether the app closes, which ad unit ids are kept, and which
 * interstitial network is loaded first. The load callbacks record in intrads whether an
 * interstitial is ready, and the first of them calls opnactivity, which opens StartActivity and
 * shows the interstitial over it. The interstitial objects and adtypeint stay in static fields so
 * that later screens such as MainActivity can show the same ad again, and each close callback
 * reloads it.
 */
package com.selrotra.freetv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {
    /**
     * Ad unit ids for each network and ad format. They start empty and are overwritten only when
     * the backend's adstatus is neither "2", "null" nor empty.
     */
    public static String admobbanner="", admobinter="", admobnative="", admobreward="";
    public static String fbbanner="", fbinter="", fbnative="",fbnativebaner="", fbreward="";
    /**
     * Raw status texts from the backend. "2" in apstatus closes the app, and "2" in adstatus turns
     * ads off in every screen that checks it.
     */
    public static String apstatus="", adstatus="",counter="";
    /**
     * Remaining backend settings, each reset to empty when the backend sends null. This class only
     * stores them.
     */
    public static String bannerimg="", bannerurl="",privacy="",btn1stat="",btn1url="",btn2stat="",btn2url="";
    /**
     * Set true when an interstitial reports that it loaded and false after a load failure.
     * opnactivity, here and in MainActivity, skips the ad while it is false.
     */
    public static boolean intrads;

    /**
     * Holds one interstitial per network. Each loader replaces its object, and the object's own
     * close callback reloads it.
     */
    public static com.facebook.ads.InterstitialAd fb_interstitialAd;
    public static InterstitialAd ad_interstitialAd;
    /**
     * Set to "fb" or "admob" when a loader starts, and names which of the two objects opnactivity
     * shows. It starts empty.
     */
    public static String adtypeint="";
    /**
     * fstact lets only the first ad callback lead on from the splash; each splash starts with it
     * unset. adbolint marks that both networks have an interstitial id, so a failed fb load falls
     * back to admob.
     */
    public static boolean fstact,adbolint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Sets up OneSignal so that notifications also appear while the app is in front, and
        // unsubscribes the device when notifications are disabled. This runs before the network
        // check and apart from it.
        OneSignal.startInit(ActivitySplash.this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        // This must be reset before any load starts. The static value survives from an earlier
        // splash in the same process, and a stale true would stop every callback from leaving the
        // splash.
        fstact = false;
        Internet_live();
    }
    /**
     * Mobile data is tested first, and wifi only when mobile is not connected, but either one
     * leads to ads_url. With no connection, a non-cancelable dialog offers Retry, which dismisses
     * it and runs the check again, so the splash waits here until a network is up.
     */
    public void Internet_live() {
        boolean wifiDataAvailable = false;
        boolean mobileDataAvailable = false;
        ConnectivityManager conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // A device without the mobile or the wifi radio gives null for it.
        NetworkInfo networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            mobileDataAvailable = true;
        } else if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
            wifiDataAvailable = true;
        }

        if (wifiDataAvailable || mobileDataAvailable) {
            ads_url();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(ActivitySplash.this).create();
            alertDialog.setTitle("Alert !!!");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please Check Your Internet Connection");
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Retry",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Internet_live();
                        }
                    });
            alertDialog.show();
        }
    }
    /**
     * Posts one form request and handles the reply on the main thread through Volley's listeners.
     * The endpoint comes from the freetv.backend system property, with a built-in default.
     */
    void ads_url() {
        RequestQueue requestQueue = Volley.newRequestQueue(ActivitySplash.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, System.getProperty("freetv.backend", "https://backend.example/newapps/api.php"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty body skips all parsing and opens StartActivity, leaving every
                        // field as it was.
                        if (response != null && !response.equals("")) {

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                // getString throws JSONException for a missing key, which jumps to
                                // the catch below. Fields read before the throw keep their new
                                // values.
                                apstatus = jsonObject.getString("appstatus");
                                // appstatus "2" ends the app: the splash is finished and the
                                // process exits without opening any screen.
                                if (!apstatus.equals("2")) {

                                    adstatus = jsonObject.getString("adstatus");

                                    // Only here are ad ids read. With adstatus "2", "null" or
                                    // empty, the nine ids keep their previous values, which start
                                    // empty.
                                    if(!adstatus.equals("2")&&!adstatus.equals("null")&&!adstatus.equals("")&&!adstatus.equals(null)) {
                                        fbbanner = jsonObject.getString("fbbanner");
                                        fbnativebaner = jsonObject.getString("fbnativebanner");
                                        fbnative = jsonObject.getString("fbnative");
                                        fbinter = jsonObject.getString("fbinter");
                                        fbreward = jsonObject.getString("fbreward");
                                        admobbanner = jsonObject.getString("admobbanner");
                                        admobnative = jsonObject.getString("admobnative");
                                        admobinter = jsonObject.getString("admobinter");
                                        admobreward = jsonObject.getString("admobreward");
                                    }
                                    // These fields are read whatever the ad status is, so a
                                    // missing key here also lands in the catch.
                                    counter = jsonObject.getString("counter");
                                    bannerimg = jsonObject.getString("bannerimg");
                                    bannerurl = jsonObject.getString("bannerurl");
                                    privacy = jsonObject.getString("privacy");
                                    btn1stat = jsonObject.getString("btn1status");
                                    btn1url = jsonObject.getString("btn1url");
                                    btn2stat = jsonObject.getString("btn2status");
                                    btn2url = jsonObject.getString("btn2url");

                                    // Android's org.json getString returns the text "null" for a
                                    // JSON null, so each field is mapped to an empty string in
                                    // that case.
                                    if (btn2stat == null || btn2stat.equals("null")) {
                                        btn2stat = "";
                                    }
                                    if (btn2url == null || btn2url.equals("null")) {
                                        btn2url = "";
                                    }
                                    if (counter == null || counter.equals("null")) {
                                        counter = "";
                                    }
                                    if (privacy == null || privacy.equals("null")) {
                                        privacy = "";
                                    }
                                    if (btn1stat == null || btn1stat.equals("null")) {
                                        btn1stat = "";
                                    }
                                    if (btn1url == null || btn1url.equals("null")) {
                                        btn1url = "";
                                    }
                                    if (fbbanner == null || fbbanner.equals("null")) {
                                        fbbanner = "";
                                    }
                                    if (fbnativebaner == null || fbnativebaner.equals("null")) {
                                        fbnativebaner = "";
                                    }
                                    if (fbnative == null || fbnative.equals("null")) {
                                        fbnative = "";
                                    }
                                    if (fbinter == null || fbinter.equals("null")) {
                                        fbinter = "";
                                    }
                                    if (fbreward == null || fbreward.equals("null")) {
                                        fbreward = "";
                                    }
                                    if (admobbanner == null || admobbanner.equals("null")) {
                                        admobbanner = "";
                                    }
                                    if (admobnative == null || admobnative.equals("null")) {
                                        admobnative = "";
                                    }
                                    if (admobinter == null || admobinter.equals("null")) {
                                        admobinter = "";
                                    }
                                    if (admobreward == null || admobreward.equals("null")) {
                                        admobreward = "";
                                    }
                                    if (bannerimg == null || bannerimg.equals("null")) {
                                        bannerimg = "";
                                    }
                                    if (bannerurl == null || bannerurl.equals("null")) {
                                        bannerurl = "";
                                    }

                                }else {
                                    finish();
                                    System.exit(0);
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON, or that lacks a key, opens
                                // StartActivity without loading any interstitial.
                                e.printStackTrace();
                                startActivity(new Intent(ActivitySplash.this, StartActivity.class));
                                finish();
                                return;
                            }
                            // This test is looser than the one that guards reading the ids. An
                            // adstatus of "null" or empty still reaches the loaders, using
                            // whatever ids are stored.
                            if (!adstatus.equals("2"))
                            {
                                // Picks the first loader. With both interstitial ids set, Facebook
                                // loads first and AdMob is the fallback (adbolint true). With one
                                // id, only that network loads. With none, the splash moves on
                                // without an interstitial. Example: fbinter empty and admobinter
                                // set gives admob_intrload with adbolint false.
                                if (!fbinter.equals(null) && !fbinter.equals("")&& !fbinter.equals("null")&&
                                        !admobinter.equals(null) && !admobinter.equals("")&& !admobinter.equals("null")){
                                    adbolint = true;
                                    fb_intrload();
                                }else if (!fbinter.equals(null) && !fbinter.equals("")&& !fbinter.equals("null"))
                                {
                                    adbolint = false;
                                    fb_intrload();
                                }else if (!admobinter.equals(null) && !admobinter.equals("")&& !admobinter.equals("null"))
                                {
                                    adbolint = false;
                                    admob_intrload();
                                }else {
                                    opnactivity();
                                }
                            } else {
                                // Ads are switched off: go straight on
                                opnactivity();
                            }
                        } else {
                            startActivity(new Intent(ActivitySplash.this, StartActivity.class));
                            finish();
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error marks apstatus "2" and opens StartActivity.
                        // adstatus is left as it was, so ads follow whatever it held before.
                        apstatus = "2";
                        startActivity(new Intent(ActivitySplash.this, StartActivity.class));
                        finish();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as the POST form body, so the backend's reply depends on this package name.
                Map<String, String> params = new HashMap<>();
                params.put("package", getApplicationContext().getPackageName());
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * Builds a fresh Facebook interstitial for fbinter and starts loading it with the listener
     * below. adtypeint becomes "fb" right away, before any callback runs.
     */
    void fb_intrload() {
        fb_interstitialAd = new com.facebook.ads.InterstitialAd(this, fbinter);
        com.facebook.ads.InterstitialAdListener listener = new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // After the user closes the ad, a new one is loaded into the same object so that a
                // later screen can show it again.
                fb_interstitialAd.loadAd();
                adtypeint = "fb";
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                // After a failed load, AdMob is tried only when both ids were present at selection
                // (adbolint). fstact stays unset then, so AdMob's callbacks lead on, and
                // admob_intrload switches adtypeint to "admob". Otherwise intrads becomes false
                // and the splash moves on once, without an ad.
                if (!admobinter.equals(null) && !admobinter.equals("") && !admobinter.equals("null")) {
                    if (adbolint) {
                        admob_intrload();
                    } else {
                        intrads = false;
                        if (!fstact) {
                            fstact = true;
                            opnactivity();
                        }
                    }
                } else {
                    intrads = false;
                    if (!fstact) {
                        fstact = true;
                        opnactivity();
                    }
                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Only the first load leads on from the splash. Later reloads after a dismissal
                // just set intrads again.
                intrads = true;
                if (!fstact) {
                    fstact = true;
                    opnactivity();
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        };

        // loadAd returns at once, and the result arrives through the listener.
        fb_interstitialAd.loadAd(
                fb_interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
        adtypeint = "fb";
    }
    /**
     * Follows the same pattern for AdMob: a fresh interstitial for admobinter, adtypeint set to
     * "admob" before loading, and the result delivered through the listener.
     */
    void admob_intrload() {
        ad_interstitialAd = new InterstitialAd(this);
        ad_interstitialAd.setAdUnitId(admobinter);
        ad_interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                intrads =true;
                if(!fstact)
                {
                    fstact=true;
                    opnactivity();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failure leads on without an ad. There is no fallback to Facebook from here.
                intrads =false;
                if(!fstact)
                {
                    fstact=true;
                    opnactivity();
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Reloads once the ad is closed, so the shared object is ready for the next tap in
                // MainActivity.
                ad_interstitialAd.loadAd(new AdRequest.Builder().build());
                adtypeint = "admob";
            }

            @Override
            public void onAdClicked() {
            }
        });
        adtypeint = "admob";
        ad_interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Leaves the splash for StartActivity, with or without an interstitial. If ads are off or no
     * ad is ready, it goes straight on. Otherwise the object named by adtypeint is shown if it has
     * loaded. If not, the check runs again after 500 ms on a new Handler until it has, so three
     * unready checks add 1.5 s before the screen changes.
     */
    public void opnactivity() {
        if (adstatus.equals("2"))
        {
            startActivity(new Intent(ActivitySplash.this, StartActivity.class));
            finish();
        }
        else if (!intrads) {
            startActivity(new Intent(ActivitySplash.this, StartActivity.class));
            finish();
        }
        else if (adtypeint.equals("fb")) {
            if (fb_interstitialAd.isAdLoaded()) {
                // StartActivity is started and the splash finished before show(), so the
                // interstitial appears above StartActivity and the splash is gone when the ad
                // closes.
                startActivity(new Intent(ActivitySplash.this, StartActivity.class));
                finish();
                fb_interstitialAd.show();
            }
            else if (intrads){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        opnactivity();
                    }
                }, 500);
            }
            else
            {
                startActivity(new Intent(ActivitySplash.this, StartActivity.class));
                finish();
            }
        } else if (adtypeint.equals("admob")) {
            if (ad_interstitialAd.isLoaded()) {
                startActivity(new Intent(ActivitySplash.this, StartActivity.class));
                finish();
                ad_interstitialAd.show();
            } else if (intrads){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        opnactivity();
                    }
                }, 500);
            }
            else
            {
                startActivity(new Intent(ActivitySplash.this, StartActivity.class));
                finish();
            }
        }
    }
}
