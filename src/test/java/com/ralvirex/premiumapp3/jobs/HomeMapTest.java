package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.model.Marker;
import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.utils.Bus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home map: the pickup at the rider's location as the stand-in server geocodes it, the cars
 * around it on the map, the rider's recent places near where they are (one of them chosen as the
 * destination); and the location permission, refused and then given.
 */
public class HomeMapTest extends AppTest {

    @Test
    public void theHomeMapShowsThePickupWhereTheRiderIsTheCarsAroundAndRecentPlaces() {
        Failures failures = new Failures();
        Bus.registerSubscriber(failures);
        locate(53.8001, -1.5497);
        signIn("Hana");
        waitUntil("the pickup at the Town Hall", () -> pickupField().getText().toString().startsWith("Town Hall, The Headrow"));
        assertTrue(BookingController.bookingController().getPickup().isGPS());
        // The rider's position, sent to the map before it was ready, failed no screen on the way.
        Bus.unregisterSubscriber(failures);
        assertEquals(List.of(), failures.seen);

        // The free cars of the default type that the server finds within the visible map's reach are put on the map.
        waitUntil("the cars", () -> !homeMap().getMarkers().isEmpty());
        String asked = StubServer.requests("GetVehicleMarkers").stream().filter(r -> r.contains("\"latitude\":53.8001")).findFirst().get();
        double radius = Double.parseDouble(asked.replaceAll(".*\"radius\":([0-9.]+).*", "$1"));
        for (Marker car : homeMap().getMarkers()) {
            float[] metres = new float[1];
            Location.distanceBetween(53.8001, -1.5497, car.getPosition().latitude, car.getPosition().longitude, metres);
            assertTrue(metres[0] < radius + 100);
        }

        // A journey from here to the hotel; then the rider walks to the station, 600 m away.
        book("Boar Lane Hotel", null);
        locate(53.7950, -1.5477);
        waitUntil("the pickup at the station", () -> pickupField().getText().toString().startsWith("Central Station"));
        click(R.id.where_container);
        View recent = row("Boar Lane Hotel");
        assertTrue(StubServer.requests("GetAppRecentsForLocation").stream().anyMatch(r -> r.contains("\"latitude\":53.795,")));
        recent.performClick();
        waitForScreen(BookingFragment.class);
        assertEquals("Boar Lane Hotel", BookingController.bookingController().getDestination().getAddressName());
        assertEquals("Central Station", BookingController.bookingController().getPickup().getAddressName());
    }

    /** What the app's bus tells of each handler that threw. */
    public static class Failures {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent failure) {
            seen.add(failure.causingSubscriber.getClass().getSimpleName() + ": " + failure.throwable);
        }
    }

    @Test
    public void refusedLocationIsOfferedAgainAndOnceGivenThePickupFollowsTheRider() {
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        signIn("Lena");
        ShadowActivity.PermissionsRequest asked = waitForRequest(null);
        assertEquals(List.of(location), List.of(asked.requestedPermissions));
        // Refused: the screen says so and offers to turn it on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(location[0], true);
        activity.onRequestPermissionsResult(asked.requestCode, location, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitUntil("the offer", () -> texts().contains("Location is off") && texts().contains("Turn on"));
        assertEquals("", pickupField().getText().toString());

        // Turned on: asked again; refused for good, the next tap opens the app's settings.
        click(R.id.location_enable_btn);
        asked = waitForRequest(asked);
        assertNull(lastStarted(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(location[0], false);
        activity.onRequestPermissionsResult(asked.requestCode, location, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        click(R.id.location_enable_btn);
        assertNotNull(lastStarted(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());

        // Given there, the rider comes back to the app: location updates start and set the pickup.
        locate(53.7950, -1.5477);
        controller.pause().stop().restart().resume();
        waitUntil("the pickup at the station", () -> pickupField().getText().toString().startsWith("Central Station"));
        assertFalse(texts().contains("Location is off"));
    }

    /** Waits for a request for permissions other than the last one and returns it. */
    private ShadowActivity.PermissionsRequest waitForRequest(ShadowActivity.PermissionsRequest last) {
        waitUntil("a permission request", () -> shadowOf(activity).getLastRequestedPermission() != null
                && shadowOf(activity).getLastRequestedPermission() != last);
        return shadowOf(activity).getLastRequestedPermission();
    }

    private EditText pickupField() {
        waitForScreen(CurrentLocationFragment.class);
        return find(activity.findViewById(R.id.add_pickup), EditText.class);
    }

    /** The row of the home map's address list whose first line starts with the text, once shown. */
    private View row(String text) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.destination_recycler_view);
        View[] row = new View[1];
        waitUntil("a row for " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView first = list.getChildAt(i).findViewById(R.id.addressTextView);
                row[0] = first != null && first.isShown() && first.getText().toString().startsWith(text)
                        ? list.getChildAt(i).findViewById(R.id.rootView) : row[0];
            }
            return row[0] != null;
        });
        return row[0];
    }
}
