/*
 * Loads one unified native ad using the ad unit id from the admob_native_id string resource. When
 * the ad arrives, the callback inflates layoutId, fills and registers the headline view, binds the
 * ad, and swaps the result into fl_adplaceholder. layoutId must have a UnifiedNativeAdView as its
 * root and a TextView with id ad_headline. If no ad loads, the placeholder is left untouched.
 */
package com.lornerex.downloadervideo.whatsapp;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornerex.downloadervideo.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Requests a native ad and, once one loads, fills the given layout with it and puts it into the
 * screen's R.id.fl_adplaceholder. With no ad the placeholder stays empty.
 */
public class NativeAdLoad {

    public void loadNative(Activity activity, int layoutId) {
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.admob_native_id))
                .forUnifiedNativeAd(nativeAd -> {
                    // Inflating with a null parent drops the root's XML layout params, so the
                    // placeholder gives the view default params when it is added.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
                    TextView headline = adView.findViewById(R.id.ad_headline);
                    headline.setText(nativeAd.getHeadline());
                    // The headline view is registered with the ad view before setNativeAd binds
                    // the ad to it.
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(nativeAd);
                    FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
                    // Clearing the placeholder first means a later load replaces the ad shown
                    // instead of stacking a second one.
                    placeholder.removeAllViews();
                    placeholder.addView(adView);
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
