/*
 * Runs the whole sign-up against a stub server restarted with preferences for e-mail validation
 * and no card provider. The screens go telephone, name, credentials, then validation code,
 * contract and profile image, with no card screen anywhere. The code is read from the server by
 * e-mail address, and the finished profile's user name must be that address. After the class, the
 * server is restarted with no arguments so later classes get the default preferences.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.NameFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.ProfileImageFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.SignUpContractFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.SignUpCredentialsFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.TelephoneFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.ValidationCodeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Registration where the operator validates e-mail addresses and takes no cards: the code goes to the
 * e-mail address after the credentials, and the card step is passed over.
 */
public class RegisterByEmailTest extends AppTest {

    @BeforeClass
    public static void validateByEmailWithoutCards() {
        // The two preferences make the code go by e-mail and drop the card step from the flow.
        StubServer.restart("--pref TelephoneNumberValidationType=Email --pref CreditCardProvider=None");
    }

    @AfterClass
    public static void defaults() {
        // An empty argument string brings the stub server back to its defaults.
        StubServer.restart("");
    }

    @Test
    public void theCodeGoesToTheEmailAddressAndNoCardIsAsked() {
        launch(LandingPageFragment.class);
        click(R.id.sign_up);

        waitForScreen(TelephoneFragment.class);
        // The process id modulo 1000 varies the number between runs: pid 41234 gives "7700
        // 723401".
        String number = String.format("7700 7%d01", ProcessHandle.current().pid() % 1000);
        type(R.id.telephone, number);
        click(R.id.telephone_confirm);

        waitForScreen(NameFragment.class);
        type(R.id.nameFirstName, "Dee");
        type(R.id.nameLastName, "Moss");
        click(R.id.nameConfirm);

        waitForScreen(SignUpCredentialsFragment.class);
        // The process id in the address keeps each run's address apart from earlier runs against
        // the same server.
        String email = "dee." + ProcessHandle.current().pid() + "@example.com";
        type(R.id.credentialsEmail, email);
        type(R.id.credentialsPassword, "secret12");
        click(R.id.credentialsConfirm);

        waitForScreen(ValidationCodeFragment.class);
        // The server records the code it sent to each address; the wait lasts until one exists for
        // this address, which is then typed in.
        waitUntil("the code", () -> StubServer.lastCode(email) != null);
        type(R.id.validationCode, StubServer.lastCode(email));
        click(R.id.validationCodeConfirm);

        waitForScreen(SignUpContractFragment.class);
        click(R.id.tosSwitch);
        click(R.id.privacySwitch);
        click(R.id.contractConfirm);

        waitForScreen(ProfileImageFragment.class);
        // The profile image is skipped, leading straight to the home map.
        click(R.id.profileSkip);

        waitForScreen(CurrentLocationFragment.class);
        // With e-mail validation the account's user name is the e-mail address.
        assertEquals(email, ProfileController.profileController().getUserName());
    }
}
