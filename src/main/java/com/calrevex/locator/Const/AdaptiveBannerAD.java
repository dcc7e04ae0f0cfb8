/*
 * Creates a banner ad view, adds it to the activity's ad container, sizes it to the screen width
 * and starts loading it.
 */
package com.calrevex.locator.Const;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.calrevex.locator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an AdMob banner as wide as the screen into the screen's ad_view_container and loads it.
 */
public class AdaptiveBannerAD {

    public void showAdaptiveBanner(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        FrameLayout adContainer = activity.findViewById(R.id.ad_view_container);
        adContainer.addView(adView);

        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // Ad sizes are in density-independent pixels: 1080 px at density 3.0 gives 360. The size
        // must be set before loadAd is called.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
