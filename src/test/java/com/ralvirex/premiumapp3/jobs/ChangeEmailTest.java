/*
 * One test changes the signed-in rider's e-mail address with a server restarted to validate by
 * e-mail. It goes from the drawer through the profile to the change screen and sends a new address
 * with the password. It then reads the code the stub server holds for that address and enters it.
 * Finally it expects the profile to show the address, the profile controller's user name to equal
 * it, and the save request to carry a validation token.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeEmailFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeValidationCodeFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.UserProfileFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Where the operator validates e-mail addresses, a new address gets a code first. */
public class ChangeEmailTest extends AppTest {

    @BeforeClass
    public static void validateByEmail() {
        StubServer.restart("--pref TelephoneNumberValidationType=Email");
    }

    @AfterClass
    public static void defaults() {
        StubServer.restart("");
    }

    @Test
    public void aNewEmailIsSavedWithTheCodeTheServerSentToIt() {
        signIn("Ann");
        openDrawer();
        click(R.id.name_bar);
        waitForScreen(UserProfileFragment.class);
        click(R.id.email);

        waitForScreen(ChangeEmailFragment.class);
        // The process id makes the address differ on each run, so the server sees it as new.
        String email = "ann.new." + ProcessHandle.current().pid() + "@example.com";
        type(R.id.changeEmail, email);
        type(R.id.emailPassword, "secret12");
        click(R.id.change_email_confirm);

        waitForScreen(ChangeValidationCodeFragment.class);
        // The code exists only once the server has made it, so the test waits before reading it.
        waitUntil("the code", () -> StubServer.lastCode(email) != null);
        type(R.id.validationCode, StubServer.lastCode(email));
        click(R.id.validationCodeConfirm);

        waitUntil("the profile", () -> top() instanceof UserProfileFragment && texts().contains(email));
        assertEquals(email, ProfileController.profileController().getUserName());
        // The first SaveProfile request logged must contain a validationToken key.
        assertTrue(StubServer.requests("SaveProfile").get(0).contains("\"validationToken\""));
    }
}
