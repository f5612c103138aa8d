/* Stand-in for the Facebook Audience Network SDK: renders a loaded native ad as a blank view. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        View view = new View(context);
        view.setMinimumHeight(200);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
