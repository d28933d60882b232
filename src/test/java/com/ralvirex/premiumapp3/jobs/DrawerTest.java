package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.fragments.BookingListFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.UserProfileFragment;

import org.junit.Test;

import java.util.List;

/** The drawer, opened by the navigation button, and where each of its entries leads. */
public class DrawerTest extends AppTest {

    @Test
    public void theNavigationButtonOpensTheDrawerAndEachEntryLeadsOn() {
        signIn("Dana");
        openDrawer();
        assertTrue(texts().containsAll(List.of("Dana Tester", "Your rides", "Wallet", "Drive with us", "About Taxi",
                "Sign out", "Version 33.0.57.685")));

        entry("Dana Tester", UserProfileFragment.class);
        entry("Your rides", BookingListFragment.class);
        // Wallet and About are reached from the drawer in WalletTest and AboutTest.

        openDrawer();
        tap("Drive with us");
        assertEquals("https://www.airevalley.example/drivers", lastStarted(Intent.ACTION_VIEW).getDataString());

        openDrawer();
        click(R.id.btnCallUs);
        assertEquals("tel:+441134960000", lastStarted(Intent.ACTION_DIAL).getDataString());

        click(R.id.user_info_image_blank);
        Intent picker = lastStarted(Intent.ACTION_CHOOSER);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        click(R.id.btnSignOut);
        waitForScreen(LandingPageFragment.class);
    }

    /** Opens the drawer, taps the entry, checks the screen it opens and goes back to the home map. */
    private void entry(String text, Class<? extends Fragment> screen) {
        openDrawer();
        tap(text);
        runDrawn(1000);
        waitForScreen(screen);
        activity.onBackPressed();
        waitForScreen(CurrentLocationFragment.class);
    }
}
