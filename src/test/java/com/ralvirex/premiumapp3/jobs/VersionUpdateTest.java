/*
 * Starts the stub server with a minimum app version for this class, signs in from the landing page
 * and expects the out-of-date answer to open the update screen. Its button must start a view
 * intent for the store page. The AfterClass method restarts the server with no options, so later
 * test classes meet a server that takes any app.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.ui.fragments.VersionUpdateFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VersionUpdateTest extends AppTest {

    @BeforeClass
    public static void serverWantsANewerApp() {
        // Runs once, before any test of the class signs in, so every sign-in here is answered out
        // of date.
        StubServer.restart("--min-app-version 34");
    }

    @AfterClass
    public static void serverTakesAnyApp() {
        StubServer.restart("");
    }

    @Test
    public void aSignInAnsweredOutOfDateOpensTheUpdateScreenWhoseButtonOpensTheStore() {
        launch(LandingPageFragment.class);
        // Past the start's 5 s timer, which asks for the screen again, as a user's typing would be.
        run(5000);
        type(R.id.landingEmail, "gus@example.com");
        type(R.id.landingPassword, "secret12");
        click(R.id.landingPageConfirm);

        waitForScreen(VersionUpdateFragment.class);
        click(R.id.update_btn);
        // Robolectric records started activities instead of launching them, so this gives the
        // intent the update button sent.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.taxiapp", store.getDataString());
    }
}
