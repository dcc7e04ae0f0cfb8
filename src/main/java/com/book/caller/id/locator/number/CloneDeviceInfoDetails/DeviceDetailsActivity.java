/*
 * Shows facts about the device the app runs on, read from the Build constants into seven TextViews
 * of one layout.
 */
package com.book.caller.id.locator.number.CloneDeviceInfoDetails;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.book.caller.id.locator.R;

/**
 * Shows the device's model, maker, brand, product, hardware, Android version and API level.
 */
public class DeviceDetailsActivity extends AppCompatActivity {

    /**
     * Fills every field once when the screen is created, since the Build values do not change
     * while the app runs. The API level goes through String.valueOf because setText with an int
     * would treat the number as a string resource id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_details);
        ((TextView) findViewById(R.id.device_model)).setText(Build.MODEL);
        ((TextView) findViewById(R.id.device_manufacturer)).setText(Build.MANUFACTURER);
        ((TextView) findViewById(R.id.device_brand)).setText(Build.BRAND);
        ((TextView) findViewById(R.id.device_product)).setText(Build.PRODUCT);
        ((TextView) findViewById(R.id.device_hardware)).setText(Build.HARDWARE);
        ((TextView) findViewById(R.id.device_version)).setText(Build.VERSION.RELEASE);
        ((TextView) findViewById(R.id.device_api_level)).setText(String.valueOf(Build.VERSION.SDK_INT));
    }
}
