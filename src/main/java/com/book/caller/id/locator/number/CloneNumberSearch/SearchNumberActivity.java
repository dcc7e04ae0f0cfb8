/*
 * Shows the lookup result for one phone number passed in by the launching screen. initComponent
 * reads the number and country code extras, then getDataFromServer sends them through Retrofit and
 * generateDataList fills six text views from the reply. The map button opens a confirmation
 * dialog. Continuing plays a rewarded video if one is loaded, otherwise it opens the map at once;
 * a completed video also opens MapActivity with the values then on screen. Around this, the
 * activity loads Facebook Audience Network and Google Mobile Ads banners and interstitials, shows
 * one progress dialog until the server answers and a second for a fixed four seconds.
 */
package com.book.caller.id.locator.number.CloneNumberSearch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.book.caller.id.locator.R;
import com.book.caller.id.locator.number.GetDataService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchNumberActivity extends AppCompatActivity implements RewardedVideoAdListener {
    TextView validTv;
    TextView localFormatTv;
    TextView carrierTv;
    TextView lineTypeTv;
    TextView countryNameDetailTv;
    TextView locationDetailTv;
    /**
     * Shown in onCreate and dismissed when the Retrofit call answers, whether it succeeds or
     * fails; onDestroy dismisses it again.
     */
    ProgressDialog progressDoalog;
    String gotNumber;
    String gotCountryCode;
    Button mViewMapBtn;
    /**
     * Static, so it is shared by every instance; it is set true right after MapActivity is started
     * and reset to false in onDestroy.
     */
    public static boolean isFromMain=false;
    private RewardedVideoAd mRewardedVideoAd;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Non-cancelable dialog whose lifetime is a fixed delay, independent of when the lookup
     * finishes.
     */
    private ProgressDialog delayer;
    InterstitialAd fbinterstitialAd;
    AdView adView;
    com.google.android.gms.ads.AdView mAdView;
    /**
     * Created during construction on the main thread, so it posts to the main looper; the delay
     * thread uses it to dismiss the dialog from the UI thread.
     */
    private Handler handler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_retro);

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


        // The banner view is created in code and inserted into banner_container before its load
        // starts.
        adView = new AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        requestNewInterstitial();



        progressDoalog = new ProgressDialog(SearchNumberActivity.this);
        progressDoalog.setMessage("Loading....");
        progressDoalog.show();

        // initComponent must run before getDataFromServer, because it sets gotNumber and
        // gotCountryCode; in the other order the request would be sent for the text "nullnull".
        initComponent();
        getDataFromServer();


        // This activity is the rewarded listener, so completion and close events come back to the
        // callbacks below. Loading now gives the video time to be ready before the user presses
        // the map button.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();



        // Shown on top of the first progress dialog, so both may be on screen while the request is
        // running.
        delayer =  new ProgressDialog(SearchNumberActivity.this);
        delayer.setMessage("Loading Info.....");
        delayer.setIndeterminate(false);
        delayer.setCancelable(false);
        delayer.show();

        // Create a new Thread to delay time of delayer
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The background thread sleeps 4000 ms and then posts the dismissal to the main
                // thread. If it is interrupted, the stack trace is printed and the dismissal is
                // posted right away.
                try {
                    // Sleep the Thread
                    Thread.sleep(4000);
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

        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


    @Override
    public void onResume() {
        // The rewarded ad's resume and pause follow the activity lifecycle, each before the super
        // call.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    private void loadRewardedVideoAd() {
        // Called once in onCreate and again after every close of the video, so the Continue button
        // can usually find a loaded ad.
        mRewardedVideoAd.loadAd(getString(R.string.admob_rewardervideo),
                new AdRequest.Builder().build());
    }



    public void initComponent(){
        validTv=(TextView) findViewById(R.id.valid_details_tv);
        localFormatTv=(TextView) findViewById(R.id.local_format_details_tv);
        carrierTv=(TextView) findViewById(R.id.carrier_details_tv);
        lineTypeTv=(TextView) findViewById(R.id.line_type_details_tv);
        countryNameDetailTv=(TextView) findViewById(R.id.country_name_details_tv);
        locationDetailTv=(TextView) findViewById(R.id.location_details_tv);
        mViewMapBtn=(Button) findViewById(R.id.view_map_btn);


        Intent intent=getIntent();
        // Either extra may be absent, and getStringExtra then returns null; getDataFromServer
        // concatenates these values as they are.
        gotNumber=intent.getStringExtra("number_passed");
        gotCountryCode=intent.getStringExtra("selected-country");


        mViewMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty country field means no lookup has filled the screen yet, and "null"
                // means the lookup found the number invalid.
                if(countryNameDetailTv.getText().toString().equals("") || countryNameDetailTv.getText().toString().equals("null")){
                    Toast.makeText(SearchNumberActivity.this, "Invalid number data", Toast.LENGTH_SHORT).show();
                }else{

                    // Only a country value from a valid lookup reaches the confirmation dialog.
                    viewDialog1();

                }
            }
        });


    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Runs on every close, then starts a new load for the next attempt.
        Toast.makeText(this, "Please Show Complete Video To Show Result On Map", Toast.LENGTH_SHORT).show();
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Completion is the only rewarded path that opens the map; the instance is released first.
        mRewardedVideoAd.destroy(this);

        gotTOMap();
    }



/**
 * Passes the values currently shown on screen, so a valid lookup without a location passes the
 * literal text "null".
 */
void gotTOMap(){
    Intent intent=new Intent(SearchNumberActivity.this,MapActivity.class);
    // The number passed is the local format text, not the raw number that was sent to the server.
    intent.putExtra("number",localFormatTv.getText().toString());
    intent.putExtra("location",locationDetailTv.getText().toString());
    intent.putExtra("country",countryNameDetailTv.getText().toString());
    startActivity(intent);
    // Set after startActivity, so the flag is true only once a map launch has been issued.
    isFromMain=true;
}


    public void viewDialog1() {

        final AlertDialog viewDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();


        viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewDialog.setCancelable(true);

        viewDialog.setTitle("Confirm");

        viewDialog.setMessage("You Can Show Result On Map after Watching Video Ad ?");


        viewDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Continue",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // When no video is loaded, because loading failed or is still running, the
                        // map opens at once, so the ad never blocks the result.
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        } else {
                            gotTOMap();
                        }


                    }
                });


        viewDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewDialog.cancel();
                    }
                });
        viewDialog.show();
    }



    @Override
    protected void onDestroy() {
        // Releases the rewarded ad, both dialogs and all three ad views. The static flag is
        // cleared last, after super.onDestroy.
        mRewardedVideoAd.destroy(this);
        progressDoalog.dismiss();
        delayer.dismiss();
        adView.destroy();
        mAdView.destroy();
        fbinterstitialAd.destroy();
        super.onDestroy();
        isFromMain=false;
    }

    void getDataFromServer(){
        // The key travels inside the path string given to showNumberDetails rather than as a
        // separate argument.
        String Key="YOUR_ACCESS_KEY";

        // Joins code and number with no separator, e.g. "44" and "7911123456" give "447911123456";
        // a missing extra adds the text "null".
        String Number=gotCountryCode+gotNumber;
        Log.i("iaminf"," number  == "+ Number);

        //Create a retrofit object
        Retrofit retrofit= RetrofitClientInstance.getRetrofitInstance();
        //get the interface which contains the api call
        GetDataService getDataService=retrofit.create(GetDataService.class);
        //pass parameters to the api and get the response
        Call<RetroPhoto> call=getDataService.showNumberDetails("validate?access_key="+Key,Number);

        // The call is asynchronous; with Retrofit on Android, onResponse and onFailure run on the
        // main thread, so they can touch views directly.
        call.enqueue(new Callback<RetroPhoto>() {
            @Override
            public void onResponse(Call<RetroPhoto> call, Response<RetroPhoto> response) {
                progressDoalog.dismiss();

                // On a non-200 status the text views keep their empty layout values, and the map
                // button then rejects the press.
                if(response!=null&&response.code()==200){
                    generateDataList(response.body());
                }else{
                    Toast.makeText(SearchNumberActivity.this,"Sorry Try again later",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<RetroPhoto> call, Throwable t) {

                // A network or parsing failure shows its message in tv_error as well as in a
                // toast.
                progressDoalog.dismiss();

                TextView textView_error = (TextView) findViewById(R.id.tv_error);
                textView_error.setText(t.getLocalizedMessage());

                Toast.makeText( SearchNumberActivity.this, "!"+ t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void generateDataList(RetroPhoto body) {
        if(body==null){
            Toast.makeText(this,"Try again",Toast.LENGTH_SHORT).show();
            return;
        }
        // Each value goes through String.valueOf, so a null field from a valid reply is shown as
        // the text "null". For country, the map button treats that the same as an invalid number.
        if(body.getValid()){
            validTv.setText(String.valueOf(body.getValid()));
            localFormatTv.setText(String.valueOf(body.getLocal_format()));
            lineTypeTv.setText(String.valueOf(body.getLine_type()));
            countryNameDetailTv.setText(String.valueOf(body.getCountry_name()));
            locationDetailTv.setText(String.valueOf(body.getLocation()));
            carrierTv.setText(String.valueOf(body.getCarrier()));

            Log.i("iaminf"," biody == "+body);
            Log.i("iaminf"," biody == "+body.getCountry_code());

            Toast.makeText(this,"Find Successfully",Toast.LENGTH_SHORT).show();
        }else{
            // The literal "null" written here is the marker the map button tests to refuse an
            // invalid number.
            validTv.setText("false");
            localFormatTv.setText("null");
            lineTypeTv.setText("null");
            countryNameDetailTv.setText("null");
            locationDetailTv.setText("null");
            carrierTv.setText("null");

            Toast.makeText(this,"Please try again",Toast.LENGTH_SHORT).show();
        }
    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Starts a load, then checks at once whether an ad is already loaded. If one is, it is
        // shown and a new listener replaces the auto-show one, so dismissing the ad finishes the
        // activity. Otherwise back works as normal.
        fbinterstitialAd.loadAd();

        if (fbinterstitialAd.isAdLoaded()){
            fbinterstitialAd.show();
            fbinterstitialAd.setAdListener(new InterstitialAdListener() {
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

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    finish();

                }
            });

        }else {
            super.onBackPressed();
        }
    }
}
