/*
 * Walks the number-entry flow under Robolectric: the launcher's country chooser, the screen with
 * ad places and a search button, and the number form that checks input and passes the number and
 * country code on. Each test starts a screen, clicks its views and checks the next started intent.
 */
package com.book.caller.id.locator;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.book.caller.id.locator.number.CloneNumberSearch.NumberActivity;
import com.book.caller.id.locator.number.CloneNumberSearch.SearchNumberActivity;
import com.book.caller.id.locator.number.CloneNumberSearch.SearchNumberVuttonActivity;
import com.dordatra.mobile.number.locator.TestRetrofit.NumberSearch.CounterySelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.book.caller.id.locator.Screens.idle;
import static com.book.caller.id.locator.Screens.nextStarted;
import static com.book.caller.id.locator.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Choosing a country, the entry screen, entering a number. */
@RunWith(RobolectricTestRunner.class)
public class NumberEntryTest {

    @Test
    public void launcherChoosesCountryThenOpensEntryScreen() {
        // The launch intent is resolved from the package, so the test also checks that the country
        // chooser is the launcher screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        CounterySelectionActivity activity = start(CounterySelectionActivity.class, launch);
        assertEquals("Select Countery", activity.getSupportActionBar().getTitle());

        Spinner spinner = activity.findViewById(R.id.simple_spinner);
        // Row 1 built through the adapter shows the code and the country name side by side, here
        // "+1" and "USA".
        ViewGroup row = (ViewGroup) spinner.getAdapter().getView(1, null, spinner);
        assertEquals("+1", ((TextView) row.findViewById(R.id.tv_country_code_spinner)).getText().toString());
        assertEquals("USA", ((TextView) row.findViewById(R.id.tv_country_name_spinner)).getText().toString());
        spinner.setSelection(1);
        // Idling lets the selection listener run before the button is pressed.
        idle();

        activity.findViewById(R.id.search_btn).performClick();
        idle();
        assertEquals(SearchNumberVuttonActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void entryScreenHoldsAdPlacesAndOpensNumberEntry() {
        SearchNumberVuttonActivity activity = start(SearchNumberVuttonActivity.class);
        // The banner container holds exactly one child once the screen is up.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());

        // The "Search Number" control opens the number form.
        Screens.click(activity, "Search Number");
        assertEquals(NumberActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void numberEntryRejectsEmptyAndPassesNumberWithCountryCode() {
        NumberActivity activity = start(NumberActivity.class);
        assertEquals("Enter Number", ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        EditText number = activity.findViewById(R.id.edt_enter_number);

        // An empty number sets an error on the field and starts no screen.
        activity.findViewById(R.id.search_btn).performClick();
        idle();
        assertEquals("Enter a number", number.getError().toString());
        assertNull(nextStarted());

        ((Spinner) activity.findViewById(R.id.simple_spinner)).setSelection(1);
        idle();
        // After row 1 ("+1") is chosen, the number goes on without the code, and the code travels
        // separately in "selected-country".
        number.setText("4158586273");
        activity.findViewById(R.id.search_btn).performClick();
        idle();
        Intent next = nextStarted();
        assertEquals(SearchNumberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4158586273", next.getStringExtra("number_passed"));
        assertEquals("+1", next.getStringExtra("selected-country"));
    }

    @Test
    public void loadingDialogsCloseWithTheirScreens() {
        // Each screen is set up and destroyed in turn, and its latest dialog must no longer be
        // showing.
        for (Class<? extends Activity> type : Arrays.asList(
                CounterySelectionActivity.class, SearchNumberVuttonActivity.class, NumberActivity.class)) {
            Robolectric.buildActivity(type).setup().destroy();
            assertFalse(type.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
