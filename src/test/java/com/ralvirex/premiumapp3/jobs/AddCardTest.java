/*
 * Tests the two add-card paths reached from the booking screen's payment methods. NAME_ASCENDING
 * runs the JudoPay test ("judo...") before the Custom one ("the..."). So JudoPay runs on the
 * server as first started, and the Custom test then restarts the server with the Custom provider
 * preference. @AfterClass restarts the server with no options, so later classes get the usual one.
 * Both tests count the server's logged save requests before confirming and expect exactly one more
 * after.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.judopay.JudoApiService;
import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.ui.fragments.SelectPaymentFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.AddJudoCardFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.AddSageCardFragment;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.ArrayList;
import java.util.List;

/**
 * A card added from the booking's payment methods, through the server (the Custom card
 * provider) or through the JudoPay billing stand-in, after the add-card screen's own field checks.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // JudoPay (the data file's provider) first, then the server restarted for Custom
public class AddCardTest extends AppTest {

    @AfterClass
    public static void usualServer() {
        // A restart also gives the server fresh state.
        StubServer.restart("");
    }

    @Test
    public void theCustomProviderRefusesABadNumberOrExpiryAndSavesAGoodCardThroughTheServer() {
        // The restart comes before signIn, because the new server starts with no riders.
        StubServer.restart("--pref CreditCardProvider=Custom");
        signIn("Cara");
        openAddCard();
        waitForScreen(AddSageCardFragment.class);

        type(R.id.first_name, "Cara");
        type(R.id.last_name, "Tester");
        type(R.id.postcode, "LS1 4DY");
        type(R.id.cvv, "123");
        type(R.id.expiry_date, "1239");
        // Four typed digits come back formatted as month/year.
        assertEquals("12/39", text(R.id.expiry_date));
        // A number that fails the Luhn check, then one of a type the preferences do not take.
        type(R.id.card_number, "4111111111111112");
        // The field shows the number in groups of four digits.
        assertEquals("4111 1111 1111 1112", text(R.id.card_number));
        assertFalse(activity.findViewById(R.id.addCardConfirm).isEnabled());
        type(R.id.card_number, "3530111333300000");
        assertEquals("This card type is not accepted.", String.valueOf(((EditText) activity.findViewById(R.id.card_number)).getError()));
        assertFalse(activity.findViewById(R.id.addCardConfirm).isEnabled());
        // A good number that ran out last year, or in a month 13.
        type(R.id.card_number, "4111111111111111");
        // A good number clears the card type error.
        assertNull(((EditText) activity.findViewById(R.id.card_number)).getError());
        type(R.id.expiry_date, "1220");
        assertFalse(activity.findViewById(R.id.addCardConfirm).isEnabled());
        // Month 13 must keep the button disabled, as the expired date above does.
        type(R.id.expiry_date, "1339");
        assertFalse(activity.findViewById(R.id.addCardConfirm).isEnabled());

        type(R.id.expiry_date, "1239");
        // Save requests logged so far, so that the check below looks only at the new one.
        int saved = StubServer.requests("SaveCreditCardUsingTransaction").size();
        click(R.id.addCardConfirm);
        waitForScreen(SelectPaymentFragment.class);
        waitUntil("the new card in the list", () -> rows().contains("VISA ending 1111"));
        assertEquals(saved + 1, StubServer.requests("SaveCreditCardUsingTransaction").size());
        // Log lines are appended in order, so index saved is the new request, which must carry the
        // full number.
        assertTrue(StubServer.requests("SaveCreditCardUsingTransaction").get(saved).contains("4111111111111111"));
    }

    @Test
    public void judoPayDeclinesWithTheCodesMessageAndOnceItAcceptsTheCardIsSaved() {
        signIn("Jude");
        openAddCard();
        waitForScreen(AddJudoCardFragment.class);
        type(R.id.card_number, "5555555555554444");
        type(R.id.expiry_date, "1139");
        type(R.id.cvv, "321");
        int saved = StubServer.requests("SaveJudoPayCreditCardUsingToken").size();
        click(R.id.addCardConfirm);
        // Until the billing service is set to accept cards, the first confirm is declined with the
        // default message and nothing is saved at the server.
        message(R.string.credit_card_declined_title);
        assertTrue(texts().contains(activity.getString(R.string.credit_card_declined_default_message)));
        assertEquals(saved, StubServer.requests("SaveJudoPayCreditCardUsingToken").size());

        // The form stays filled in, so the same card is confirmed again, now accepted.
        JudoApiService.setAcceptCards(true);
        click(R.id.addCardConfirm);
        waitForScreen(SelectPaymentFragment.class);
        waitUntil("the new card in the list", () -> rows().contains("MASTERCARD ending 4444"));
        assertEquals(saved + 1, StubServer.requests("SaveJudoPayCreditCardUsingToken").size());
    }

    /** From the booking screen's payment row, taps the add-card button under the payment methods. */
    private void openAddCard() {
        chooseJourney("Central Station", "Town Hall");
        click(R.id.payment_layout);
        waitForScreen(SelectPaymentFragment.class);
        click(R.id.select_payment_confirm);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The titles of the payment rows shown. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.paymentRecyclerView);
        // Only rows laid out as children are read; a missing list gives an empty result.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txtPaymentTitle)).getText().toString());
        }
        return rows;
    }
}
