/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad network with no
 * server. A load answers later on the main looper, never inside the call: an ad unit id in the
 * network's own form (ca-app-pub-digits/digits) fills with a blank ad, any other id fails.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdUnit {
    static final int ERROR_CODE_NO_FILL = 3;

    static void load(final String adUnitId, final Runnable loaded, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                    loaded.run();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
