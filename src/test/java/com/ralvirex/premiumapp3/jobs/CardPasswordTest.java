/*
 * One test books a card-paid journey against a stub server restarted to ask for a password on card
 * security checks, and back to defaults afterwards. It saves a card, chooses a journey and
 * confirms twice: the first password draws a toast and returns to the booking screen, and the
 * second reaches the details screen. The count of AppConfirmOffer requests taken beforehand shows
 * that exactly one offer was confirmed.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;


import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Placing a booking paid by card where the operator's CreditCardSecurityCheck asks for the
 * rider's password: a wrong one gets the app's toast and books nothing, the right one books.
 */
public class CardPasswordTest extends AppTest {

    @BeforeClass
    public static void passwordServer() {
        StubServer.restart("--speed 20 --pref CreditCardSecurityCheck=PASSWORD");
    }

    @AfterClass
    public static void usualServer() {
        StubServer.restart("");
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneBooks() {
        signIn("Quentin");
        saveCard("4111111111111111");
        chooseJourney("Central Station", "Grand Theatre");
        // The card's last four digits among the screen's texts show that the card was picked for
        // payment.
        waitUntil("the card", () -> texts().toString().contains("1111"));
        int confirms = StubServer.requests("AppConfirmOffer").size();

        click(R.id.place_booking_layout_confirm);
        waitUntil("the password question", () -> texts().contains(activity.getString(R.string.dialog_password_message)));
        type(R.id.editTextView, "secret13");
        click(R.id.confirmButton);
        // The toast is read straight away, because getTextOfLatestToast reports only the most
        // recent toast.
        assertEquals(activity.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
        // Two seconds let the refusal settle before the screen check.
        run(2000);
        waitForScreen(BookingFragment.class);

        click(R.id.place_booking_layout_confirm);
        waitUntil("the password question", () -> texts().contains(activity.getString(R.string.dialog_password_message)));
        type(R.id.editTextView, "secret12");
        click(R.id.confirmButton);
        waitForScreen(BookingDetailsFragment.class);
        assertEquals(confirms + 1, StubServer.requests("AppConfirmOffer").size());
    }
}
