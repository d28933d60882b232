/*
 * Drives the landing and forgot-password screens against StubServer and checks both what the rider
 * sees and what the server records. A reset for a known address reaches that address's last
 * message. A malformed or unknown address is refused on screen, and the rider stays where they
 * are. StubServer.newUser makes a fresh account, so the reset has someone to reach.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.ui.fragments.registration.ForgotPasswordFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.SentResetFragment;

import org.junit.Test;

public class ForgotPasswordTest extends AppTest {

    @Test
    public void theAddressTypedOnTheLandingPageGetsAResetMail() {
        String email = StubServer.newUser("Eve");
        launch(LandingPageFragment.class);
        type(R.id.landingEmail, email);
        click(R.id.forgottenPassword);

        waitForScreen(SentResetFragment.class);
        assertTrue(texts().contains("We sent a reset link to " + email + "."));
        assertTrue(StubServer.lastMessage(email).startsWith("Reset your password"));
        click(R.id.sentResetConfirm);
        waitForScreen(LandingPageFragment.class);
    }

    @Test
    public void aMalformedAddressAndAnUnknownOneAreRefusedWithTheirMessages() {
        launch(LandingPageFragment.class);
        click(R.id.forgottenPassword);
        waitForScreen(ForgotPasswordFragment.class);
        // The count of earlier SendPasswordEmail requests is the baseline, so the check below sees
        // only the calls this test makes.
        int sent = StubServer.requests("SendPasswordEmail").size();

        // A short address keeps confirm disabled. One with no at sign is let through, but it is
        // refused by its message, and neither reaches the server.
        type(R.id.forgotEmail, "f@e.c");
        assertFalse(activity.findViewById(R.id.forgotPasswordConfirm).isEnabled());
        type(R.id.forgotEmail, "fay.example.com");
        click(R.id.forgotPasswordConfirm);
        waitUntil("the refusal", () -> texts().contains("Invalid email"));
        assertEquals(sent, StubServer.requests("SendPasswordEmail").size());

        // System.nanoTime makes the address unique, so no account left by another test can match
        // it.
        type(R.id.forgotEmail, "nobody." + System.nanoTime() + "@example.com");
        click(R.id.forgotPasswordConfirm);
        waitUntil("the refusal", () -> texts().contains("No account"));
        assertTrue(top() instanceof ForgotPasswordFragment);
    }
}
