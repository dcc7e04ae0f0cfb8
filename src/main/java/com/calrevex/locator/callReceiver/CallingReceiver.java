/*
 * Reacts to call-state callbacks from PhonecallReceiver. Incoming-ended, outgoing-ended and missed
 * calls launch CallDialogActivity with the number as "num", but only while the SharedPrefs
 * call-dialog flag is on. The other callbacks only log.
 */
package com.calrevex.locator.callReceiver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Date;

public class CallingReceiver extends PhonecallReceiver {


    /**
     * A new SharedPrefs is assigned on each callback that uses it, so nothing is kept between
     * calls.
     */
    SharedPrefs sharedPrefs_obj;

    @Override
    protected void onIncomingCallStarted(Context ctx, String number, Date start) {

        Log.i("iaminc", " onIncomingCallStarted ");

    }

    @Override
    protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
        Log.i("iaminc", " onOutgoingCallStarted ");
    }

    @Override
    protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
        Log.i("iaminc", " onIncomingCallEnded  = " + number);

        // Without READ_PHONE_STATE the callback returns before reading the preference, so no popup
        // appears.
        if (ContextCompat.checkSelfPermission(ctx,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.i("iaminr", " reeiver no permission call");
            return;
        }

        sharedPrefs_obj = new SharedPrefs(ctx);

        if (sharedPrefs_obj.getCallDialog()) {

            Intent intent = new Intent(ctx, CallDialogActivity.class);
            intent.putExtra("num", number);

            // A receiver context is not an activity, so a new task is required to start one from
            // here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }

    }

    @Override
    protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
        Log.i("iaminc", " onOutgoingCallEnded " + number);



        if (ContextCompat.checkSelfPermission(ctx,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.i("iaminr", " reeiver no permission call");
            return;
        }

        sharedPrefs_obj = new SharedPrefs(ctx);

        if (sharedPrefs_obj.getCallDialog()) {

            Intent intent1 = new Intent(ctx, CallDialogActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("num", number);
            ctx.startActivity(intent1);

        }
    }

    @Override
    protected void onMissedCall(Context ctx, String number, Date start) {
        Log.i("iaminc", " onMissedCall = " + number);

        // Unlike the two call-ended cases, no permission check comes before the popup here.
        sharedPrefs_obj = new SharedPrefs(ctx);

        if (sharedPrefs_obj.getCallDialog()) {

            Intent intent1 = new Intent(ctx, CallDialogActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("num", number);
            ctx.startActivity(intent1);
        }
    }

    @Override
    protected void onCallAnswered(Context ctx, String number, Date start) {
        Log.i("iaminc", " onCallAnswered ");
    }
}
