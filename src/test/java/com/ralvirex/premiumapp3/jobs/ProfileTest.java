/*
 * Changes the signed-in rider's profile through its edit screens and checks the result in the
 * views, in ProfileController and in the requests StubServer records, such as SaveProfile,
 * Register and image. Most tests open the profile from the drawer with openProfile, type into a
 * screen's fields, confirm, and wait to return to UserProfileFragment. back presses the back
 * button and returns after one wait check. The refusal test runs the checks of each edit screen in
 * turn within one visit to that screen, typing over the fields between attempts and waiting for
 * each message.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeEmailFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeFirstNameFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeLastNameFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangePasswordFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeTelephoneFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeValidationCodeFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.UserProfileFragment;

import org.junit.Test;

import java.util.List;

/** The rider's profile, passenger rating, names, telephone, password and picture. */
public class ProfileTest extends AppTest {

    @Test
    public void theProfileShowsTheRiderAndThePassengerRatingFromTheServer() {
        // signIn returns the rider's email, which the profile must list.
        String email = signIn("Ann");
        openProfile();
        // The rating comes from the server after the screen opens, so it is awaited before the
        // other texts are read.
        waitUntil("the rating", () -> texts().contains("5.00"));
        List<String> texts = texts();
        // texts.toString() is the failure message, so a miss prints every text on the screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("Ann Tester", "Ann", "Tester", email, ProfileController.profileController().getTelephone())));
    }

    @Test
    public void aNewFirstAndLastNameAreSavedAndTheDrawerShowsThem() {
        signIn("Ann");
        openProfile();
        click(R.id.firstName);
        waitForScreen(ChangeFirstNameFragment.class);
        type(R.id.changeFirstName, "Anna");
        // Each name change is confirmed with the current password.
        type(R.id.firstNamePassword, "secret12");
        click(R.id.change_first_name_confirm);

        waitForScreen(UserProfileFragment.class);
        click(R.id.lastName);
        waitForScreen(ChangeLastNameFragment.class);
        type(R.id.changeLastName, "Lee");
        type(R.id.lastNamePassword, "secret12");
        click(R.id.change_last_name_confirm);

        waitForScreen(UserProfileFragment.class);
        // user_first_name shows the full name joined from the two saved parts.
        assertEquals("Anna Lee", ((TextView) activity.findViewById(R.id.user_first_name)).getText().toString());
        List<String> saved = StubServer.requests("SaveProfile");
        // The newest SaveProfile request carries the joined full name.
        assertTrue(saved.get(saved.size() - 1).contains("\"fullName\":\"Anna Lee\""));
    }

    @Test
    public void aNewTelephoneIsSavedWithTheCodeTheServerSentToIt() {
        signIn("Ann");
        openProfile();
        click(R.id.phone);
        waitForScreen(ChangeTelephoneFragment.class);
        ((Spinner) activity.findViewById(R.id.country)).setSelection(2);
        // A number that changes from run to run: 6, the process id mod 1000, 0, then nanoTime mod
        // 10000 padded to four digits; pid 12345 with nanos ending in 6789 gives 634506789. A
        // number already registered is refused, as the refusal test shows.
        String number = String.format("6%d0%04d", ProcessHandle.current().pid() % 1000, (int) (System.nanoTime() % 10000));
        type(R.id.telephone, number);
        type(R.id.telephonePassword, "secret12");
        click(R.id.change_telephone_confirm);

        waitForScreen(ChangeValidationCodeFragment.class);
        // The country chosen at index 2 prefixes the number with +33; the code is read from
        // StubServer under that full number once the server has sent one.
        waitUntil("the code", () -> StubServer.lastCode("+33" + number) != null);
        type(R.id.validationCode, StubServer.lastCode("+33" + number));
        click(R.id.validationCodeConfirm);

        // The wait needs both the profile screen on top and the new number shown on it.
        waitUntil("the profile", () -> top() instanceof UserProfileFragment && texts().contains("+33" + number));
        assertEquals("+33" + number, ProfileController.profileController().getTelephone());
    }

    @Test
    public void aNewTelephoneIsConfirmedOnlyWithBothTheNumberAndThePassword() {
        signIn("Ann");
        openProfile();
        click(R.id.phone);
        waitForScreen(ChangeTelephoneFragment.class);
        View confirm = activity.findViewById(R.id.change_telephone_confirm);
        type(R.id.telephone, "612345678");
        // Confirm is enabled only when both the number and the password are filled; emptying the
        // number disables it again.
        assertFalse(confirm.isEnabled());
        type(R.id.telephonePassword, "secret12");
        assertTrue(confirm.isEnabled());
        type(R.id.telephone, "");
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void aNewPasswordChangesAtTheServerAndSigningInAgainTakesIt() {
        String email = signIn("Ann");
        openProfile();
        click(R.id.password);
        waitForScreen(ChangePasswordFragment.class);
        type(R.id.oldPassword, "secret12");
        type(R.id.newPassword, "better34");
        type(R.id.confirmPassword, "better34");
        click(R.id.change_password_confirm);

        waitForScreen(UserProfileFragment.class);
        // Back to the start screen, then sign out from the drawer.
        back();
        waitForScreen(CurrentLocationFragment.class);
        openDrawer();
        click(R.id.btnSignOut);
        waitForScreen(LandingPageFragment.class);
        type(R.id.landingEmail, email);
        type(R.id.landingPassword, "secret12");
        click(R.id.landingPageConfirm);
        // The old password is refused with the email-or-password message, so the change reached
        // the server.
        message(R.string.error_email_password);
        type(R.id.landingPassword, "better34");
        click(R.id.landingPageConfirm);
        waitForScreen(CurrentLocationFragment.class);
    }

    @Test
    public void aChosenPictureIsUploadedAndLoadedBackFromTheServer() throws Exception {
        signIn("Ann");
        openProfile();
        // Image requests are counted first, so only those made after this pick are searched.
        int before = StubServer.requests("image").size();
        click(R.id.profile_info_image_blank);
        // The click starts an activity for a result; Robolectric hands back RESULT_OK with
        // picture()'s URI, as if the rider had chosen it.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture()));

        // Requests before the first POST after the count are dropped, so only a GET ending in 200
        // after that upload counts.
        waitUntil("the picture sent and loaded back", () -> StubServer.requests("image").stream().skip(before)
                .dropWhile(r -> !r.startsWith("POST")).anyMatch(r -> r.startsWith("GET") && r.endsWith("200")));
        // Both image containers must become visible.
        waitUntil("the picture shown", () -> activity.findViewById(R.id.profile_info_image_container).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.user_info_image_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachChangeRefusesWhatItChecksWithItsMessage() {
        // A second rider is registered first; that rider's email and telephone are offered below
        // as values already taken.
        String other = StubServer.newUser("Bob");
        String email = signIn("Ann");
        openProfile();

        click(R.id.firstName);
        waitForScreen(ChangeFirstNameFragment.class);
        type(R.id.firstNamePassword, "secret12");
        type(R.id.changeFirstName, "Ann");
        click(R.id.change_first_name_confirm);
        // The password is correct, so this refusal comes from a name equal to the current one.
        message(R.string.error_name_current);
        type(R.id.changeFirstName, "Ann2");
        click(R.id.change_first_name_confirm);
        // "Ann2" is refused with the single-name message.
        message(R.string.error_single_name);
        type(R.id.changeFirstName, "Anna");
        type(R.id.firstNamePassword, "wrong1");
        click(R.id.change_first_name_confirm);
        // A valid new name with a wrong password is refused as an invalid password.
        message(R.string.invalid_password);
        back();
        waitForScreen(UserProfileFragment.class);

        click(R.id.email);
        waitForScreen(ChangeEmailFragment.class);
        type(R.id.emailPassword, "secret12");
        type(R.id.changeEmail, ProfileController.profileController().getUserName());
        click(R.id.change_email_confirm);
        // The value from getUserName is refused as the current email.
        message(R.string.error_email_current);
        type(R.id.changeEmail, "ann.example.com");
        click(R.id.change_email_confirm);
        // Text with no @ sign is refused as not an email.
        message(R.string.error_email);
        type(R.id.changeEmail, other);
        click(R.id.change_email_confirm);
        // The other rider's email is refused as already in use.
        message(R.string.error_email_unique);
        back();
        waitForScreen(UserProfileFragment.class);

        click(R.id.phone);
        waitForScreen(ChangeTelephoneFragment.class);
        type(R.id.telephonePassword, "secret12");
        // Drops the first three characters, the country prefix, to type the rider's own local
        // number.
        type(R.id.telephone, ProfileController.profileController().getTelephone().substring(3));
        click(R.id.change_telephone_confirm);
        message(R.string.error_telephone_current);
        List<String> registered = StubServer.requests("Register");
        // Finds the Register request that holds the other rider's email and keeps the digits after
        // +44 in its phoneNo field.
        String bobs = registered.stream().filter(r -> r.contains(other)).findFirst().get()
                .replaceAll(".*\"phoneNo\":\"\\+44([^\"]+)\".*", "$1");
        type(R.id.telephone, bobs);
        click(R.id.change_telephone_confirm);
        message(R.string.error_telephone_unique);
        back();
        waitForScreen(UserProfileFragment.class);

        click(R.id.password);
        waitForScreen(ChangePasswordFragment.class);
        type(R.id.oldPassword, "secret12");
        type(R.id.newPassword, "better34");
        type(R.id.confirmPassword, "better35");
        click(R.id.change_password_confirm);
        // New and confirmed passwords that differ are refused first.
        message(R.string.error_password_dont_match);
        type(R.id.newPassword, "secret12");
        type(R.id.confirmPassword, "secret12");
        click(R.id.change_password_confirm);
        // A new password equal to the old one is refused.
        message(R.string.error_password_same);
        type(R.id.oldPassword, "wrong1");
        type(R.id.newPassword, "better34");
        type(R.id.confirmPassword, "better34");
        click(R.id.change_password_confirm);
        // A matching new pair with a wrong old password is refused as an invalid password.
        message(R.string.invalid_password);
        // The refusals above happened without any SaveProfile request naming the signed-in email.
        assertTrue(StubServer.requests("SaveProfile").stream().noneMatch(r -> r.contains(email)));
    }

    private void openProfile() {
        openDrawer();
        click(R.id.name_bar);
        waitForScreen(UserProfileFragment.class);
        runDrawn(500);
    }

    private void back() {
        activity.onBackPressed();
        // An always-true condition: returns after waitUntil's first check.
        waitUntil("back", () -> true);
    }
}
