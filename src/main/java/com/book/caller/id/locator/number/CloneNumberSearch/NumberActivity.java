/*
 * Collects a phone number and a country calling code, then opens SearchNumberActivity with them as
 * the "number_passed" and "selected-country" extras. onCreate sets up an Audience Network
 * interstitial whose listener shows the ad as soon as any load finishes. It then shows a 4-second
 * non-cancelable loading dialog, wires the input views and country spinner, and requests a native
 * ad. The spinner's position indexes straight into spinnerList, so the list built by spinnerData
 * must be the same list the adapter shows. Ad loads are started by the search button and by back
 * presses, not at startup.
 */
package com.book.caller.id.locator.number.CloneNumberSearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.book.caller.id.locator.R;
import com.book.caller.id.locator.number.cloneads.AdvanceNativeShow;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class NumberActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Spinner mCountrySpinner;
    EditText mEnterNumberEdt;
    Button mSearchButton;
    /**
     * Holds the text of the number field as it was when a search was last started.
     */
    String mNumber;
    private ActionBar mActionBar;
    ArrayList<SpinnerModel> spinnerList;
    /**
     * The calling code of the current spinner row, set only by onItemSelected. It stays null until
     * the spinner first reports a selection.
     */
    String selectedCountry;
    /**
     * Created in onCreate and destroyed in onDestroy. Its listener is replaced in onBackPressed
     * when an ad was already loaded there.
     */
    InterstitialAd fbinterstitialAd;

    private ProgressDialog delayer;
    /**
     * Created on the main thread, so posts from the sleeping thread run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_number);


        /*********Audience Facebook Interstitial ad***********/
        AudienceNetworkAds.initialize(this);
        // Only the ad object and its listener are set up here. No load starts until search or back
        // is pressed.
        fbinterstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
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
                // Showing from onAdLoaded means each load started by search or back ends with the
                // ad on screen as soon as it arrives, whichever screen is in front by then.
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


/************End Interstitial ads code**********************/


        delayer = new ProgressDialog(this);
        // The dialog is non-cancelable, so the user waits the full 4 seconds before using the
        // screen.
        delayer.setMessage("Loading Database.....");
        delayer.setIndeterminate(false);
        delayer.setCancelable(false);
        delayer.show();
        (new Thread(new Runnable() {
            public void run() {
                try {
                    // Keep the loading dialog up for 4 seconds
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The dismissal is posted to the UI thread because the dialog cannot be touched
                // from this background thread.
                handler.post(new Runnable() {
                    public void run() {
                        delayer.dismiss();
                    }
                });
            }
        })).start();

        // Must run before the click listener is attached, since it assigns mSearchButton. It also
        // fills spinnerList before onItemSelected can read it.
        initComponent();
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search itself, not only the ad, happens inside showIntAddFb. An empty number
                // stops there.
                showIntAddFb();



            }
        });

        // Hides the soft keyboard if a view already has focus. Early in onCreate there may be
        // none, and then nothing happens.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        // The two boolean flags are passed through to AdvanceNativeShow, whose meaning is defined
        // there.
        new AdvanceNativeShow().refreshAd(NumberActivity.this, true,false);



    }

    public void initComponent() {
        mSearchButton = (Button) findViewById(R.id.search_btn);
        mEnterNumberEdt = (EditText) findViewById(R.id.edt_enter_number);
        mCountrySpinner = (Spinner) findViewById(R.id.simple_spinner);
        // Builds spinnerList, which the adapter below displays and onItemSelected reads by
        // position.
        spinnerData();
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Enter Number");

        // This finds the same view as mCountrySpinner, so the listener and adapter land on that
        // spinner.
        Spinner spinner = (Spinner) findViewById(R.id.simple_spinner);
        // Registering the listener before setAdapter means the first item is reported once the
        // adapter is set. That makes selectedCountry "+91" (India) by default.
        spinner.setOnItemSelectedListener(this);
        // The adapter is given spinnerList itself, so row positions and list indexes stay in step
        // as long as the list is not rebuilt afterwards.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, R.layout.custom_spinner_items, spinnerList, getResources());

        spinner.setAdapter(spinnerAdapter);

    }


    /**
     * Rebuilds the list on each call. Entries are code and name pairs, and some codes appear more
     * than once, such as "+1" for USA and Canada or "+7" for several countries. Some strings also
     * carry leading or trailing spaces, and USA and Uganda are listed twice. The code, not the
     * name, is what gets passed on, so these strings reach the next screen exactly as written.
     */
    public void spinnerData() {
        // A fresh list replaces the old one. A later call would leave the adapter holding the
        // previous list.
        spinnerList = new ArrayList<SpinnerModel>();
        // As the first entry, this row is the default selection.
        spinnerList.add(new SpinnerModel("+91", "India"));
        spinnerList.add(new SpinnerModel("+1", "USA"));
        spinnerList.add(new SpinnerModel("+92", "Pakistan"));
        spinnerList.add(new SpinnerModel("+93", "Afghanistan"));
        spinnerList.add(new SpinnerModel("+355", "Albania"));
        spinnerList.add(new SpinnerModel("+213", "Algeria"));
        spinnerList.add(new SpinnerModel("+684", "American Samoa"));
        spinnerList.add(new SpinnerModel("+376", "Andorra"));
        spinnerList.add(new SpinnerModel("+244", "Angola"));
        spinnerList.add(new SpinnerModel("+268", "Anguilla"));
        spinnerList.add(new SpinnerModel("+54", "Argentina"));
        spinnerList.add(new SpinnerModel("+374 ", "Armenia"));
        spinnerList.add(new SpinnerModel("+297", "Aruba "));
        spinnerList.add(new SpinnerModel("+247 ", "Ascension Island "));
        spinnerList.add(new SpinnerModel("+61", "Australia"));
        spinnerList.add(new SpinnerModel("+672 ", "Australian External Territories"));
        spinnerList.add(new SpinnerModel("+43 ", "Austria "));
        spinnerList.add(new SpinnerModel("+994 ", "Azerbaijan "));
        spinnerList.add(new SpinnerModel("+242 ", "Bahamas"));
        spinnerList.add(new SpinnerModel("+246 ", "Barbados"));
        spinnerList.add(new SpinnerModel("+973 ", "Bahrain"));
        spinnerList.add(new SpinnerModel("+880", "Bangladesh"));
        spinnerList.add(new SpinnerModel("+375", "Belarus"));
        spinnerList.add(new SpinnerModel("+32", "Belgium"));
        spinnerList.add(new SpinnerModel("+591", "Bolivia"));
        spinnerList.add(new SpinnerModel("+387", "Bosnia"));
        spinnerList.add(new SpinnerModel("+55", "Brazil"));
        spinnerList.add(new SpinnerModel("+359", "Bulgaria"));
        spinnerList.add(new SpinnerModel("+237", "Cameroon"));
        spinnerList.add(new SpinnerModel("+1", "Canada"));
        spinnerList.add(new SpinnerModel("+235", "Chad"));
        spinnerList.add(new SpinnerModel("+56", "Chile"));
        spinnerList.add(new SpinnerModel("+86", "China"));
        spinnerList.add(new SpinnerModel("+57", "Colombia"));
        spinnerList.add(new SpinnerModel("+242", "Congo "));
        spinnerList.add(new SpinnerModel("+506", "Costa Rica"));
        spinnerList.add(new SpinnerModel("+385", "Croatia"));
        spinnerList.add(new SpinnerModel("+53", "Cuba"));
        spinnerList.add(new SpinnerModel("+357", "Cyprus"));
        spinnerList.add(new SpinnerModel("+420", "Czech Republic"));
        spinnerList.add(new SpinnerModel("+45", "Denmark"));
        spinnerList.add(new SpinnerModel("+593", "Ecuador"));
        spinnerList.add(new SpinnerModel("+20", "Egypt"));
        spinnerList.add(new SpinnerModel("+503", "El Salvador"));
        spinnerList.add(new SpinnerModel("+251", "Ethiopia"));
        spinnerList.add(new SpinnerModel("+679", "Fiji"));
        spinnerList.add(new SpinnerModel("+358", "Finland"));
        spinnerList.add(new SpinnerModel("+33", "France"));
        spinnerList.add(new SpinnerModel("+241", "Gabon"));
        spinnerList.add(new SpinnerModel("+995", "Georgia"));
        spinnerList.add(new SpinnerModel("+49", "Germany"));
        spinnerList.add(new SpinnerModel("+233", "Ghana"));
        spinnerList.add(new SpinnerModel("+350", "Gibraltar"));
        spinnerList.add(new SpinnerModel("+30", "Greece "));
        spinnerList.add(new SpinnerModel("+299", "Greenland "));
        spinnerList.add(new SpinnerModel("+387", "Herzegovina"));
        spinnerList.add(new SpinnerModel("+852", "Hong Kong"));
        spinnerList.add(new SpinnerModel("+36", "Hungary"));
        spinnerList.add(new SpinnerModel("+354", "Iceland "));
        spinnerList.add(new SpinnerModel("+62", "Indonesia"));
        spinnerList.add(new SpinnerModel("+98", "Iran"));
        spinnerList.add(new SpinnerModel("+964", "Iraq"));
        spinnerList.add(new SpinnerModel("+353", "Ireland"));
        spinnerList.add(new SpinnerModel("+39", "Italy"));
        spinnerList.add(new SpinnerModel("+225", "Ivory Coast"));
        spinnerList.add(new SpinnerModel("+81", "Japan"));
        spinnerList.add(new SpinnerModel("+962", "Jordan"));
        spinnerList.add(new SpinnerModel("+7", "Kazakhstan"));
        spinnerList.add(new SpinnerModel("+254", "Kenya"));
        spinnerList.add(new SpinnerModel("+82", "Korea"));
        spinnerList.add(new SpinnerModel("+965", "Kuwait"));
        spinnerList.add(new SpinnerModel("+856", "Laos "));
        spinnerList.add(new SpinnerModel("+371", "Latvia"));
        spinnerList.add(new SpinnerModel("+961", "Lebanon"));
        spinnerList.add(new SpinnerModel("+231", "Liberia"));
        spinnerList.add(new SpinnerModel("+218", "Libya"));
        spinnerList.add(new SpinnerModel("+41", "Liechtenstein"));
        spinnerList.add(new SpinnerModel("+370", "Lithuania"));
        spinnerList.add(new SpinnerModel("+352", "Luxembourg"));
        spinnerList.add(new SpinnerModel("+60", "Malaysia "));
        spinnerList.add(new SpinnerModel("+960", "Maldives "));
        spinnerList.add(new SpinnerModel("+223", "Mali "));
        spinnerList.add(new SpinnerModel("+230", "Mauritius "));
        spinnerList.add(new SpinnerModel("+356", "Malta "));
        spinnerList.add(new SpinnerModel("+52", "Mexico "));
        spinnerList.add(new SpinnerModel("+373", "Moldova "));
        spinnerList.add(new SpinnerModel("+377", "Monaco "));
        spinnerList.add(new SpinnerModel("+976", "Mongolia "));
        spinnerList.add(new SpinnerModel("+212", "Morocco "));
        spinnerList.add(new SpinnerModel("+258", "Mozambique "));
        spinnerList.add(new SpinnerModel("+95", "Myanmar "));
        spinnerList.add(new SpinnerModel("+264", "Namibia "));
        spinnerList.add(new SpinnerModel("+31", "Netherlands "));
        spinnerList.add(new SpinnerModel("+687", "New Caledonia"));
        spinnerList.add(new SpinnerModel("+977", " Nepal"));
        spinnerList.add(new SpinnerModel("+64", "New Zealand"));
        spinnerList.add(new SpinnerModel("+234", "Nigeria"));
        spinnerList.add(new SpinnerModel("+850", "North Korea"));
        spinnerList.add(new SpinnerModel("+47", "Norway"));
        spinnerList.add(new SpinnerModel("+968", "Oman"));
        spinnerList.add(new SpinnerModel("+507", "Panama"));
        spinnerList.add(new SpinnerModel("+595", "Paraguay"));
        spinnerList.add(new SpinnerModel("+51", "Peru "));
        spinnerList.add(new SpinnerModel("+63", "Philippines"));
        spinnerList.add(new SpinnerModel("+48", "Poland "));
        spinnerList.add(new SpinnerModel("+351", "Portugal "));
        spinnerList.add(new SpinnerModel("+974", "Qatar"));
        spinnerList.add(new SpinnerModel("+40", "Romania"));
        spinnerList.add(new SpinnerModel("+7", "Russia"));
        spinnerList.add(new SpinnerModel("+250", "Rwanda "));
        spinnerList.add(new SpinnerModel("+966", "Saudi Arabia"));
        spinnerList.add(new SpinnerModel("+221", "Senegal "));
        spinnerList.add(new SpinnerModel("+381", "Serbia"));
        spinnerList.add(new SpinnerModel("+248", "Seychelles"));
        spinnerList.add(new SpinnerModel("+232", "Sierra Leone "));
        spinnerList.add(new SpinnerModel("+65", "Singapore"));
        spinnerList.add(new SpinnerModel("+421", "Slovakia"));
        spinnerList.add(new SpinnerModel("+252", "Somalia"));
        spinnerList.add(new SpinnerModel("+27", "South Africa"));
        spinnerList.add(new SpinnerModel("+34", "Spain"));
        spinnerList.add(new SpinnerModel("+94", "Sri Lanka"));
        spinnerList.add(new SpinnerModel("+249", "Sudan"));
        spinnerList.add(new SpinnerModel("+46", "Sweden "));
        spinnerList.add(new SpinnerModel("+41", "Switzerland "));
        spinnerList.add(new SpinnerModel("+963", "Syria"));
        spinnerList.add(new SpinnerModel("+886", "Taiwan"));
        spinnerList.add(new SpinnerModel("+255", "Tanzania"));
        spinnerList.add(new SpinnerModel("+66", "Thailand "));
        spinnerList.add(new SpinnerModel("+216", "Tunisia "));
        spinnerList.add(new SpinnerModel("+90", "Turkey "));
        spinnerList.add(new SpinnerModel("+256", "Uganda"));
        spinnerList.add(new SpinnerModel("+256", "Uganda"));
        spinnerList.add(new SpinnerModel("+7", "Ukraine"));
        spinnerList.add(new SpinnerModel("+971", "United Arab Emirates"));
        spinnerList.add(new SpinnerModel("+44", "United Kingdom"));
        spinnerList.add(new SpinnerModel("+598", "Uruguay "));
        spinnerList.add(new SpinnerModel("+1", "USA"));
        spinnerList.add(new SpinnerModel("+7", "Uzbekistan "));
        spinnerList.add(new SpinnerModel("+39", "Vatican City"));
        spinnerList.add(new SpinnerModel("+58", "Venezuela "));
        spinnerList.add(new SpinnerModel("+84", "Vietnam "));
        spinnerList.add(new SpinnerModel("+967", "Yemen "));
        spinnerList.add(new SpinnerModel("+38", "Yugoslavia"));
        spinnerList.add(new SpinnerModel("+243", "Zaire"));
        spinnerList.add(new SpinnerModel("+260", "Zambia "));
        spinnerList.add(new SpinnerModel("+263", "Zimbabwe"));  //spinner data finished

    }


    /**
     * Runs its body through runOnUiThread, which runs it at once because clicks already arrive on
     * the UI thread.
     */
    public  void showIntAddFb(){
        runOnUiThread(new Runnable() {

            public void run() {
                // Only a completely empty field is rejected. Spaces or any other text pass through
                // unchanged.
                if(mEnterNumberEdt.getText().toString().equals("")){

                    mEnterNumberEdt.setError("Enter a number");

                }else {

                    // Starts an ad load. The listener from onCreate shows the ad when it arrives,
                    // which is normally after the search screen below has opened.
                    fbinterstitialAd.loadAd();
                    mNumber = mEnterNumberEdt.getText().toString();
                    // String.valueOf turns a null selectedCountry into the text "null", so the
                    // extra is never null. Codes may carry the trailing spaces from spinnerData.
                    String selected_Country = String.valueOf(selectedCountry);
                    Intent intent = new Intent(NumberActivity.this, SearchNumberActivity.class);
                    // Suppresses the transition animation for the search screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    // SearchNumberActivity must read these exact keys: "number_passed" for the
                    // number and "selected-country" for the code.
                    intent.putExtra("number_passed", mNumber);
                    intent.putExtra("selected-country", selected_Country);
                    Log.e("selected country", selected_Country);

                    startActivity(intent);
                    // This catches an ad that finished loading before this point. A load still
                    // running is shown later by the onCreate listener.
                    if (fbinterstitialAd.isAdLoaded()) {
                        fbinterstitialAd.show();
                    }

                }

                }

        });
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position is the row index in spinnerList. For example, selecting the third row gives
        // "+92". Rows with the same code, such as USA and Canada, yield the same value.
        selectedCountry = spinnerList.get(position).getCode();
    }

    /**
     * Leaving this empty keeps the last code in selectedCountry.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onBackPressed() {
        // The load starts on each back press, but the check below sees only an ad that is already
        // loaded. A first press usually goes straight to the default back handling.
        fbinterstitialAd.loadAd();

        if (fbinterstitialAd.isAdLoaded()) {
            fbinterstitialAd.show();
            // Replacing the listener after show means dismissing this ad finishes the activity.
            // The onCreate listener, including its auto-show, is no longer used from here on.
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
                    // Closes the screen only once the user dismisses the ad, so back completes
                    // after the ad.
                    finish();
                }
            });
            } else {
                // With no loaded ad, back is handled normally. A load just started is dropped
                // with the ad when the screen is destroyed.
                super.onBackPressed();
            }
        }

    @Override
    protected void onDestroy() {
        // Dismissing here covers an exit within the 4-second delay. Destroying the ad releases it
        // along with any load still running.
        delayer.dismiss();
        fbinterstitialAd.destroy();
        super.onDestroy();
    }
    }
