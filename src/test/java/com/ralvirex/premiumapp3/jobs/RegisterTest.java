/*
 * Two tests walk sign-up through the telephone, code, name, credentials, contract, card and
 * profile image screens against the stub server. The first takes each step's accepted path. Along
 * the way it has a wrong code refused, answers the image chooser through Robolectric's activity
 * shadow, and waits for an upload followed by a successful fetch. The second enters refused input
 * at each step to see its message and feeds the code in through an SMS retriever broadcast. It
 * also has the server refuse an address taken between steps, then stops the server process to get
 * the fallback message, restarting the server afterwards. telephone() is shared by both and gives
 * each call a new number through the static counter.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.AddJudoCardFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.NameFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.ProfileImageFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.SignUpContractFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.SignUpCredentialsFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.TelephoneFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.ValidationCodeFragment;

import org.junit.Test;

import java.util.List;

/** A new rider registers (telephone, code, name, credentials, contract, card, profile image). */
public class RegisterTest extends AppTest {

    /**
     * Static so it keeps counting across the fresh instances JUnit makes for each test;
     * telephone() increments it once per call.
     */
    private static int riders;

    @Test
    public void aNewRiderRegistersStepByStepAndEndsSignedInOnTheHomeMap() throws Exception {
        launch(LandingPageFragment.class);
        click(R.id.sign_up);
        String telephone = telephone();

        String code = StubServer.lastCode(telephone);
        // Types a code sure to differ from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        type(R.id.validationCode, "0000".equals(code) ? "1111" : "0000");
        click(R.id.validationCodeConfirm);
        message(R.string.error_validation_code);
        type(R.id.validationCode, code);
        click(R.id.validationCodeConfirm);

        waitForScreen(NameFragment.class);
        type(R.id.nameFirstName, "Ann");
        type(R.id.nameLastName, "Lee");
        click(R.id.nameConfirm);

        waitForScreen(SignUpCredentialsFragment.class);
        type(R.id.credentialsEmail, "ann." + telephone.substring(1) + "@example.com");
        type(R.id.credentialsPassword, "secret12");
        click(R.id.credentialsConfirm);

        waitForScreen(SignUpContractFragment.class);
        click(R.id.tosSwitch);
        click(R.id.privacySwitch);
        click(R.id.contractConfirm);

        waitForScreen(AddJudoCardFragment.class);
        click(R.id.cardSkip);

        waitForScreen(ProfileImageFragment.class);
        int before = StubServer.requests("image").size();
        click(R.id.profileAddImage);
        // Adding an image starts a chooser for a result, which the shadow hands back as the next
        // started activity.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answers the chooser with RESULT_OK and the Uri from picture(), as if the rider had
        // picked that image.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture()));
        click(R.id.profileImageConfirm);

        waitForScreen(CurrentLocationFragment.class);
        ProfileController profile = ProfileController.profileController();
        assertEquals("Ann Lee", profile.getFullName());
        assertEquals(telephone, profile.getTelephone());
        // Among the image requests made after the count taken above, those before the first POST
        // are dropped, so this passes only when a GET ending in 200 follows the upload.
        waitUntil("the picture sent and loaded back", () -> StubServer.requests("image").stream().skip(before)
                .dropWhile(r -> !r.startsWith("POST")).anyMatch(r -> r.startsWith("GET") && r.endsWith("200")));
    }

    @Test
    public void eachStepRefusesWhatItChecksWithItsMessageAndTheServerRefusesAnEmailInUse() throws Exception {
        String existing = StubServer.newUser("Bob");
        List<String> registered = StubServer.requests("Register");
        // Pulls the digits after "+44" from the last Register request's phoneNo field, so
        // "\"phoneNo\":\"+447700900123\"" gives "7700900123", typed below with a leading 0.
        String phoneInUse = registered.get(registered.size() - 1).replaceAll(".*\"phoneNo\":\"\\+44([^\"]+)\".*", "$1");
        launch(LandingPageFragment.class);
        click(R.id.sign_up);

        waitForScreen(TelephoneFragment.class);
        // A two-digit number is refused with the format message before any uniqueness check.
        type(R.id.telephone, "12");
        click(R.id.telephone_confirm);
        message(R.string.error_telephone);
        type(R.id.telephone, "0" + phoneInUse);
        click(R.id.telephone_confirm);
        message(R.string.error_telephone_unique);
        String telephone = telephone();

        // the code read from the text message, as the SMS retriever hands it over with consent
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        shadowOf(activity.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        // The app answers the broadcast by starting the consent intent for a result; its answer
        // carries the server's last text message, from which the app takes the code and moves on
        // to the name screen.
        waitUntil("the consent prompt", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, StubServer.lastMessage(telephone)));

        waitForScreen(NameFragment.class);
        type(R.id.nameFirstName, "A");
        type(R.id.nameLastName, "Lee");
        // With "A" as first name, confirm stays disabled; "Ann2" enables it but is refused with
        // the name message.
        assertFalse(activity.findViewById(R.id.nameConfirm).isEnabled());
        type(R.id.nameFirstName, "Ann2");
        click(R.id.nameConfirm);
        message(R.string.error_name);
        type(R.id.nameFirstName, "Ann");
        click(R.id.nameConfirm);

        waitForScreen(SignUpCredentialsFragment.class);
        type(R.id.credentialsEmail, "ann.example.com");
        type(R.id.credentialsPassword, "secret12");
        click(R.id.credentialsConfirm);
        message(R.string.error_email);
        // A well-formed address that already belongs to a user is refused with its own message.
        type(R.id.credentialsEmail, existing);
        click(R.id.credentialsConfirm);
        message(R.string.error_email_unique);
        String email = "ann." + telephone.substring(1) + "@example.com";
        type(R.id.credentialsEmail, email);
        click(R.id.credentialsConfirm);

        waitForScreen(SignUpContractFragment.class);
        click(R.id.tosSwitch);
        // Confirm needs both switches on; with only the terms switch set, it stays disabled.
        assertFalse(activity.findViewById(R.id.contractConfirm).isEnabled());
        click(R.id.privacySwitch);
        // someone else takes the address before the rider confirms
        StubServer.newUser("Cy", email);
        click(R.id.contractConfirm);
        message(R.string.email_in_use);
        // The server's refusal keeps the rider on the contract screen.
        assertTrue(top() instanceof SignUpContractFragment);

        // no answer at all: the code's own message
        String pid = System.getProperty("stubserver.pid");
        // Stopping the stub server process leaves the request with no answer at all.
        ProcessHandle.of(Long.parseLong(pid)).ifPresent(server -> server.destroy());
        try {
            click(R.id.contractConfirm);
            message(R.string.event_registration_failed_unexpected_error);
        } finally {
            // Run in finally so the server is back for later tests even when the message check
            // throws.
            StubServer.restart("");
        }
    }

    /** Picks Ireland, types a new number with a leading 0 and confirms; returns the number the server got. */
    private String telephone() {
        waitForScreen(TelephoneFragment.class);
        Spinner country = activity.findViewById(R.id.country);
        // Index 1 is the entry whose dial code the wait below expects to be "+353".
        country.setSelection(1);
        waitUntil("the dial code of Ireland", () -> "+353".equals(((TextView) activity.findViewById(R.id.int_dial_code)).getText().toString()));
        // "8", the pid modulo 1000, then the counter padded to four digits: pid 41234 and the
        // third call give "82340003", returned as "+35382340003".
        String number = String.format("8%d%04d", ProcessHandle.current().pid() % 1000, ++riders);
        type(R.id.telephone, "0" + number);
        click(R.id.telephone_confirm);
        waitForScreen(ValidationCodeFragment.class);
        // The server holds the code under the number without the typed leading 0.
        waitUntil("the code", () -> StubServer.lastCode("+353" + number) != null);
        return "+353" + number;
    }
}
