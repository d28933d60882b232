/*
 * Tests of the booking list's upcoming and completed tabs against a stub server restarted with a
 * fast speed option, each starting at the same city spot. One test books a ride for tomorrow and
 * one for now, pulls the completed tab until the ride for now has ended, then opens each booking's
 * screen from its tab. The other restarts the server mid-test so the next pull fails and the error
 * view shows. shows() is a short form of checking the visible texts.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.ui.fragments.BookingConfirmationFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingListFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Calendar;

public class BookingListTest extends AppTest {

    @BeforeClass
    public static void fastServer() {
        StubServer.restart("--speed 60");
    }

    @AfterClass
    public static void normalServer() {
        StubServer.restart("");
    }

    /**
     * Runs before each test, so both start from the same place before signing in.
     */
    @Before
    public void atTheStation() {
        locate(53.7955, -1.5480);
    }

    @Test
    public void upcomingAndCompletedTabsRefreshOnPullAndOpenTheBookingsScreens() {
        signIn("Ann");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        book("Town Hall", tomorrow);
        book("City Museum", null);

        openBookingList();
        waitUntil("the upcoming booking", () -> shows("Town Hall, The Headrow, Leeds LS1 3AD"));
        ((TabLayout) activity.findViewById(R.id.tab_manager)).getTabAt(1).select();
        // The booking for now ends at the server in a few seconds; each pull asks for the list again.
        pullUntil("the completed booking alone",
                () -> shows("City Museum, Millennium Square, Leeds LS2 8BH") && !shows("Town Hall, The Headrow, Leeds LS1 3AD"));

        // Tab 1 then lists only the finished ride for now, so position 0 opens its details screen.
        tapBooking(0);
        waitForScreen(BookingDetailsFragment.class);
        waitUntil("the completed booking", () -> shows("Completed"));
        // Back returns to the list, where tab 0 still holds the ride for tomorrow, and tapping it
        // opens the confirmation screen.
        activity.onBackPressed();
        waitForScreen(BookingListFragment.class);
        ((TabLayout) activity.findViewById(R.id.tab_manager)).getTabAt(0).select();
        waitUntil("the upcoming booking", () -> shows("Town Hall, The Headrow, Leeds LS1 3AD"));
        tapBooking(0);
        waitForScreen(BookingConfirmationFragment.class);
    }

    @Test
    public void aListTheServerDoesNotGiveShowsTheErrorView() {
        signIn("Bob");
        openBookingList();
        waitUntil("the empty list", () -> activity.findViewById(R.id.booking_list_no_entries_upcoming).isShown());
        // A new server knows no session, so it refuses the next list request.
        StubServer.restart("--speed 60");
        pullToRefresh();
        // Both the error view and its retry message must be shown after the refused pull.
        waitUntil("the error view", () -> activity.findViewById(R.id.booking_list_entries_error).isShown());
        assertTrue(screen(), shows("Your rides could not be loaded. Pull to try again."));
    }

    private boolean shows(String text) {
        return texts().contains(text);
    }
}
