package com.selrotra.freetv;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Native ads of StartActivity, MainActivity and FinishActivity. showAdsDialog covers the screen
 * while an ad loads; loadNativeAda (fb) and refreshAda (admob) put the loaded ad into the screen's
 * fl_adplaceholder, and close the dialog when the load ends, loaded or failed.
 */
public class Adsutils {
    public static AlertDialog adsDialog;

    public static void showAdsDialog(Activity activity) {
        adsDialog = new AlertDialog.Builder(activity).create();
        adsDialog.setCancelable(false);
        adsDialog.setMessage("Loading Ad...");
        adsDialog.show();
    }

    /**
     * Loads the fb native ad for ActivitySplash.fbnative. A failed load leaves the container
     * empty: there is no fallback to admob on the same screen.
     */
    public static void loadNativeAda(final Activity activity) {
        final NativeAd nativeAd = new NativeAd(activity, ActivitySplash.fbnative);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                adsDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
                frameLayout.removeAllViews();
                frameLayout.addView(NativeAdView.render(activity, nativeAd));
                adsDialog.dismiss();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Loads the admob native ad for ActivitySplash.admobnative, with the same rules as
     * loadNativeAda.
     */
    public static void refreshAda(final Activity activity) {
        AdLoader adLoader = new AdLoader.Builder(activity, ActivitySplash.admobnative)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        adView.setNativeAd(unifiedNativeAd);
                        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                        adsDialog.dismiss();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        adsDialog.dismiss();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
