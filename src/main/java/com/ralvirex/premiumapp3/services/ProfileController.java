/*
 * A lazily created singleton connects account and profile actions to background network tasks over
 * an event bus. Each send method starts a static performDownload or performUpload on a feed class,
 * and a matching @Subscribe handler gets that task object back, checks its state, updates
 * preferences or the cached profile, and reports the outcome by constructing an EVENT_ object. The
 * user profile is cached in memory and persisted through PreferencesController, and isLoggedIn
 * needs the cached profile, a task token and stored auto-login credentials all at once. Login and
 * register install the token and then chain device-token, rating and event-cycle requests, while
 * logout runs through the device-token unregister handler, which wipes the session and clears the
 * sibling controllers. Obtain the instance only through profileController(), because that call is
 * what registers it on the bus so the handlers receive results.
 */
package com.ralvirex.premiumapp3.services;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_PASSWORD_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_PASSWORD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_CONFIRM_VALIDATION_CODE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CONFIRM_VALIDATION_CODE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_DELETE_PAYMENT_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PASSENGER_RATING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_PROFILE_IMAGE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_CREDIT_CARD_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_CREDIT_CARD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_JUDOPAY_CREDIT_CARD_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_JUDOPAY_CREDIT_CARD_SUCCESS;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SEND_PASSWORD_EMAIL_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_DEFAULT_PAYMENT_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.events.EVENT_UPLOAD_PASSENGER_IMAGE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_UPLOAD_PASSENGER_IMAGE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_EMAIL_ADDRESS;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_TELEPHONE;
import com.ralvirex.premiumapp3.feed.ChangePassword;
import com.ralvirex.premiumapp3.feed.ConfirmValidationCode;
import com.ralvirex.premiumapp3.feed.DeletePaymentMethod;
import com.ralvirex.premiumapp3.feed.FirebaseFetchToken;
import com.ralvirex.premiumapp3.feed.GetPassengerRating;
import com.ralvirex.premiumapp3.feed.GetPaymentMethods;
import com.ralvirex.premiumapp3.feed.Login;
import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feed.RegisterDeviceForToken;
import com.ralvirex.premiumapp3.feed.SaveCreditCard;
import com.ralvirex.premiumapp3.feed.SaveJudoPayCreditCardUsingToken;
import com.ralvirex.premiumapp3.feed.SaveProfile;
import com.ralvirex.premiumapp3.feed.SendPasswordEmail;
import com.ralvirex.premiumapp3.feed.SendValidationCode;
import com.ralvirex.premiumapp3.feed.SetDefaultPaymentMethod;
import com.ralvirex.premiumapp3.feed.UnRegisterDeviceForToken;
import com.ralvirex.premiumapp3.feed.UploadPassengerImage;
import com.ralvirex.premiumapp3.feed.ValidateEmailAddress;
import com.ralvirex.premiumapp3.feed.ValidateTelephone;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.feeddata.LoginResult;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.data.CustomCreditCardData;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.bugsee.library.Bugsee;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.judopay.Judo;
import com.judopay.model.Receipt;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

public class ProfileController {
    /**
     * Single shared instance, null until profileController() is first called.
     */
    private static ProfileController profileController;
    private PreferencesController preferencesController;
    private SettingsController settingsController;
    private ServiceController serviceController;
    private EventController eventController;
    private BookingListController bookingListController;
    private BookingController bookingController;
    private PlaceBookingController placeBookingController;
    private LocationController locationController;
    private VehicleController vehicleController;
    private AddressController addressController;
    /**
     * Set only when a login fails because the app version is out of date, and reset to null by
     * clear().
     */
    private String updateUrl;
    /**
     * In-memory copy of the profile; getProfile reloads it from preferences whenever it is null or
     * the session is not logged in.
     */
    private UserProfile mUserProfile;
    /**
     * Built at most once by judoPayInitialise, stays null when the provider is not JudoPay or
     * building throws, and is reset by clear().
     */
    private Judo judo;

    private ProfileController() {
    }

    /**
     * The first call wires every sibling controller before registering on the bus, so a handler
     * never runs with a null collaborator; later calls return the same instance untouched.
     */
    public static ProfileController profileController() {
        if (profileController == null) {
            profileController = new ProfileController();
            profileController.preferencesController = PreferencesController.preferencesController();
            profileController.serviceController = ServiceController.serviceController();
            profileController.settingsController = SettingsController.settingsController();
            profileController.bookingListController = BookingListController.bookingListController();
            profileController.bookingController = BookingController.bookingController();
            profileController.locationController = LocationController.locationController();
            profileController.vehicleController = VehicleController.vehicleController();
            profileController.addressController = AddressController.addressController();
            profileController.eventController = EventController.eventController();
            profileController.placeBookingController = PlaceBookingController.placeBookingController();
            Bus.registerSubscriber(profileController);
        }

        return profileController;
    }

    public void sendChangePassword(String oldPassword, String newPassword) {
        ChangePassword.performDownload(oldPassword, newPassword);
    }

    /**
     * On success the new password replaces the stored auto-login password so the next automatic
     * sign-in uses it; FAILED and TIMEOUT both raise the error event, and any other state is
     * ignored.
     */
    @Subscribe
    public void handelChangePassword(ChangePassword inObject) {
        switch (inObject.getState()) {
            case SUCCESS:
                preferencesController.setAutoLoginPassword(inObject.getPassword());
                new EVENT_CHANGE_PASSWORD_RESPONSE();
                break;
            case FAILED:
                // FALLTHROUGH!
            case TIMEOUT:
                new EVENT_CHANGE_PASSWORD_ERROR();
                break;
        }
    }

    public void sendGetPaymentMethodsRequest() {
        GetPaymentMethods.performDownload();
    }

    /**
     * Only a successful fetch replaces the stored payment methods; a failure keeps the previous
     * list, which producePaymentMethods reads.
     */
    @Subscribe
    public void handelGetPaymentMethods(GetPaymentMethods inObject) {
        if (inObject.getState() == Tasks.State.SUCCESS) {
            preferencesController.setPaymentMethods(inObject.payload);
        }
    }

    public void sendValidatePinRequest(String telephone, String countryCode, String pin) {
        ConfirmValidationCode.performDownload(telephone, countryCode, pin);
    }

    @Subscribe
    public void handelConfirmValidationCode(ConfirmValidationCode inObject) {
        switch (inObject.getState()) {
            case SUCCESS:
                new EVENT_CONFIRM_VALIDATION_CODE_RESPONSE(inObject.payload.content);
                break;
            case FAILED:
                // FALLTHROUGH!
            case TIMEOUT:
                // Passes the task's isIncorrectCode flag with the error so listeners can tell this
                // case apart from other failures.
                new EVENT_CONFIRM_VALIDATION_CODE_ERROR(inObject.isIncorrectCode());
                break;
        }
    }

    /**
     * The true flag tells handelFirebaseFetchToken to register the fetched token; nothing is
     * fetched while logged out.
     */
    public void sendFirebaseFetchDeviceToken() {
        if (isLoggedIn())
            FirebaseFetchToken.performDownload(true);
    }

    /**
     * The false flag routes the fetched token to unregistering. When not logged in, no fetch
     * starts, so the logout cleanup in handelUnRegisterDeviceForToken never runs from this path.
     */
    public void sendFirebaseFetchDeviceTokenForUnregister() {
        if (isLoggedIn())
            FirebaseFetchToken.performDownload(false);
    }

    @Subscribe
    public void handelFirebaseFetchToken(FirebaseFetchToken inObject) {

        // Login state is checked again here because it can change between starting the fetch and
        // receiving the token.
        if (isLoggedIn()) {
            if (inObject.register)
                sendRegisterToken(inObject.deviceToken);
            else
                UnRegisterDeviceForToken.performDownload(inObject.deviceToken);
        }
    }

    public void sendRegisterToken(String deviceToken) {
        RegisterDeviceForToken.performDownload(deviceToken);
    }

    /**
     * Session teardown runs for every outcome of the unregister task because its state is never
     * checked. The token and credentials go first so isLoggedIn turns false, then this controller
     * and the siblings are cleared, the attempt flags are reset, and a fresh UI state is
     * requested.
     */
    @Subscribe
    public void handelUnRegisterDeviceForToken(UnRegisterDeviceForToken inObject) {
        Bugsee.clearAllAttributes();

        Tasks.clearToken();
        preferencesController.setAutoLoginPassword("");
        preferencesController.setAutoLoginUserName("");

        clear();
        placeBookingController.clear();
        bookingListController.clear();
        bookingController.clear();
        locationController.clear();
        vehicleController.clear();
        addressController.clear();
        serviceController.setIsLoginAttempted(false);
        serviceController.setIsBookingListAttempted(false);
        serviceController.sendUIStateRequest();
    }

    public void sendGetPassengerRating() {
        GetPassengerRating.performDownload();
    }

    /**
     * The rating is written to the cached profile only, without updateUserProfile, so it is not
     * saved to preferences until the next profile save.
     */
    @Subscribe
    public void handelGetPassengerRating(GetPassengerRating inObject) {
        if (inObject.getState() == Tasks.State.SUCCESS) {
            getProfile().setPassengerRating(inObject.content);
            new EVENT_PASSENGER_RATING_RESPONSE();
        }
    }

    /**
     * Clearing the token first makes isLoggedIn report false while the request is in flight.
     */
    public void sendLoginRequest(String userName, String password, boolean isAutoSignIn) {
        Tasks.clearToken();
        Login.performDownload(userName, password, isAutoSignIn);
    }

    @Subscribe
    public void handelLogin(Login inObject) {
        // The bundle collects the analytics fields for the login event in both the success and
        // failure branches.
        boolean isAutoSignIn = inObject.isAutoSignIn();
        Bundle bundle = new Bundle();
        LoginResult res = inObject.payload;

        switch (inObject.getState()) {
            case SUCCESS:
                serviceController.setIsLoginAttempted(true);
                preferencesController.setAutoLoginPassword(inObject.getPassword());
                preferencesController.setAutoLoginUserName(inObject.getUserName());
                preferencesController.setPassengerImageDate(Calendar.getInstance());

                UserProfile profile = res.content.profile;

                long lastEventUpdate;
                // Because the token was cleared before the request, getUserId reloads the stored
                // profile. If that stored id is 42 and the new profile's id is also 42, the old
                // last-event timestamp is kept; a different user gets -1.
                if (getUserId() == profile.getUserId()) {
                    lastEventUpdate = getLastEventUpdate();
                } else {
                    lastEventUpdate = -1;
                }

                // The token is set, the credentials saved above, and the profile stored next, all
                // before sendFirebaseFetchDeviceToken runs, so its isLoggedIn check passes.
                Tasks.setToken(res.content.token);
                profile.setLastEventUpdate(lastEventUpdate);
                updateUserProfile(profile);
                Utility.setupCrashlytics(profile);

                bundle.putBoolean("success", true);
                bundle.putString("method", isAutoSignIn ? "AUTO" : "SIGN_IN");
                ApplicationInstance.getAnalytics().logEvent("login", bundle);

                sendFirebaseFetchDeviceToken();
                sendGetPassengerRating();

                eventController.startEventsCycle();

                bookingListController.sendGetAppBookingList(true);
                addressController.sendGetRecentAddresses();

                // Only an automatic sign-in also requests a new UI state here; a manual sign-in
                // leaves that to listeners of the response event.
                new EVENT_LOGIN_RESPONSE(res, isAutoSignIn);
                if (isAutoSignIn) {
                    serviceController.sendUIStateRequest();
                }
                break;
            case FAILED:
                // FALLTHROUGH!
            case TIMEOUT:
                serviceController.setIsLoginAttempted(true);
                // The token is cleared unless the server reported an outdated version; when res is
                // null it is left as it is.
                if (res != null && !res.isVersionOutOfDate()) {
                    Tasks.clearToken();
                }
                boolean isVersionOutOfDate = res != null && res.isVersionOutOfDate();
                // An outdated version stores the upgrade URL and logs the UPGRADE method names,
                // and setUpdateRequired records true; any other failure records false.
                if (isVersionOutOfDate) {
                    setUpdateUrl(res.getUrl());
                    bundle.putBoolean("success", false);
                    bundle.putString("method", isAutoSignIn ? "AUTO_UPGRADE" : "SIGN_IN_UPGRADE");
                } else {
                    bundle.putBoolean("success", false);
                    bundle.putString("method", isAutoSignIn ? "AUTO" : "SIGN_IN");
                }
                ApplicationInstance.getAnalytics().logEvent("login", bundle);

                preferencesController.setUpdateRequired(isVersionOutOfDate);

                new EVENT_LOGIN_RESPONSE(res, isAutoSignIn);
                // A UI state refresh follows an automatic sign-in or a required upgrade, so the
                // app can move to the upgrade screen without user action.
                if (isAutoSignIn || isVersionOutOfDate) {
                    serviceController.sendUIStateRequest();
                }
                break;
        }
    }

    public void sendRegisterRequest(String firstName, String lastName, String userName, String countryCode, String telephone, String email, String password) {
        Tasks.clearToken();
        Register.performDownload(firstName, lastName, userName, countryCode, telephone, email, password);
    }

    /**
     * Unlike login, success does not fetch the booking list or recent addresses; it only marks the
     * booking list as attempted and dismisses the delivery hint.
     */
    @Subscribe
    public void handelRegister(Register inObject) {
        Bundle bundle = new Bundle();

        switch (inObject.getState()) {
            case SUCCESS:
                serviceController.setIsLoginAttempted(true);
                UserProfile userProfile = inObject.payload.getUserProfile();
                Tasks.setToken(inObject.payload.getToken());

                updateUserProfile(userProfile);

                preferencesController.setAutoLoginPassword(inObject.getPassword());
                preferencesController.setAutoLoginUserName(inObject.getUserName());
                preferencesController.setDeliveryHintDismissed();
                Utility.setupCrashlytics(userProfile);

                bundle.putBoolean("success", true);
                bundle.putString("method", "REGISTER");
                ApplicationInstance.getAnalytics().logEvent("sign_up", bundle);

                sendFirebaseFetchDeviceToken();
                sendGetPassengerRating();

                eventController.startEventsCycle();

                serviceController.setIsBookingListAttempted(true);

                new EVENT_REGISTER_RESPONSE(inObject.payload, true);
                break;
            case FAILED:
                // FALLTHROUGH!
            case TIMEOUT:
                // A failed registration marks login as not attempted, whereas a failed login marks
                // it attempted.
                ServiceController.serviceController().setIsLoginAttempted(false);
                bundle.putBoolean("success", false);
                bundle.putString("method", "REGISTER");
                ApplicationInstance.getAnalytics().logEvent("sign_up", bundle);
                new EVENT_REGISTER_RESPONSE(inObject.payload, false);
                break;
        }
    }

    /**
     * The waiting indicator shown here is dismissed by handelSaveCreditCard.
     */
    public void sendSaveCreditCard(CustomCreditCardData creditCardData) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        SaveCreditCard.performDownload(creditCardData);
    }

    @Subscribe
    public void handelSaveCreditCard(SaveCreditCard inObject) {
        // Dismissing before the switch hides the indicator for every state, including ones the
        // switch does not handle.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        switch (inObject.getState()) {
            case SUCCESS:
                new EVENT_SAVE_CREDIT_CARD_RESPONSE();
                break;
            case FAILED:
                // FALLTHROUGH!
            case TIMEOUT:
                // The task payload is passed to the error event for listeners to read.
                new EVENT_SAVE_CREDIT_CARD_ERROR(inObject.payload);
                break;
        }
    }

    public void sendSaveJudoPayCreditCardUsingToken(Receipt receipt) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        SaveJudoPayCreditCardUsingToken.performDownload(receipt);
    }

    @Subscribe
    public void handelSaveJudoPayCreditCardUsingToken(SaveJudoPayCreditCardUsingToken inObject) {
        // As with the plain card save, the indicator is dismissed before the outcome is checked,
        // so it never stays on screen.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        switch (inObject.getState()) {
            case SUCCESS:
                new EVENT_SAVE_JUDOPAY_CREDIT_CARD_SUCCESS();
                break;
            case FAILED:
                // FALLTHROUGH!
            case TIMEOUT:
                new EVENT_SAVE_JUDOPAY_CREDIT_CARD_ERROR();
                break;
        }
    }

    public void handleJudoPayCreditCardDeclined() {
        // Title and message are both string resources, so the toast carries no card-specific
        // detail.
        new EVENT_UI_SHOW_TOAST(R.string.credit_card_declined_title, R.string.credit_card_declined_default_message);
    }

    public void handleJudoPayCreditCardError(String string) {
        // The given text is passed first and the localized error title second, resolved through
        // the application context.
        new EVENT_UI_SHOW_TOAST(string, ApplicationInstance.getContext().getString(R.string.credit_card_error_title));
    }

    public void saveProfile(String firstName, String lastName, String userName, String countryCode, String telephone) {
        // Passes null as the password; in both overloads the third argument goes into the same
        // slot of SaveProfile.performDownload.
        SaveProfile.performDownload(firstName, lastName, userName, countryCode, telephone, null);
    }

    public void saveProfile(String firstName, String lastName, String email, String countryCode, String telephone, String password) {
        SaveProfile.performDownload(firstName, lastName, email, countryCode, telephone, password);
    }

    @Subscribe
    public void handelSaveProfile(SaveProfile inObject) {
        // Success copies the submitted fields from the task onto the cached profile, persists it,
        // and updates the stored auto-login user name so the next automatic sign-in uses the new
        // name.
        switch (inObject.getState()) {
            case SUCCESS:
                UserProfile userProfile = getProfile();
                userProfile.setFirstName(inObject.getFirstName());
                userProfile.setLastName(inObject.getLastName());
                userProfile.setUserName(inObject.getUserName());
                userProfile.setTelephone(inObject.getTelephone());
                userProfile.setCountryCode(inObject.getCountryCode());
                updateUserProfile(userProfile);
                preferencesController.setAutoLoginUserName(userProfile.getUserName());
                new EVENT_SAVE_PROFILE_RESPONSE();
                break;
            case FAILED:
                // FALLTHROUGH!
            case TIMEOUT:
                // The warning flag is false when the payload is null, such as on a timeout without
                // a response body.
                new EVENT_SAVE_PROFILE_ERROR(inObject.payload != null && inObject.payload.isWarning());
                break;
        }
    }

    public void sendPasswordEmail(String email) {
        SendPasswordEmail.performDownload(email);
    }

    @Subscribe
    public void handelSendPasswordEmail(SendPasswordEmail inObject) {
        switch (inObject.getState()) {
            case SUCCESS:
                new EVENT_SEND_PASSWORD_EMAIL_RESPONSE(true, false);
                break;
            case FAILED:
                // FALLTHROUGH!
            case TIMEOUT:
                new EVENT_SEND_PASSWORD_EMAIL_RESPONSE(false, inObject.isNoAccountWithEmail());
                break;
        }
    }

    public void sendPinRequest(String telephone, String countryCode) {
        SendValidationCode.performDownload(telephone, countryCode);
    }

    public void sendSetDefaultPaymentMethod(PaymentMethod paymentMethod) {
        // Paired with the dismiss in handelSetDefaultPaymentMethod.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        SetDefaultPaymentMethod.performDownload(paymentMethod);
    }

    @Subscribe
    public void handelSetDefaultPaymentMethod(SetDefaultPaymentMethod inObject) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Only success raises an event; a failure just dismisses the indicator with no error
        // reported.
        if (inObject.getState() == Tasks.State.SUCCESS) {
            new EVENT_SET_DEFAULT_PAYMENT_RESPONSE();
        }
    }

    public void sendPassengerImageData(Bitmap bitmap) {
        UploadPassengerImage.performUpload(bitmap);
        // The image event fires right after the upload starts, using the local bitmap, so the UI
        // shows it before the server answers; an upload error does not undo it.
        new EVENT_PROFILE_IMAGE(bitmap);
    }

    @Subscribe
    public void handelUploadPassengerImage(UploadPassengerImage inObject) {
        if (inObject.getState() == Tasks.State.SUCCESS) {
            // A new image date changes the Picasso stable key in loadPassengerImageData, so the
            // previously cached image is not reused.
            preferencesController.setPassengerImageDate(Calendar.getInstance());
            new EVENT_UPLOAD_PASSENGER_IMAGE_RESPONSE();
        } else {
            new EVENT_UPLOAD_PASSENGER_IMAGE_ERROR();
        }
    }

    public void validateEmailAddress(String email) {
        ValidateEmailAddress.performDownload(email);
    }

    @Subscribe
    public void handelValidateEmailAddress(ValidateEmailAddress inObject) {
        // Every outcome produces the same event carrying the payload, so listeners must handle
        // whatever a failed task leaves there.
        switch (inObject.getState()) {
            case SUCCESS:
                // FALLTHROUGH!
            case FAILED:
                // FALLTHROUGH!
            case TIMEOUT:
                new EVENT_VALIDATE_EMAIL_ADDRESS(inObject.payload);
                break;
        }
    }

    public void validateTelephone(String telephone) {
        ValidateTelephone.performDownload(telephone);
    }

    @Subscribe
    public void handelValidateTelephone(ValidateTelephone inObject) {
        // Handled exactly like email validation: success, failure and timeout all forward the
        // payload unchanged.
        switch (inObject.getState()) {
            case SUCCESS:
                // FALLTHROUGH!
            case FAILED:
                // FALLTHROUGH!
            case TIMEOUT:
                new EVENT_VALIDATE_TELEPHONE(inObject.payload);
                break;
        }
    }

    public void sendDeletePaymentMethod(PaymentMethod paymentMethod) {
        DeletePaymentMethod.performDownload(paymentMethod);
    }

    @Subscribe
    public void handelDeletePaymentMethod(DeletePaymentMethod inObject) {
        if (inObject.getState() == Tasks.State.SUCCESS) {
            // The event carries the id of the deleted method from the response payload; failures
            // raise nothing.
            new EVENT_DELETE_PAYMENT_RESPONSE(inObject.payload.content.id);
        }
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String url) {
        updateUrl = url;
    }

    /**
     * Listeners get the stored list at once, which may be stale, while a refresh is requested. The
     * refreshed list only reaches preferences through handelGetPaymentMethods, which raises no
     * event, so it appears on the next call.
     */
    public void producePaymentMethods() {
        GetPaymentMethodsResult res = preferencesController.getPaymentMethodsResult();
        sendGetPaymentMethodsRequest();
        new EVENT_PAYMENT_METHODS_UPDATED(res);
    }

    public void loadPassengerImageData(Target target) {
        // The URL is the same for every image, so the stable key appends the image date; the key
        // changes after each login or successful upload, forcing Picasso to reload instead of
        // serving its cached copy.
        String url = AppGlobals.PASSENGER_IMAGE;
        String stableKey = url + preferencesController.getPassengerImageDate().toString();
        Picasso.get().load(url).stableKey(stableKey).resize(settingsController.getUserProfileImageWidth(), settingsController.getUserProfileImageHeight()).centerInside().into(target);
    }

    public void judoPayInitialise() {
        // Does nothing if a Judo object already exists or the provider is not JudoPay. The sandbox
        // setting maps to environment 1 and live to 0, and the current user name becomes the
        // consumer reference.
        if (judo == null && settingsController.getCreditCardProvider() == Utility.CreditCardProvider.JudoPay) {
            try {
                judo = new Judo.Builder()
                        .setApiToken(settingsController.getJudoToken())
                        .setApiSecret(settingsController.getJudoSecret())
                        .setEnvironment(settingsController.isJudoSandbox() ? 1 : 0)
                        .setJudoId(settingsController.getJudoId())
                        .setAmount(settingsController.getJudoAmount())
                        .setCurrency(settingsController.getJudoCurrency())
                        .setConsumerReference(getUserName())
                        .setAvsEnabled(settingsController.isJudoAVSEnabled())
                        .build();
            } catch (Throwable t) {
                // A failed build is recorded and judo stays null, so callers of getJudo must
                // handle null.
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }

    public Judo getJudo() {
        return judo;
    }

    /*********************************************************/
    /** USER PROFILE **/
    /*********************************************************/

    public UserProfile getProfile() {
        // The profile is reloaded from preferences when nothing is cached or the session is not
        // logged in; a null from the loader keeps whatever was cached.
        if (mUserProfile == null || !isLoggedIn()) {
            UserProfile userProfile = preferencesController.loadUserProfile();
            if (userProfile != null) {
                mUserProfile = userProfile;
            }
        }

        if (mUserProfile == null) {
            // Falls back to an empty profile so callers never get null; this also leaves
            // mUserProfile non-null, which satisfies that part of isLoggedIn.
            mUserProfile = new UserProfile();
        }
        return mUserProfile;
    }

    public boolean isLoggedIn() {
        // All three must hold: a cached profile, a task token, and saved auto-login credentials.
        return mUserProfile != null && Tasks.hasToken() && preferencesController.hasAutoLoginCredentials();
    }

    public void clear() {
        // Also persists a null profile through updateUserProfile, so the next getProfile finds
        // nothing stored and returns an empty profile.
        updateUrl = null;
        judo = null;
        updateUserProfile(null);
    }

    public void updateUserProfile(UserProfile p) {
        // The only place that updates the memory copy and storage together; null is accepted and
        // is how clear() wipes both.
        mUserProfile = p;
        preferencesController.saveUserProfile(p);
    }

    public int getUserId() {
        // Each getter goes through getProfile, so it never sees a null profile; before login it
        // reads stored or empty-profile values.
        return getProfile().getUserId();
    }

    public String getUserName() {
        return getProfile().getUserName();
    }

    public String getFullName() {
        return getProfile().getFullName();
    }

    public String getTelephone() {
        return getProfile().getTelephone();
    }

    public long getLastEventUpdate() {
        return getProfile().getLastEventUpdate();
    }

    public String getFirstName() {
        return getProfile().getFirstName();
    }

    public String getLastName() {
        return getProfile().getLastName();
    }

    public float getPassengerRating() {
        return getProfile().getPassengerRating();
    }

    public String getCountryCode() {
        return getProfile().getCountryCode();
    }

}
