/*
 * Tests of the call dialog against a stub server restarted with a speed option for the class.
 * call() opens the dialog from whichever booking screen is on top, taps one row, checks that a
 * dial intent started and that the dialog closed, and returns the dialled number. For a car on its
 * way from the airport, the driver, office and partner rows each dial their own number. For a ride
 * booked for tomorrow only the office row dials, and the other two rows are not visible.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.ui.fragments.BookingConfirmationFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

public class CallBookingTest extends AppTest {

    @BeforeClass
    public static void fastServer() {
        StubServer.restart("--speed 10");
    }

    @AfterClass
    public static void normalServer() {
        StubServer.restart("");
    }

    @Test
    public void theCallDialogHandsTheDriversTheOfficesAndThePartnerOperatorsNumbersToTheDialler() {
        // Airport pickups are served by a partner operator; the car comes from the city.
        locate(53.8659, -1.6606);
        signIn("Ann");
        book("Central Station", null);
        openBookingList();
        // The booking must be Active before the details screen shows the driver's call icon.
        pullUntil("the car on its way", () -> texts().contains("Active"));
        tapBooking(0);
        waitForScreen(BookingDetailsFragment.class);
        waitUntil("the driver and the operator", () -> activity.findViewById(R.id.call_driver_icon_2).isShown()
                && texts().contains("Airport Executive Cars"));

        // The driver's number only has to fit the pattern, with its last three digits free.
        assertTrue(call(R.id.call_driver_layout).matches("tel:\\+447700900\\d{3}"));
        assertEquals("tel:+441134960000", call(R.id.call_office_layout));
        // The call_igo_layout row dials the partner operator, so its number differs from the
        // office's.
        assertEquals("tel:+441134961000", call(R.id.call_igo_layout));
    }

    @Test
    public void aBookingNotUnderWayOfTheAppsOwnOperatorOffersTheOfficeAlone() {
        locate(53.7955, -1.5480);
        signIn("Bob");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        book("Town Hall", tomorrow);
        openBookingList();
        tapBooking(0);
        waitForScreen(BookingConfirmationFragment.class);

        // The dialog view is looked up after the office call; the driver and partner rows in it
        // must not be VISIBLE.
        assertEquals("tel:+441134960000", call(R.id.call_office_layout));
        View dialog = activity.findViewById(R.id.callBookingDialogFragment);
        assertFalse(dialog.findViewById(R.id.call_driver_layout).getVisibility() == View.VISIBLE);
        assertFalse(dialog.findViewById(R.id.call_igo_layout).getVisibility() == View.VISIBLE);
    }

    /** Opens the call dialog from the booking's screen, taps the row and returns the number the dialler got. */
    private String call(int row) {
        // The details screen opens the dialog from the driver icon, and the confirmation screen
        // from its call-taxi button.
        boolean details = top() instanceof BookingDetailsFragment;
        click(details ? R.id.call_driver_icon_2 : R.id.call_taxi_btn);
        View dialog = activity.findViewById(R.id.callBookingDialogFragment);
        waitUntil("the call dialog", () -> texts().contains("Who do you want to call?") && texts().contains("Call the office"));
        View button = dialog.findViewById(row);
        assertTrue(button.isShown());
        button.performClick();
        // getNextStartedActivity takes the intent off the queue, so each call reads the intent its
        // own tap started.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        waitUntil("the dialog to close", () -> !texts().contains("Who do you want to call?"));
        return dial.getDataString();
    }
}
