/*
 * Entry screen that leads to NumberActivity. onCreate loads a Facebook banner and a native ad
 * through AdvanceNativeShow, and shows a non-cancelable loading dialog for two seconds.
 * GoToNumber, whose View parameter fits a layout onClick handler, starts an interstitial load,
 * launches NumberActivity and shows the interstitial if one is already loaded. The interstitial
 * listener also shows the ad whenever a load finishes later, so the ad can appear over
 * NumberActivity.
 */
package com.book.caller.id.locator.number.CloneNumberSearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.book.caller.id.locator.R;
import com.book.caller.id.locator.number.cloneads.AdvanceNativeShow;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

public class SearchNumberVuttonActivity extends AppCompatActivity {

    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private ProgressDialog delayer;
    InterstitialAd fbinterstitialAd;
    AdView adView;
    private Handler handler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_number_vutton);

        // The banner is attached to banner_container and loaded before the interstitial is set up.
        adView = new AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container);

        adContainer.addView(adView);

        adView.loadAd();

        AudienceNetworkAds.initialize(this);


        fbinterstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        fbinterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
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

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ad_i", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                fbinterstitialAd.show();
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



        // Same delay pattern as the search screen, but for 2000 ms.
        delayer =  new ProgressDialog(this);
        delayer.setMessage("Loading.....");
        delayer.setIndeterminate(false);
        delayer.setCancelable(false);
        delayer.show();

        // Create a new Thread to delay time of delayer
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The sleep runs off the main thread, and the handler brings the dismissal back to
                // the UI thread, where dialogs must be touched.
                try {
                    // Sleep the Thread
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Post back to the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismiss the delayer
                        delayer.dismiss();
                    }
                });
            }
        }).start();

        AdvanceNativeShow advanceNativeShow = new AdvanceNativeShow() ;
        // Passes this activity as the host for the native ad, together with two flags whose
        // meaning is decided inside AdvanceNativeShow.
        advanceNativeShow.refreshAd(SearchNumberVuttonActivity.this , true , false);

    }

    public void GoToNumber(View view) {

        // When called from a click, this is already the UI thread, and runOnUiThread then runs the
        // block immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fbinterstitialAd.loadAd();

                Intent intent=new Intent(SearchNumberVuttonActivity.this,NumberActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                startActivity(intent);
                // Checked after startActivity, so a ready ad is shown while NumberActivity is
                // opening.
                if (fbinterstitialAd.isAdLoaded()){
                    fbinterstitialAd.show();

                }

            }
        });

    }


    @Override
    protected void onDestroy() {
        // Dismisses the delay dialog in case the activity is destroyed within the two seconds, and
        // releases both Facebook ads.
        delayer.dismiss();
        adView.destroy();
        fbinterstitialAd.destroy();
        super.onDestroy();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
