/*
 * Restarts StubServer once for the whole class with national-app preferences, then checks two
 * screens against them. The About screen's city list must show each configured pair as city and
 * county, in the order given. The drawer must leave out the driver entry. Both tests rely on
 * nationalServer having run before them, because signIn and the screens read the server's
 * preferences as restarted there.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.ui.fragments.AboutFragment;
import com.ralvirex.premiumapp3.ui.fragments.CitiesListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * About and the drawer under other preferences: a national app with a list of cities, no driver
 * on-boarding and no Twitter page.
 */
public class CitiesListTest extends AppTest {

    @BeforeClass
    public static void nationalServer() {
        // Each city is sent as a "city|county" string. The first test expects it split at the bar,
        // so "Leeds|Yorkshire" is read back from the city and county views as "Leeds, Yorkshire".
        StubServer.restart("--pref NationalApp=true --pref NationalAppCitiesList=[\"Leeds|Yorkshire\",\"Truro|Cornwall\"]"
                + " --pref DriverOnboardingEnabled=false --pref Twitter=");
    }

    /**
     * Runs once after the last test here, pairing with nationalServer, so the server is restarted
     * before other classes use it.
     */
    @AfterClass
    public static void plainServer() {
        StubServer.restart("");
    }

    @Test
    public void aboutListsTheCitiesOfTheNationalApp() {
        signIn("Cora");
        openDrawer();
        tap("About Taxi");
        runDrawn(1000);
        waitForScreen(AboutFragment.class);
        assertFalse(activity.findViewById(R.id.twitter).isShown());
        assertTrue(activity.findViewById(R.id.facebook).isShown());

        click(R.id.view_igo);
        waitForScreen(CitiesListFragment.class);
        RecyclerView list = activity.findViewById(R.id.cities_recycler_view);
        List<String> cities = new ArrayList<>();
        // Only rows the RecyclerView has laid out are children, so both cities must be on screen.
        // The list is compared in order, so the rows must follow the preference's order.
        for (int i = 0; i < list.getChildCount(); i++) {
            cities.add(((TextView) list.getChildAt(i).findViewById(R.id.city)).getText() + ", "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.county)).getText());
        }
        assertEquals(List.of("Leeds, Yorkshire", "Truro, Cornwall"), cities);
    }

    @Test
    public void theDrawerLeavesOutDriverOnBoardingWhenThePreferencesDisableIt() {
        signIn("Dora");
        openDrawer();
        assertTrue(texts().containsAll(List.of("Your rides", "Wallet", "About Taxi")));
        assertFalse(texts().contains("Drive with us"));
        assertTrue(activity.findViewById(R.id.igo_icon).isShown());
    }
}
