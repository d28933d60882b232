/*
 * Walks the booking flow up to the offer search, through the two screens that can come between the
 * booking screen and placing it. The first test picks an airport pickup and checks the
 * meeting-point list, its map and its instructions. The chosen point must become the pickup's name
 * and appear in the next SearchBestOfferPapp3 request. The second test calls locate with a third
 * value, 150, and expects a confirm-on-map screen before the booking. near compares map camera
 * targets within a small tolerance.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.ConfirmPickupFragment;
import com.ralvirex.premiumapp3.ui.fragments.MeetingPointFragment;
import com.ralvirex.premiumapp3.ui.fragments.PlaceBookingFragment;

import org.junit.Test;

import java.util.List;

/**
 * Before a booking is placed: a pickup with meeting points (the airport's, from the stand-in
 * server's places) asks which one, and a pickup from an uncertain location fix asks to confirm it
 * on the map.
 */
public class MeetingPointTest extends AppTest {

    @Test
    public void theAirportsMeetingPointsAreListedAndTheChosenOneIsThePickupBooked() {
        signIn("Milo");
        click(R.id.where_container);
        chooseAddress(R.id.add_destination, "Town Hall");
        chooseOwnAddress(R.id.add_pickup, "Leeds Bradford Airport");
        click(R.id.place_booking_layout_confirm);
        waitForScreen(MeetingPointFragment.class);
        TextView instructions = activity.findViewById(R.id.txtMeetingInstructions);
        waitUntil("the meeting points", () -> texts().containsAll(List.of("Leeds Bradford Airport", "Arrivals hall", "Short stay car park"))
                && instructions.getText().toString().startsWith("Your driver waits by the information desk"));

        // Its map shows the airport's area and a mark at each meeting point, centred on the one chosen.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) top().getChildFragmentManager().findFragmentById(R.id.location_map)).getMapAsync(m -> map[0] = m);
        // The child map arrives through a callback, so a one-element array carries it out. The
        // wait needs the two meeting-point markers, one polygon for the area, and the camera on
        // the point selected first.
        waitUntil("the meeting points' map", () -> map[0] != null && map[0].getMarkers().size() == 2 && map[0].getPolygons().size() == 1
                && near(map[0].getCameraPosition().target, 53.8662, -1.6611));

        // Searches made so far are counted so that get(searched) below reads the first search
        // after the confirm.
        int searched = StubServer.requests("SearchBestOfferPapp3").size();
        tap("Short stay car park");
        // Another point changes the instructions and moves the camera. Here that is 0.0008° south
        // and 0.0009° west, roughly 90 m and 60 m at this latitude.
        waitUntil("its instructions", () -> instructions.getText().toString().startsWith("Cross the road from arrivals")
                && near(map[0].getCameraPosition().target, 53.8654, -1.6620));
        click(R.id.confirm);
        waitForScreen(PlaceBookingFragment.class);
        // The pickup's name joins the point and the place with a colon, point first.
        assertEquals("Short stay car park: Leeds Bradford Airport", BookingController.bookingController().getPickup().getAddressName());
        waitUntil("the booking search", () -> StubServer.requests("SearchBestOfferPapp3").size() > searched);
        assertTrue(StubServer.requests("SearchBestOfferPapp3").get(searched).contains("Short stay car park"));
    }

    @Test
    public void aPickupFromAnUncertainFixIsConfirmedOnTheMapBeforeTheBooking() {
        locate(53.7950, -1.5477, 150);
        signIn("Mara");
        BookingController booking = BookingController.bookingController();
        waitUntil("the pickup", booking::hasPickup);
        click(R.id.where_container);
        chooseAddress(R.id.add_destination, "Town Hall");
        waitForScreen(BookingFragment.class);
        click(R.id.place_booking_layout_confirm);
        waitForScreen(ConfirmPickupFragment.class);
        waitUntil("the address", () -> texts().contains("Central Station,") && activity.findViewById(R.id.confirm).isEnabled());
        click(R.id.confirm);
        waitForScreen(PlaceBookingFragment.class);
        // Confirming on the map replaces the GPS pickup with a fixed one named by the geocoded
        // address.
        assertFalse(booking.getPickup().isGPS());
        assertEquals("Central Station", booking.getPickup().getAddressName());
    }

    /**
     * Both coordinates must differ by under 1e-4 degrees, about 11 m of latitude. This allows for
     * rounding in the camera target.
     */
    private static boolean near(LatLng point, double latitude, double longitude) {
        return Math.abs(point.latitude - latitude) < 1e-4 && Math.abs(point.longitude - longitude) < 1e-4;
    }
}
