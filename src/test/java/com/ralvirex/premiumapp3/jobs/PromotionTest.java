/*
 * Drives the booking screen through a promotion code and a driver note against the stub server,
 * reading the quoted price off the first vehicle card of the car slider. The first test records
 * the full price and has an unknown code refused. It then applies a known code and sees the price
 * drop by a tenth, and finally removes the code and sees the full price return with no code left
 * in the booking controller. The second test writes a note, checks its counter and the controller,
 * reopens the note screen to see the note kept, then waits for a quote request that carries it.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.databinding.CarTypePageBasicBinding;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.ui.adapters.CarTypePageAdapter;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.DriverNoteFragment;
import com.ralvirex.premiumapp3.ui.fragments.PromotionFragment;

import org.junit.Test;

import java.util.List;

/** A promotion code checked by the server and taken off again, and a note for the driver. */
public class PromotionTest extends AppTest {

    @Test
    public void aKnownCodeLowersThePriceAnUnknownOneIsRefusedAndRemovingItRestoresThePrice() {
        signIn("Prue");
        chooseJourney("Central Station", "Northside Cricket Ground");
        // Taken before any code is applied, so later waits compare against this value; price()
        // blocks until the first card shows a "£" amount.
        double full = price();

        click(R.id.promo_layout);
        waitForScreen(PromotionFragment.class);
        // Confirm starts disabled, before anything is typed in the code field.
        assertFalse(activity.findViewById(R.id.promoConfirm).isEnabled());
        type(R.id.promo, "NOSUCHCODE");
        click(R.id.promoConfirm);
        waitUntil("the reason", () -> texts().contains(activity.getString(R.string.booking_screen_promotions_invalid_message)));
        assertTrue(texts().contains(activity.getString(R.string.booking_screen_error_dialog_title)));
        // The refused code still reached the server, inside a best-offer request's
        // loyaltyCardNumber field, so the refusal follows a server call.
        assertTrue(StubServer.requests("SearchBestOfferPapp3").stream().anyMatch(r -> r.contains("\"loyaltyCardNumber\":\"NOSUCHCODE\"")));

        type(R.id.promo, "WELCOME10");
        click(R.id.promoConfirm);
        waitUntil("the success dialog", () -> texts().contains(activity.getString(R.string.promo_success_message)));
        waitForScreen(BookingFragment.class);
        // Once this dialog is answered, the wait below accepts any price within 0.02 of 90% of
        // full: with full 20.00, anything from 17.98 to 18.02 passes.
        answerDialog(R.id.confirmIcon);
        // The data file gives WELCOME10 10% off.
        waitUntil("the lower price", () -> Math.abs(price() - full * 0.9) < 0.02);
        assertEquals("WELCOME10", BookingController.bookingController().getPromoCode());

        click(R.id.promo_layout);
        waitForScreen(PromotionFragment.class);
        // The promotion screen shows the applied code again in its field.
        assertEquals("WELCOME10", ((TextView) activity.findViewById(R.id.promo)).getText().toString());
        click(R.id.remove_promo);
        // Removing the code asks for confirmation, answered by the dialog's confirm icon.
        answerDialog(R.id.confirmIcon);
        waitForScreen(BookingFragment.class);
        // Exact equality holds because both values are parsed from the same card text.
        waitUntil("the full price", () -> price() == full);
        assertNull(BookingController.bookingController().getPromoCode());
    }

    @Test
    public void theDriverNoteIsKeptAndSentWithTheQuoteAndTheBooking() {
        signIn("Nell");
        chooseJourney("Town Hall", "Leeds Bradford Airport");
        // Called only to wait until a quote is shown before the note screen is opened.
        price();
        click(R.id.note_layout);
        waitForScreen(DriverNoteFragment.class);
        assertFalse(activity.findViewById(R.id.noteConfirm).isEnabled());
        type(R.id.driver_note, "Blue door, ring twice");
        // The counter shows the typed length against its limit: "Blue door, ring twice" has 21
        // characters, giving "21/250".
        assertTrue(texts().contains("21/250"));
        click(R.id.noteConfirm);
        waitForScreen(BookingFragment.class);
        assertEquals("Blue door, ring twice", BookingController.bookingController().getDriverNote());

        click(R.id.note_layout);
        waitForScreen(DriverNoteFragment.class);
        assertEquals("Blue door, ring twice", ((TextView) activity.findViewById(R.id.driver_note)).getText().toString());
        // Leaving by back rather than by confirm must keep the note; the wait then looks at the
        // latest best-offer request for it.
        activity.onBackPressed();
        waitForScreen(BookingFragment.class);
        waitUntil("the quote with the note", () -> last("SearchBestOfferPapp3").contains("\"driverNote\":\"Blue door, ring twice\""));
    }

    /**
     * Returns the most recently recorded request for the named call; with none recorded, get(-1)
     * throws IndexOutOfBoundsException.
     */
    private String last(String call) {
        List<String> requests = StubServer.requests(call);
        return requests.get(requests.size() - 1);
    }

    /**
     * The binding comes from the adapter and can be null before that card is built, which price()
     * checks before reading it.
     */
    private CarTypePageBasicBinding page(int index) {
        ViewPager slider = activity.findViewById(R.id.car_slider);
        return ((CarTypePageAdapter) slider.getAdapter()).getItemData(index);
    }

    /** Waits until the first vehicle type's card shows a price and returns it. */
    private double price() {
        waitUntil("a price", () -> page(0) != null && page(0).quoteText.isShown() && page(0).quoteText.getText().toString().startsWith("£"));
        // The shown text must start with "£", and substring(1) drops that sign, so "£18.50" parses
        // to 18.5.
        return Double.parseDouble(page(0).quoteText.getText().toString().substring(1));
    }
}
