package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.PreferencesController;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.RateBookingFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The server's cars are fast. */
public class RateBookingTest extends AppTest {

    private static final String DELIVERY_HINT = "New: have things delivered. Tap here to start.";

    private BookingContent booking;

    @BeforeClass
    public static void fastServer() {
        StubServer.restart("--speed 20");
    }

    @AfterClass
    public static void normalServer() {
        StubServer.restart("");
    }

    /**
     * The completed event offers the rating only while the cached booking is not Completed yet, so
     * the offer is certain at the next start of the app (its home map asks for the latest completed
     * booking), once the rider has passed the delivery hint that comes first.
     */
    @Test
    public void aFinishedJourneyIsOfferedForRatingAndItsStarsAndChipsAreSent() throws Exception {
        rideToTheEnd("Ann");
        restart();
        launch(CurrentLocationFragment.class);
        waitLongUntil("the rating offer", () -> texts().stream().anyMatch(t -> t.matches("How did \\w+ do\\?")) && texts().contains("Rate your ride"));
        tap(R.id.rateBookingDialogFragment, R.id.confirmButton);
        waitForScreen(RateBookingFragment.class);
        // Once offered, the booking is not offered again (the home map asks the same store).
        assertTrue(PreferencesController.preferencesController().loadBookingRatingPrompted(booking.getBookingId()));
        assertFalse(activity.findViewById(R.id.confirm).isShown());

        click(R.id.star_4);
        chip("On time");
        chip("Clean car");
        chip("Other");
        type(R.id.message_txt, "Nice music");
        click(R.id.confirm);
        waitUntil("the thanks", () -> texts().contains("Thank you") && texts().contains("Thanks for your feedback."));
        String sent = StubServer.requests("RateJourney").stream().filter(r -> r.contains("\"bookingId\":" + booking.getBookingId()))
                .findFirst().orElse("none");
        assertTrue(sent, sent.contains("\"rating\":\"FourStar\"")
                && sent.contains("\"feedback\":\"On time, Clean car, Nice music\""));
        answerDialog(R.id.confirmIcon);
        waitForScreen(CurrentLocationFragment.class);
    }

    @Test
    public void aRatingTheServerRefusesShowsTheCodesToast() {
        rideToTheEnd("Cat");
        click(R.id.submit_rating);
        waitForScreen(RateBookingFragment.class);
        click(R.id.star_5);
        click(R.id.confirm);
        answerDialog(R.id.confirmIcon);
        waitForScreen(BookingDetailsFragment.class);
        waitUntil("the rating", () -> texts().contains("Change rating"));

        // Rated once already, the journey cannot be rated again.
        click(R.id.submit_rating);
        waitForScreen(RateBookingFragment.class);
        click(R.id.star_2);
        click(R.id.confirm);
        waitUntil("the toast", () -> texts().contains("Rating failed") && texts().contains("Your rating could not be sent."));
    }

    /** Signs in, passes the delivery hint, books a short ride and follows it on its details screen until it can be rated there. */
    private void rideToTheEnd(String rider) {
        locate(53.7955, -1.5480);
        signIn(rider);
        waitUntil("the delivery hint", () -> texts().contains(DELIVERY_HINT));
        tap(DELIVERY_HINT);
        booking = book("Town Hall", null);
        openBookingList();
        pullUntil("the car on its way", () -> texts().contains("Active"));
        tapBooking(0);
        waitForScreen(BookingDetailsFragment.class);
        waitLongUntil("the end of the ride", () -> activity.findViewById(R.id.submit_rating).isShown());
    }

    private void tap(int dialog, int button) {
        View view = activity.findViewById(dialog).findViewById(button);
        waitUntil("the button", view::isShown);
        view.performClick();
        waitUntil("the tap", () -> true);
    }

    private void chip(String text) {
        ViewGroup chips = activity.findViewById(R.id.chip_cloud);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(text)) {
                chips.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("No chip " + text + " in " + screen());
    }
}
