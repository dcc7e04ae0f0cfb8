/*
 * Settings screen for the post-call popup. The popup needs a stored on/off flag in SharedPrefs,
 * READ_PHONE_STATE, and, from API 23, permission to draw over other apps. Until the overlay
 * permission is granted, only the enable prompt shows. Its button opens the system overlay
 * settings, and onActivityResult rechecks the grant, looping through a dialog until the user
 * grants it or leaves. Turning the toggle on may first trigger a runtime phone-state request,
 * whose result handler finishes the switch. A back press shows an AdMob interstitial if one is
 * loaded, then closes the screen.
 */
package com.calrevex.locator.callReceiver;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calrevex.locator.R;

public class CallPermissionActivity extends AppCompatActivity {
    /**
     * Stays 1 within this class, so the check in onRequestPermissionsResult always passes.
     */
    int position = 1;

    InterstitialAd mInterstitialAd;
    RelativeLayout relCallDg, relEnablePermission;
    ImageView ivCallingDg;

    SharedPrefs sharedPrefs_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_permission);


        // The field is assigned again at the end of onCreate; that second instance is the one the
        // back press shows.
        mInterstitialAd = new InterstitialAd(CallPermissionActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        requirenewInterstitial();


        sharedPrefs_obj = new SharedPrefs(this);
        relCallDg = findViewById(R.id.rel_calldg);
        relEnablePermission = findViewById(R.id.rel_permission);
        ivCallingDg = findViewById(R.id.iv_calldg);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        // The toggle row appears only with READ_PHONE_STATE granted, and its image mirrors the
        // stored flag; the overlay check below can still hide it.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            relCallDg.setVisibility(View.VISIBLE);

            if (sharedPrefs_obj.getCallDialog()) {

                ivCallingDg.setBackgroundResource(R.drawable.toggle_on);
            } else
                ivCallingDg.setBackgroundResource(R.drawable.toggle_off);

        } else {
            relCallDg.setVisibility(View.GONE);
        }


        // Overlay permission takes priority. Without it only the enable prompt is visible; below
        // API 23 it is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {

            relEnablePermission.setVisibility(View.VISIBLE);
            relCallDg.setVisibility(View.GONE);

        } else {
            relEnablePermission.setVisibility(View.GONE);
            relCallDg.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.btn_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkAndLaunch();
            }
        });
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Turning off needs no permission. Turning on needs READ_PHONE_STATE, and if that is not
        // yet granted, the flag is set later in onRequestPermissionsResult.
        ivCallingDg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPrefs_obj.getCallDialog()) {
                    sharedPrefs_obj.setCallDialog(false);
                    ivCallingDg.setBackgroundResource(R.drawable.toggle_off);
                } else {
                    if (requestPhoneStatePermission()) {
                        sharedPrefs_obj.setCallDialog(true);
                        ivCallingDg.setBackgroundResource(R.drawable.toggle_on);
                    }
                }


            }
        });

        mInterstitialAd = new InterstitialAd(CallPermissionActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        requestNewInterstitial();
    }

    /**
     * Identifies the overlay-settings round trip in onActivityResult.
     */
    private static final int OVERLAY_PERMISSION_REQUEST = 120;

    // permission for show window on top
    void checkAndLaunch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // The "package:" URI opens the overlay page for this app rather than the full
                // list.
                Intent in = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(in, OVERLAY_PERMISSION_REQUEST);
            } else {

                relEnablePermission.setVisibility(View.GONE);
                relCallDg.setVisibility(View.VISIBLE);

            }
        } else {
            relEnablePermission.setVisibility(View.GONE);
            relCallDg.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("imaind", "onActivityResult: callback outside");
        if (requestCode == OVERLAY_PERMISSION_REQUEST) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                // The grant is read from Settings again, since resultCode is not consulted.
                if (Settings.canDrawOverlays(this)) {

                    relEnablePermission.setVisibility(View.GONE);
                    relCallDg.setVisibility(View.VISIBLE);
                } else {
                    // Not cancelable. "cancel" closes the screen and "Ok" reopens the settings
                    // page, so the user loops until granting or leaving.
                    new AlertDialog.Builder(CallPermissionActivity.this).setTitle("Permission Needed").setMessage("This permission is needed to perform the functionality !")
                            .setCancelable(false).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkAndLaunch();
                        }
                    }).show();

                }
            }
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Returns true only when the permission is already held, or below API 23 where it is granted
     * at install. False means a request with code 1 is now pending.
     */
    protected boolean requestPhoneStatePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);

                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if (position == 1) {
            // An empty grantResults array, for example from an interrupted request, is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sharedPrefs_obj.setCallDialog(true);
                ivCallingDg.setBackgroundResource(R.drawable.toggle_on);
            } else

                Toast.makeText(CallPermissionActivity.this, "permission is needed.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {


        // If the ad is shown, finish waits for onAdClosed. The listener is attached after show()
        // on each back press.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();

            }
        });

    }

    /**
     * Same request as requestNewInterstitial, and used only for the first interstitial instance.
     */
    private void requirenewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
