/*
 * Stand-in for the Facebook Audience Network SDK: an interstitial, loaded as PlacementAd says.
 * show() on a loaded ad displays it, as a blank full-screen dialog, and closes it at once; it is
 * then no longer loaded.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd extends PlacementAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.show();
            ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
            dialog.dismiss();
            ((InterstitialAdListener) listener).onInterstitialDismissed(this);
        }
    }
}
