// Stand-in for the Google Mobile Ads SDK (needs Google Play services, which the host lacks): no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new instance on each call; the SDK hands out one singleton.
        return new RewardedVideoAd();
    }
}
