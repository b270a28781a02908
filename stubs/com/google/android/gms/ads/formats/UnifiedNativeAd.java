// Stand-in for the AdMob SDK, which no registry here serves: the native ad that never arrives.
package com.google.android.gms.ads.formats;

/**
 * Declares only the headline from the real ad's many fields.
 */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
