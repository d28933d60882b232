/*
 * UI tests of a booking's confirmation screen, run against a stub server that is restarted once
 * for the class with a slow speed option and put back to defaults afterwards. Each test places a
 * rider, signs in, books a ride, opens it from the booking list and then works the screen. The
 * flight test checks the reference, the flight label, the calendar intent and the release request.
 * The other tests cancel, meet a refused cancel whose dialog dials the office, or cancel during
 * the car search. The Flights subscriber gathers flight answers from the event bus while it is
 * registered, and openCancelledElsewhere sets up the timing that the refused-cancel tests need.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.ui.fragments.BookingConfirmationFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingListFragment;
import com.ralvirex.premiumapp3.ui.fragments.PlaceBookingFragment;
import com.ralvirex.premiumapp3.utils.Bus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Pre-booked confirmation, release, calendar and cancel; the server's cars start slowly, so bookings for now wait for one. */
public class BookingConfirmationTest extends AppTest {

    /**
     * Restarting once per class means every test here shares the same slowed server, and each
     * test's bookings add to that server's request log.
     */
    @BeforeClass
    public static void slowServer() {
        StubServer.restart("--speed 0.1");
    }

    /**
     * Restarting with no options afterwards keeps the slowed server from carrying over into the
     * test classes that run later.
     */
    @AfterClass
    public static void normalServer() {
        StubServer.restart("");
    }

    public static class Flights {
        final List<FlightDetails> found = new ArrayList<>();

        @Subscribe
        public void on(EVENT_FLIGHT_DETAILS_RESPONSE answer) {
            // addAll keeps the flights of every answer that arrives, but the test reads only the
            // first flight found.
            found.addAll(answer.getFlightDetails());
        }
    }

    @Test
    public void aFlightPickupForTomorrowIsConfirmedGoesToTheCalendarAndIsReleased() {
        locate(53.8659, -1.6606);
        signIn("Ann");
        BookingController controller = BookingController.bookingController();
        // The controller sets a pickup of its own after sign-in; the test waits for it before
        // replacing it with the airport address.
        waitUntil("a pickup", controller::hasPickup);
        AppAddress airport = address("Leeds Bradford Airport");
        controller.setPickup(airport);
        Flights flights = new Flights();
        Bus.registerSubscriber(flights);
        // A date of tomorrow keeps the ride pre-booked, so tapping it opens the confirmation
        // screen, whereas a ride for now opens the car-search screen, as the last test shows.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        controller.sendGetFlightsByAirportAndAirlineRequest("XA", tomorrow);
        // The subscriber stays registered until at least one flight has arrived for airline code
        // XA on that date.
        waitUntil("the flights", () -> !flights.found.isEmpty());
        Bus.unregisterSubscriber(flights);
        FlightDetails flight = flights.found.get(0);
        // Copying the airport's enhanced address onto the flight gives the flight-based pickup the
        // same place details as the airport address it replaces.
        flight.setEnhancedAddress(airport.getEnhancedAddress());
        controller.setPickup(new AppAddress(flight));
        // The booking takes its date from the controller, and the calendar check below expects the
        // begin time to equal this booking's UTC pickup time.
        BookingContent booking = book("Central Station", controller.getPickupDate());

        openBookingList();
        tapBooking(0);
        waitForScreen(BookingConfirmationFragment.class);
        // The label joins "Flight XA" and the flight number, matching the airline code requested
        // above; the screen must show it both alone and inside the meeting-point line.
        String label = "Flight XA" + flight.flightNumber;
        waitUntil("the booking", () -> texts().contains("Ref: " + booking.getBookingId()) && texts().contains(label)
                && texts().contains(label + ": your driver meets you at Arrivals hall"));
        // The entry gets its end once the journey's time has come from the route; until then the rider taps again.
        Intent[] entry = new Intent[1];
        // The one-slot array lets the lambda pass the intent out; each try clicks the link again,
        // and the wait ends only on an intent that has an end time, so entry[0] is that intent.
        waitUntil("a calendar entry with an end", () -> {
            activity.findViewById(R.id.calendar_link).performClick();
            entry[0] = shadowOf(activity).getNextStartedActivity();
            return entry[0].hasExtra(CalendarContract.EXTRA_EVENT_END_TIME);
        });
        Intent calendar = entry[0];
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        long begin = calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
        // The begin extra must equal the booking's UTC pickup in milliseconds; 0 is only the
        // fallback for a missing extra.
        assertEquals(booking.getUTCPickupDate().getTimeInMillis(), begin);
        // Only the order of the two times is checked, because the end depends on how long the
        // route takes.
        assertTrue(calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) > begin);
        assertEquals("Taxi ride", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("From Leeds Bradford Airport, to Central Station,", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION));

        // Tapping ready releases the pre-booked ride: the server must log a ReleaseBooking request
        // whose JSON body names this booking's id.
        click(R.id.readyButton);
        waitUntil("the released dialog", () -> texts().contains("Booking released") && texts().contains("This booking has been released."));
        // get(0) reads the first ReleaseBooking logged since the class restarted the server; this
        // is the only test here that taps ready.
        assertTrue(StubServer.requests("ReleaseBooking").get(0).contains("\"bookingId\":" + booking.getBookingId()));
    }

    @Test
    public void cancellingAConfirmedBookingEndsItCancelledEverywhere() {
        // A spot in the city centre, unlike the airport pickup of the flight test.
        locate(53.7955, -1.5480);
        signIn("Bob");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        book("Town Hall", tomorrow);
        openBookingList();
        tapBooking(0);
        waitForScreen(BookingConfirmationFragment.class);

        // Cancelling asks first, and only answering with the confirm button sends the cancel to
        // the server.
        click(R.id.cancel_action);
        waitUntil("the question", () -> texts().contains("Do you want to cancel this booking?"));
        answerDialog(R.id.confirmButton);
        waitForScreen(BookingListFragment.class);
        // Once cancelled, the ride leaves the upcoming tab empty and shows as Cancelled on the
        // second tab, index 1.
        waitUntil("no upcoming booking", () -> texts().contains("No upcoming rides"));
        ((TabLayout) activity.findViewById(R.id.tab_manager)).getTabAt(1).select();
        waitUntil("the cancelled booking", () -> texts().contains("Cancelled") && texts().contains("Town Hall, The Headrow, Leeds LS1 3AD"));
    }

    @Test
    public void aCancelTheServerRefusesShowsTheCodesDialogWhichCallsTheOperator() {
        // The booking is already cancelled on the server while the app still shows it as
        // confirmed, so the rider's own cancel is refused.
        openCancelledElsewhere("Cat");

        click(R.id.cancel_action);
        answerDialog(R.id.confirmButton);
        waitUntil("the refusal", () -> texts().contains("Cancellation failed") && texts().contains("The booking could not be cancelled. Please call us."));
        // A refusal keeps the rider on the confirmation screen; screen() supplies the failure
        // message if it does not.
        assertTrue(screen(), top() instanceof BookingConfirmationFragment);
        // In the refusal dialog the cancel button is the one that dials; the intent is only
        // peeked, so it stays on the queue.
        answerDialog(R.id.cancelButton);
        waitUntil("the dialler", () -> {
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return dial != null && Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:+441134960000".equals(dial.getDataString());
        });
    }

    @Test
    public void callTappedWhileTheRefusalStillFadesInCallsTheOperator() {
        openCancelledElsewhere("Eve");
        // The rider has the phone's animations on: the dialogs fade in for 300 ms.
        Settings.Global.putFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1);

        click(R.id.cancel_action);
        answerDialog(R.id.confirmButton);
        waitUntil("the refusal", () -> texts().contains("The booking could not be cancelled. Please call us."));
        // The rider taps "Call" at once, while the dialog still fades in.
        View dialog = activity.findViewById(R.id.customMessageDialogFragment);
        // An alpha below 1 proves the tap lands mid-fade; the call must still go through and the
        // dialog must end up hidden.
        assertTrue(dialog.findViewById(R.id.mainHolder).getAlpha() < 1f);
        dialog.findViewById(R.id.cancelButton).performClick();
        waitUntil("the dialler", () -> {
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return dial != null && Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:+441134960000".equals(dial.getDataString());
        });
        assertFalse(dialog.isShown());
    }

    @Test
    public void cancellingWhileTheAppStillLooksForACarLeavesThePlaceBookingScreen() {
        locate(53.7955, -1.5480);
        signIn("Dan");
        // A null date books a ride for now, so the tap opens the car-search screen rather than the
        // confirmation screen.
        book("Town Hall", null);
        openBookingList();
        tapBooking(0);
        waitForScreen(PlaceBookingFragment.class);
        // The rider may cancel once the app has looked for a car for 30 s.
        waitLongUntil("the cancel button", () -> activity.findViewById(R.id.cancel_action).isShown());
        click(R.id.cancel_action);
        answerDialog(R.id.confirmButton);
        // Only the car-search screen going away is required, whatever replaces it; the test then
        // reopens the list itself.
        waitUntil("the screen to go", () -> !(top() instanceof PlaceBookingFragment));
        openBookingList();
        ((TabLayout) activity.findViewById(R.id.tab_manager)).getTabAt(1).select();
        waitUntil("the cancelled booking", () -> texts().contains("Cancelled") && texts().contains("Town Hall, The Headrow, Leeds LS1 3AD"));
    }

    /**
     * Opens the rider's booking for tomorrow on its confirmation screen, then cancels it on the
     * server right after the app fetched its events (every 30 s): the next fetch, which tells of
     * the cancellation and moves the screen on, comes after the rider's own try.
     */
    private void openCancelledElsewhere(String rider) {
        locate(53.7955, -1.5480);
        signIn(rider);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        BookingContent booking = book("Town Hall", tomorrow);
        openBookingList();
        tapBooking(0);
        waitForScreen(BookingConfirmationFragment.class);
        // Counting the fetches first lets the wait spot a new one rather than one made before the
        // screen opened.
        int asked = StubServer.requests("GetAppEventsForUser").size();
        waitLongUntil("a fetch of the events", () -> StubServer.requests("GetAppEventsForUser").size() > asked);
        cancelElsewhere(booking.getBookingId());
    }
}
