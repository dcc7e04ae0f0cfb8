/*
 * Robolectric tests that start the settings, system info, device info and system usage screens
 * through the Screens helpers and check what they show or which screen they open. The battery
 * broadcast, disk stats and build fields are faked before each screen starts, and the assertions
 * run right after start, so the screen must read these values during setup. RAM figures cannot be
 * faked this way, so they are checked against the host's own /proc/meminfo.
 */
package com.book.caller.id.locator;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;

import com.book.caller.id.locator.number.CloneDeviceInfoDetails.DeviceDetailsActivity;
import com.book.caller.id.locator.number.CloneSystemInfoDetails.SettingActivity;
import com.book.caller.id.locator.number.CloneSystemInfoDetails.StorageCalculation;
import com.book.caller.id.locator.number.CloneSystemInfoDetails.SystemInfoActivity;
import com.calrevex.locator.activities.SystemUsgeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.book.caller.id.locator.Screens.click;
import static com.book.caller.id.locator.Screens.nextStarted;
import static com.book.caller.id.locator.Screens.start;
import static com.book.caller.id.locator.Screens.text;
import static org.junit.Assert.assertEquals;

/** Settings, system info, device info, system usage. */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    @Test
    public void settingsOpenSystemInfoAndDeviceInfo() {
        // Each click is followed by its own check, because Robolectric's getNextStartedActivity
        // takes the intent off its queue, so the second check sees only the second click's intent.
        SettingActivity activity = start(SettingActivity.class);
        click(activity, "System usage");
        assertEquals(SystemInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity, "Device info");
        assertEquals(DeviceDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Shared by the system info and system usage tests, which both expect these two tabs in this
     * order.
     */
    private static void assertTabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Battery Info", tabs.getTabAt(0).getText().toString());
        assertEquals("Storage Info", tabs.getTabAt(1).getText().toString());
    }

    /**
     * Reads the host's file, since Robolectric runs on the JVM of the machine running the tests. A
     * line such as "MemTotal:  16318420 kB" is stripped to its digits and multiplied by 1024. The
     * trailing colon in the match keeps one key from matching a longer one, and getAsLong throws
     * when the key is absent.
     */
    private static long meminfoBytes(String key) throws IOException {
        return Files.readAllLines(Paths.get("/proc/meminfo")).stream().filter(line -> line.startsWith(key + ":"))
                .mapToLong(line -> Long.parseLong(line.replaceAll("\\D", ""))).findFirst().getAsLong() * 1024;
    }

    @Test
    public void systemInfoShowsBatteryAndStorage() throws Exception {
        // A level of 150 on a scale of 200 is expected on screen as 75%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 150).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // StatFs blocks are 4096 bytes: 2 TB total with 1.5 GB free inside, 10 MB with exactly 1 MB outside.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 536870912, 393216, 393216);
        // Marks external storage as mounted before its stats are registered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2560, 256, 256);

        SystemInfoActivity activity = start(SystemInfoActivity.class);
        assertTabs(activity);
        assertEquals("75%", text(activity, R.id.battery_level));
        assertEquals("Charging", text(activity, R.id.battery_status));

        assertEquals(StorageCalculation.calSize(meminfoBytes("MemTotal")), text(activity, R.id.ram_size));
        // Free RAM moves while the screen reads it: the shown figure is MemFree, within a tenth.
        String[] free = text(activity, R.id.ram_free).split(" ");
        // Converts a figure such as "512.3 MB" back to bytes. "MB" is found at index 4 of " KB MB
        // GB TB", and 4 / 3 + 1 = 2, giving 512.3 × 1024². KB, GB and TB give powers 1, 3 and 4.
        double shownFree = Double.parseDouble(free[0]) * Math.pow(1024, " KB MB GB TB".indexOf(free[1]) / 3 + 1);
        long memFree = meminfoBytes("MemFree");
        // A tenth of MemFree is the allowed difference.
        assertEquals(memFree, shownFree, memFree / 10.0);
        assertEquals("2 TB", text(activity, R.id.sd_total));
        assertEquals("1.5 GB", text(activity, R.id.sd_free));
        assertEquals("10 MB", text(activity, R.id.sdcard_total));
        // The 256 free external blocks are 256 × 4096 = 1,048,576 bytes, which the test expects as
        // "1024 KB" rather than "1 MB".
        assertEquals("1024 KB", text(activity, R.id.sd_used));
    }

    @Test
    public void deviceScreenShowsModelAndVersion() {
        ShadowBuild.setModel("Pixel Test");
        ShadowBuild.setVersionRelease("15");
        DeviceDetailsActivity activity = start(DeviceDetailsActivity.class);
        assertEquals("Pixel Test", text(activity, R.id.device_model));
        assertEquals("15", text(activity, R.id.device_version));
        // This is the SDK level that the Robolectric runner emulates; the test does not set it.
        assertEquals("35", text(activity, R.id.device_api_level));
    }

    @Test
    public void systemUsagePagesTheSameTabs() {
        assertTabs(start(SystemUsgeActivity.class));
    }
}
