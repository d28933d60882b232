/*
 * Serves as the app's central navigation and UI hub: a lazily created singleton that holds the
 * current FragmentActivity and sends screen changes through its show methods. Those methods
 * replace the fragment in a container and push a back-stack entry named after the fragment tag.
 * Dialogs, toasts and the progress overlay are requested by creating UI event objects. The call
 * and rate dialog events come back to this class through its Bus subscriptions, which look up
 * fixed dialog fragments in the activity layout. It also launches dial, browser, custom tab and
 * email intents, drives the soft keyboard and drawer, and handles the back key in priority order.
 * setActivity must run before any method that uses the fragment manager or the activity.
 */
package com.ralvirex.premiumapp3.services;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_TOAST;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_CALL_BOOKING_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_RATE_BOOKING_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.GetTravelProgramContent;
import com.ralvirex.premiumapp3.ui.controls.DrawerManager;
import com.ralvirex.premiumapp3.ui.dialogs.CallBookingDialogFragment;
import com.ralvirex.premiumapp3.ui.dialogs.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.ui.dialogs.RateBookingDialogFragment;
import com.ralvirex.premiumapp3.ui.fragments.AboutFragment;
import com.ralvirex.premiumapp3.ui.fragments.AddAddressFragment;
import com.ralvirex.premiumapp3.ui.fragments.AddViaFragment;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingConfirmationFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingListFragment;
import com.ralvirex.premiumapp3.ui.fragments.CitiesListFragment;
import com.ralvirex.premiumapp3.ui.fragments.ConfirmPickupFragment;
import com.ralvirex.premiumapp3.ui.fragments.CreditsListFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.DriverNoteFragment;
import com.ralvirex.premiumapp3.ui.fragments.LocationPickerFragment;
import com.ralvirex.premiumapp3.ui.fragments.MapViewFragment;
import com.ralvirex.premiumapp3.ui.fragments.MeetingPointFragment;
import com.ralvirex.premiumapp3.ui.fragments.PlaceBookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.PromotionFragment;
import com.ralvirex.premiumapp3.ui.fragments.RateBookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectFlightPickupFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPaymentFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPickupDateFragment;
import com.ralvirex.premiumapp3.ui.fragments.SplashScreenFragment;
import com.ralvirex.premiumapp3.ui.fragments.TravelProgramFragment;
import com.ralvirex.premiumapp3.ui.fragments.TravelProgramQuestionsFragment;
import com.ralvirex.premiumapp3.ui.fragments.UpdateAddressFragment;
import com.ralvirex.premiumapp3.ui.fragments.VehicleDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.VersionUpdateFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.AddJudoCardFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.AddSageCardFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.ForgotPasswordFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.NameFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.ProfileImageFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.SentResetFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.SignUpContractFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.SignUpCredentialsFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.TelephoneFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.ValidationCodeFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeEmailFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeFirstNameFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeLastNameFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangePasswordFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeTelephoneFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.ChangeValidationCodeFragment;
import com.ralvirex.premiumapp3.ui.fragments.userprofile.UserProfileFragment;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.Subscribe;

public class PresentationController {
    /**
     * Passed as the request code to GoogleApiAvailability.getErrorDialog, so a result from the
     * resolution flow comes back to the activity under this code.
     */
    public static final int INVALID_GOOGLE_PLAY_RESULT = 9000;

    /**
     * Fetched once in the constructor from the application context and reused for every keyboard
     * show and hide.
     */
    private final InputMethodManager imm;
    private static PresentationController presentationController;

    /**
     * Set through setActivity. getFragmentManager, finish, showCustomTab, openWebPage and
     * sendEmail dereference it, so it must be assigned before any of them is called.
     */
    private FragmentActivity activity;
    /**
     * Created on the first setDrawer call. Until then every drawer method and the drawer step in
     * onBackPressed are skipped.
     */
    private DrawerManager mDrawerManager;
    private SettingsController settingsController;
    private ServiceController serviceController;
    private BookingListController bookingListController;
    private BookingController bookingController;
    private PermissionsController permissionsController;
    private PreferencesController preferencesController;
    private ProfileController profileController;
    private LocationController locationController;
    /**
     * Only stored and returned here, so later callers can read the most recently set window
     * insets.
     */
    private WindowInsetsCompat insets;

    private PlaceBookingController placeBookingController;

    private PresentationController() {
        this.imm = (InputMethodManager) ApplicationInstance.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static PresentationController presentationController() {
        if (PresentationController.presentationController == null) {
            PresentationController.presentationController = new PresentationController();
            presentationController.settingsController = SettingsController.settingsController();
            presentationController.serviceController = ServiceController.serviceController();
            presentationController.bookingListController = BookingListController.bookingListController();
            presentationController.bookingController = BookingController.bookingController();
            presentationController.permissionsController = PermissionsController.permissionsController();
            presentationController.preferencesController = PreferencesController.preferencesController();
            presentationController.profileController = ProfileController.profileController();
            presentationController.locationController = LocationController.locationController();
            presentationController.placeBookingController = PlaceBookingController.placeBookingController();

            Bus.registerSubscriber(presentationController);
        }
        return PresentationController.presentationController;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Dials the service number from settings. It is also the fallback used by callBookingVendor.
     */
    public void callTelephoneNumber() {
        callTelephoneNumber(settingsController.getTaxiServiceTelephoneNumber());
    }

    /**
     * A null or empty number does nothing. ACTION_DIAL opens the dialer with the number filled in
     * rather than placing the call. The intent is started from the application context, which is
     * not an activity, so FLAG_ACTIVITY_NEW_TASK is required. A SecurityException triggers a
     * MakeCall permission check with the flag set to true. Any other failure is silently dropped.
     */
    public void callTelephoneNumber(String telephoneNumber) {
        if (!Utility.isNullOrEmpty(telephoneNumber)) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + telephoneNumber));
                ApplicationInstance.getContext().startActivity(intent);
            } catch (SecurityException ignored) {
                permissionsController.checkModulePermission(PermissionsController.Modules.MakeCall, true);
            } catch (Exception ignored2) {
            }
        }
    }

    /**
     * Only creates the event object. handleShowCallDialog below subscribes to this event type and
     * shows the call dialog.
     */
    public void callBooking(BookingContent booking) {
        new EVENT_UI_SHOW_CALL_BOOKING_DIALOG(booking);
    }

    /**
     * Uses the booking's vendor phone when the booking exists and has one. Otherwise, for a null
     * booking or an empty vendor phone, it falls back to the service number.
     */
    public void callBookingVendor(BookingContent booking) {
        if (booking != null && !Utility.isNullOrEmpty(booking.getVendorPhone())) {
            callTelephoneNumber(booking.getVendorPhone());
        } else {
            callTelephoneNumber();
        }
    }

    public void showBookingCancellationFailure(BookingContent booking) {
        // Two-button warning with close and call labels. By the argument order also used in
        // showCancelBookingDialog, the first action is null and the second action calls the
        // vendor, so only the call button does anything beyond closing.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                R.string.booking_cancellation_failed_title,
                R.string.booking_cancellation_failed,
                R.string.booking_cancellation_close,
                R.string.booking_cancellation_call,
                CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                EVENT_UI_SHOW_MESSAGE_DIALOG.TEXT_ENTRY_OPTIONS_NONE,
                0,
                0,
                -1,
                null,
                () -> callBookingVendor(booking));
    }

    public void setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status status) {
        new EVENT_PROGRESS_VIEW(status);
    }

    public Fragment findFragmentByTag(String tag) {
        return getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Throws NullPointerException if setActivity has not yet been called.
     */
    private FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    public void popBackStack() {
        FirebaseCrashlytics.getInstance().log("popBackStack");
        getFragmentManager().popBackStack();
    }

    /**
     * tag matches the back-stack name that show() gives each entry, so callers can pop back to a
     * screen by its fragment tag.
     */
    public void popBackStack(String tag, int flag) {
        FirebaseCrashlytics.getInstance().log(String.format("popBackStack: %s %d", tag, flag));
        getFragmentManager().popBackStack(tag, flag);
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the Immediate variant runs
     * synchronously. Exceptions, such as the IllegalStateException thrown after state is saved,
     * are swallowed, so the stack may stay unchanged.
     */
    public void popAllFragments() {
        try {
            FirebaseCrashlytics.getInstance().log("popAllFragments");
            getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Flag 0 pops everything above the entry named by the CurrentLocationFragment tag and keeps
     * that entry. If no entry has that name, nothing is popped.
     */
    public void popToHomeFragment() {
        try {
            FirebaseCrashlytics.getInstance().log("popToHomeFragment");
            getFragmentManager().popBackStackImmediate(CurrentLocationFragment.FRAGMENT_TAG, 0);
        } catch (Exception ignored) {
        }
    }

    public void finish() {
        activity.finish();
    }

    /**
     * Handles the back key in priority order. First a visible message dialog is closed, then the
     * call dialog, then the rate dialog. Next the drawer manager gets a chance to consume the key.
     * After that the current container fragment gets onBackKeyPressed if it is a BaseFragment.
     * Otherwise the back stack is popped. Each step returns early, so one press triggers only one
     * action.
     */
    public void onBackPressed() {
        CustomMessageDialogFragment cmdf = (CustomMessageDialogFragment) getFragmentManager().findFragmentById(R.id.customMessageDialogFragment);
        if (cmdf != null && cmdf.isShowing()) {
            cmdf.hideDialog(true);
            return;
        }

        CallBookingDialogFragment cbdf = (CallBookingDialogFragment) getFragmentManager().findFragmentById(R.id.callBookingDialogFragment);
        if (cbdf != null && cbdf.isShowing()) {
            cbdf.hideDialog();
            return;
        }

        RateBookingDialogFragment rbdf = (RateBookingDialogFragment) getFragmentManager().findFragmentById(R.id.rateBookingDialogFragment);
        if (rbdf != null && rbdf.isShowing()) {
            rbdf.hideDialog();
            return;
        }

        if (mDrawerManager != null && mDrawerManager.onBackPressed()) {
            return;
        }

        // instanceof is false for null, so an empty container falls through to popBackStack.
        if ((getFragmentManager().findFragmentById(R.id.fragment_container) instanceof BaseFragment)) {
            BaseFragment baseFragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.fragment_container);
            if (baseFragment != null) {
                baseFragment.onBackKeyPressed();
            }
        } else {
            getFragmentManager().popBackStack();
        }
    }

    public void showMap() {
        MapViewFragment.show(this);
    }

    public void drawerOpen() {
        if (mDrawerManager != null) {
            mDrawerManager.openDrawer();
        }
    }

    public void drawerClose() {
        if (mDrawerManager != null) {
            mDrawerManager.closeDrawer();
        }
    }

    public void drawerLockClosed() {
        if (mDrawerManager != null) {
            mDrawerManager.lock();
        }
    }

    public void drawerLockClosedDelayed(int mills) {
        if (mDrawerManager != null) {
            mDrawerManager.lockDrawerDelayed(mills);
        }
    }

    public void drawerUnlockOpen() {
        if (mDrawerManager != null) {
            mDrawerManager.unlock();
        }
    }

    /**
     * Reuses an existing manager and only calls setup again with the new layout, so drawer state
     * held by the manager carries over.
     */
    public void setDrawer(DrawerLayout drawer) {
        if (mDrawerManager == null) {
            mDrawerManager = new DrawerManager();
        }
        mDrawerManager.setup(drawer);
    }

    public void showCancelBookingDialog(final int bookingId) {
        // In this dialog the first action handles yes and sends the cancellation for bookingId.
        // The null second action leaves no as a plain dismiss.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                R.string.booking_details_cancellation,
                R.string.booking_details_cancellation_message,
                R.string.booking_details_cancellation_yes,
                R.string.booking_details_cancellation_no,
                CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                EVENT_UI_SHOW_MESSAGE_DIALOG.TEXT_ENTRY_OPTIONS_NONE,
                0,
                0,
                -1,
                // yes
                dialogFragment -> bookingListController.sendCancelBooking(bookingId),

                // no
                null);
    }

    public void showSplashScreen() {
        SplashScreenFragment.show(this);
    }

    public void showUpdateRequiredScreen() {
        VersionUpdateFragment.show(this);
    }

    public void showLandingScreen() {
        LandingPageFragment.show(this);
    }

    /**
     * Resets the vehicle specification before the booking screen appears, so it opens without a
     * previous selection.
     */
    public void showBookingScreen() {
        bookingController.resetVehicleSpecification();
        BookingFragment.show(this);
    }

    public void showCurrentLocationScreen(boolean isEdit) {
        CurrentLocationFragment.show(this, isEdit);
    }

    public void showMeetingPointScreen() {
        MeetingPointFragment.show(this);
    }

    public void showAreYouSureScreen() {
        ConfirmPickupFragment.show(this);
    }

    public void showTravelProgramScreen() {
        TravelProgramFragment.show(this);
    }

    public void showTravelProgramQuestionsScreen(GetTravelProgramContent program) {
        TravelProgramQuestionsFragment.show(this, program);
    }

    public void showPromotionsScreen() {
        PromotionFragment.show(this);
    }

    public void showDriverNoteScreen() {
        DriverNoteFragment.show(this);
    }

    public void showSelectPaymentMethod(boolean payInCash, boolean payByLinkMyCard, boolean payByCard) {
        // The fragment takes the flags in a different order (link card, card, cash) than this
        // method's parameters (cash, link card, card). Keep both orders in mind when editing.
        SelectPaymentFragment.show(this, payByLinkMyCard, payByCard, payInCash);
    }

    public void showSelectFlightPickupScreen() {
        SelectFlightPickupFragment.show(this);
    }

    public void showSelectPickupDate() {
        SelectPickupDateFragment.show(this);
    }

    public void showBookingListScreen() {
        BookingListFragment.show(this);
    }

    public void showUserProfile() {
        UserProfileFragment.show(this);
    }

    public void showLocationPicker(BookingContent.StageType type) {
        LocationPickerFragment.show(this, type);
    }

    public void showAddVia(AppAddress pickup, AppAddress destination, AppAddress stopone, AppAddress stoptwo) {
        AddViaFragment.show(this, pickup, destination, stopone, stoptwo);
    }

    public void showUpdateAddress(BookingContent.StageType type) {
        UpdateAddressFragment.show(this, type);
    }

    public void showAboutScreen() {
        AboutFragment.show(this);
    }

    public void showCitiesList() {
        CitiesListFragment.show(this);
    }

    public void showCredits() {
        CreditsListFragment.show(this);
    }

    public void showOnBoardingScreen() {
        showCustomTab(settingsController.getDriverOnBoardingURL());
    }

    /**
     * The URL comes from the profile controller. Starting from the application context needs
     * FLAG_ACTIVITY_NEW_TASK. A failure such as an unparseable URL or no matching app is ignored.
     */
    public void showStoreListing() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(profileController.getUpdateUrl()));
            ApplicationInstance.getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Appends the current position as query parameters unless Utility.isNullIsland reports it. For
     * example, base URL U with latitude 51.5 and longitude -0.12 becomes U?lat=51.5&lng=-0.12.
     */
    public void showDeliveryScreen() {
        String homeUrl = settingsController.getBookingPointDeliveryUrl();

        LatLng currentLatLng = locationController.getCurrentLatLng();
        if (!Utility.isNullIsland(currentLatLng)) {
            homeUrl = new StringBuilder(homeUrl)
                    .append('?')
                    .append("lat=")
                    .append(currentLatLng.latitude)
                    .append('&')
                    .append("lng=")
                    .append(currentLatLng.longitude)
                    .toString();
        }

        showCustomTab(homeUrl);
    }

    public void showAddAddressScreen(BookingContent.StageType type, AppAddress data, boolean isEdit) {
        AddAddressFragment.show(this, type, data, isEdit);
    }

    /**
     * A null booking shows nothing. The place-booking view is checked first and wins over
     * confirmation. Confirmation passes false here, while showPlaceBookingResult passes true. Any
     * other booking opens the details screen.
     */
    public void showBookingScreen(BookingContent bookingContent) {
        if (bookingContent != null) {
            if (bookingContent.showPlaceBooking()) {
                showPlaceBookingFragment(bookingContent);
            } else if (bookingContent.showBookingConfirmation()) {
                BookingConfirmationFragment.show(this, bookingContent.getBookingId(), false);
            } else {
                BookingDetailsFragment.show(this, bookingContent.getBookingId());
            }
        }
    }

    public void showPlaceBookingResult(int bookingId, boolean bookingConfirmation) {
        if (bookingConfirmation) {
            BookingConfirmationFragment.show(this, bookingId, true);
        } else {
            BookingDetailsFragment.show(this, bookingId);
        }
    }

    public void showRateBookingFragment(Integer bookingId) {
        RateBookingFragment.show(this, bookingId);
    }

    /**
     * Writes IS_REGISTERING into the caller's bundle, so data must not be null and the caller sees
     * the change. JudoPay and Custom providers get their card screens. For any other provider,
     * registration goes straight on to the profile image step, and outside registration nothing is
     * shown.
     */
    public void showAddCardFragment(Bundle data, boolean isRegistering) {
        data.putBoolean("IS_REGISTERING", isRegistering);

        if (settingsController.getCreditCardProvider() == Utility.CreditCardProvider.JudoPay) {
            AddJudoCardFragment.show(this, data);
        } else if (settingsController.getCreditCardProvider() == Utility.CreditCardProvider.Custom) {
            AddSageCardFragment.show(this, data);
        } else {
            if (isRegistering) {
                showProfileImageFragment();
            }
        }
    }

    public void showForgotPasswordFragment(String telephone) {
        ForgotPasswordFragment.show(this, telephone);
    }

    /**
     * The registering flag is set on the service controller before the telephone screen opens, so
     * that screen and later steps see registration mode.
     */
    public void showTelephoneFragment() {
        serviceController.setIsRegistering(true);
        TelephoneFragment.show(this);
    }

    public void showKeyboard(final View v) {
        showKeyboard(v, 0);
    }

    public void hideKeyboard(final View v) {
        hideKeyboard(v, 0);
    }

    /**
     * Posts to the main looper after delay milliseconds, so this can be called from any thread.
     * Even a delay of 0 defers the call to a later message. The null check runs when the post
     * fires, not at call time.
     */
    public void showKeyboard(final View v, int delay) {
        Handler uiThreadHandler = new Handler(Looper.getMainLooper());
        uiThreadHandler.postDelayed(() -> {
                    if (v != null) {
                        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                , delay);
    }

    public void hideKeyboard(final View v, int delay) {
        Handler uiThreadHandler = new Handler(Looper.getMainLooper());

        uiThreadHandler.postDelayed(() -> {
                    if (v != null) {
                        // Uses the view's window token with flags 0, so the keyboard is hidden for
                        // whichever window holds the view.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                , delay);
    }

    public FragmentTransaction beginTransaction() {
        return getFragmentManager().beginTransaction();
    }

    /**
     * The tag serves both as the fragment tag and as the back-stack entry name, which is what
     * findFragmentByTag and the popBackStack overloads rely on. replace removes the current
     * container fragment, and the back-stack entry restores it on pop. commitAllowingStateLoss
     * avoids the exception thrown after onSaveInstanceState, at the cost that such a transaction
     * can be lost if the activity state is restored.
     */
    public void show(int resourceId, BaseFragment fragment, String tag, Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        FirebaseCrashlytics.getInstance().log("Show: " + tag);

        beginTransaction()
                .addToBackStack(tag)
                .replace(resourceId, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Defaults to the main fragment_container with no arguments. The other overloads fill in the
     * container or the bundle the same way.
     */
    public void show(BaseFragment fragment, String tag) {
        show(R.id.fragment_container, fragment, tag, null);
    }

    public void show(BaseFragment fragment, String tag, Bundle bundle) {
        show(R.id.fragment_container, fragment, tag, bundle);
    }

    public void show(int resourceId, BaseFragment fragment, String tag) {
        show(resourceId, fragment, tag, null);
    }

    public WindowInsetsCompat getInsets() {
        return insets;
    }

    public void setInsets(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public void hideFallDownToast(boolean success) {
        new EVENT_UI_HIDE_TOAST(success);
    }

    public void showFallDownToast(int messageResId, int messageTimeMs) {
        new EVENT_UI_SHOW_TOAST(messageResId, messageTimeMs);
    }

    public void showFallDownToast(@NonNull String message, String description) {
        new EVENT_UI_SHOW_TOAST(message, description);
    }

    public void showRateBookingDialog(BookingContent booking) {
        new EVENT_UI_SHOW_RATE_BOOKING_DIALOG(booking);
    }

    public void showNameFragment(Bundle bundle) {
        NameFragment.show(this, bundle);
    }

    public void showValidationCodeFragment(Bundle bundle) {
        ValidationCodeFragment.show(this, bundle);
    }

    public void showSignUpContractFragment(Bundle bundle) {
        SignUpContractFragment.show(this, bundle);
    }

    public void showProfileImageFragment() {
        ProfileImageFragment.show(this);
    }

    public void showSentResetFragment(String email) {
        SentResetFragment.show(this, email);
    }

    public void showSignUpCredentialsFragment(Bundle bundle) {
        SignUpCredentialsFragment.show(this, bundle);
    }

    public void showChangeFirstNameFragment() {
        ChangeFirstNameFragment.show(this);
    }

    public void showChangeLastNameFragment() {
        ChangeLastNameFragment.show(this);
    }

    public void showChangeEmailFragment() {
        ChangeEmailFragment.show(this);
    }

    public void showChangeTelephoneFragment() {
        ChangeTelephoneFragment.show(this);
    }

    public void showChangePasswordFragment() {
        ChangePasswordFragment.show(this);
    }

    public void showChangeValidationCodeFragment(Bundle bundle) {
        ChangeValidationCodeFragment.show(this, bundle);
    }

    public void showPlaceBookingFragment(BookingContent bookingContent) {
        placeBookingController.bookingPlaced(bookingContent);
        showPlaceBookingFragment();
    }

    public void showPlaceBookingFragment() {
        PlaceBookingFragment.show(this);
    }

    public void showVehicleDetailsFragment(View currentFocus) {
        VehicleDetailsFragment.show(this, currentFocus);
    }

    /**
     * First pops back to the home screen so the new screen sits directly above it. A finished
     * booking, meaning one that is neither placing nor awaiting confirmation, with checkPrompted
     * true records the rating prompt before opening the rating screen. Otherwise the booking is
     * routed as in showBookingScreen. A null booking opens the booking list.
     */
    public void openNotificationBooking(BookingContent bookingContent, boolean checkPrompted) {
        popToHomeFragment();

        if (bookingContent != null) {
            if (!bookingContent.showPlaceBooking() && !bookingContent.showBookingConfirmation() && checkPrompted) {
                preferencesController.saveBookingRatingPrompted(bookingContent.getBookingId());
                showRateBookingFragment(bookingContent.getBookingId());
            } else {
                showBookingScreen(bookingContent);
            }
        } else {
            showBookingListScreen();
        }
    }

    /**
     * Without a thread mode, the greenrobot default runs this on the posting thread. The cast
     * result is dereferenced directly, so the call dialog fragment must be present in the activity
     * layout under that id.
     */
    @Subscribe
    public void handleShowCallDialog(EVENT_UI_SHOW_CALL_BOOKING_DIALOG event) {
        FirebaseCrashlytics.getInstance().log("Show: " + CallBookingDialogFragment.class.getSimpleName());
        CallBookingDialogFragment cbdf = (CallBookingDialogFragment) getFragmentManager().findFragmentById(R.id.callBookingDialogFragment);
        cbdf.show(event);
    }

    /**
     * Same pattern as the call dialog: it relies on the rate dialog fragment with that id being
     * attached, and it passes the whole event on to it.
     */
    @Subscribe
    public void handleShowRateDialog(EVENT_UI_SHOW_RATE_BOOKING_DIALOG event) {
        FirebaseCrashlytics.getInstance().log("Show: " + RateBookingDialogFragment.class.getSimpleName());
        RateBookingDialogFragment rbdf = (RateBookingDialogFragment) getFragmentManager().findFragmentById(R.id.rateBookingDialogFragment);
        rbdf.show(event);
    }

    /**
     * getErrorDialog returns null when it has no dialog for the result code. In that case the
     * app's own warning dialog appears, and its OK action finishes the activity, so the user
     * cannot continue without Play services.
     */
    public void showGoogleDialog() {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ApplicationInstance.getContext());
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, result, INVALID_GOOGLE_PLAY_RESULT);

        if (dialog != null) {
            dialog.show();
        } else {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(
                    R.string.google_play_services_error,
                    R.string.google_play_services_error_message,
                    R.string.ok,
                    CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                    dialogFragment -> finish());
        }
    }

    /**
     * The toolbar colour comes from settings. If launching the custom tab throws, for example
     * because no handler is found, a plain ACTION_VIEW intent is tried instead. A second failure
     * is ignored, so the caller gets no signal that nothing opened.
     */
    public void showCustomTab(@NonNull String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(settingsController.getHighlightColour());

        CustomTabsIntent customTabsIntent = builder.build();
        Uri uri = Uri.parse(url);

        try {
            customTabsIntent.launchUrl(activity, uri);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    public void openWebPage(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Uri.fromParts builds the mailto URI so the address is encoded as the scheme-specific part.
     * The chooser uses the email_us string as its title, and any launch failure is silently
     * ignored.
     */
    public void sendEmail(String emailAddress) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.email_us)));
        } catch (Exception ignored) {
        }
    }
}
