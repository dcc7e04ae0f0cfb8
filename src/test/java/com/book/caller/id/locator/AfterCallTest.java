/*
 * Checks under Robolectric that call-state broadcasts open the after-call dialog only when the
 * setting is on and the phone-state permission is granted. It also checks that the dialog's rows
 * start a number search or a call, and that the permission screen asks for overlay and phone-state
 * permission before the setting is turned on and off. The setting is written through SharedPrefs,
 * and started intents are read back one by one.
 */
package com.book.caller.id.locator;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.book.caller.id.locator.number.CloneNumberSearch.NumberActivity;
import com.calrevex.locator.callReceiver.CallDialogActivity;
import com.calrevex.locator.callReceiver.CallPermissionActivity;
import com.calrevex.locator.callReceiver.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static com.book.caller.id.locator.Screens.idle;
import static com.book.caller.id.locator.Screens.nextStarted;
import static com.book.caller.id.locator.Screens.start;
import static com.book.caller.id.locator.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The after-call dialog and its setting. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers the phone's call states, one broadcast each, to the manifest's receiver. */
    private void phone(String... states) {
        // Every broadcast carries the same incoming number, and idling after each lets it be
        // handled before the next is sent, so the receiver sees the states in order.
        for (String state : states) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "9810012345"));
            idle();
        }
    }

    @Test
    public void missedCallOpensDialogWhoseRowsSearchAndCall() {
        // The setting defaults to off, so it is switched on before any call.
        new SharedPrefs(app).setCallDialog(true);
        // Ringing then idle is the missed-call path, which opens the dialog.
        phone(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE);
        Intent opened = nextStarted();
        assertEquals(CallDialogActivity.class.getName(), opened.getComponent().getClassName());

        CallDialogActivity dialog = start(CallDialogActivity.class, opened);
        // The dialog shows the number carried by the broadcast.
        assertEquals("9810012345", text(dialog, R.id.username));
        dialog.findViewById(R.id.ll_search).performClick();
        Intent search = nextStarted();
        assertEquals(NumberActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("dialog", search.getStringExtra("isfrom"));

        // The call row dials the same number with ACTION_CALL and closes the dialog.
        dialog.findViewById(R.id.ll_call).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810012345", call.getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void dialogWithoutNumberCallsNoLiteralNull() {
        // Started without a number extra, the call row must dial "tel:" rather than "tel:null".
        start(CallDialogActivity.class).findViewById(R.id.ll_call).performClick();
        assertEquals("tel:", nextStarted().getDataString());
    }

    @Test
    public void endedCallOpensDialogOnlyWithPhoneStatePermissionAndSettingOn() {
        new SharedPrefs(app).setCallDialog(true);
        phone(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE);
        // Without READ_PHONE_STATE, an answered-then-ended call starts nothing, even with the
        // setting on.
        assertNull(nextStarted());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once the permission is granted, the same three states open the dialog.
        phone(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(CallDialogActivity.class.getName(), nextStarted().getComponent().getClassName());

        new SharedPrefs(app).setCallDialog(false);
        // With the setting off, a missed call also starts nothing.
        phone(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE);
        assertNull(nextStarted());
    }

    @Test
    public void withoutOverlayPermissionTheEnableRowAsksForIt() {
        // Without overlay permission only the permission row shows, and its button opens the
        // system overlay-permission settings.
        ShadowSettings.setCanDrawOverlays(false);
        CallPermissionActivity activity = start(CallPermissionActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_permission).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_calldg).getVisibility());

        activity.findViewById(R.id.btn_enable).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
    }

    @Test
    public void toggleAsksForPhoneStateThenTurnsSettingOnAndOff() {
        // With overlay permission the setting row is shown instead.
        ShadowSettings.setCanDrawOverlays(true);
        CallPermissionActivity activity = start(CallPermissionActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_calldg).getVisibility());
        String[] phoneState = {Manifest.permission.READ_PHONE_STATE};
        View toggle = activity.findViewById(R.id.iv_calldg);

        toggle.performClick();
        assertArrayEquals(phoneState, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The toggle asks for READ_PHONE_STATE; a denied result delivered with request code 1
        // shows a toast and leaves the setting off.
        activity.onRequestPermissionsResult(1, phoneState, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission is needed.", ShadowToast.getTextOfLatestToast());
        assertFalse(new SharedPrefs(app).getCallDialog());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A granted result turns the setting on.
        activity.onRequestPermissionsResult(1, phoneState, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(new SharedPrefs(app).getCallDialog());

        // A second tap turns the setting off.
        toggle.performClick();
        assertFalse(new SharedPrefs(app).getCallDialog());
    }
}
