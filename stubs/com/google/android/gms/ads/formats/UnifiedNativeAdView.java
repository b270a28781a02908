// Stand-in for the AdMob SDK, which no registry here serves: a plain frame for a native ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    /**
     * Does nothing here, while the real view binds the ad to its registered asset views.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
