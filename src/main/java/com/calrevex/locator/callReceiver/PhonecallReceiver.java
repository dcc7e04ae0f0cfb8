/*
 * Turns raw phone-state broadcasts into call events for subclasses. onReceive records the number
 * from outgoing-call and phone-state broadcasts and maps the state text to a TelephonyManager
 * state. onCallStateChanged compares that state with the last one, calls one of six abstract hooks
 * and then stores it. An outgoing call's number is known only if its outgoing-call broadcast
 * arrives before its off-hook state.
 */
package com.calrevex.locator.callReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Follows the phone state across separate broadcasts and reports each call's start, answer, miss
 * and end with its number and times. The state is static because every broadcast reaches a new
 * receiver instance.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static Date callStartTime;
    private static boolean isIncoming;
    private static String savedNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only stores the dialled number for the coming off-hook state and leaves the tracked
        // state unchanged.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            savedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        String stateExtra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // Idle, a missing state and any unknown text all count as idle.
        int state = TelephonyManager.CALL_STATE_IDLE;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateExtra)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateExtra)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        }
        // The system may send a state twice, once without the number.
        if (number != null) {
            savedNumber = number;
        }
        onCallStateChanged(context, state);
    }

    private void onCallStateChanged(Context context, int state) {
        // Repeated broadcasts of one state report nothing, and the first idle after start is
        // ignored because lastState begins as idle.
        if (state == lastState) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                onIncomingCallStarted(context, savedNumber, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                callStartTime = new Date();
                // Off-hook straight after ringing is an answered incoming call. Off-hook from idle
                // is an outgoing call, and isIncoming is cleared so its end is reported as
                // outgoing.
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onCallAnswered(context, savedNumber, callStartTime);
                } else {
                    isIncoming = false;
                    onOutgoingCallStarted(context, savedNumber, callStartTime);
                }
                break;
            default:
                // Traces: ringing then idle is a missed call; ringing, off-hook, idle gives
                // answered then incoming ended; idle, off-hook, idle gives outgoing started then
                // outgoing ended, timed from off-hook.
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onMissedCall(context, savedNumber, callStartTime);
                } else if (isIncoming) {
                    onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                }
        }
        lastState = state;
    }

    protected abstract void onIncomingCallStarted(Context ctx, String number, Date start);

    protected abstract void onOutgoingCallStarted(Context ctx, String number, Date start);

    protected abstract void onIncomingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onOutgoingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onMissedCall(Context ctx, String number, Date start);

    protected abstract void onCallAnswered(Context ctx, String number, Date start);
}
