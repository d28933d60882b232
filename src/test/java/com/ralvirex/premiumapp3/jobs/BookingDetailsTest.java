/*
 * Tests of the live booking details screen against a stub server restarted with a fast speed
 * option for the class. The two flow tests book a ride for now near the airport, pull the list
 * until it shows Active and open the details. One then checks the driver line, the photo, the car
 * marker, road snapping, the route and its time, the share intent and the stage moving on; the
 * other cancels the car on its way. The fields map and booking are set inside a test and read by
 * taxi(), which looks through the markers of the map that map() and mapFragments find. A plain
 * test checks how share links are encoded.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingListFragment;
import com.ralvirex.premiumapp3.utils.Utility;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

public class BookingDetailsTest extends AppTest {

    /**
     * Both fields are set inside a test before taxi() reads them; taxi() needs map and booking to
     * be non-null.
     */
    private GoogleMap map;
    private BookingContent booking;

    @BeforeClass
    public static void fastServer() {
        StubServer.restart("--speed 30");
    }

    @AfterClass
    public static void normalServer() {
        StubServer.restart("");
    }

    @Test
    public void detailsShowTheDriverTheCarOnTheRoadTheRouteAndTheShareLinkAsTheBookingMovesOn() {
        // At the airport, away from the cars' rounds in the city, so the car is some time on its way.
        locate(53.8659, -1.6606);
        signIn("Ann");
        // A null date books a ride for now, so a car is sent at once.
        booking = book("Central Station", null);
        openBookingList();
        // Waiting for Active before tapping makes the tap open the details screen of a car already
        // under way.
        pullUntil("the car on its way", () -> texts().contains("Active"));
        tapBooking(0);
        waitForScreen(BookingDetailsFragment.class);
        map = map();

        // The pattern takes the fixed make and model, any plate of capitals, digits and spaces,
        // and one of five colours.
        waitUntil("the driver", () -> texts().stream().anyMatch(t -> t.matches("Toyota Prius, [A-Z0-9 ]+ \\| (White|Silver|Black|Blue|Grey)")));
        ImageView photo = activity.findViewById(R.id.driverImage_2);
        // A non-null taxi() means some marker stands away from both ends of the journey, so the
        // car is drawn.
        waitUntil("the driver's photo and the car", () -> photo.isShown() && photo.getDrawable() instanceof BitmapDrawable && taxi() != null);
        // The server must have logged at least one SnapToRoads request on that path.
        assertFalse(StubServer.requests("SnapToRoads/SAMPLEFLEETPremiumAppV3_6290_1/36290").isEmpty());
        waitUntil("the route and time to the pickup", () -> !map.getPolylines().isEmpty()
                && stage(R.id.stageMessageText).matches("Your ride will be with you in \\d+ min"));
        // LatLng.equals compares coordinates, so any change from this snapshot counts as a move.
        LatLng seen = taxi().getPosition();
        waitUntil("the car moving", () -> !taxi().getPosition().equals(seen));

        activity.findViewById(R.id.share_booking_btn_1).performClick();
        // The share button starts a chooser, and the text sits in the wrapped EXTRA_INTENT; the
        // link is built from the booking's authorization reference.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Follow my ride: " + Utility.getShareLink(booking.getAuthorizationReference()),
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // The app hears of each change within 30 s; a short stay at the pickup may pass unseen.
        waitLongUntil("the status moving on", () -> List.of("It's time", "Welcome on board").contains(stage(R.id.stageTitleText)));
    }

    @Test
    public void cancellingACarOnItsWayEndsTheBookingCancelledEverywhere() {
        locate(53.8659, -1.6606);
        signIn("Bob");
        booking = book("Central Station", null);
        openBookingList();
        pullUntil("the car on its way", () -> texts().contains("Active"));
        tapBooking(0);
        waitForScreen(BookingDetailsFragment.class);
        // The stage title must read "Driver on the way" before cancelling, so the cancel hits a
        // car under way.
        waitUntil("the car on its way", () -> stage(R.id.stageTitleText).equals("Driver on the way"));

        // The details screen's cancel uses its own id, cancel_action_1, not the confirmation
        // screen's cancel_action.
        click(R.id.cancel_action_1);
        answerDialog(R.id.confirmButton);
        waitForScreen(BookingListFragment.class);
        ((TabLayout) activity.findViewById(R.id.tab_manager)).getTabAt(1).select();
        waitUntil("the cancelled booking", () -> texts().contains("Cancelled") && texts().contains("Central Station, New Station Street, Leeds LS1 4DY"));
        // The first AppCancelBooking request logged must name this booking's id in its JSON body.
        assertTrue(StubServer.requests("AppCancelBooking").get(0).contains("\"bookingId\":" + booking.getBookingId()));
    }

    @Test
    public void theShareLinkIsMadeOfTheFirstAndLastNumbersOfTheReference() {
        // 5001 = 1 * 65^2 + 11 * 65 + 61 in the link's 65 digits 0-9, a-z, A-Z, _, ., ~
        assertEquals("http://share.taxiapi.example/1bZ-7", Utility.getShareLink("5001-76290-7"));
        // Here 64 is the last digit, '~', and 65 = 1 * 65 + 0 gives "10"; the middle number, even
        // 0, does not appear in the link.
        assertEquals("http://share.taxiapi.example/~-10", Utility.getShareLink("64-0-65"));
        // A reference with only two numbers, or with letters before the first number, gives no
        // link.
        assertNull(Utility.getShareLink("5001-7"));
        assertNull(Utility.getShareLink("AB5001-76290-7"));
    }

    /** The text the stage line was last given (the switcher keeps it in its tag). */
    private String stage(int id) {
        // An unset tag reads as "", so the matches and equals checks keep failing until the stage
        // line is first set.
        Object tag = activity.findViewById(id).getTag();
        return tag == null ? "" : tag.toString();
    }

    /** The car's marker: the one that is on neither end of the journey. */
    private Marker taxi() {
        for (Marker marker : map.getMarkers()) {
            // A marker within 1e-4 degrees of either end, about 11 m north to south, counts as
            // that end; the first other marker is taken as the car, or null if there is none.
            if (!near(marker.getPosition(), booking.getFromAddressLatLng()) && !near(marker.getPosition(), booking.getToAddressLatLng())) {
                return marker;
            }
        }
        return null;
    }

    private static boolean near(LatLng a, LatLng b) {
        return Math.abs(a.latitude - b.latitude) < 1e-4 && Math.abs(a.longitude - b.longitude) < 1e-4;
    }

    private GoogleMap map() {
        // The callback only stores the map, the one-slot array carries it out of the lambda, and
        // the wait lasts until some map fragment answers.
        GoogleMap[] map = new GoogleMap[1];
        mapFragments(activity.getSupportFragmentManager().getFragments(), m -> map[0] = m);
        waitUntil("the map", () -> map[0] != null);
        return map[0];
    }

    /**
     * Searches the fragment tree depth first: map fragments are asked for their map, and other
     * fragments are searched through their child managers only when added, skipping those not
     * attached.
     */
    private static void mapFragments(java.util.List<Fragment> fragments, com.google.android.gms.maps.OnMapReadyCallback callback) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof SupportMapFragment) {
                ((SupportMapFragment) fragment).getMapAsync(callback);
            } else if (fragment.isAdded()) {
                mapFragments(fragment.getChildFragmentManager().getFragments(), callback);
            }
        }
    }
}
