package com.book.caller.id.locator;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts screens as Android does and reads what they show. */
public final class Screens {

    /**
     * setup() runs create, start, resume and visible, as a launch does.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (a server's answer), ten seconds at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Checked before each wait, so a condition already true returns at once; at timeout it
        // returns without failing.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    /** The activity that the app asked Android to start last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view on screen that shows this text. */
    public static View withText(View view, String text) {
        // Depth-first, first match in child order; hidden views count too; null when none matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void click(Activity activity, String text) {
        // Throws NullPointerException when no view shows the text; idle() runs what the click
        // posted.
        withText(activity.getWindow().getDecorView(), text).performClick();
        idle();
    }
}
