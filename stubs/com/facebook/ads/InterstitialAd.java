// Stand-in for Facebook Audience Network, which no registry here serves. No ad network is
// reachable, so isAdLoaded() stays false and callers take their "no ad ready" branch.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(AbstractAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Shows nothing, unlike the real SDK, which presents the loaded ad.
     */
    public void show() {
    }
}
