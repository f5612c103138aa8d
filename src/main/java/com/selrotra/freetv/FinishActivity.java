/*
 * Shows one of five fixed guide texts with a matching header, chosen by MainActivity.count, which
 * MainActivity sets before opening this screen. The count is written to the saved state so that a
 * recreated screen shows the same text. When the splash's adstatus allows ads, a native ad is
 * requested through Adsutils, using the Facebook id if it is set and the AdMob id otherwise.
 */
package com.selrotra.freetv;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FinishActivity extends AppCompatActivity {
    TextView  header,txtguide;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        if (!ActivitySplash.adstatus.equals("2")&&!ActivitySplash.adstatus.equals("null")&&!ActivitySplash.adstatus.equals("")&&!ActivitySplash.adstatus.equals(null)) {
            if (ActivitySplash.fbnative != null  && !ActivitySplash.fbnative.equals("") && !ActivitySplash.fbnative.equals("null")) {
                Adsutils.showAdsDialog(this);
                Adsutils.loadNativeAda(this);
            } else if (ActivitySplash.admobnative != null && !ActivitySplash.admobnative.equals("") && !ActivitySplash.admobnative.equals("null")) {
                Adsutils.showAdsDialog(this);
                Adsutils.refreshAda(this);
            }
        }

        header=findViewById(R.id.header);
        txtguide=findViewById(R.id.txtguide);

        // MainActivity sets count just before starting this screen; a screen restored after the
        // process was killed takes it back from its saved state.
        if (savedInstanceState != null) {
            MainActivity.count = savedInstanceState.getInt("count", MainActivity.count);
        }
        // Values 0 to 3 each pick their own text. Any other value, including 4 from the HD channel
        // entry, falls to the last branch.
        if(MainActivity.count==0)
        {
            header.setText("User Guide");
            txtguide.setText(R.string.howtouse);
        }else if(MainActivity.count==1)
        {
            header.setText("Privacy Policy");
            txtguide.setText(R.string.privacy);
        }else if(MainActivity.count==2)
        {
            header.setText("How To Watch Cricket");
            txtguide.setText(R.string.cricket);
        }
        else if(MainActivity.count==3)
        {
            header.setText("How to Watch Shows");
            txtguide.setText(R.string.shows);
        }else {
            header.setText("HD Channel");
            txtguide.setText(R.string.hdchannel);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the count keeps the chosen text even if another value of the static field is lost
        // when the process restarts.
        outState.putInt("count", MainActivity.count);
    }
}
