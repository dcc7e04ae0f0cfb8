// Stand-in for the Google Mobile Ads SDK (needs Google Play services, which the host lacks): no ad ever fills.
package com.google.android.gms.ads;

/**
 * Only two callbacks here; the SDK's also has onAdLoaded and more.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
