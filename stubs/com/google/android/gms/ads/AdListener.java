// Stand-in for the AdMob SDK, which no registry here serves. No ad ever shows, so nothing calls it.
package com.google.android.gms.ads;

/**
 * Only onAdClosed here, while the real listener also has load callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
