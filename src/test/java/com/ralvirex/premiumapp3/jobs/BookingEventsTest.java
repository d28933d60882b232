/*
 * Tests that booking status changes reach the app through its periodic events fetch, against a
 * stub server restarted with a fast speed option. One test books a ride for tomorrow and one for
 * now, and waits for the ride for now to turn Active in the list and the cache. It then cancels
 * the ride for tomorrow on the server and expects the open confirmation screen to show the
 * cancellation and move to the details screen. Toasts collects toast titles from the event bus: it
 * must stay empty when the rider cancels, and must get two titles for two server-side
 * cancellations fetched while the app was paused and stopped.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.feed.GetAppEventsForUser;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.services.BookingListController;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.ui.fragments.BookingConfirmationFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingListFragment;
import com.ralvirex.premiumapp3.utils.Bus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Status changes reach the app only through its events, fetched every 30 s. */
public class BookingEventsTest extends AppTest {

    @BeforeClass
    public static void fastServer() {
        StubServer.restart("--speed 20");
    }

    @AfterClass
    public static void normalServer() {
        StubServer.restart("");
    }

    /**
     * Records titles only while registered; each test unregisters it before asserting on the list.
     */
    public static class Toasts {
        final List<String> titles = new ArrayList<>();

        @Subscribe
        public void on(EVENT_UI_SHOW_TOAST toast) {
            titles.add(toast.getTitle());
        }
    }

    @Test
    public void eventsMoveTheCachedBookingsAndTheOpenScreensOnAndTellOfACancellation() {
        locate(53.7955, -1.5480);
        signIn("Ann");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        BookingContent later = book("Town Hall", tomorrow);
        BookingContent now = book("City Museum", null);

        openBookingList();
        // Active in the list and isCurrent in the cached booking both show that events moved the
        // ride for now on.
        waitLongUntil("the car on its way", () -> texts().contains("Active"));
        assertTrue(BookingListController.bookingListController().getBooking(now.getBookingId()).isCurrent());

        tapBooking("Town Hall, The Headrow, Leeds LS1 3AD");
        waitForScreen(BookingConfirmationFragment.class);
        // Cancelled only on the server, so the app learns of it from a later events fetch; the
        // long wait allows for the 30 s period.
        cancelElsewhere(later.getBookingId());
        waitLongUntil("the cancellation", () -> texts().contains("Booking cancelled") && texts().contains("Your booking has been cancelled."));
        // After the message, the details screen of the cancelled booking replaces the confirmation
        // screen.
        waitForScreen(BookingDetailsFragment.class);
        waitUntil("the cancelled booking", () -> texts().contains("Cancelled") && texts().contains("Ref: " + later.getBookingId()));
        assertEquals(BookingStatus.Cancelled, BookingListController.bookingListController().getBooking(later.getBookingId()).getBookingStatus());
    }

    @Test
    public void theEventOfACancellationTheRiderMadeShowsNoToast() {
        locate(53.7955, -1.5480);
        signIn("Bob");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        book("Town Hall", tomorrow);
        Toasts toasts = new Toasts();
        Bus.registerSubscriber(toasts);
        openBookingList();
        tapBooking(0);
        waitForScreen(BookingConfirmationFragment.class);
        click(R.id.cancel_action);
        answerDialog(R.id.confirmButton);
        waitForScreen(BookingListFragment.class);

        int asked = StubServer.requests("GetAppEventsForUser").size();
        // Waiting for two fetches more than the count leaves room for one already under way when
        // the count was taken; two seconds then pass so any toast could be posted.
        waitLongUntil("the event of the cancellation", () -> StubServer.requests("GetAppEventsForUser").size() > asked + 1);
        run(2000);
        Bus.unregisterSubscriber(toasts);
        // The list's text is the failure message and names any toast that did appear.
        assertTrue(toasts.titles.toString(), toasts.titles.isEmpty());
    }

    @Test
    public void cancellationsThatCameWhileTheAppWasAwayAreAllToldWhenItComesBack() {
        locate(53.7955, -1.5480);
        signIn("Cy");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        BookingContent first = book("Town Hall", tomorrow);
        BookingContent second = book("City Museum", tomorrow);
        Toasts toasts = new Toasts();
        Bus.registerSubscriber(toasts);

        // Away, the app still gets the answers of the fetches it had sent, each telling of one
        // cancellation, which waits for the rider.
        controller.pause().stop();
        // Each cancel is followed by a fetch started by hand and awaited, so each answer tells of
        // one cancellation; the last-event-update mark is read again for the second fetch.
        cancelElsewhere(first.getBookingId());
        AsyncTask<?, ?, ?> fetch = GetAppEventsForUser.performDownload(ProfileController.profileController().getLastEventUpdate());
        // AsyncTask reports FINISHED only after onPostExecute has run, so the answer has been
        // handled while the app is stopped.
        waitUntil("the first answer", () -> fetch.getStatus() == AsyncTask.Status.FINISHED);
        cancelElsewhere(second.getBookingId());
        AsyncTask<?, ?, ?> next = GetAppEventsForUser.performDownload(ProfileController.profileController().getLastEventUpdate());
        waitUntil("the next answer", () -> next.getStatus() == AsyncTask.Status.FINISHED);

        // Restarting and resuming brings the app back, and both held cancellations must then show
        // as two toasts.
        controller.restart().resume();
        waitUntil("both cancellations", () -> toasts.titles.size() == 2);
        Bus.unregisterSubscriber(toasts);
        assertEquals(List.of("Booking cancelled", "Booking cancelled"), toasts.titles);
    }
}
