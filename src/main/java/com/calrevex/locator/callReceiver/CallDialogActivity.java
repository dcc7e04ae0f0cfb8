/*
 * Post-call popup started by CallingReceiver. It shows the number from the "num" extra and offers
 * exit, search, track, call and SMS actions. Search and track open NumberActivity with "isfrom"
 * set to "dialog" or "track". When an AdMob interstitial is loaded, it is shown first, and the
 * navigation and a fresh ad request happen only when it closes. Call dials the number directly and
 * SMS opens the messaging app; both finish the popup, even on failure.
 */
package com.calrevex.locator.callReceiver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.book.caller.id.locator.number.CloneNumberSearch.NumberActivity;
import com.calrevex.locator.R;

public class CallDialogActivity extends Activity {
    /**
     * Never null once onCreate has run; it holds "" when no number was passed.
     */
    String number = "";

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_dialog);

        // The banner comes from the layout and is separate from the interstitial used by the
        // search and track actions.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        // The "num" extra may be null or empty, and in that case the layout's default name text is
        // kept and the number stays empty.
        number = getIntent().getStringExtra("num");
        if (number == null) {
            number = "";
        }
        if (!number.equals("")) {

            TextView tv_description = findViewById(R.id.username);
            tv_description.setText(number);
        }

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the ad is shown, NumberActivity starts only from onAdClosed below; otherwise
                // it starts immediately. The listener is attached after show() on each click.
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(CallDialogActivity.this, NumberActivity.class);
                    intent.putExtra("isfrom", "dialog");
                    startActivity(intent);
                }

                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Loads the next ad right away so a later click can show one too.
                        requestNewInterstitial();

                        Intent intent = new Intent(CallDialogActivity.this, NumberActivity.class);
                        intent.putExtra("isfrom", "dialog");
                        startActivity(intent);
                    }
                });


            }
        });

        // Same ad-then-navigate pattern as search, differing only in the "isfrom" value "track".
        findViewById(R.id.ll_track).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(CallDialogActivity.this, NumberActivity.class);
                    intent.putExtra("isfrom", "track");
                    startActivity(intent);
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        requestNewInterstitial();
                        Intent intent = new Intent(CallDialogActivity.this, NumberActivity.class);
                        intent.putExtra("isfrom", "track");
                        startActivity(intent);
                    }
                });


            }
        });

        findViewById(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_CALL places the call without the dialer's confirmation and needs the
                    // CALL_PHONE permission. Without it, startActivity throws and the catch shows
                    // a toast. With an empty number the URI is just "tel:".
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + number));
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Toast.makeText(CallDialogActivity.this, "Sorry, Exception Occured",
                            Toast.LENGTH_SHORT).show();
                    Log.e("call exception", e.getMessage());

                    finish();
                }
            }
        });
        findViewById(R.id.ll_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // ACTION_VIEW with the SMS/MMS directory type opens the messaging app; address
                    // and body are empty, so the number is not filled in.
                    Intent callIntent = new Intent(Intent.ACTION_VIEW);
                    callIntent.putExtra("sms_body", "");
                    callIntent.putExtra("address", "");
                    callIntent.setType("vnd.android-dir/mms-sms");
                    startActivity(callIntent);
                    getIntent().removeExtra("Phoneno");
                    finish();
                } catch (Exception e) {
                    Toast.makeText(CallDialogActivity.this, "Exception Occured", Toast.LENGTH_SHORT).show();
                    getIntent().removeExtra("Phoneno");
                    finish();
                }

            }
        });

        // Built after the click listeners are set, which still works because clicks can only
        // arrive after onCreate returns.
        mInterstitialAd = new InterstitialAd(CallDialogActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

}
