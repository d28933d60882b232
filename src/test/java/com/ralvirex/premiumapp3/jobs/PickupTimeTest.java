/*
 * Sets the pickup time through the date screen or, for an airport pickup, through the flight
 * screen, then checks what BookingController holds and what the booking screen shows. Where hours
 * and days are compared, times are built with Calendar in the booking's time zone. The flight test
 * drives AutoCompleteTextView drop-downs with two helpers. dropdown waits for a row whose text
 * starts with a prefix and returns that row's adapter item. choose finds that item's position and
 * clicks its row in the field's popup list.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectFlightPickupFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPickupDateFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

/** The pickup's date and time, or a flight that lands at the airport pickup. */
public class PickupTimeTest extends AppTest {

    @Test
    public void aLaterTimeIsSetOnTheBookingAndATimeTooSoonBecomesNow() {
        signIn("Tia");
        chooseJourney("Central Station", "Town Hall");
        BookingController booking = BookingController.bookingController();

        // Tomorrow at 10:30 (the booking's time zone): the booking and its quote take it.
        click(R.id.datetime_layout);
        waitForScreen(SelectPickupDateFragment.class);
        // Uses the booking's time zone rather than the device's, so the day and hour compared
        // below are in the zone the booking keeps its pickup in.
        Calendar tomorrow = Calendar.getInstance(booking.getTimeZone());
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        click(R.id.date);
        pickDate(tomorrow);
        click(R.id.time);
        pickTime(10, 30);
        // The time field shows the picked time in 12-hour form.
        assertEquals("10:30 AM", ((TextView) activity.findViewById(R.id.timeValue)).getText().toString());
        // Counted just before confirming, so the wait below needs a request caused by the new
        // time.
        int asked = StubServer.requests("SearchBestOfferPapp3").size();
        click(R.id.time_confirm);
        waitForScreen(BookingFragment.class);
        Calendar set = booking.getPickupDate();
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), set.get(Calendar.DAY_OF_MONTH));
        assertEquals(10, set.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, set.get(Calendar.MINUTE));
        waitUntil("the quote for that time", () -> StubServer.requests("SearchBestOfferPapp3").size() > asked);
        // A dated pickup replaces the Now label; its exact wording is not checked, only that it
        // changed.
        assertFalse(((TextView) activity.findViewById(R.id.datetime_text)).getText().toString().equals("Now"));

        // Ten minutes from now is sooner than the code takes a pre-booking (19 minutes): it is a booking for now.
        Calendar soon = Calendar.getInstance(booking.getTimeZone());
        soon.add(Calendar.MINUTE, 10);
        // After schedule, the booking holds no pickup date at all (not a date ten minutes ahead),
        // and the label goes back to Now.
        schedule(soon);
        assertNull(booking.getPickupDate());
        assertTrue(booking.isNowBooking());
        waitUntil("Now", () -> ((TextView) activity.findViewById(R.id.datetime_text)).getText().toString().equals("Now"));
    }

    @Test
    public void aFlightChosenFromTheAirlinesOfTheDayBecomesThePickupWithItsTime() {
        signIn("Fay");
        // The destination is set first, then the pickup is taken from the rider's own addresses;
        // with an airport pickup, the date row opens the flight screen instead of the date screen.
        click(R.id.where_container);
        chooseAddress(R.id.add_destination, "Central Station");
        chooseOwnAddress(R.id.add_pickup, "Leeds Bradford Airport");
        BookingController booking = BookingController.bookingController();
        click(R.id.datetime_layout);
        waitForScreen(SelectFlightPickupFragment.class);
        // Tomorrow's flights, which have not landed yet.
        int airlines = StubServer.requests("GetAirlines").size();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        click(R.id.date);
        pickDate(tomorrow);
        waitUntil("the airlines of the day", () -> StubServer.requests("GetAirlines").size() > airlines);
        // Confirm stays disabled until a flight is chosen.
        assertFalse(activity.findViewById(R.id.select_flight_confirm).isEnabled());

        AutoCompleteTextView flight = activity.findViewById(R.id.txtFlightNumber);
        // Typing a prefix brings up airlines, and choose taps the one whose name starts with
        // "Northern Air".
        type(R.id.txtFlightNumber, "Nor");
        choose(flight, "Northern Air");
        waitUntil("the airline's flights", () -> !StubServer.requests("GetFlightsByAirportAndAirline").isEmpty());
        // The first flights request of the test must contain XA, and the flight taken below is the
        // first drop-down row starting with it.
        assertTrue(StubServer.requests("GetFlightsByAirportAndAirline").get(0).contains("XA"));
        // The flight row is then matched by its full toString, which is also the text the flight
        // screen shows once it is chosen.
        FlightDetails first = (FlightDetails) dropdown(flight, "XA");
        choose(flight, first.toString());
        assertTrue(activity.findViewById(R.id.select_flight_confirm).isEnabled());
        assertTrue(texts().contains(first.toString()));
        click(R.id.select_flight_confirm);

        waitForScreen(BookingFragment.class);
        assertTrue(booking.isPickupFlight());
        assertEquals(first.toString(), booking.getPickup().getFlightDetails().toString());
        // The pickup is set 30 minutes after the flight's UTC arrival: 30 * 60000 is 1,800,000 ms,
        // so a landing at 14:00 UTC gives a pickup at 14:30 UTC.
        assertEquals(com.ralvirex.premiumapp3.utils.Utility.parseServerDateWithUTCTimeZone(first.arrivalDateUtc).getTime() + 30 * 60000, booking.getPickupDate().getTimeInMillis());
        // The booking screen shows the flight under the pickup marker and labels the date
        // Tomorrow.
        waitUntil("the flight on the booking screen", () -> activity.findViewById(R.id.pickup_marker_address).findViewById(R.id.flight).isShown()
                && ((TextView) activity.findViewById(R.id.datetime_text)).getText().toString().equals("Tomorrow"));
    }

    /** Waits for the field's drop-down to list an item whose text starts with this one, and returns it. */
    private Object dropdown(AutoCompleteTextView field, String text) {
        // A one-element array carries the match out of the lambda, which cannot assign to a local
        // variable.
        Object[] found = new Object[1];
        waitUntil("a row " + text + " in the drop-down", () -> {
            // The popup is checked on every pass, so no row is read while the drop-down is closed.
            for (int i = 0; field.isPopupShowing() && i < field.getAdapter().getCount(); i++) {
                Object item = field.getAdapter().getItem(i);
                // Flight rows are matched on their toString and airline rows on their name field;
                // any other item type fails the cast.
                String shown = item instanceof FlightDetails ? item.toString() : ((com.ralvirex.premiumapp3.feeddata.FlightAirline) item).name;
                // The first match in adapter order is the one returned.
                if (shown.startsWith(text)) {
                    found[0] = item;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the row of the field's drop-down that shows this text. */
    private void choose(AutoCompleteTextView field, String text) {
        Object item = dropdown(field, text);
        List<Object> items = new java.util.ArrayList<>();
        // Copies the adapter's items so indexOf, which compares with equals, gives the chosen
        // item's position.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            items.add(field.getAdapter().getItem(i));
        }
        int position = items.indexOf(item);
        // Reads AutoCompleteTextView's private mPopup field through Robolectric's
        // ReflectionHelpers to reach the popup's ListView.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
        waitUntil("the row laid out", () -> list.getChildAt(position) != null);
        // getChildAt takes a child index, not an adapter position, so this lookup relies on the
        // list showing from its first item; the position is passed as both position and id.
        list.performItemClick(list.getChildAt(position), position, position);
        waitUntil("the choice", () -> true);
    }
}
