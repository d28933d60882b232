/*
 * Checks sign-in and sign-out against the stub server through three things: the token that Tasks
 * reports, the auto-login credentials stored by PreferencesController, and the screens shown. It
 * covers a successful sign-in and a malformed address refused before any login request. It also
 * covers a wrong password refused by the server, a second message queued behind a first, a start
 * that signs in from stored credentials, and a sign-out that holds across a restart.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.PreferencesController;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

import org.junit.Test;

public class SignInTest extends AppTest {

    @Test
    public void signInOpensTheHomeMapWithTheTokenSetAndTheNameInTheDrawer() {
        signIn("Ann");
        assertTrue(Tasks.hasToken());
        assertTrue(PreferencesController.preferencesController().hasAutoLoginCredentials());
        assertEquals("Ann Tester", ((TextView) activity.findViewById(R.id.user_first_name)).getText().toString());
    }

    @Test
    public void aMalformedAddressAndAWrongPasswordAreRefusedWithTheirMessages() {
        String email = StubServer.newUser("Ben");
        launch(LandingPageFragment.class);
        // The login count taken here must be unchanged after the malformed address, proving that
        // attempt never reached the server.
        int logins = StubServer.requests("Login").size();

        type(R.id.landingEmail, email);
        // With only an address typed and no password, confirm stays disabled.
        assertFalse(activity.findViewById(R.id.landingPageConfirm).isEnabled());
        type(R.id.landingEmail, "ben.example.com");
        type(R.id.landingPassword, "secret12");
        click(R.id.landingPageConfirm);
        waitUntil("the refusal", () -> texts().contains("Invalid email"));
        assertEquals(logins, StubServer.requests("Login").size());

        type(R.id.landingEmail, email);
        type(R.id.landingPassword, "secret13");
        click(R.id.landingPageConfirm);
        waitUntil("the refusal", () -> texts().contains("Wrong email or password"));
        assertTrue(top() instanceof LandingPageFragment);
        // A refused password leaves the rider on the landing page with no token set.
        assertFalse(Tasks.hasToken());
    }

    @Test
    public void aMessageThatComesWhileTheLastOneStillDropsInIsShownAfterIt() {
        String email = StubServer.newUser("Eli");
        launch(LandingPageFragment.class);
        type(R.id.landingEmail, email);
        type(R.id.landingPassword, "secret13");
        click(R.id.landingPageConfirm);
        waitUntil("the refusal", () -> texts().contains("Wrong email or password"));

        // The rider taps again, with a malformed address, while the refusal still drops in (500 ms).
        type(R.id.landingEmail, "eli.example.com");
        click(R.id.landingPageConfirm);
        waitUntil("the second message", () -> texts().contains("Invalid email"));
        // Once the second message is showing, the first must be gone, so the two are never on
        // screen together.
        assertFalse(texts().contains("Wrong email or password"));
    }

    @Test
    public void aStartWithStoredCredentialsSignsInWithoutTheLandingPage() {
        PreferencesController stored = PreferencesController.preferencesController();
        stored.setAutoLoginUserName(StubServer.newUser("Cas"));
        // The stored password is the MD5 string of the plain one, matching the new user's
        // "secret12".
        stored.setAutoLoginPassword(Utility.getMD5String("secret12"));
        launch(CurrentLocationFragment.class);
        // The list of screens shown since launch must not include the landing page, and it is
        // printed if it does.
        assertFalse(shown.toString(), shown.contains("LandingPageFragment"));
        assertTrue(Tasks.hasToken());
    }

    @Test
    public void signOutFromTheDrawerClearsTheSessionAndARestartStaysSignedOut() throws Exception {
        signIn("Dee");
        openDrawer();
        click(R.id.btnSignOut);
        waitForScreen(LandingPageFragment.class);
        assertFalse(Tasks.hasToken());
        assertFalse(PreferencesController.preferencesController().hasAutoLoginCredentials());

        // After the restart, launching the landing page must still find no token, since sign-out
        // cleared the stored credentials.
        restart();
        launch(LandingPageFragment.class);
        assertFalse(Tasks.hasToken());
    }
}
