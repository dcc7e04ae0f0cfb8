/*
 * A settings screen that shows Audience Network ads and opens two info screens. onCreate sets up
 * an interstitial whose listener logs each event and shows the ad as soon as it loads. It also
 * places a 50dp banner in banner_container and asks AdvanceNativeShow to refresh a native ad. The
 * two public methods taking a View each request an interstitial and start their target activity
 * without animation. A back press swaps the interstitial listener for one that finishes the
 * activity once the ad is dismissed.
 */
package com.book.caller.id.locator.number.CloneSystemInfoDetails;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.book.caller.id.locator.R;
import com.book.caller.id.locator.number.CloneDeviceInfoDetails.DeviceDetailsActivity;
import com.book.caller.id.locator.number.cloneads.AdvanceNativeShow;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class SettingActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used by both View handlers and by onBackPressed; onBackPressed
     * replaces its listener when an ad is ready.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The SDK is initialised before any ad object is built on this screen.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("ad_i", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("ad_i", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("ad_i", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Showing here means any loadAd call made while this listener is set ends in a
            // display, without the caller having to call show.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ad_i", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("ad_i", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("ad_ii", "Interstitial ad impression logged!");
            }
        });
        // The banner takes its placement id from a string resource and has a fixed 50dp height.
        AdView adView = new AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        new AdvanceNativeShow().refreshAd(this, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void SystemUsage(View view)
    {
        // These handlers run on the main thread, where runOnUiThread runs the Runnable at once
        // instead of queueing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadAd returns before loading finishes, so the isAdLoaded check below is true
                // only if an earlier load already completed; otherwise the onCreate listener shows
                // the ad when this load completes.
                interstitialAd.loadAd();
                final Intent intent = new Intent(SettingActivity.this, SystemInfoActivity.class);
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition when the new screen opens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

            }
        });

    }

    public void DeviceInfo(View view) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same order as SystemUsage: request an ad, open the device screen, then show only
                // an ad that was already loaded.
                interstitialAd.loadAd();
                final Intent intent = new Intent(SettingActivity.this, DeviceDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });

    }
    /**
     * When an ad is ready, it is shown and the activity stays open until the ad is dismissed.
     * Otherwise back behaves normally. After this replacement, the listener no longer shows ads on
     * load, so later loads from the View handlers are not displayed automatically.
     */
    @Override
    public void onBackPressed() {
        interstitialAd.loadAd();
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Closing waits for dismissal, so the user sees the whole ad before leaving.
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
