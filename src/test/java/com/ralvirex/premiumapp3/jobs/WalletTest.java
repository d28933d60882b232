package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.services.data.CustomCreditCardData;
import com.ralvirex.premiumapp3.ui.controls.HighlightView;
import com.ralvirex.premiumapp3.ui.controls.SwipeLayout;
import com.ralvirex.premiumapp3.ui.fragments.SelectPaymentFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The wallet, opened from the drawer, sets the default payment method and deletes cards. */
@Config(qualifiers = "h800dp")
public class WalletTest extends AppTest {

    @Test
    public void swipesSetAnotherDefaultAndDeleteACardAndTheServersNewListIsShownEachTime() {
        signIn("Wally");
        addCard("4111111111111111", "Visa");
        addCard("5555555555554444", "Mastercard");
        openWallet();
        assertEquals(List.of("Cash", "Wallet", "Business travel", "VISA ending 1111 *", "MASTERCARD ending 4444"), rows());
        int deletes = StubServer.requests("AppDeletePaymentMethod").size();

        swipe("MASTERCARD ending 4444", 200);
        waitUntil("the new default", () -> rows().contains("MASTERCARD ending 4444 *"));
        assertEquals(List.of("Cash", "Wallet", "Business travel", "VISA ending 1111", "MASTERCARD ending 4444 *"), rows());

        // Deleting the default card: the server makes cash the default, and the list shows it.
        swipe("MASTERCARD ending 4444", -200);
        assertTrue(texts().contains("Remove this payment method?"));
        click(R.id.confirmButton);
        waitUntil("the server's list", () -> rows().contains("Cash *"));
        assertEquals(List.of("Cash *", "Wallet", "Business travel", "VISA ending 1111"), rows());
        assertEquals(deletes + 1, StubServer.requests("AppDeletePaymentMethod").size());
    }

    @Test
    public void cashPurseAndTheDefaultStayAndAKeptCardIsPutBack() {
        signIn("Wendy");
        addCard("4111111111111111", "Visa");
        openWallet();
        List<String> before = rows();
        assertEquals(List.of("Cash", "Wallet", "Business travel", "VISA ending 1111 *"), before);
        int defaults = StubServer.requests("SetAppDefaultPaymentMethod").size();
        int deletes = StubServer.requests("AppDeletePaymentMethod").size();

        // Cash cannot be swiped open to remove, and the default cannot be set again.
        swipe("Cash", -200);
        swipe("VISA ending 1111", 200);
        assertEquals(before, rows());

        // The purse row, opened through the control itself, gets the code's own message.
        row("Wallet").openRight();
        runDrawn(1000);
        assertTrue(texts().contains("This account cannot be removed."));

        // "Keep" puts the card back in its place.
        swipe("VISA ending 1111", -200);
        assertEquals(3, rows().size());
        click(R.id.cancelButton);
        runDrawn(1000);
        assertEquals(before, rows());
        assertEquals(defaults, StubServer.requests("SetAppDefaultPaymentMethod").size());
        assertEquals(deletes, StubServer.requests("AppDeletePaymentMethod").size());
    }

    @Test
    public void theBusinessAccountMadeTheDefaultWithNoPickupAsksForItsTravelPrograms() {
        signIn("Tess");
        openWallet();
        int asked = StubServer.requests("GetTravelPrograms").size();

        swipe("Business travel", 200);
        waitUntil("the new default", () -> rows().contains("Business travel *"));
        waitUntil("the travel programs", () -> StubServer.requests("GetTravelPrograms").size() > asked);
    }

    /** Opens the wallet from the drawer, after a first touch has put away the home screen's hint. */
    private void openWallet() {
        View window = activity.getWindow().getDecorView();
        waitUntil("the delivery hint", () -> find(window, HighlightView.class) != null);
        touch(MotionEvent.ACTION_DOWN, 0, 10, 10);
        touch(MotionEvent.ACTION_UP, 50, 10, 10);
        waitUntil("the hint to go", () -> find(window, HighlightView.class) == null);
        openDrawer();
        tap("Wallet");
        runDrawn(1000);
        waitForScreen(SelectPaymentFragment.class);
        waitUntil("the payment methods", () -> !rows().isEmpty());
        runDrawn(500);
    }

    /** The titles of the rows shown, the default one marked with " *". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.paymentRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.txtPaymentTitle)).getText()
                    + (row.findViewById(R.id.txtDefault).getVisibility() == View.VISIBLE ? " *" : ""));
        }
        return rows;
    }

    private SwipeLayout row(String title) {
        RecyclerView list = activity.findViewById(R.id.paymentRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.txtPaymentTitle)).getText().toString())) {
                return (SwipeLayout) list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + title + " in " + rows());
    }

    /** Drags the row's card by dx pixels as a finger does, lets go and lets it settle. */
    private void swipe(String title, float dx) {
        View card = row(title).findViewById(R.id.drag_card);
        int[] at = new int[2];
        card.getLocationOnScreen(at);
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, 0, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, i * 16, x + dx * i / 10, y);
        }
        touch(MotionEvent.ACTION_UP, 176, x + dx, y);
        runDrawn(1000);
    }

    private long down;

    /** Hands the window a touch event, {@code ms} after the gesture's touch-down. */
    private void touch(int action, long ms, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            down = SystemClock.uptimeMillis();
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, action, x, y, 0));
    }

    /** Adds a card at the server through the app's own call, as its add-card screen does. */
    private void addCard(String number, String type) {
        int before = StubServer.requests("SaveCreditCardUsingTransaction").size();
        CustomCreditCardData card = new CustomCreditCardData();
        card.creditCardNumber = number;
        card.creditCardTypeName = type;
        card.cvcCode = "123";
        card.expirationMonth = "12";
        card.expirationYear = "39";
        ProfileController.profileController().sendSaveCreditCard(card);
        waitUntil("the card", () -> StubServer.requests("SaveCreditCardUsingTransaction").size() > before);
        run(500);
    }
}
