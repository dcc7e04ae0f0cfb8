/*
 * Lets the user pick a country from a fixed list of dialing codes, then opens
 * SearchNumberVuttonActivity, first showing an interstitial ad if one has loaded. onCreate shows a
 * blocking loading dialog for four seconds, starts the first ad load, builds the spinner through
 * initComponent and spinnerData, and wires the button. The chosen row is kept twice:
 * selectedCountry holds its code and the static selcntry_num holds its position. Because
 * selcntry_num is static, it outlives the activity, so the spinner reopens on the last choice.
 * mInterstitialAd is shared by the load callback, the click handler and the dismissal callback,
 * and is null whenever no ad is ready.
 */
package com.dordatra.mobile.number.locator.TestRetrofit.NumberSearch;

import android.app.Activity;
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

import com.book.caller.id.locator.number.CloneNumberSearch.SearchNumberVuttonActivity;
import com.book.caller.id.locator.number.CloneNumberSearch.SpinnerAdapter;
import com.book.caller.id.locator.number.CloneNumberSearch.SpinnerModel;
import com.book.caller.id.locator.number.cloneads.AdvanceNativeShow;
import com.dordatra.mobile.number.locator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class CounterySelectionActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Rows backing the spinner, filled by spinnerData; a position from the spinner is an index
     * into this list.
     */
    ArrayList<SpinnerModel> spinnerList;
    Spinner mCountrySpinner;
    private ActionBar mActionBar;
    EditText mEnterNumberEdt;
    String mNumber;
    Button mSearchButton;
    /**
     * Static, so the last chosen position survives for as long as the process lives, and a new
     * instance of this screen restores it. It is written only from onItemSelected positions of
     * this same list, so it stays within the list's bounds as long as the row order is unchanged.
     */
    public static int selcntry_num=0;
    /**
     * Code of the current row, for example "+91"; several rows share a code, so only selcntry_num
     * tells which row is chosen.
     */
    String selectedCountry;
    /**
     * Set by the load callback and cleared on load failure or after the ad is dismissed; the click
     * handler tests it to choose between showing an ad and navigating at once.
     */
    InterstitialAd mInterstitialAd;
    private ProgressDialog delayer;
    /**
     * Built during construction on the main thread, so it posts to the main looper; the background
     * thread uses it to reach the UI.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);

        // Non-cancelable, so the user cannot dismiss it and must wait for the timed dismissal
        // below or for onDestroy.
        delayer = new ProgressDialog(this);
        delayer.setMessage("Loading Database.....");
        delayer.setIndeterminate(false);
        delayer.setCancelable(false);
        delayer.show();

        // Started before anything else so an ad has the longest time to load before the first
        // button press.
        requestNewInterstitial();

        // The four-second wait runs off the main thread so the UI keeps drawing while the dialog
        // is up; the dismissal is then posted back, because dialogs must be touched on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    // An interrupted sleep only ends the wait early; the dialog is still dismissed
                    // below.
                    e.printStackTrace();
                }
                // Now we use the Handler to post back to the main thread
                handler.post(new Runnable() {
                    public void run() {
                        // Dismiss the loading dialog on the main UI Thread
                        delayer.dismiss();
                    }
                });
            }
        }).start();

        // Must run before the listener is attached, because it assigns mSearchButton; calling
        // setOnClickListener first would hit a null field.
        initComponent();

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With an ad loaded, navigation is deferred to the dismissal callback, so the next
                // screen opens only after the user closes the ad. Without one, the user moves on
                // at once.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(CounterySelectionActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("TAG", "The ad was dismissed.");

                            // The shown ad object is dropped so the next press does not reuse it;
                            // a fresh load then refills the field, and until it lands, presses
                            // take the direct path.
                            mInterstitialAd = null;
                            requestNewInterstitial();
                            showNumDetails();
                        }
                    });
                } else {
                    showNumDetails();
                }

            }
        });
        // Hides the soft keyboard if a view holds focus at creation; with no focused view there is
        // no window token to use, so nothing is done.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Started last, once the layout and spinner are in place.
        new AdvanceNativeShow().showNativeAdmob(CounterySelectionActivity.this);

    }

    /**
     * Asynchronous: it returns at once and the result arrives later in one of the two callbacks,
     * so mInterstitialAd may still be null right after this call.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // A failed load leaves the field null, which sends the next button press
                        // straight to showNumDetails.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Reuses the number-entry layout for country choice: the number field is hidden, the selection
     * label is shown, and the button is relabelled "Next".
     */
    public void initComponent() {
        mSearchButton = (Button) findViewById(R.id.search_btn);
        mEnterNumberEdt = (EditText) findViewById(R.id.edt_enter_number);
        findViewById(R.id.tv_selcont).setVisibility(View.VISIBLE);
        mEnterNumberEdt.setVisibility(View.GONE);
        mSearchButton.setText("Next");
        mCountrySpinner = findViewById(R.id.simple_spinner);
        // Must come before the adapter is built below, because the adapter takes spinnerList and
        // this call creates it.
        spinnerData();
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Select Countery");
        // Looks up the same view as mCountrySpinner.
        Spinner spinner=(Spinner) findViewById(R.id.simple_spinner);
        // The listener is attached before the adapter and selection are set, so selection events
        // raised while they are applied reach onItemSelected.
        spinner.setOnItemSelectedListener(this);
        SpinnerAdapter adap=new SpinnerAdapter(CounterySelectionActivity.this,R.layout.custom_spinner_items,spinnerList,getResources());
        spinner.setAdapter(adap);
        // Restores the position kept from an earlier visit; on first use it is 0, the first row.
        spinner.setSelection(selcntry_num);

    }

    public void spinnerData() {
        spinnerList = new ArrayList<>();
        // Row order fixes the indexes stored in selcntry_num, so inserting or reordering rows
        // changes which country a kept index restores.
        spinnerList.add(new SpinnerModel("+91", "India"));
        spinnerList.add(new SpinnerModel("+1", "USA"));
        spinnerList.add(new SpinnerModel("+1", "Canada"));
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
        spinnerList.add(new SpinnerModel("+263", "Zimbabwe"));

        // Seeds selectedCountry from the kept index before the user touches the spinner, so it is
        // set even if no selection event arrives. An index of 0 gives "+91" (India).
        selectedCountry = spinnerList.get(selcntry_num).getCode();
    }

    /**
     * May be called from the dismissal callback as well as the click path; runOnUiThread ensures
     * the activity is started on the UI thread, and runs the block at once when already there.
     */
    public void showNumDetails() {
        runOnUiThread(new Runnable() {
            public void run() {
                // String.valueOf would give "null" for a null code, but spinnerData always seeds
                // the field before any button press is possible.
                String country = String.valueOf(selectedCountry);
                Intent intent = new Intent(CounterySelectionActivity.this, SearchNumberVuttonActivity.class);
                // Opens the next screen without the usual transition. The country code is only
                // logged; nothing is added to the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Log.e("selected country",country);
                startActivity(intent);
                }
        });
    }

    /**
     * Called with the spinner position. Both the code and the static index are updated together,
     * so they always point to the same row.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The code is read from the list rather than the view, so the position must match
        // spinnerList; for example, a position of 1 gives "+1".
        selectedCountry = spinnerList.get(i).getCode();
        selcntry_num=i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog if the screen is destroyed within the four-second wait, so its
        // window does not outlive the activity. Dismissing an already dismissed dialog has no
        // effect.
        delayer.dismiss();
        super.onDestroy();
    }


}
