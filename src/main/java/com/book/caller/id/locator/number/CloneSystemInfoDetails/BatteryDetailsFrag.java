/*
 * Shows battery charge, status, health, power source, temperature, voltage and technology as one
 * tab. onCreateView inflates the layout and keeps its seven TextViews. Each time the tab comes
 * back into view, onResume fills them from the last battery-changed broadcast and turns
 * BatteryManager codes into labels through three static lookups. A null receiver only reads that
 * broadcast and registers nothing, so the values are a snapshot from the last resume and are not
 * updated live.
 */
package com.book.caller.id.locator.number.CloneSystemInfoDetails;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.book.caller.id.locator.R;

/**
 * The "Battery Info" tab, read from the system's sticky battery-changed broadcast.
 */
public class BatteryDetailsFrag extends Fragment {
    /**
     * Set in onCreateView and written in onResume, which runs after it in the fragment lifecycle,
     * so they are bound when filled.
     */
    TextView batteryLevel;
    TextView batteryStatus;
    TextView batteryHealth;
    TextView batterySource;
    TextView batteryTemperature;
    TextView batteryVoltage;
    TextView batteryTechnology;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseview = inflater.inflate(R.layout.fragment_battery_details, container, false);
        batteryLevel = baseview.findViewById(R.id.battery_level);
        batteryStatus = baseview.findViewById(R.id.battery_status);
        batteryHealth = baseview.findViewById(R.id.battery_health);
        batterySource = baseview.findViewById(R.id.battery_source);
        batteryTemperature = baseview.findViewById(R.id.battery_temperature);
        batteryVoltage = baseview.findViewById(R.id.battery_voltage);
        batteryTechnology = baseview.findViewById(R.id.battery_technology);
        return baseview;
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent battery = requireActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // No battery broadcast has been sent yet (a host without a battery): the fields stay empty.
        if (battery == null) {
            return;
        }
        // A missing level reads 0 and a missing scale reads 100, so with neither extra the label
        // shows 0%.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The percentage uses integer arithmetic: level 45 of scale 50 gives 4500 / 50 = 90, and
        // level 1 of scale 3 gives 33 with the fraction dropped.
        batteryLevel.setText(level * 100 / scale + "%");
        batteryStatus.setText(status(battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0)));
        batteryHealth.setText(health(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)));
        batterySource.setText(source(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));
        // The extra is in tenths of a degree Celsius, so 315 becomes 31.5 °C; the float divisor
        // keeps the decimal.
        batteryTemperature.setText(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + " °C");
        batteryVoltage.setText(battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV");
        // Shown as sent; if the extra is absent, setText receives null and the field shows no
        // text.
        batteryTechnology.setText(battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
    }

    /**
     * Maps the status extra to a label; the 0 from a missing extra and any code not listed both
     * give "Unknown".
     */
    private static String status(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING: return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING: return "Discharging";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: return "Not charging";
            case BatteryManager.BATTERY_STATUS_FULL: return "Full";
            default: return "Unknown";
        }
    }

    private static String health(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD: return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD: return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: return "Failure";
            case BatteryManager.BATTERY_HEALTH_COLD: return "Cold";
            default: return "Unknown";
        }
    }

    /**
     * The plugged extra is 0 when no charger is connected, which falls to the default and reads
     * "Battery"; any value not listed also reads "Battery".
     */
    private static String source(int plugged) {
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC: return "AC charger";
            case BatteryManager.BATTERY_PLUGGED_USB: return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS: return "Wireless";
            default: return "Battery";
        }
    }
}
