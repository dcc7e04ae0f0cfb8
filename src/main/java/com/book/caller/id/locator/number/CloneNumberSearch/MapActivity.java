/*
 * Shows one map marker for a place handed over by intent. The "location" extra is geocoded to
 * coordinates, with the "country" extra geocoded instead when the location is the text "null", and
 * onMapReady drops a titled marker there and zooms in. onCreate runs in a fixed order: a banner
 * ad, the MapView lookup, an interstitial load, a 2-second non-cancelable loading dialog, then
 * setMapItems. The MapView is driven by hand from the activity's lifecycle methods. Back
 * navigation shows the interstitial first if it has loaded, and finishes once it closes.
 */
package com.book.caller.id.locator.number.CloneNumberSearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.book.caller.id.locator.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback{
    MapView mMapView;
    GoogleMap mGoogleMap;
    String getNumber,getLocation,getCountry;
    /**
     * Filled by setMapItems and read by onMapReady. They keep their default 0.0 when no lookup
     * succeeds, so the marker then sits at latitude 0, longitude 0.
     */
    double latt,lon;
    InterstitialAd mInterstitialAd;
    public ProgressDialog delayer;
    /**
     * Created with the activity on the main thread, so runnables posted from the sleeping thread
     * run on the UI thread, where the dialog can be dismissed.
     */
    public Handler handler=new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.fragment_map);
        AdView adView = new AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // Must run before setMapItems, which reads mMapView. The lifecycle overrides below also
        // call into it without a null check.
        initCompnent();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        requestNewInterstitial();


        delayer= new ProgressDialog(this);
        delayer.setMessage("Loading.....");
        delayer.setIndeterminate(false);
        delayer.setCancelable(false);
        delayer.show();
        (new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    // Keep the loading dialog up for 2 seconds
                    Thread.sleep(2000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                // The background thread cannot touch the dialog, so dismissal is handed back to
                // the UI thread through handler.
                handler.post(new Runnable()
                {
                    public void run()
                    {
                        delayer.dismiss();
                    }
                });
            }
        })).start();

        setMapItems();

    }
    public void initCompnent(){
        mMapView = (MapView)findViewById(R.id.map);

    }


    /*Map Works*/
    void setMapItems(){

        if (mMapView != null) {
            // The MapView gets the lifecycle calls it needs before it will draw: onCreate with no
            // saved state, then onResume. The activity's own onResume calls onResume on it again
            // afterwards.
            mMapView.onCreate(null);
            mMapView.onResume();
            // getMapAsync delivers onMapReady on the main thread, so it cannot run until onCreate,
            // including the synchronous geocoding below, has returned. latt and lon are therefore
            // already set when the marker is placed.
            mMapView.getMapAsync(this);
        }

        Intent intent=getIntent();
        getNumber=intent.getStringExtra("number");
        getLocation=intent.getStringExtra("location");
        Log.e("location data",getLocation);
        getCountry=intent.getStringExtra("country");
        Geocoder geocoder=new Geocoder(this);
        try {
            // Asks for at most one match and takes its coordinates. The lookup runs synchronously
            // on the UI thread, behind the loading dialog.
            List<Address> locAddress=geocoder.getFromLocationName(getLocation,1);
            if (!locAddress.isEmpty()){
                Address address=locAddress.get(0);
                latt=address.getLatitude();
                lon=address.getLongitude();

            }
            // The literal text "null" counts as no location, and then the country name is geocoded
            // instead, when there is one. A lookup that finds nothing leaves latt and lon unchanged.
            if (getLocation.equals("null") && getCountry != null) {
                List<Address> coun_address = geocoder.getFromLocationName(getCountry, 1);
                if (!coun_address.isEmpty()) {
                    Address address = coun_address.get(0);
                    latt = address.getLatitude();
                    lon = address.getLongitude();
                }
            }

        }catch (IOException ex){
            ex.printStackTrace();
            Toast.makeText(this, "Location not found", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        LatLng lat_lon = new LatLng(latt, lon);
        // The marker title is the raw location text, so when the country fallback was used the
        // title still reads "null".
        mGoogleMap.addMarker(new MarkerOptions().position(lat_lon).title(getLocation));
        // Centres the camera on the marker at a fixed zoom level of 8 rather than animating to it.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lat_lon, 8));
    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismissing here covers the case where the activity is closed within the 2-second delay,
        // before the posted dismissal runs.
        delayer.dismiss();
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        // A loaded ad is shown and finishing is left to onAdClosed. Without one, the activity
        // finishes at once. The listener is attached right after show, before the user can close
        // the ad, so closing it still ends the screen.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
    }

}
