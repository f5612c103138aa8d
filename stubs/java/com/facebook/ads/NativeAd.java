/* Stand-in for the Facebook Audience Network SDK: a native ad, loaded as PlacementAd says. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends PlacementAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
