/*
 * Runs the number lookup, map and number-details screens under Robolectric against a local
 * validation server started on a free port for each test. The base address reaches the app through
 * the validation.api.url system property, which RetrofitClientInstance reads each time it builds a
 * client, so a test can point a later lookup elsewhere. Geocoding is answered by a shadow with
 * fixed places, which makes map positions predictable.
 */
package com.book.caller.id.locator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;

import com.book.caller.id.locator.number.CloneNumberSearch.MapActivity;
import com.book.caller.id.locator.number.CloneNumberSearch.SearchNumberActivity;
import com.calrevex.locator.activities.ShowNumDetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import validationapi.ValidationApiServer;

import static com.book.caller.id.locator.Screens.idleUntil;
import static com.book.caller.id.locator.Screens.nextStarted;
import static com.book.caller.id.locator.Screens.start;
import static com.book.caller.id.locator.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The number lookup on the validation API stand-in, its map, the number details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookupTest.HostGeocoder.class)
public class LookupTest {

    /** The host's geocoder answers for the places these tests look up. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Only "Delhi" and "India" resolve, to one fixed address each; any other name returns an
         * empty list, the no-result case the map screen must handle.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            if (name.equals("Delhi")) {
                address.setLatitude(28.61);
                address.setLongitude(77.21);
            } else if (name.equals("India")) {
                address.setLatitude(20.59);
                address.setLongitude(78.96);
            } else {
                return Collections.emptyList();
            }
            return Collections.singletonList(address);
        }
    }

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base address; the
        // trailing slash is there because Retrofit requires base URLs to end with one.
        server = ValidationApiServer.start(0);
        useApi("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // Stops at once with no grace period, so the next test can start its own server.
        server.stop(0);
    }

    private static void useApi(String url) {
        System.setProperty("validation.api.url", url);
    }

    /**
     * The extras use the same keys the number-entry screen passes on.
     */
    private static Intent lookupIntent(String code, String number) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchNumberActivity.class)
                .putExtra("number_passed", number).putExtra("selected-country", code);
    }

    private static SearchNumberActivity lookUp(String code, String number) throws InterruptedException {
        SearchNumberActivity activity = start(SearchNumberActivity.class, lookupIntent(code, number));
        // Waits for one of three outcomes: the valid field filled, an error text, or a toast.
        idleUntil(() -> !text(activity, R.id.valid_details_tv).isEmpty()
                || !text(activity, R.id.tv_error).isEmpty() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void lookupFillsValidAndInvalidNumbers() throws Exception {
        SearchNumberActivity activity = lookUp("+91", "9810012345");
        // A valid answer fills each detail field with the text of its JSON value, the boolean as
        // "true".
        assertEquals("true", text(activity, R.id.valid_details_tv));
        assertEquals("9810012345", text(activity, R.id.local_format_details_tv));
        assertEquals("Airtel", text(activity, R.id.carrier_details_tv));
        assertEquals("mobile", text(activity, R.id.line_type_details_tv));
        assertEquals("India", text(activity, R.id.country_name_details_tv));
        assertEquals("India", text(activity, R.id.location_details_tv));

        // An invalid number comes back without country and location, and the screen shows both as
        // the text "null".
        activity = lookUp("+1", "23");
        assertEquals("false", text(activity, R.id.valid_details_tv));
        assertEquals("null", text(activity, R.id.country_name_details_tv));
        assertEquals("null", text(activity, R.id.location_details_tv));
    }

    @Test
    public void failedLookupShowsErrorAndKeepsMapClosed() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket gives a port with nothing listening, so the lookup
        // fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        useApi("http://127.0.0.1:" + closedPort + "/");
        SearchNumberActivity activity = lookUp("+91", "9810012345");
        // A connection failure fills the error text, and with no result the map button shows a
        // toast instead of opening the map.
        assertFalse(text(activity, R.id.tv_error).isEmpty());
        activity.findViewById(R.id.view_map_btn).performClick();
        assertEquals("Invalid number data", ShadowToast.getTextOfLatestToast());

        // The server is reachable but the base address sits under /missing/; the screen answers
        // with the try-again toast and leaves the fields empty.
        useApi("http://127.0.0.1:" + server.getAddress().getPort() + "/missing/");
        activity = lookUp("+91", "9810012345");
        assertEquals("Sorry Try again later", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.valid_details_tv));
    }

    @Test
    public void mapButtonConfirmsThenOpensMapWithResult() throws Exception {
        SearchNumberActivity activity = lookUp("+91", "9810012345");
        activity.findViewById(R.id.view_map_btn).performClick();
        // The map button asks for confirmation first, and idling after the positive button lets
        // the map screen be started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();

        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("9810012345", map.getStringExtra("number"));
        assertEquals("India", map.getStringExtra("location"));
        // Location and country come from the lookup answer, both "India" for this number.
        assertEquals("India", map.getStringExtra("country"));
    }

    private static Intent mapIntent(String location, String country) {
        return new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("number", "9810012345").putExtra("location", location).putExtra("country", country);
    }

    private static String mapFor(String location, String country) {
        MapActivity activity = start(MapActivity.class, mapIntent(location, country));
        Screens.idle();
        // Returns the text of the screen's map view: one line for the marker and one for the
        // camera.
        return text(activity, R.id.map);
    }

    @Test
    public void mapMarksGeocodedLocationOrElseCountry() {
        // Traces: "Delhi" geocodes and is used. The location "null" finds no address, so the
        // country "India" is used. "Atlantis" and a missing country find none either, so the
        // marker falls to 0.0, 0.0. The zoom is 8.0 in each case.
        assertEquals("Marker Delhi at 28.61, 77.21\nCamera at 28.61, 77.21, zoom 8.0\n", mapFor("Delhi", "India"));
        assertEquals("Marker null at 20.59, 78.96\nCamera at 20.59, 78.96, zoom 8.0\n", mapFor("null", "India"));
        assertEquals("Marker null at 0.0, 0.0\nCamera at 0.0, 0.0, zoom 8.0\n", mapFor("null", "Atlantis"));
        assertEquals("Marker null at 0.0, 0.0\nCamera at 0.0, 0.0, zoom 8.0\n", mapFor("null", null));
    }

    private static Intent detailsIntent() {
        // Data of a finished lookup: "locator" carries the location and the other keys carry the
        // answer's fields.
        return new Intent(RuntimeEnvironment.getApplication(), ShowNumDetailActivity.class)
                .putExtra("locator", "Delhi").putExtra("valid", "true").putExtra("local_format", "9810012345")
                .putExtra("line_type", "mobile").putExtra("country_name", "India").putExtra("carrier", "Airtel");
    }

    @Test
    public void loadingDialogsCloseWithTheirScreens() {
        Robolectric.buildActivity(SearchNumberActivity.class, lookupIntent("+91", "9810012345")).setup().destroy();
        Robolectric.buildActivity(MapActivity.class, mapIntent("Delhi", "India")).setup().destroy();
        Robolectric.buildActivity(ShowNumDetailActivity.class, detailsIntent()).setup().destroy();
        // Setting up and destroying the three screens shows four loading dialogs in all, and none
        // may still be showing afterwards.
        assertEquals(4, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void numberDetailsRevealLocationThenOpenMap() {
        ShowNumDetailActivity activity = start(ShowNumDetailActivity.class, detailsIntent());
        assertEquals("Airtel", text(activity, R.id.tvcarrier));
        // The location stays hidden until the search button is pressed.
        assertEquals(View.GONE, activity.findViewById(R.id.tVlocation).getVisibility());

        activity.findViewById(R.id.btn_Searchloc).performClick();
        // The main looper is advanced two seconds so delayed work from the click can run before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tVlocation).getVisibility());
        assertEquals("View On Map", text(activity, R.id.btnViewMap));

        activity.findViewById(R.id.btnViewMap).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The map opens with the "locator" value as its location and the country from the details.
        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("9810012345", map.getStringExtra("number"));
        assertEquals("Delhi", map.getStringExtra("location"));
        assertEquals("India", map.getStringExtra("country"));
    }
}
