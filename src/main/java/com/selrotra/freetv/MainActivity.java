/*
 * Menu screen with five entries. Each tap stores its index, 0 to 4, in the static count that
 * FinishActivity reads, then calls opnactivity. That method follows the splash's interstitial
 * logic and reuses its static ad objects, intrads and adtypeint, but it opens FinishActivity and
 * leaves this screen in place underneath. On creation a native ad is requested under the same
 * ad-status and id rules as FinishActivity.
 */
package com.selrotra.freetv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    LinearLayout rel_enter,rel_privacy,rel_cricket,rel_shows,rel_hdchannel;
    /**
     * Index of the tapped entry. It is static so that FinishActivity can read it, and it keeps the
     * value from the last tap.
     */
    public static int count=0;
    /** Runs the wait for a loading interstitial; a new tap replaces the wait already pending. */
    Handler retry = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (!ActivitySplash.adstatus.equals("2")&&!ActivitySplash.adstatus.equals("null")&&!ActivitySplash.adstatus.equals("")&&!ActivitySplash.adstatus.equals(null)) {
            if (ActivitySplash.fbnative != null  && !ActivitySplash.fbnative.equals("") && !ActivitySplash.fbnative.equals("null")) {
                Adsutils.showAdsDialog(this);
                Adsutils.loadNativeAda(this);
            } else if (ActivitySplash.admobnative != null && !ActivitySplash.admobnative.equals("") && !ActivitySplash.admobnative.equals("null")) {
                Adsutils.showAdsDialog(this);
                Adsutils.refreshAda(this);
            }
        }

        rel_enter=findViewById(R.id.rel_enter);
        rel_privacy=findViewById(R.id.rel_privacy);
        rel_cricket=findViewById(R.id.rel_cricket);
        rel_shows=findViewById(R.id.rel_shows);
        rel_hdchannel=findViewById(R.id.rel_hdchannel);

        rel_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count= 0;
                opnactivity();
            }
        });
        rel_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               count= 1;
               opnactivity();
            }
        });
        rel_cricket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               count= 2;
               opnactivity();
            }
        });
        rel_shows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count= 3;
                opnactivity();
            }
        });
        rel_hdchannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count= 4;
                opnactivity();
            }
        });
    }
    /**
     * If ads are off or no interstitial is ready, FinishActivity opens at once. A loaded ad is
     * shown right after FinishActivity starts, so it covers that screen, and the splash's close
     * callback then loads the next one. An ad that has not loaded yet is checked again every 500
     * ms.
     */
    public void opnactivity() {
        if (ActivitySplash.adstatus.equals("2"))
        {
            startActivity(new Intent(MainActivity.this, FinishActivity.class));
        }
        else if (!ActivitySplash.intrads) {
            startActivity(new Intent(MainActivity.this, FinishActivity.class));
        }
        else if (ActivitySplash.adtypeint.equals("fb")) {
            if (ActivitySplash.fb_interstitialAd.isAdLoaded()) {
                startActivity(new Intent(MainActivity.this, FinishActivity.class));
                ActivitySplash.fb_interstitialAd.show();
            }
            else if (ActivitySplash.intrads){
                // Clearing pending posts first means rapid taps leave at most one wait. For
                // example, two taps 200 ms apart open FinishActivity once, with the second tap's
                // text, because count has already changed.
                retry.removeCallbacksAndMessages(null);
                retry.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        opnactivity();
                    }
                }, 500);
            }
            else
            {
                startActivity(new Intent(MainActivity.this, FinishActivity.class));
            }
        } else if (ActivitySplash.adtypeint.equals("admob")) {
            if (ActivitySplash.ad_interstitialAd.isLoaded()) {
                startActivity(new Intent(MainActivity.this, FinishActivity.class));
                ActivitySplash.ad_interstitialAd.show();
            } else if (ActivitySplash.intrads){
                retry.removeCallbacksAndMessages(null);
                retry.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        opnactivity();
                    }
                }, 500);
            }
            else
            {
                startActivity(new Intent(MainActivity.this, FinishActivity.class));
            }
        }
    }
}
