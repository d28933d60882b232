/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. Typed getters and
 * setters map to fixed keys, objects go through putObject and getObject as Gson JSON, and
 * per-booking values use a key prefix joined with the booking id. Settings and their last-modified
 * stamp are read back only while the stored settings version matches
 * TranslatedSettings.SETTINGS_VERSION. Every write uses apply(), so reads see it at once and it
 * reaches disk later.
 */
package com.ralvirex.premiumapp3.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.GetCabXOperatorCoverageResult;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.data.Settings;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The app's only persistence: one private SharedPreferences file, objects kept as Gson JSON.
 * The start-up state and the update flag live in memory only, so a restart asks again.
 */
public class PreferencesController {
    private static PreferencesController preferencesController;

    private static final String PREFERENCES_FILE = "preferences";
    private static final String AUTO_LOGIN_USER_NAME = "autoLoginUserName";
    private static final String AUTO_LOGIN_PASSWORD = "autoLoginPassword";
    private static final String SETTINGS = "settings";
    private static final String SETTINGS_LAST_MODIFIED = "settingsLastModified";
    private static final String USER_PROFILE = "userProfile";
    private static final String PAYMENT_METHODS = "paymentMethods";
    private static final String CAB_X_OPERATOR_COVERAGE = "cabXOperatorCoverage";
    private static final String BOOKING_LIST = "bookingList";
    /**
     * A prefix joined with the booking id: booking 42 uses bookingRoute_42, so each booking gets
     * its own entry. BOOKING_RATING_PROMPTED works the same way.
     */
    private static final String BOOKING_ROUTE = "bookingRoute_";
    private static final String BOOKING_RATING_PROMPTED = "bookingRatingPrompted_";
    private static final String LAST_KNOWN_LOCATION = "lastKnownLocation";
    private static final String PASSENGER_IMAGE_DATE = "passengerImageDate";
    private static final String DELIVERY_HINT_DISMISSED = "deliveryHintDismissed";

    /**
     * One Gson instance serves every object read and write.
     */
    private final Gson gson = new Gson();
    private SharedPreferences preferences;
    /**
     * Starts at PREFERENCES_NONE and changes only through setPreferenceState.
     */
    private PreferencesState preferenceState = PreferencesState.PREFERENCES_NONE;
    private boolean updateRequired;

    public enum PreferencesState {
        /**
         * No preferences download has answered yet.
         */
        PREFERENCES_NONE,
        /**
         * The download failed or required blobs are still loading.
         */
        PREFERENCES_BOOTSTRAP,
        PREFERENCES_ALL_LOADED
    }

    private PreferencesController() {
    }

    /**
     * The first call opens the file through ApplicationInstance.getContext(), so that context must
     * be available by then. Later calls return the same instance and the same SharedPreferences.
     */
    public static PreferencesController preferencesController() {
        if (preferencesController == null) {
            preferencesController = new PreferencesController();
            preferencesController.preferences = ApplicationInstance.getContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        }

        return preferencesController;
    }

    private void putObject(String key, Object value) {
        // A null value removes the key.
        preferences.edit().putString(key, value != null ? gson.toJson(value) : null).apply();
    }

    private <T> T getObject(String key, Type type) {
        // A missing key returns null without calling Gson. Stored text that does not fit the type
        // makes Gson throw JsonSyntaxException.
        String json = preferences.getString(key, null);
        return json != null ? gson.fromJson(json, type) : null;
    }

    public PreferencesState getPreferenceState() {
        return preferenceState;
    }

    public void setPreferenceState(PreferencesState state) {
        preferenceState = state;
    }

    /**
     * The MD5 hash of the password, "" when signed out.
     */
    public String getAutoLoginPassword() {
        // A missing key reads as "", so the signed-out case needs no stored value.
        return preferences.getString(AUTO_LOGIN_PASSWORD, "");
    }

    public void setAutoLoginPassword(String passwordMd5) {
        // Stores whatever hash it is given. Passing null removes the key, which then reads back as
        // "".
        preferences.edit().putString(AUTO_LOGIN_PASSWORD, passwordMd5).apply();
    }

    public String getAutoLoginUserName() {
        return preferences.getString(AUTO_LOGIN_USER_NAME, "");
    }

    public void setAutoLoginUserName(String userName) {
        preferences.edit().putString(AUTO_LOGIN_USER_NAME, userName).apply();
    }

    public boolean hasAutoLoginCredentials() {
        // Both values must be non-empty. Because missing keys read as "", a user name saved
        // without a password still counts as no credentials.
        return !getAutoLoginUserName().isEmpty() && !getAutoLoginPassword().isEmpty();
    }

    /**
     * Settings stored under another TranslatedSettings.SETTINGS_VERSION are not read back; with
     * them goes their last-modified stamp, so the next download brings every preference again.
     */
    private boolean isSettingsVersionCurrent() {
        // Compares the stored version, 0 when none was written, with the current one. On a
        // mismatch, loadSettings and getSettingsLastModified both return null.
        return preferences.getInt(TranslatedSettings.SETTING_VERSION_KEY, 0) == TranslatedSettings.SETTINGS_VERSION;
    }

    public Settings loadSettings() {
        return isSettingsVersionCurrent() ? getObject(SETTINGS, Settings.class) : null;
    }

    public void saveSettings(Settings settings) {
        putObject(SETTINGS, settings);
        // The version goes in a second edit. Both apply() calls update memory at once, so a
        // following loadSettings sees the new settings.
        preferences.edit().putInt(TranslatedSettings.SETTING_VERSION_KEY, TranslatedSettings.SETTINGS_VERSION).apply();
    }

    /**
     * Null before the first complete preferences download.
     */
    public String getSettingsLastModified() {
        return isSettingsVersionCurrent() ? preferences.getString(SETTINGS_LAST_MODIFIED, null) : null;
    }

    public void setSettingsLastModified(String lastModified) {
        // Does not write the settings version, so the stamp is read back only after saveSettings
        // has stored the current version.
        preferences.edit().putString(SETTINGS_LAST_MODIFIED, lastModified).apply();
    }

    public UserProfile loadUserProfile() {
        return getObject(USER_PROFILE, UserProfile.class);
    }

    /**
     * Null clears the stored profile.
     */
    public void saveUserProfile(UserProfile userProfile) {
        putObject(USER_PROFILE, userProfile);
    }

    public GetPaymentMethodsResult getPaymentMethodsResult() {
        return getObject(PAYMENT_METHODS, GetPaymentMethodsResult.class);
    }

    /**
     * Stores the downloaded payment methods and tells the screens and controllers that show them.
     */
    public void setPaymentMethods(GetPaymentMethodsResult paymentMethods) {
        putObject(PAYMENT_METHODS, paymentMethods);
        new EVENT_PAYMENT_METHODS_UPDATED(paymentMethods);
    }

    public GetCabXOperatorCoverageResult loadCabXOperatorCoverage() {
        return getObject(CAB_X_OPERATOR_COVERAGE, GetCabXOperatorCoverageResult.class);
    }

    public void saveCabXOperatorCoverage(GetCabXOperatorCoverageResult coverage) {
        putObject(CAB_X_OPERATOR_COVERAGE, coverage);
    }

    /**
     * Null when no list was stored.
     */
    public ArrayList<BookingContent> loadBookingList() {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds BookingContent
        // objects rather than generic maps.
        return getObject(BOOKING_LIST, new TypeToken<ArrayList<BookingContent>>() {
        }.getType());
    }

    public void saveBookingList(ArrayList<BookingContent> bookingList) {
        putObject(BOOKING_LIST, bookingList);
    }

    /**
     * The route is kept as an encoded polyline.
     */
    public void saveBookingRoute(int bookingId, String encodedPolyline) {
        // A null polyline removes the entry, because putString with null acts as a remove.
        preferences.edit().putString(BOOKING_ROUTE + bookingId, encodedPolyline).apply();
    }

    /**
     * Null when no route was stored for the booking.
     */
    public List<LatLng> loadBookingRoute(int bookingId) {
        String encodedPolyline = preferences.getString(BOOKING_ROUTE + bookingId, null);
        // PolyUtil.decode turns the encoded polyline text back into points, in the order they were
        // saved.
        return encodedPolyline != null ? PolyUtil.decode(encodedPolyline) : null;
    }

    public void saveBookingRatingPrompted(int bookingId) {
        // Only true is ever written, so once a booking is marked it stays marked.
        preferences.edit().putBoolean(BOOKING_RATING_PROMPTED + bookingId, true).apply();
    }

    public boolean loadBookingRatingPrompted(int bookingId) {
        return preferences.getBoolean(BOOKING_RATING_PROMPTED + bookingId, false);
    }

    /**
     * Only the latitude and longitude are kept. Null before the first fix.
     */
    public Location getLastKnownLocation() {
        // Stored as a two-element JSON array with latitude first, e.g. [51.5,-0.12]. Time,
        // accuracy and the other Location fields are not kept.
        double[] latLng = getObject(LAST_KNOWN_LOCATION, double[].class);
        if (latLng == null) {
            return null;
        }

        Location location = new Location("");
        location.setLatitude(latLng[0]);
        location.setLongitude(latLng[1]);
        return location;
    }

    public void setLastKnownLocation(Location location) {
        // A null location clears the stored value, so getLastKnownLocation returns null again.
        putObject(LAST_KNOWN_LOCATION, location != null ? new double[]{location.getLatitude(), location.getLongitude()} : null);
    }

    /**
     * When the passenger image last changed; the epoch before the first change, never null.
     */
    public Calendar getPassengerImageDate() {
        Calendar date = Calendar.getInstance();
        // The stored value is epoch milliseconds, so the saved Calendar's time zone is lost and
        // the result uses the device default.
        date.setTimeInMillis(preferences.getLong(PASSENGER_IMAGE_DATE, 0));
        return date;
    }

    public void setPassengerImageDate(Calendar date) {
        // The date must not be null.
        preferences.edit().putLong(PASSENGER_IMAGE_DATE, date.getTimeInMillis()).apply();
    }

    public boolean isUpdateRequired() {
        return updateRequired;
    }

    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    public boolean isDeliveryHintDismissed() {
        return preferences.getBoolean(DELIVERY_HINT_DISMISSED, false);
    }

    public void setDeliveryHintDismissed() {
        // Only true is written here, so a dismissal lasts for the life of this file.
        preferences.edit().putBoolean(DELIVERY_HINT_DISMISSED, true).apply();
    }
}
