/*
 * Drives the booking screen through AppTest and checks each vehicle card's quote against the
 * SearchBestOfferPapp3 requests that StubServer records. Each test counts those requests before an
 * action and compares the count afterwards. A new quote shows as the count rising by one, and a
 * cached answer as a count that stays the same. The helpers find views by walking the view tree:
 * textViews lists every TextView under a root, and tapText and tapTab pick a match from that list.
 * page and price read a card's binding from the slider's adapter, waiting until the card shows a
 * price that starts with the pound sign.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.databinding.CarTypePageBasicBinding;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.ui.adapters.CarTypePageAdapter;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPaymentFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPickupDateFragment;
import com.ralvirex.premiumapp3.ui.fragments.UpdateAddressFragment;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

/**
 * Offers on the booking screen: each vehicle type's price as the stand-in server works it out
 * from the route, the pickup ETA and the arrival time; what makes the app ask again, what the
 * quote cache answers, and when no quote is asked for.
 */
public class OffersTest extends AppTest {

    @Test
    public void eachVehicleTypeShowsTheServersPriceWithThePickupEtaAndArrivalTime() {
        signIn("Olive");
        chooseJourney("Central Station", "Northside Cricket Ground");
        double saloon = price(0);
        // The ETA view is looked up inside the pickup marker's address view, not on the whole
        // activity.
        TextView eta = activity.findViewById(R.id.pickup_marker_address).findViewById(R.id.eta_value);
        // Both must be shown before the tab switch: the ETA as whole digits, and card 0's
        // destination line as a 12-hour arrival time such as "Arrive by: 9:05 AM".
        waitUntil("the pickup ETA and arrival time", () -> eta.isShown() && eta.getText().toString().matches("\\d+")
                && page(0).destinationText.getText().toString().matches("Arrive by: \\d+:\\d\\d [AP]M"));

        // Counted only after the Saloon price is shown, so the comparison below sees just the
        // requests caused by the tab tap.
        int asked = StubServer.requests("SearchBestOfferPapp3").size();
        // price(1) must lie within 0.02 of the scaled Saloon price; with a Saloon at 10.00, an
        // Estate showing anything from 11.48 to 11.52 passes.
        tapTab("Estate");
        // The data file prices an Estate at 1.15 times a Saloon.
        assertEquals(saloon * 1.15, price(1), 0.02);
        List<String> requests = StubServer.requests("SearchBestOfferPapp3");
        assertEquals(asked + 1, requests.size());
        // The new request is the one at index asked, the first past the earlier count, and it must
        // carry vehicleSpecification 2.
        assertTrue(requests.get(asked).contains("\"vehicleSpecification\":2"));

        tapTab("Saloon");
        // Zero tolerance: the Saloon card must show exactly the figure read before the Estate tap.
        assertEquals(saloon, price(0), 0);
        // Still only the Estate's one extra request, so the Saloon price came back without asking
        // the server again.
        assertEquals(asked + 1, StubServer.requests("SearchBestOfferPapp3").size());
    }

    /**
     * Each of three changes (destination, payment and pickup time) must produce a fresh quote
     * request whose body reflects the change; asked is reset before each change, so last() accepts
     * only a request made after it.
     */
    @Test
    public void changingTheDestinationPaymentOrTimeAsksAgain() {
        signIn("Oscar");
        chooseJourney("Central Station", "Northside Cricket Ground");
        double before = price(0);

        int asked = StubServer.requests("SearchBestOfferPapp3").size();
        // A click on the marker inside the destination address view opens the address update
        // screen.
        activity.findViewById(R.id.destination_marker_address).findViewById(R.id.marker).performClick();
        waitForScreen(UpdateAddressFragment.class);
        chooseFrom(R.id.add_destination, "Roundhill Park");
        waitForScreen(BookingFragment.class);
        double further = price(0);
        assertTrue(further > before);
        // last() waits for a request made after the change rather than reading the list at once,
        // and that newest request must name the new destination.
        assertTrue(last("SearchBestOfferPapp3", asked).contains("Roundhill Park"));

        asked = StubServer.requests("SearchBestOfferPapp3").size();
        click(R.id.payment_layout);
        waitForScreen(SelectPaymentFragment.class);
        tapText("Wallet");
        waitForScreen(BookingFragment.class);
        // The value is not compared; the call only waits until card 0 shows a price again after
        // the payment change.
        price(0);
        // The newest request after choosing Wallet must carry payment Type 5.
        assertTrue(last("SearchBestOfferPapp3", asked).contains("\"Type\":5"));

        asked = StubServer.requests("SearchBestOfferPapp3").size();
        click(R.id.datetime_layout);
        waitForScreen(SelectPickupDateFragment.class);
        click(R.id.date);
        // Tomorrow in the device's default time zone; only the date is picked, and the time is
        // left as the screen offers it.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(tomorrow);
        click(R.id.time_confirm);
        waitForScreen(BookingFragment.class);
        price(0);
        // A dated pickup is sent with bookingType 0, and card 0 then labels its time "Meet at:"
        // instead of "Arrive by:".
        assertTrue(last("SearchBestOfferPapp3", asked).contains("\"bookingType\":0"));
        assertTrue(page(0).destinationText.getText().toString().startsWith("Meet at: "));
    }

    @Test
    public void noQuoteIsAskedForWithoutADestinationOrWithAPaymentTheJourneyCannotTake() {
        // Sets the device location before sign-in, so that the pickup can be taken from it.
        locate(53.7951, -1.5478);
        // Read before sign-in, so the check below also covers signing in and locating the pickup:
        // neither asks for a quote while no destination is set.
        int asked = StubServer.requests("SearchBestOfferPapp3").size();
        signIn("Orla");
        BookingController booking = BookingController.bookingController();
        waitUntil("the pickup at the rider's location", booking::hasPickup);
        // A further run(3000) with a pickup but no destination must add no quote request.
        run(3000);
        assertEquals(asked, StubServer.requests("SearchBestOfferPapp3").size());

        click(R.id.where_container);
        chooseAddress(R.id.add_destination, "Town Hall");
        waitForScreen(BookingFragment.class);
        price(0);
        // Taken again once Town Hall is priced, so the pickup change below is measured on its own.
        asked = StubServer.requests("SearchBestOfferPapp3").size();

        // Cash is taken only for a pickup in the operator's own area.
        activity.findViewById(R.id.pickup_marker_address).findViewById(R.id.marker).performClick();
        waitForScreen(UpdateAddressFragment.class);
        chooseFrom(R.id.add_pickup, "Manchester Airport");
        waitForScreen(BookingFragment.class);
        // The app shows the invalid-payment text on card 0, and the confirm button below is
        // disabled, so no booking can be placed.
        waitUntil("the quote's failure", () -> page(0).quoteFailedText.isShown());
        assertEquals(activity.getString(R.string.booking_screen_invalid_payment), page(0).quoteFailedText.getText().toString());
        assertFalse(activity.findViewById(R.id.place_booking_layout_confirm).isEnabled());
        run(3000);
        // The count still equals the one taken before the pickup change: the payment check fails
        // in the app, and no quote request is made at all, not even one that fails.
        assertEquals(asked, StubServer.requests("SearchBestOfferPapp3").size());
    }

    /** On the address update screen, types into the field and taps the first suggestion for the text. */
    private void chooseFrom(int field, String text) {
        type(field, text);
        RecyclerView list = activity.findViewById(R.id.updateRecyclerView);
        // Waits until the first row holds a TextView whose text starts with what was typed; only
        // that first row is ever tapped.
        waitUntil("a suggestion for " + text, () -> list.getChildCount() > 0
                && textViews(list.getChildAt(0)).stream().anyMatch(v -> v.getText().toString().startsWith(text)));
        // The click goes to the row's rootView child rather than to the row view itself.
        list.getChildAt(0).findViewById(R.id.rootView).performClick();
    }

    /** Waits for a request of the call beyond the given count of them and returns the last. */
    private String last(String call, int since) {
        // Waits until the count passes since, then returns the newest request, which may be later
        // than the first one made after since.
        waitUntil("a new " + call, () -> StubServer.requests(call).size() > since);
        List<String> requests = StubServer.requests(call);
        return requests.get(requests.size() - 1);
    }

    /** Taps the shown text (the nearest of it and its parents that takes clicks). */
    private void tapText(String text) {
        View view = null;
        for (TextView shown : textViews(activity.getWindow().getDecorView())) {
            // Keeps the last shown TextView, in tree order, whose text equals the given one; a
            // later match overwrites an earlier one.
            view = shown.isShown() && text.contentEquals(shown.getText()) ? shown : view;
        }
        // Climbs from that TextView through its parents to the nearest view with a click listener,
        // since the text itself may not take the click.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // An always-true condition: the wait ends at its first check.
        waitUntil("the tap", () -> true);
    }

    /**
     * Returns the binding of card index from the slider's CarTypePageAdapter; price() treats a
     * null result as a card not yet ready.
     */
    private CarTypePageBasicBinding page(int index) {
        ViewPager slider = activity.findViewById(R.id.car_slider);
        return ((CarTypePageAdapter) slider.getAdapter()).getItemData(index);
    }

    /** Waits until the vehicle type's card shows a price and returns it. */
    private double price(int index) {
        // The binding is read again on each check, so a card bound after the first check is picked
        // up; the text must start with the pound sign before it is parsed.
        waitUntil("a price for vehicle type " + index, () -> page(index) != null && page(index).quoteText.isShown()
                && page(index).quoteText.getText().toString().startsWith("£"));
        // Drops the leading pound sign and parses the rest, so "£12.40" gives 12.4.
        return Double.parseDouble(page(index).quoteText.getText().toString().substring(1));
    }

    /** Taps the vehicle type's tab above the slider. */
    private void tapTab(String name) {
        View tabs = activity.findViewById(R.id.car_slider_tabs);
        View tab = null;
        for (TextView text : textViews(tabs)) {
            // Keeps the last TextView under the tab strip whose text equals the name; the tab text
            // is clicked directly, without climbing to a clickable parent as tapText does.
            tab = name.contentEquals(text.getText()) ? text : tab;
        }
        tab.performClick();
        waitUntil("the tap", () -> true);
    }

    /**
     * Collects views in depth-first pre-order: a TextView root comes first, then each child's
     * subtree in child order; a view that is neither a TextView nor a ViewGroup gives an empty
     * list.
     */
    private static List<TextView> textViews(View root) {
        List<TextView> list = new java.util.ArrayList<>();
        if (root instanceof TextView) {
            list.add((TextView) root);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            list.addAll(textViews(((android.view.ViewGroup) root).getChildAt(i)));
        }
        return list;
    }
}
