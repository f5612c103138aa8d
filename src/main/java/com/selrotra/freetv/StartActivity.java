/*
 * Builds the landing screen that follows the splash. onCreate makes the window fullscreen, may
 * start an ad based on the static ActivitySplash values, shows four link buttons when either
 * backend link is usable, and wires six click handlers. An enter button starts MainActivity and a
 * rate button opens the store page. The four link buttons open btn1url or btn2url in a custom
 * browser tab: buttons 1 and 3 prefer the first link, buttons 2 and 4 prefer the second, and each
 * falls back to the other. The handlers read the ActivitySplash fields at tap time, so a value
 * changed after onCreate still affects what a tap opens.
 */
package com.selrotra.freetv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

/**
 * Landing screen shown after the splash. It reads the static values in ActivitySplash: adstatus,
 * btn1stat, btn2stat and btn1url start as "" (no value) until the backend's reply fills them.
 */
public class StartActivity extends AppCompatActivity {
    /**
     * These are bound in onCreate by findViewById before any listener is set. If an id is missing
     * from the layout, the field stays null and the later setVisibility or setOnClickListener call
     * on it throws.
     */
    LinearLayout rel_btn1,rel_btn2,rel_btn3,rel_btn4,rel_enter,rel_rate;
    public AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is inflated into a
        // window that already hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_startspalsh);



        // Ads run only when adstatus is something other than "2", the text "null" or empty. For
        // example, "1" enables them, while the "" left when no backend reply arrives keeps them
        // off. Within that, fbnative is checked before admobnative, so at most one of the two
        // branches runs per launch.
        if (!(ActivitySplash.adstatus.equals("2") || ActivitySplash.adstatus.equals("null") || ActivitySplash.adstatus.equals("") || ActivitySplash.adstatus.equals(null))) {
            if (ActivitySplash.fbnative != null && !ActivitySplash.fbnative.equals("") && !ActivitySplash.fbnative.equals("null")){
                // In each branch showAdsDialog is called first, and then the network-specific
                // call: loadNativeAda here, refreshAda in the admob branch.
                Adsutils.showAdsDialog(StartActivity.this);
                Adsutils.loadNativeAda(StartActivity.this);
            }else if (ActivitySplash.admobnative != null && !ActivitySplash.admobnative.equals("") && !ActivitySplash.admobnative.equals("null")){
                Adsutils.showAdsDialog(StartActivity.this);
                Adsutils.refreshAda(StartActivity.this);
            }
        }
        rel_btn1 = findViewById(R.id.btn1);
        rel_btn2 = findViewById(R.id.btn2);
        rel_btn3 = findViewById(R.id.btn3);
        rel_btn4 = findViewById(R.id.btn4);
        rel_enter = findViewById(R.id.rel_enter);
        rel_rate = findViewById(R.id.rel_rate);

        // A link counts as usable when its URL is non-empty and not the text "null", and its
        // status is not "2", "null" or empty. If btn1 qualifies, or failing that btn2 does, all
        // four buttons are made visible together. For example, btn1stat "1" with a URL shows all
        // four even when btn2 is off. If neither qualifies, visibility stays as the layout
        // declares it.
        if (ActivitySplash.btn1url != "" && !ActivitySplash.btn1url.equals(null) && !ActivitySplash.btn1url.equals("null") && !ActivitySplash.btn1url.equals("") && !ActivitySplash.btn1stat.equals("2") && !ActivitySplash.btn1stat.equals(null) && !ActivitySplash.btn1stat.equals("null") && !ActivitySplash.btn1stat.equals("")){
            rel_btn1.setVisibility(View.VISIBLE);
            rel_btn2.setVisibility(View.VISIBLE);
            rel_btn3.setVisibility(View.VISIBLE);
            rel_btn4.setVisibility(View.VISIBLE);
        } else if (ActivitySplash.btn2url != "" && !ActivitySplash.btn2url.equals(null) && !ActivitySplash.btn2url.equals("null") && !ActivitySplash.btn2url.equals("") && !ActivitySplash.btn2stat.equals("2") && !ActivitySplash.btn2stat.equals(null) && !ActivitySplash.btn2stat.equals("null") && !ActivitySplash.btn2stat.equals("")){
            rel_btn1.setVisibility(View.VISIBLE);
            rel_btn2.setVisibility(View.VISIBLE);
            rel_btn3.setVisibility(View.VISIBLE);
            rel_btn4.setVisibility(View.VISIBLE);
        }


        // Enter starts MainActivity without finishing this activity, so this screen stays on the
        // back stack beneath it.
        rel_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StartActivity.this, MainActivity.class);
                startActivity(i);
            }
        });

        rel_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for this app's own package. Without an installed app
                // that handles market: links, the tap does nothing.
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // The exception is caught and only its stack trace is printed, so the activity
                    // keeps running.
                    e.printStackTrace();
                }
            }
        });

        // A tap on button 1 checks only the status fields, not the URLs. If btn1stat is on it
        // opens btn1url; otherwise, if btn2stat is on, it opens btn2url. With both off ("2",
        // "null" or empty) the tap does nothing.
        rel_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivitySplash.btn1stat.equals("2") && !ActivitySplash.btn1stat.equals(null) && !ActivitySplash.btn1stat.equals("null") && !ActivitySplash.btn1stat.equals("")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // The toolbar takes colorPrimaryDark, resolved through ContextCompat so the
                    // lookup behaves the same across API levels.
                    int colorInt = ContextCompat.getColor(StartActivity.this, R.color.colorPrimaryDark);

                    builder.setToolbarColor(colorInt);
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Setting the package pins the tab to that one browser app, so the system
                    // neither offers a chooser nor uses the default browser.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(StartActivity.this, Uri.parse(ActivitySplash.btn1url));

                }else if (!ActivitySplash.btn2stat.equals("2") && !ActivitySplash.btn2stat.equals(null) && !ActivitySplash.btn2stat.equals("null") && !ActivitySplash.btn2stat.equals("")) {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    int colorInt = ContextCompat.getColor(StartActivity.this, R.color.colorPrimaryDark);

                    builder.setToolbarColor(colorInt);
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(StartActivity.this, Uri.parse(ActivitySplash.btn2url));
                }
            }
        });


        // Button 2 mirrors button 1 with the order swapped: btn2stat is tried first and btn1stat
        // is the fallback. So with btn2stat "2" and btn1stat "1", a tap opens btn1url.
        rel_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivitySplash.btn2stat.equals("2") && !ActivitySplash.btn2stat.equals(null) && !ActivitySplash.btn2stat.equals("null") && !ActivitySplash.btn2stat.equals("")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    int colorInt = ContextCompat.getColor(StartActivity.this, R.color.colorPrimaryDark);

                    builder.setToolbarColor(colorInt);
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(StartActivity.this, Uri.parse(ActivitySplash.btn2url));

                }else if (!ActivitySplash.btn1stat.equals("2") && !ActivitySplash.btn1stat.equals(null) && !ActivitySplash.btn1stat.equals("null") && !ActivitySplash.btn1stat.equals("")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    int colorInt = ContextCompat.getColor(StartActivity.this, R.color.colorPrimaryDark);

                    builder.setToolbarColor(colorInt);
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(StartActivity.this, Uri.parse(ActivitySplash.btn1url));
                }
            }
        });


        // Same rule and order as button 1: btn1url when btn1stat is on, otherwise btn2url when
        // btn2stat is on.
        rel_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivitySplash.btn1stat.equals("2") && !ActivitySplash.btn1stat.equals(null) && !ActivitySplash.btn1stat.equals("null") && !ActivitySplash.btn1stat.equals("")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    int colorInt = ContextCompat.getColor(StartActivity.this, R.color.colorPrimaryDark);

                    builder.setToolbarColor(colorInt);
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(StartActivity.this, Uri.parse(ActivitySplash.btn1url));

                }else if (!ActivitySplash.btn2stat.equals("2") && !ActivitySplash.btn2stat.equals(null) && !ActivitySplash.btn2stat.equals("null") && !ActivitySplash.btn2stat.equals("")) {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    int colorInt = ContextCompat.getColor(StartActivity.this, R.color.colorPrimaryDark);

                    builder.setToolbarColor(colorInt);
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(StartActivity.this, Uri.parse(ActivitySplash.btn2url));
                }
            }
        });


        // Same rule and order as button 2: btn2url when btn2stat is on, otherwise btn1url when
        // btn1stat is on.
        rel_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivitySplash.btn2stat.equals("2") && !ActivitySplash.btn2stat.equals(null) && !ActivitySplash.btn2stat.equals("null") && !ActivitySplash.btn2stat.equals("")) {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    int colorInt = ContextCompat.getColor(StartActivity.this, R.color.colorPrimaryDark);

                    builder.setToolbarColor(colorInt);
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(StartActivity.this, Uri.parse(ActivitySplash.btn2url));
                }else if (!ActivitySplash.btn1stat.equals("2") && !ActivitySplash.btn1stat.equals(null) && !ActivitySplash.btn1stat.equals("null") && !ActivitySplash.btn1stat.equals("")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    int colorInt = ContextCompat.getColor(StartActivity.this, R.color.colorPrimaryDark);

                    builder.setToolbarColor(colorInt);
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(StartActivity.this, Uri.parse(ActivitySplash.btn1url));
                }
            }
        });

    }


    /**
     * Each of the five lifecycle overrides from here on only calls its superclass version, so this
     * screen keeps the default destroy, back, pause, resume and restart behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        } // onRestart()

}
