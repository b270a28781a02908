// Stand-in for Facebook Audience Network, which no registry here serves. No ad ever loads, so
// nothing calls it.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onAdLoaded(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
