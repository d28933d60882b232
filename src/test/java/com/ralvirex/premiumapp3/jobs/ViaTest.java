/*
 * Tests the stops screen. openStops signs in and opens the screen, choose fills one row through
 * the address screen, row and stops read the list back, and drag feeds raw touch events to the
 * list to reorder it. Row 0 holds the pickup, the last row the destination, and stops sit in the
 * rows between. Rows are looked up by adapter position, and a row not yet bound gives null, so the
 * helpers wait for it.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.ui.fragments.AddAddressFragment;
import com.ralvirex.premiumapp3.ui.fragments.AddViaFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Stops on the way: added on the stops screen (each chosen on the address screen), removed,
 * dragged into another order, and confirmed into the journey in that order.
 */
public class ViaTest extends AppTest {

    @Test
    public void stopsAreAddedRemovedAndReorderedAndTheJourneyTakesThemInOrder() {
        BookingController booking = openStops();
        // A fresh screen holds the pickup and two empty rows, the last of them the destination.
        assertEquals(List.of("Central Station", "", ""), stops());
        assertFalse(activity.findViewById(R.id.confirm).isEnabled());

        choose(1, "Town Hall");
        // A stop alone leaves confirm off; it turns on once the destination row is filled.
        assertFalse(activity.findViewById(R.id.confirm).isEnabled());
        choose(2, "Roundhill Park");
        assertTrue(activity.findViewById(R.id.confirm).isEnabled());
        // The add icon on row 2 inserts an empty row there and pushes Roundhill Park to row 3,
        // which gives the list checked below.
        row(2).findViewById(R.id.add_via_icon).performClick();
        choose(2, "Grand Theatre");
        // With two stops no more can be added.
        assertEquals(View.GONE, row(3).findViewById(R.id.add_via_icon).getVisibility());
        assertEquals(List.of("Central Station", "Town Hall", "Grand Theatre", "Roundhill Park"), stops());

        // Removing Town Hall leaves Central Station, Grand Theatre, Roundhill Park. The empty row
        // then added at 2 is filled with City Museum, and dragging it to 1 gives the order checked
        // next.
        row(1).findViewById(R.id.removeViaIcon).performClick();
        waitUntil("the removal", () -> stops().size() == 3);
        row(2).findViewById(R.id.add_via_icon).performClick();
        choose(2, "City Museum");
        drag(2, 1);
        assertEquals(List.of("Central Station", "City Museum", "Grand Theatre", "Roundhill Park"), stops());

        // Counted before confirming, so the request at index searched is the first quote sent with
        // the confirmed stops, and its body must name them in order.
        int searched = StubServer.requests("SearchBestOfferPapp3").size();
        click(R.id.confirm);
        waitForScreen(BookingFragment.class);
        assertEquals("City Museum", booking.getVia1().getAddressName());
        assertEquals("Grand Theatre", booking.getVia2().getAddressName());
        assertEquals("Roundhill Park", booking.getDestination().getAddressName());
        waitUntil("the quote", () -> StubServer.requests("SearchBestOfferPapp3").size() > searched);
        String quote = StubServer.requests("SearchBestOfferPapp3").get(searched);
        assertTrue(quote.indexOf("City Museum") < quote.indexOf("Grand Theatre"));
    }

    @Test
    public void aSecondStopWithTheFirstLeftEmptyIsRoutedAsTheOnlyStop() {
        BookingController booking = openStops();
        choose(2, "Roundhill Park");
        row(2).findViewById(R.id.add_via_icon).performClick();
        choose(2, "Grand Theatre");
        // Row 1 stays empty, so the journey has only the second stop.
        assertEquals(List.of("Central Station", "", "Grand Theatre", "Roundhill Park"), stops());

        // The journey is timed through the one stop there is.
        waitUntil("the journey's duration", () -> booking.getSelectedJourneyDuration() != null);
        assertTrue(booking.getSelectedJourneyDuration() > 0);
    }

    /** Signs in a rider at Central Station and opens the stops screen from the address screen. */
    private BookingController openStops() {
        locate(53.7950, -1.5477);
        signIn("Vera");
        BookingController booking = BookingController.bookingController();
        waitUntil("the pickup", booking::hasPickup);
        click(R.id.where_container);
        // The add icon inside the destination entry of the address screen is what opens the stops
        // screen.
        activity.findViewById(R.id.add_destination).findViewById(R.id.add_via_icon).performClick();
        waitForScreen(AddViaFragment.class);
        return booking;
    }

    /** Taps the stop in this row, chooses the first suggestion for the text and waits for the stops screen. */
    private void choose(int row, String text) {
        // After returning from the address screen the row may not be bound yet, so it is awaited
        // before the click.
        waitUntil("the row", () -> row(row) != null);
        row(row).findViewById(R.id.txtAddress).performClick();
        waitForScreen(AddAddressFragment.class);
        type(R.id.editAddress, text);
        RecyclerView list = activity.findViewById(R.id.address_recycler_view);
        // Waits until the first suggestion starts with the typed text, so a list left over from an
        // earlier search is not clicked.
        waitUntil("a suggestion for " + text, () -> list.getChildCount() > 0
                && ((TextView) list.getChildAt(0).findViewById(R.id.addressTextView)).getText().toString().startsWith(text));
        list.getChildAt(0).findViewById(R.id.rootView).performClick();
        waitForScreen(AddViaFragment.class);
        // stops() keeps only the text before the first comma, so a suggestion such as a name
        // followed by a street still compares equal to the typed text.
        waitUntil("the stop", () -> stops().size() > row && stops().get(row).equals(text));
    }

    private View row(int position) {
        RecyclerView rows = activity.findViewById(R.id.stage_recycler_view);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The first line of each stop as the stops screen lists them. */
    private List<String> stops() {
        RecyclerView rows = activity.findViewById(R.id.stage_recycler_view);
        List<String> stops = new ArrayList<>();
        // Stops at the first unbound row, so the result can be shorter than the adapter's item
        // count.
        for (int i = 0; i < rows.getAdapter().getItemCount() && row(i) != null; i++) {
            // An empty row gives "", since splitting "" yields one empty part.
            stops.add(((TextView) row(i).findViewById(R.id.txtAddress)).getText().toString().split(",")[0]);
        }
        return stops;
    }

    /** Drags the row by its move handle past the other row, as a finger would. */
    private void drag(int from, int to) {
        RecyclerView rows = activity.findViewById(R.id.stage_recycler_view);
        View handle = row(from).findViewById(R.id.moveIcon);
        int[] list = new int[2], at = new int[2];
        rows.getLocationInWindow(list);
        handle.getLocationInWindow(at);
        // The event goes to the list itself, so the handle's centre is taken relative to the
        // list's own position in the window.
        float x = at[0] - list[0] + handle.getWidth() / 2f, y = at[1] - list[1] + handle.getHeight() / 2f;
        // A row takes another's place once its edge has passed that row's edge.
        float dy = (row(to).getTop() - row(from).getTop()) * 1.25f;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of a tenth each let the list follow the finger as it would a real drag.
        for (int step = 1; step <= 10; step++) {
            touch(rows, MotionEvent.ACTION_MOVE, x, y + dy * step / 10);
            waitUntil("the move", () -> true);
        }
        touch(rows, MotionEvent.ACTION_UP, x, y + dy);
        waitUntil("the drop", () -> true);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment, and the event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
