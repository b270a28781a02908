/*
 * Requests a native banner for the given activity and, when the ad network reports a load, appends
 * a plain TextView holding the ad's headline. Only onAdLoaded is overridden, so a failed load adds
 * nothing and reports nothing.
 */
package com.lornerex.downloadervideo;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeBannerAd;

/**
 * Requests a native banner and, once one loads, shows its headline in the screen's
 * R.id.banner_container. With no ad the container stays empty.
 */
public class NativeFacebookBanner {

    public void loadAd(Activity activity) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, "YOUR_FACEBOOK_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                TextView headline = new TextView(activity);
                headline.setText(nativeBannerAd.getAdHeadline());
                // The activity's layout must contain a LinearLayout with this id. addView appends,
                // so each loaded ad adds one more headline.
                LinearLayout container = activity.findViewById(R.id.banner_container);
                container.addView(headline);
            }
        });
        // The listener is attached before the load starts, so the load callback has somewhere to
        // go.
        nativeBannerAd.loadAd();
    }
}
