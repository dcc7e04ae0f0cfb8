package com.calrevex.locator.callReceiver;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the after-call dialog setting; it is off until the user turns it on.
 */
public class SharedPrefs {
    private static final String CALL_DIALOG = "call_dialog";
    private final SharedPreferences preferences;

    public SharedPrefs(Context context) {
        preferences = context.getSharedPreferences("callPref", Context.MODE_PRIVATE);
    }

    public boolean getCallDialog() {
        // Defaults to false: the dialog stays off until setCallDialog(true).
        return preferences.getBoolean(CALL_DIALOG, false);
    }

    public void setCallDialog(boolean callDialog) {
        // apply writes in the background, but reads in this process see the new value at once.
        preferences.edit().putBoolean(CALL_DIALOG, callDialog).apply();
    }
}
