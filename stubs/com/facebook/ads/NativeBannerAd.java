// Stand-in for Facebook Audience Network, which no registry here serves. No banner ever loads.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
    }

    public void loadAd() {
    }

    /**
     * Always null here, where the real ad gives its headline text.
     */
    public String getAdHeadline() {
        return null;
    }
}
