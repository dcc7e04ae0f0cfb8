/*
 * Requests one AdMob native ad and shows it in the activity's ad frame when it arrives. refreshAd
 * sets up the loader with the ad unit from resources, video options and a failure logger, then
 * starts the load. The loaded callback later builds the ad view and swaps it into the frame.
 * showNativeAdmob is the default entry point: muted and without custom controls.
 */
package com.book.caller.id.locator.number.cloneads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.book.caller.id.locator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads an AdMob native ad into the native-ad frame (fl_adplaceholder) of the calling screen.
 */
public class AdvanceNativeShow {

    /**
     * startMuted and customControls are the video options asked of the ad.
     */
    public void refreshAd(final Activity activity, boolean startMuted, boolean customControls) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.admob_native_id));
        // Runs after loadAd has returned, once an ad has loaded, so the activity's frame is looked
        // up only at that point.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                NativeAdView adView = new NativeAdView(activity);
                TextView headline = new TextView(activity);
                headline.setText(nativeAd.getHeadline());
                adView.addView(headline);
                // Registering the headline view and then calling setNativeAd binds the ad to this
                // view; the headline is the only asset shown.
                adView.setHeadlineView(headline);
                adView.setNativeAd(nativeAd);
                FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
                // Clearing the frame first keeps a single ad in it when refreshAd is called again.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(startMuted)
                .setCustomControlsRequested(customControls)
                .build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure is only logged, and the frame keeps whatever it held before.
                Log.e("ad_n", "Native ad failed to load: " + loadAdError.getMessage());
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    public void showNativeAdmob(Activity activity) {
        refreshAd(activity, true, false);
    }
}
