package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.LocationPickerFragment;
import com.ralvirex.premiumapp3.ui.fragments.MapViewFragment;
import com.ralvirex.premiumapp3.ui.fragments.UpdateAddressFragment;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Choosing the ends of the journey: typed text is completed from the stand-in server's places and
 * the chosen one is looked up before it is set; a pickup is set by moving the map under the pin;
 * which texts are searched, and how.
 */
public class ChooseAddressTest extends AppTest {

    @Test
    public void aTypedPlaceIsLookedUpAndSetAndTheMapMovedUnderThePinSetsThePickup() {
        locate(53.7950, -1.5477);
        signIn("Cora");
        BookingController booking = BookingController.bookingController();
        waitUntil("the pickup", booking::hasPickup);
        click(R.id.where_container);
        int completed = calls("Autocomplete").size(), detailed = calls("AddressDetail").size();
        type(R.id.add_destination, "Roundh");
        // The server's own addresses come first, then its completions.
        List<View> rows = rows(R.id.destination_recycler_view, "Roundhill Park", 2);
        assertTrue(calls("Autocomplete").get(completed).contains("input=Roundh"));
        rows.get(1).performClick();
        waitForScreen(BookingFragment.class);
        assertEquals(detailed + 1, calls("AddressDetail").size());
        assertEquals("Roundhill Park", booking.getDestination().getAddressName());

        // The pickup's marker opens its update screen; from there the pickup is set on the map.
        activity.findViewById(R.id.pickup_marker_address).findViewById(R.id.marker).performClick();
        waitForScreen(UpdateAddressFragment.class);
        click(R.id.location_pin_layout);
        waitForScreen(LocationPickerFragment.class);
        View confirm = activity.findViewById(R.id.location_picker_confirm);
        waitUntil("the address at the pin", () -> confirm.isEnabled() && text(R.id.txt_address).startsWith("Central Station"));

        // The rider drags the map until Market Hall is under the pin; while the map moves, there is nothing to confirm.
        GoogleMap map = homeMap();
        Point from = map.getProjection().toScreenLocation(map.getCameraPosition().target);
        Point to = map.getProjection().toScreenLocation(new LatLng(53.7975, -1.5410));
        View mapView = activity.getSupportFragmentManager().findFragmentByTag(MapViewFragment.FRAGMENT_TAG).getView();
        touch(mapView, MotionEvent.ACTION_DOWN, to.x, to.y);
        touch(mapView, MotionEvent.ACTION_MOVE, (to.x + from.x) / 2, (to.y + from.y) / 2);
        waitUntil("the move", () -> true);
        assertFalse(confirm.isEnabled());
        touch(mapView, MotionEvent.ACTION_MOVE, from.x, from.y);
        touch(mapView, MotionEvent.ACTION_UP, from.x, from.y);
        waitUntil("the address at the pin", () -> confirm.isEnabled() && text(R.id.txt_address).startsWith("Market Hall"));
        confirm.performClick();
        waitForScreen(BookingFragment.class);
        assertEquals("Market Hall", booking.getPickup().getAddressName());
        assertFalse(booking.getPickup().isGPS());
        assertEquals(53.7975, booking.getPickupLatLng().latitude, 0.0002);
        assertEquals(-1.5410, booking.getPickupLatLng().longitude, 0.0002);
        assertEquals("Roundhill Park", booking.getDestination().getAddressName());
    }

    @Test
    public void onlyTextWorthSearchingIsSearchedAndAPostcodeOnlyAmongTheServersAddresses() {
        signIn("Cole");
        click(R.id.where_container);
        int completed = calls("Autocomplete").size(), queried = StubServer.requests("AppGetAddressesByQuery").size();
        // Too short, a bare house number, a bare outward postcode: nothing is asked.
        for (String text : new String[]{"Ro", "12A", "LS1 "}) {
            type(R.id.add_destination, text);
            run(1500);
        }
        assertEquals(completed, calls("Autocomplete").size());
        assertEquals(queried, StubServer.requests("AppGetAddressesByQuery").size());

        // A full postcode is looked for among the server's addresses only.
        type(R.id.add_destination, "LS1 4DY");
        rows(R.id.destination_recycler_view, "Central Station", 1);
        assertEquals(completed, calls("Autocomplete").size());
        assertTrue(StubServer.requests("AppGetAddressesByQuery").get(queried).contains("\"query\":\"LS1 4DY\""));

        // A house number and a street is searched in both ways.
        type(R.id.add_destination, "12 Albion Place");
        rows(R.id.destination_recycler_view, "12 Albion Place", 2);
        assertTrue(calls("Autocomplete").get(completed).contains("input=12%20Albion%20Place"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The server's log lines of this proxy call (its path goes on with the company and account). */
    private static List<String> calls(String call) {
        try {
            List<String> found = new ArrayList<>();
            for (String line : Files.readAllLines(new java.io.File(StubServer.DIR, "server.log").toPath())) {
                if (line.contains("/" + call + "/")) {
                    found.add(line);
                }
            }
            return found;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of the address list whose first line starts with the text, once there are this many. */
    private List<View> rows(int listId, String text, int count) {
        RecyclerView list = activity.findViewById(listId);
        List<View> rows = new ArrayList<>();
        waitUntil(count + " rows for " + text, () -> {
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView first = list.getChildAt(i).findViewById(R.id.addressTextView);
                if (first != null && first.isShown() && first.getText().toString().startsWith(text)) {
                    rows.add(list.getChildAt(i).findViewById(R.id.rootView));
                }
            }
            return rows.size() >= count;
        });
        return rows;
    }
}
