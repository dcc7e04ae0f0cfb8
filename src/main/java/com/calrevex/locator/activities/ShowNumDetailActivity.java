/*
 * Shows the details of a looked-up phone number, which arrive as intent extras, and stores the
 * location in a private preference file. Revealing the location and opening the map screen are
 * gated behind interstitial ads. The static isLocShown flag decides what either button does. The
 * first press reveals the location, either after the AdMob interstitial closes or after a 2-second
 * wait. The next press opens MapActivity and clears the flag. onResume re-applies the shown or
 * hidden state from that flag. The single ProgressDialog delayer is reused for every timed wait
 * and is dismissed in onDestroy.
 */
package com.calrevex.locator.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.book.caller.id.locator.number.CloneNumberSearch.MapActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calrevex.locator.Const.AdaptiveBannerAD;
import com.calrevex.locator.R;

public class ShowNumDetailActivity extends AppCompatActivity {
    String local_format, location;
    /**
     * Static, so the value outlives this activity instance and is read by later ones. showLocation
     * sets it, while hideLocation and searchNumber clear it.
     */
    static boolean isLocShown = false;
    Bundle bundle;
    TextView tVlocation;
    Button btnLocation, btnViewMap;
    private AdView mAdView;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private SharedPreferences locationPref;
    private SharedPreferences.Editor locationEditor;
    private ProgressDialog delayer;
    InterstitialAd fbinterstitialAd;
    private boolean completed = false;
    /**
     * Created while the activity is constructed on the main thread, so posts through it run on the
     * UI thread, where the dialog must be touched.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_num_detail);


        // Shown at once for a fixed 3 seconds, whether or not anything is loading; a background
        // thread does the waiting so the UI thread is not blocked.
        delayer = new ProgressDialog(this);
        delayer.setMessage("Loading....");
        delayer.setIndeterminate(false);
        delayer.setCancelable(false);
        delayer.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    // If interrupted, the thread still goes on to post the dismissal, so the
                    // dialog never stays up.
                    Thread.sleep(3000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                handler.post(new Runnable() {
                    public void run() {
                        delayer.dismiss();

                    }
                });
            }
        }).start();


        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container_3);

// Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        //Interstitial ad
        fbinterstitialAd = new InterstitialAd(this, getString(R.string.fb_insterttial_id));
        // Preloaded here so that a later press in onMapClick, or a back press, can find it loaded.
        fbinterstitialAd.loadAd();


        AdaptiveBannerAD adaptiveBannerAD = new AdaptiveBannerAD();
        adaptiveBannerAD.showAdaptiveBanner(ShowNumDetailActivity.this);

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(ShowNumDetailActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        // Starts loading the first AdMob interstitial; onMapClick checks isLoaded before showing
        // it.
        requestNewInterstitial();


        // Extras are assumed present; a launch without them fails at the first getString call
        // below.
        bundle = getIntent().getExtras();

        //getting data
        location = bundle.getString("locator");
        // Saved under the key "locator" in the "locationPref" file; apply writes to disk
        // asynchronously.
        locationPref = getSharedPreferences("locationPref", MODE_PRIVATE);
        locationEditor = locationPref.edit();
        locationEditor.putString("locator", location);
        locationEditor.apply();
        Log.e("location_", location);
        TextView tvValid = (TextView) findViewById(R.id.tvValid);

        TextView tvLocalFormat = (TextView) findViewById(R.id.tvLocalFormat);
        TextView tVLineType = (TextView) findViewById(R.id.tVLineType);
        TextView tVCountryName = (TextView) findViewById(R.id.tVCountryName);


        TextView tvcarrier = (TextView) findViewById(R.id.tvcarrier);

        tvValid.setText(bundle.getString("valid"));

        local_format = bundle.getString("local_format");
        tvLocalFormat.setText(local_format);

        tVLineType.setText(bundle.getString("line_type"));
        tVCountryName.setText(bundle.getString("country_name"));

        tVlocation = (TextView) findViewById(R.id.tVlocation);

        tVlocation.setText(location);

        tvcarrier.setText(bundle.getString("carrier"));

        btnViewMap = (Button) findViewById(R.id.btnViewMap);
        btnLocation = (Button) findViewById(R.id.btn_Searchloc);

        //buttons click listener
        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMapClick();
            }
        });
        btnViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMapClick();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Runs in two phases keyed on isLocShown: first reveal the location, then open the map on the
     * following press.
     */
    void onMapClick() {
        if (!isLocShown) {


            // With an ad ready, the location appears only when the ad closes, through the listener
            // set below; otherwise it appears after a 2-second dialog.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                delayer.show();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        delayer.dismiss();

                        showLocation();

                    }
                }, 2000);
            }


            // Set after show() and replaced on every press; closing the ad reveals the location
            // and then shows the dialog for another 2 seconds.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    showLocation();
                    delayer.show();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            delayer.dismiss();

                        }
                    }, 2000);
                }
            });

        } else {

            // The new message stays on delayer for every later use, including the back-press wait.
            delayer.setMessage("Ad is Loading...");
            delayer.show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    delayer.dismiss();

                    // The map is opened first, and the Facebook interstitial is shown over it only
                    // if it has already loaded.
                    searchNumber();
                    if (fbinterstitialAd.isAdLoaded()) {

                        fbinterstitialAd.show();
                    }
                    fbinterstitialAd.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            // Reloading after dismissal gives the next press or back press a fresh
                            // ad to show.
                            fbinterstitialAd.loadAd();
                        }
                    });


                }
            }, 2000);

        }

    }

    //search number
    void searchNumber() {

        Intent intent = new Intent(ShowNumDetailActivity.this, MapActivity.class);
        intent.putExtra("number", local_format);
        intent.putExtra("location", location);
        intent.putExtra("country", bundle.getString("country_name"));
        startActivity(intent);
        // Clearing the flag makes onResume hide the location on return from the map, so the next
        // press starts the ad cycle again.
        isLocShown = false;

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restores the button and label state on every resume, for example after returning from
        // the map or after recreation, since the static flag survives.
        if (isLocShown) {
            showLocation();
        } else {
            hideLocation();
        }
    }


    //showing location
    void showLocation() {
        btnLocation.setVisibility(View.GONE);
        btnViewMap.setText("View On Map");
        tVlocation.setVisibility(View.VISIBLE);
        isLocShown = true;

    }

    //hiding location
    void hideLocation() {
        btnLocation.setVisibility(View.VISIBLE);
        btnViewMap.setText("Search Now");
        tVlocation.setVisibility(View.GONE);
        isLocShown = false;
    }


    @Override
    public void onBackPressed() {
        // Every back press waits 2 seconds and then shows the Facebook ad if loaded. finish() runs
        // right after show(), whether or not the ad appeared.
        delayer.setMessage("Ad is Loading...");
        delayer.show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                delayer.dismiss();
                if (fbinterstitialAd.isAdLoaded()) {

                    fbinterstitialAd.show();
                }

                finish();

            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still pending from outliving its window.
        delayer.dismiss();
        super.onDestroy();
    }
}
