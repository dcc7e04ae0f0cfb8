/*
 * A fragment that shows RAM total, free and used from /proc/meminfo, plus internal and external
 * storage sizes from StorageCalculation. onCreateView binds the seven TextViews and requests a
 * native ad. onResume calls getInfo, which first refreshes total and free through getMemorySize
 * and then writes each label whose view was found. total and free are fields shared by these two
 * methods and hold bytes after a successful read.
 */
package com.book.caller.id.locator.number.CloneSystemInfoDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.book.caller.id.locator.R;
import com.book.caller.id.locator.number.cloneads.AdvanceNativeShow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StorageDetailsFrag extends Fragment {

    /**
     * Both stay 0 if /proc/meminfo is never read, which makes the RAM labels show "0 KB".
     */
    public long free = 0;
    public long total = 0;
    BufferedReader localBufferedReader;
    TextView ramUsed;
    TextView sd_free;
    TextView sdcard_free;
    TextView sd_total;
    TextView sdcard_total;
    TextView tvFreeram;
    TextView ramSize;
    View baseview;
    AppDetails appDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        baseview = inflater.inflate(R.layout.fragment_system_info_page2, container, false);

        ramSize = baseview.findViewById(R.id.ram_size);
        ramUsed = baseview.findViewById(R.id.ram_used);
        tvFreeram = baseview.findViewById(R.id.ram_free);
        sd_total = baseview.findViewById(R.id.sd_total);
        sd_free = baseview.findViewById(R.id.sd_free);
        sdcard_free = baseview.findViewById(R.id.sd_used);
        sdcard_total = baseview.findViewById(R.id.sdcard_total);

        new AdvanceNativeShow().refreshAd(getActivity(), true, false);
        try {
            localBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/meminfo"))));
            localBufferedReader.close();
        } catch (Exception e) {
            appDetails = new AppDetails(getActivity());
            // This runs only when opening /proc/meminfo throws; on success the reader is opened
            // and closed unused.
            getMemorySize();
        }
        return baseview;
    }

    @Override
    public void onResume() {
        super.onResume();
        getInfo();
    }

    public void getInfo() {
        getMemorySize();

        if (ramSize != null) {
            ramSize.setText(StorageCalculation.calSize(total));
        }

        if (ramSize != null) {
            tvFreeram.setText(StorageCalculation.calSize(free));
        }

        if (ramUsed != null) {
            // Used RAM is derived as total minus MemFree, so memory the kernel holds in caches
            // counts as used.
            ramUsed.setText(StorageCalculation.calSize(total - free));
        }

        if (sd_total != null) {
            // The internal labels always get a value; the external ones below receive null when
            // storage is not mounted.
            sd_total.setText(StorageCalculation.getTotalInternalMemorySize());
        }

        if (sd_free != null) {
            sd_free.setText(StorageCalculation.getAvailableInternalMemorySize());
        }

        if (sdcard_free != null) {
            sdcard_free.setText(StorageCalculation.getAvailableExternalMemorySize());
        }

        if (sdcard_total != null) {
            sdcard_total.setText(StorageCalculation.getTotalExternalMemorySize());
        }

    }

    private void getMemorySize() {

        // Captures a letters-only key before a colon and the first run of digits after it; for
        // example, "MemTotal:  3891200 kB" gives key MemTotal and value 3891200.
        Pattern pattern = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");

            // Reads until readLine returns null. Lines without a match and keys other than the two
            // below are skipped, and a repeated key keeps its last value.
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                Matcher m = pattern.matcher(line);
                if (!m.find()) continue;
                String key = m.group(1);
                String val = m.group(2);

                if (key.equalsIgnoreCase("MemTotal")) {
                    total = Long.parseLong(val);
                } else if (key.equalsIgnoreCase("MemFree")) {
                    free = Long.parseLong(val);
                }
            }
            reader.close();
            // /proc/meminfo reports kB; convert to bytes
            total *= 1024;
            // Example: MemTotal 3891200 becomes 3984588800 bytes, which calSize shows as "3.71
            // GB".
            free *= 1024;
        } catch (IOException ex) {
            // On a read failure the fields keep whatever they held before, and getInfo still
            // displays them.
            ex.printStackTrace();
        }
    }
}
