/*
 * Drives a signed-in rider through choosing the business account on the payment screen and then
 * through one travel programme's questions. Each step is checked against the booking controller's
 * state and the stub server's recorded requests. rows reads the payment list, field finds a
 * question's answer card by its title, answer types into that card, and last fetches the newest
 * request of a call. Request counts are taken before an action, so the asserts that follow count
 * only the requests that action caused.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.ui.controls.CardViewEditText;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPaymentFragment;
import com.ralvirex.premiumapp3.ui.fragments.TravelProgramFragment;
import com.ralvirex.premiumapp3.ui.fragments.TravelProgramQuestionsFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The booking's payment method chosen from the server's list, and with the travel
 * account its programmes, whose answers the server checks one by one.
 */
public class TravelProgramTest extends AppTest {

    @Test
    public void theTravelAccountsProgrammesDownloadAndTheServerChecksEachAnswer() {
        signIn("Theo");
        chooseJourney("Central Station", "Town Hall");
        BookingController booking = BookingController.bookingController();
        // Tomorrow at 22:00, when both of the data file's programmes run.
        Calendar tomorrow = Calendar.getInstance(booking.getTimeZone());
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 22);
        tomorrow.set(Calendar.MINUTE, 0);
        schedule(tomorrow);

        click(R.id.payment_layout);
        waitForScreen(SelectPaymentFragment.class);
        // The list fills after the screen opens, so the test waits for all three rows before
        // comparing the exact list.
        waitUntil("the payment methods", () -> rows().size() == 3);
        // A pickup in the operator's own area, not a national booking: cash and accounts may be chosen.
        assertEquals(List.of("Cash", "Wallet", "Business travel"), rows());
        // No row may carry the not-available text.
        assertFalse(texts().toString().contains(activity.getString(R.string.not_available)));
        tap("Business travel");
        waitForScreen(BookingFragment.class);
        // The programmes for the pickup's time (downloaded again at each change of it).
        waitUntil("the programmes", () -> booking.hasTravelPrograms());
        assertEquals(2, booking.getAccountTravelPrograms().size());
        // last gives "" while no quote request exists, so the wait keeps going until the newest
        // quote body carries the account type.
        waitUntil("the quote with the account", () -> last("SearchBestOfferPapp3").contains("\"Type\":6"));

        click(R.id.place_booking_layout_confirm);
        waitForScreen(TravelProgramFragment.class);
        waitUntil("the programmes listed", () -> texts().contains("Client visits") && texts().contains("Late working"));
        tap("Client visits");
        waitForScreen(TravelProgramQuestionsFragment.class);
        assertTrue(texts().containsAll(List.of("Cost centre", "Employee number", "Travel PIN", "Reason for journey")));

        // Taken before confirming, so the count below shows that confirming sent one validation
        // per question, four in all, although only three answers were typed.
        int checked = StubServer.requests("ValidateTravelProgramQA").size();
        answer("Employee number", "E9999");
        answer("Travel PIN", "2468");
        answer("Reason for journey", "Client meeting");
        click(R.id.travel_program_confirm);
        message(R.string.invalid_answers_title);
        assertEquals(checked + 4, StubServer.requests("ValidateTravelProgramQA").size());
        // Only the employee number is marked wrong, and the failed check leaves no programme on
        // the booking.
        assertTrue(field("Employee number").isError());
        assertFalse(field("Travel PIN").isError());
        assertFalse(booking.hasTravelProgram());

        // Only the rejected answer is typed again; the other fields keep their values.
        answer("Employee number", "E1234");
        // Counted before confirming, so the final wait passes only on a booking request made after
        // this confirm.
        int confirmed = StubServer.requests("AppConfirmOffer").size();
        click(R.id.travel_program_confirm);
        // All four answers pass: the programme is set on the booking, which is then placed.
        waitUntil("the programme on the booking", booking::hasTravelProgram);
        assertEquals(501, booking.getTravelProgram().getTravelProgramId());
        waitUntil("the booking", () -> StubServer.requests("AppConfirmOffer").size() > confirmed);
    }

    private String last(String call) {
        List<String> requests = StubServer.requests(call);
        // An empty list gives "" rather than throwing, so the callers' contains checks are false
        // and their waits go on.
        return requests.isEmpty() ? "" : requests.get(requests.size() - 1);
    }

    /** The titles of the payment rows shown. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.paymentRecyclerView);
        // Only child views are read, that is rows laid out on screen, not every item the adapter
        // holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txtPaymentTitle)).getText().toString());
        }
        return rows;
    }

    /** The answer field of the question with this title. */
    private CardViewEditText field(String question) {
        ViewGroup questions = activity.findViewById(R.id.questions);
        for (int i = 0; i < questions.getChildCount(); i++) {
            View row = questions.getChildAt(i);
            if (question.equals(((TextView) row.findViewById(R.id.questionTitle)).getText().toString())) {
                return row.findViewById(R.id.card);
            }
        }
        // Failing with the current screen's contents shows where the run went instead.
        throw new AssertionError("No question " + question + " on " + screen());
    }

    private void answer(String question, String text) {
        EditText edit = find(field(question), EditText.class);
        edit.requestFocus();
        edit.setText(text);
        waitUntil("the answer", () -> true);
    }
}
