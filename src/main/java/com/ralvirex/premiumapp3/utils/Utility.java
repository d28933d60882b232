/*
 * Static helpers with no instance state: service URLs, date and price formatting, card-number
 * checks, coordinate and polygon tests, image loading and rotation, notifications, crash-reporter
 * setup and fragment transitions. Most methods stand alone, but some form chains: getFriendlyDate
 * uses getFriendlyDayReference and then the short-date or day-name formatters,
 * findFirstAndLastDigit uses getHouseNumberMatches, getShareLink uses toBaseX, and
 * getPaymentMethodIcon uses getCreditCardIcon. The EnumSet that luhnCheck builds from a card entry
 * is what getCustomCreditCardTypeCode reduces to a single code. Several helpers read the
 * application-wide context from ApplicationInstance, so that context must exist before they run.
 * imageURI makes the file URI that getImageIntent gives the camera as output, and
 * getBitmapFromIntent reads either that file or the picked URI and turns it upright.
 */
package com.ralvirex.premiumapp3.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feed.SearchBestOfferPapp;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BlobPreference;
import com.ralvirex.premiumapp3.feeddata.CreditCardData;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.bugsee.library.Bugsee;
import com.bugsee.library.LaunchOptions;
import com.bugsee.library.data.VideoMode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.maps.android.SphericalUtil;
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;
import com.mikepenz.iconics.view.IconicsTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Global static functions & Constants held here.
 */
public class Utility {

    /**
     * Leading space put before every friendly date label; containsSpaceAsFirstCharacter and
     * addSpaceAsFirstCharacter test for it and add it.
     */
    private static final String SPACE = " ";
    /**
     * Prefix of the profile photo file name; imageURI deletes every file in the app files
     * directory whose name starts with it before choosing a new name.
     */
    private static final String PROFILE_PICTURE_BASE_FILENAME = "profilePicture";

    /**
     * Predefined pick up date header status's
     */
    enum DateStatus {
        @SuppressWarnings("unused") YESTERDAY,
        TODAY,
        TOMORROW,
        @SuppressWarnings("unused") PAST,
        WITHIN_7_DAYS,
        @SuppressWarnings("unused") BEYOND_7_DAYS
    }

    /**
     * Icon-font glyph names resolved once when the class loads; getPaymentMethodIcon and
     * getCreditCardIcon return these strings for icon-aware text views to render.
     */
    private static final String iconCash = RalvirexIcons.Icon.aci_cash.getFormattedName();
    private static final String iconCreditCard = RalvirexIcons.Icon.aci_credit_card.getFormattedName();
    private static final String iconVisa = RalvirexIcons.Icon.aci_visa.getFormattedName();
    private static final String iconAmex = RalvirexIcons.Icon.aci_amex.getFormattedName();
    private static final String iconMasterCard = RalvirexIcons.Icon.aci_mastercard.getFormattedName();
    private static final String iconAccount = RalvirexIcons.Icon.aci_work.getFormattedName();

    public enum CreditCardProvider {
        None,
        JudoPay,
        Braintree,
        Custom
    }

    public enum CreditCardSecurityType {
        None,
        CV2,
        PASSWORD
    }

    /**
     * INVALID and VALID have empty codes because luhnCheck adds them as status flags beside a
     * brand; getCustomCreditCardTypeCode skips empty codes, so only the brand's code comes out.
     */
    public enum CreditCardTypes {
        // Keep your base cordtypes as the standard Strings
        INVALID(""),
        VALID(""),
        VISA("VISA"),
        MASTERCARD("MC"),
        AMERICAN_EXPRESS("AMEX"),
        JCB("JCB"),
        DINERS_CLUB("DC"),
        MAESTRO("MAESTRO"),
        MCDEBIT("MCDEBIT"),
        DELTA("DELTA");

        private final String code;

        CreditCardTypes(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

    }

    /**
     * Walks the set in enum declaration order and returns the first non-empty code, so {INVALID,
     * VISA} yields "VISA". An empty set, or one holding only INVALID or VALID, yields "".
     */
    public static String getCustomCreditCardTypeCode(EnumSet<CreditCardTypes> cardTypes) {

        String code = "";

        for(CreditCardTypes type : cardTypes) {
            if (!type.getCode().isEmpty()) {
                code = type.getCode();
                break;
            }
        }

        return code;
    }

    /**
     * Server timestamp patterns with milliseconds; the second adds a numeric zone offset such as
     * +0100 and is used only when formatting.
     */
    private static final String DATE_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String DATE_FORMAT_STRING_WITH_TIMEZONE = "yyyy-MM-dd HH:mm:ss.SSSZ";

    public enum CreditCardFields {
        NAME,
        ADDRESS,
        POSTCODE,
        COUNTRY,
        IDNUMBER
    }

    /**
     * appendPath percent-encodes each segment, so a '/' in bookingId stays inside one segment.
     */
    public static String getCDNUriForDriver(String bookingId) {
        // The company and account segments are fixed in code and sit between the service path and
        // the booking id.
        String company = "SAMPLEFLEETPremiumAppV3_6290_1";
        String accountId = "36290";

        return new Uri.Builder()
                .scheme("https")
                .encodedAuthority("papp.taxiapi.example")
                .appendPath("TaxiProApi.svc")
                .appendPath("GetDriverImageForBooking")
                .appendPath(company)
                .appendPath(accountId)
                .appendPath(bookingId)
                .build()
                .toString();
    }

    /**
     * appendEncodedPath keeps '/' as a separator, so endpoint may hold several segments, but it
     * must already be percent-encoded.
     */
    public static String getNewUri(String endpoint){
        return new Uri.Builder()
                .scheme("https")
                .encodedAuthority("apigw.taxiapi.example")
                .appendEncodedPath(endpoint)
                .build()
                .toString();
    }

    /**
     * Unlike getUri, the relative URL is followed by the fixed company and account segments;
     * appendPath encodes it as one segment.
     */
    public static String getProxyUri(String relativeUrl) {
        String company = "SAMPLEFLEETPremiumAppV3_6290_1";
        String accountId = "36290";

        return new Uri.Builder()
                .scheme("https")
                .encodedAuthority("papp.taxiapi.example")
                .appendPath("TaxiProApi.svc")
                .appendPath(relativeUrl)
                .appendPath(company)
                .appendPath(accountId)
                .build()
                .toString();
    }

    /**
     * Delegates with the default scheme, host and service. relativeUrl becomes one segment, so
     * "a/b" is sent as "a%2Fb".
     */
    public static String getUri(String relativeUrl){
        return getUri("https", "papp.taxiapi.example", "TaxiProApi.svc", relativeUrl);
    }

    /**
     * service and relativeUrl each go through appendPath and must be single segments, while the
     * authority is inserted without encoding.
     */
    public static String getUri(String scheme, String endPoint, String service, String relativeUrl) {
        return new Uri.Builder()
                .scheme(scheme)
                .encodedAuthority(endPoint)
                .appendPath(service)
                .appendPath(relativeUrl)
                .build()
                .toString();
    }

    /**
     * Hides keyboard, needs contextualised view
     *
     */
    public static void hideKeyboard(View contextView) {
        // The window token of any view in the window is enough to tell the input method which
        // window to close the keyboard for; a null view does nothing.
        if (contextView != null) {
            InputMethodManager imm = (InputMethodManager) contextView
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(contextView.getWindowToken(), 0);
        }
    }

    /**
     * Shows keyboard, needs contextualised view
     *
     * @param view
     */
    public static void showKeyboard(View view) {
        if (view != null) {
            // Focus is requested first so the input method targets this view; with SHOW_IMPLICIT
            // the system may decline to show the keyboard.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Starts timer
     *
     * @return value in milliseconds
     */
    public static long stopWatchStart() {
        // Pass this value back to stopWatchStop to get the elapsed wall-clock milliseconds, e.g. a
        // start of 1000 stopped at 1250 returns 250.
        return System.currentTimeMillis();
    }

    /**
     * Stops the timer
     *
     * @param timerValue time value in milliseconds (usually a previous value)
     * @return time difference in milliseconds
     */
    public static long stopWatchStop(long timerValue) {
        return System.currentTimeMillis() - timerValue;
    }

    /**
     * Check whether the given text represents an email address
     *
     * @param text the text to check.
     * @return true if the entered text is an email address
     */
    public static boolean isValidEmail(CharSequence text) {
        // Null or empty text is rejected before the platform email pattern runs; matches() needs
        // the whole text to fit, so surrounding spaces fail.
        return !TextUtils.isEmpty(text)
                && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * Check whether the given text represents an telephone address
     *
     * @param text the text to check.
     * @return true if the entered text is an telephone address
     */
    public static boolean isTelephoneNumber(CharSequence text) {
        // Same rule as isValidEmail: null or empty text is false, otherwise the whole text must
        // match the platform phone pattern.
        return !TextUtils.isEmpty(text)
                && Patterns.PHONE.matcher(text).matches();
    }

    /**
     * Returns a formatted date string converted from a dateObjectWithTimezone
     *
     * @param dateObjectWithTimezone
     * @return String
     */
    public static String getFormattedDateFromDateObjectWithTimezone(Calendar dateObjectWithTimezone) {
        // Locale.UK keeps digits and separators fixed whatever the device locale. The formatter
        // takes the calendar's own zone, so the offset written is that zone's and not the
        // device's.
        DateFormat format = new SimpleDateFormat(DATE_FORMAT_STRING_WITH_TIMEZONE, Locale.UK);
        format.setTimeZone(dateObjectWithTimezone.getTimeZone());
        return format.format(dateObjectWithTimezone.getTime());
    }

    /**
     * Parses server dates using the server format
     *
     * @param dateStr
     * @return A Date instance, null if invalid date
     */
    public static Date parseServerDate(String dateStr) {

        // NOTE: This needs to be in local time
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.UK);
        // No zone is set, so the text is read as device-local time. SimpleDateFormat.parse(String)
        // reads from the start and may stop early, so trailing extra text still parses; a
        // ParseException gives null, which callers must handle.
        try {
            return format.parse(dateStr);
        } catch (ParseException ignore) {
            // ignore as it invalid date and should always be a valid format
            // from server
        }

        return null;
    }


    /**
     * Parses server dates using the server format
     *
     * @param dateStr
     * @return A Date instance, null if invalid date
     */
    public static Date parseServerDateWithUTCTimeZone(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.UK);
        // Same pattern as parseServerDate, but the wall time is read as UTC, so the same string
        // gives an instant that differs from parseServerDate's by the device's UTC offset.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(dateStr);
        } catch (ParseException ignore) {
            // ignore as it invalid date and should always be a valid format
            // from server
        }

        return null;
    }

    /**
     * Returns the status of a given date Calendar
     *
     * @param date the date to obtain status from
     * @return the dates status
     */
    private static DateStatus getFriendlyDayReference(Calendar date) {
        // Buckets by calendar-day difference: 0 is TODAY, +1 TOMORROW, -1 YESTERDAY, below that
        // PAST, +2 to +6 WITHIN_7_DAYS, +7 and beyond BEYOND_7_DAYS.
        if (date != null) {
            Calendar today = Calendar.getInstance();

            final int todayDate = today.get(Calendar.DAY_OF_YEAR);
            final int tomorrow = today.get(Calendar.DAY_OF_YEAR) + 1;
            final int yesterday = today.get(Calendar.DAY_OF_YEAR) - 1;
            // Copy of now with only the year, month and day replaced, so the time of day is kept
            // and the millisecond difference is a whole number of days apart from a
            // daylight-saving shift.
            Calendar sameTime = (Calendar) today.clone();
            sameTime.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            // Rounding absorbs a one-hour daylight-saving change. Adding the day count to
            // todayDate, instead of reading the target's DAY_OF_YEAR, keeps year ends working:
            // from 31 Dec, 1 Jan gives todayDate + 1, which is TOMORROW. A null date returns null.
            final int varDate = todayDate + (int) Math.round(
                    (sameTime.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);

            if (varDate == todayDate) {
                return DateStatus.TODAY;
            } else if (varDate == tomorrow) {
                return DateStatus.TOMORROW;
            } else if (varDate == yesterday) {
                return DateStatus.YESTERDAY;
            } else if (varDate < yesterday) {
                return DateStatus.PAST;
            } else if (varDate - todayDate < 7) {
                return DateStatus.WITHIN_7_DAYS;
            } else {
                return DateStatus.BEYOND_7_DAYS;
            }
        } else {
            return null;
        }
    }

    /**
     * get an internal resource string
     *
     * @param resourceID
     * @return the resource string
     */
    public static String getResourceString(int resourceID) {
        // Reads from the application-wide context, so no Activity is needed, but
        // ApplicationInstance must already hold a context.
        return ApplicationInstance.getContext().getString(resourceID);
    }

    /**
     * Returns a friendly date string for the passed date variable
     *
     * @param date the date to convert
     * @return the friendly string
     */
    public static String getFriendlyDate(Calendar date) {
        String friendly = null;
        // Each status maps to a label with a leading space. Past dates and dates a week or more
        // ahead use the locale short date; dates two to six days ahead use the upper-case day name
        // and day of month, e.g. " FRIDAY 12".
        DateStatus status = getFriendlyDayReference(date);

        switch (status) {
            case YESTERDAY:
                friendly = SPACE
                        + getResourceString(R.string.booking_tag_yesterday_uppercase);
                break;

            case TODAY:
                friendly = SPACE
                        + getResourceString(R.string.booking_tag_today_uppercase);
                break;

            case TOMORROW:
                friendly = SPACE
                        + getResourceString(R.string.booking_tag_tomorrow_uppercase);
                break;

            case PAST:
            case BEYOND_7_DAYS:
                friendly = SPACE + Utility.getShortFormattedDate(date);
                break;

            case WITHIN_7_DAYS:
                friendly = SPACE + Utility.getDayNameUppercase(date);
                break;
        }

        return friendly;
    }

    /**
     * Obtain a short time format in a locale-specific format
     *
     * @return the time format
     */
    public static java.text.DateFormat getTimeFormat() {
        // Locale-styled short time in the device zone, e.g. "14:05" or "2:05 PM". Each call
        // returns a new instance, so callers may change it freely.
        return DateFormat.getTimeInstance(DateFormat.SHORT);
    }

    /**
     * Obtain a date/time String representation in a locale-specific format
     *
     * @return the String representation
     */
    public static java.text.DateFormat getTimeFormat(final TimeZone timeZone) {
        // Same short time style, rendered in the given zone rather than the device's.
        java.text.DateFormat dateFormat;

        dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        dateFormat.setTimeZone(timeZone);
        return dateFormat;
    }

    /**
     * Obtain a date/time String representation in a locale-specific format
     *
     * @return the String representation
     */
    public static java.text.DateFormat getDateFormat(final TimeZone timeZone) {
        // Locale-styled short date, rendered in the given zone.
        java.text.DateFormat dateFormat;

        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        dateFormat.setTimeZone(timeZone);
        return dateFormat;
    }

    /**
     * Obtain a long date String representation in a locale-specific format
     *
     * @return the String representation
     */
    public static java.text.DateFormat getShortMonthFormat(final TimeZone timeZone) {
        // Fixed pattern with the day first and the abbreviated month name in the device language,
        // e.g. "5 Mar", rendered in the given zone.
        java.text.DateFormat dateFormat;

        dateFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        return dateFormat;
    }

    /**
     * Obtain a long date String representation in a locale-specific format
     *
     * @return the String representation
     */
    public static java.text.DateFormat getYearTimeFormat(final TimeZone timeZone) {
        // Short date and short time, both in the locale's style, rendered in the given zone.
        java.text.DateFormat dateFormat;

        dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        dateFormat.setTimeZone(timeZone);
        return dateFormat;
    }

    /**
     * Obtain a long date String representation in a locale-specific format
     *
     * @return the String representation
     */
    public static java.text.DateFormat getLongMonthFormat(final TimeZone timeZone) {
        // Day followed by the full month name in the device language, e.g. "5 March", rendered in
        // the given zone.
        java.text.DateFormat dateFormat;

        dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        return dateFormat;
    }

    /**
     * Returns the day name as a string (i.e. MONDAY) of a passed date variable
     *
     * @param date the date to extract a day name string
     * @return the string day name
     */
    public static String getDayName(Calendar date) {
        // A null date leaves both parts empty, so the result is a single space; otherwise it is
        // e.g. "Monday 5" in the device language.
        String name = "";
        String dayOfMonth = "";

        if (date != null) {
            name = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,
                    Locale.getDefault());
            dayOfMonth = String.valueOf(date.get(Calendar.DATE));
        }

        return name + " " + dayOfMonth;
    }

    /**
     * Returns upper case day name (i.e. MONDAY) of a passed date variable
     *
     * @param date the date to extract a day name string
     * @return the string day name
     */
    public static String getDayNameUppercase(Calendar date) {
        // toUpperCase uses the default locale, the same one the day name came from.
        return getDayName(date).toUpperCase();
    }

    /**
     * Return a short date format
     *
     * @param date the date object to format
     * @return the formatted date
     */
    public static String getShortFormattedDate(Calendar date) {
        // A null date gives null. The formatter works in the device zone and not the calendar's,
        // so near midnight the printed day can differ from the calendar's own fields.
        String dateFormat = null;

        if (date != null) {
            dateFormat = SimpleDateFormat.getDateInstance(
                    SimpleDateFormat.SHORT).format(date.getTime());
        }

        return dateFormat;
    }

    /**
     * Get a 4 digit year from a JudoPay 4 digit date
     *
     * @param endDate the JudoPay 4 digit date string
     * @return the 4 digit year
     */
    public static String getYearFromJudoEndDate(String endDate) {
        // Input is MMYY, e.g. "0427" gives "2027". The century is fixed at 20, and the string
        // needs at least four characters or substring throws.
        return "20" + endDate.substring(2, 4);
    }

    /**
     * Get a 2 digit month from a JudoPay 4 digit date
     *
     * @param endDate the JudoPay 4 digit date string
     * @return the 2 digit month
     */
    public static String getMonthFromJudoEndDate(String endDate) {
        // From MMYY input, e.g. "0427" gives "04".
        return endDate.substring(0, 2);
    }

    /**
     * Strips every non-digit character from the card entry
     *
     * @param cardNumber the card number entry string
     * @return the digits of the entry
     */
    public static String getCreditCardLastFour(String cardNumber) {
        // Keeps every digit, e.g. "4111-1111" becomes "41111111"; nothing is cut down to four
        // here.
        return cardNumber.replaceAll("[^0-9]", "");
    }

    /**
     * Get the card digits prefixed with asterisks
     *
     * @param cardNumber the card number entry string
     * @return the digits prefixed with asterisks (i.e. **** **** ****
     * 1234)
     */
    public static String getCreditCardLastFourAsterisked(int numberLength,
                                                         String cardNumber) {
        StringBuilder result = new StringBuilder();
        String lastFourDigits = getCreditCardLastFour(cardNumber);

        // Every digit of cardNumber is appended, so callers pass only the tail to show. A length
        // of 8 gets one masked group and any other length three, e.g. (16, "1234") gives "****
        // **** **** 1234".
        if (numberLength == 8) {
            result.append("**** ");
            result.append(lastFourDigits);
        } else {
            result.append("**** **** **** ");
            result.append(lastFourDigits);
        }

        return result.toString();
    }

    /**
     * Get a decimalized price in local currency format
     *
     * @param currencyLocale
     * @param price
     * @return a formatted price string
     */
    public static String getFormattedPrice(String currencyLocale, double price) {

        // Delegates with addPlus false, so positive amounts get no sign.
        return getFormattedPrice(currencyLocale, price, false);
    }

    /**
     * @param currencyLocale
     * @param price
     * @param addPlus
     * @return a formatted price string
     */
    public static String getFormattedPrice(String currencyLocale,
                                           double price, boolean addPlus) {
        String result;
        String prefix = "";

        // The string is treated as an ISO 4217 currency code for Currency.getInstance, while
        // grouping and symbol placement still follow the device locale, e.g. "GBP" and 12.5 give
        // "£12.50" on a UK device.
        if (!Utility.isNullOrEmpty(currencyLocale)) {
            try {
                // The device locale and the code are logged to the crash reporter first, so a
                // failure below is reported with both values.
                FirebaseCrashlytics.getInstance().log(String.format("Locale: %s", Locale.getDefault()));
                FirebaseCrashlytics.getInstance().log(String.format("currencyCode: %s", currencyLocale));


                NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
                numberFormat.setCurrency(Currency.getInstance(currencyLocale));

                // Only strictly positive amounts get "+"; zero never does, and a negative keeps
                // the sign the formatter gives it.
                if (addPlus && price > 0) {
                    prefix = "+";
                }

                result = String.format("%s%s", prefix,
                        numberFormat.format(price));
            } catch (Exception e) {
                // An unknown code makes Currency.getInstance throw. The fallback prints the raw
                // double with no symbol, e.g. "+12.5" for 12.5 with addPlus.
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().log("currencyCode: isNullOrEmpty");
                if (!addPlus || !(price > 0)) {
                    prefix = "";
                } else {
                    prefix = "+";
                }

                result = String.format("%s%s", prefix, price);
            }
        } else {

            // With no code the raw double is printed by String.format, so 12.0 shows as "12.0".
            FirebaseCrashlytics.getInstance().log("currencyCode: isNullOrEmpty");

            if (!addPlus || !(price > 0)) {
                prefix = "";
            } else {
                prefix = "+";
            }

            result = String.format("%s%s", prefix, price);
        }

        return result;
    }


    /**
     * Convert a Bundle value to a map
     *
     * @param bundle the bundle data
     */
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        // A null bundle gives an empty map, never null; values keep whatever types the bundle
        // stored.
        Map<String, Object> bundleData = new HashMap<>();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                bundleData.put(key, bundle.get(key));
            }
        }
        return bundleData;
    }


    /**
     * Two alternatives. Group 1 is a leading number, with an optional letter or range, followed by
     * text with no digits or commas, e.g. "12a High Street". Group 2 is a trailing number after a
     * space or '#', e.g. "Main Street 7b" or "Unit #4-6".
     */
    private static final String HOUSE_NUMBER_REGEX = "^([0-9]+[a-zA-Z]?(?:-[0-9]+[a-zA-Z]?)?) [^,0-9]+$|^[^,]+[ #]([0-9]+[a-zA-Z]*?[0-9]*(?:-[0-9]+[a-zA-Z]?[0-9]*)?)$";

    public static Matcher getHouseNumberMatches(String address) {
        // The pattern is compiled on every call. The returned matcher has not searched yet, so
        // callers must call find() or matches() themselves.
        Pattern p = Pattern.compile(HOUSE_NUMBER_REGEX);
        Matcher m = p.matcher(address);
        return m;
    }

    public static boolean containsDigit(String input) {
        boolean containsDigit = false;
        // Null or empty input is false; the scan stops at the first digit.
        if (input != null && !input.isEmpty()) {
            for (char c : input.toCharArray()) {
                if (Character.isDigit(c)) {
                    containsDigit = true;
                    break;
                }
            }
        }
        return containsDigit;
    }

    public static FirstAndLastResult findFirstAndLastDigit(String input) {
        FirstAndLastResult data = new FirstAndLastResult();
        Matcher m = Utility.getHouseNumberMatches(input);

        // find() takes the first match. A group that did not take part reports start -1, which is
        // how the code tells the two alternatives apart. "12 High Street" gives 0 and 2; with no
        // match both indices stay 0.
        if (m.find()){
            if (m.start(1) >= 0) {
                // found at group 1
                data.firstDigitIndex = m.start(1);
                data.lastDigitIndex = m.end(1);
            } else if (m.start(2) >= 0) {
                // found at group 2
                data.firstDigitIndex = m.start(2);
                data.lastDigitIndex = m.end(2);
            }
        }

        return data;
    }

    public static boolean containsSpaceAsFirstCharacter(TextView input) {
        // Used together with addSpaceAsFirstCharacter so that a label gets a leading SPACE at most
        // once.
        return input.getText().toString().startsWith(SPACE);
    }

    public static String addSpaceAsFirstCharacter(TextView input) {
        return SPACE + input.getText().toString();
    }

    /**
     * Gets the MD5 hash of a string
     *
     * @param string the string to get the hash from
     * @return the hex hash, null if the algorithm is not found
     */
    public static String getMD5String(final String string) {
        MessageDigest md;

        try {
            md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. "%02x" pads each byte and prints a
            // negative byte as its unsigned value, so the result is always 32 lowercase hex
            // characters.
            md.update(string.getBytes());
            byte[] digest = md.digest();
            StringBuilder hexString = new StringBuilder();

            for (byte aDigest : digest) {
                hexString.append(String.format("%02x", aDigest));
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Convert string containing hex chars to int value
     *
     * @param as_hexString
     * @return equivalent int value. returns 0 if string is null or string cannot
     * be converted to an int value
     */
    public static int getIntFromHexValue(String as_hexString) {
        int hexIntValue;
        try {
            // Parsing as a long and then narrowing lets eight-digit values above 7FFFFFFF through:
            // "FFFFFFFF" parses to 4294967295 and becomes -1. Null or non-hex text throws
            // NumberFormatException, which is reported and gives 0.
            hexIntValue = (int) Long.parseLong(as_hexString, 16);
        } catch (NumberFormatException nfe) {
            hexIntValue = 0;
            FirebaseCrashlytics.getInstance().recordException(nfe);
        }
        return hexIntValue;
    }

    /**
     * Convert a density independent pixel (dp) value to pixels
     *
     * @param val
     * @return pixels (float)
     */
    public static float getDPToPixels(int val) {
        // To convert from dp to pixels, multiply the dp value by the pixel
        // equivelant of 1dp
        float pixelEquivalentOf1dp;

        // The result is val dp scaled by the display density, not the size of one dp, e.g. 16 at
        // density 2.0 gives 32.0.
        pixelEquivalentOf1dp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, val, ApplicationInstance
                        .getContext().getResources().getDisplayMetrics());
        return pixelEquivalentOf1dp;
    }


    public static void loadVehicleImageData(BlobPreference vehicleImage, Target targetCallback) {

        // combine value and signature to ensure always a new cache entry is used if something has changed
        // even if imageUrl is the same, the signature will differ if image data has changed
        // also use stableKey to ensure a permanent important change is not affected by
        // image URI's that use timestamps or keys that change every time
        if (vehicleImage != null) {
            String imageUrl = vehicleImage.value;
            String urlKey = imageUrl + vehicleImage.signature;
            // centerInside after resize scales the image to fit inside 512 by 512 and keeps its
            // aspect ratio.
            Picasso.get().load(imageUrl)
                    .stableKey(urlKey)
                    .resize(512, 512)
                    .centerInside()
                    .into(targetCallback);
        } else {
            // A null preference reports failure straight away, with null exception and null
            // placeholder, so the target must accept nulls.
            targetCallback.onBitmapFailed(null, null);
        }
    }

    public static void loadDriverImageData(Integer bookingId,String imageSignature, Target targetCallback) {
        // bookingId must not be null, or toString throws.
        String imageUrl = getCDNUriForDriver(bookingId.toString());
        // The signature is appended to the cache key, so a changed image under the same URL is not
        // served from cache.
        String urlKey = imageUrl + imageSignature;
        Picasso.get().load(imageUrl).stableKey(urlKey).into(targetCallback);
    }

    /**
     * Gives the same result as isNullOrEmpty; whitespace counts as content.
     */
    public static boolean StringIsNullOrEmpty(String value) {
        return (value == null || value.equals(""));
    }

    public static EnumSet<CreditCardTypes> luhnCheck(String cardNumber) {

        EnumSet<CreditCardTypes> cardType = EnumSet.noneOf(CreditCardTypes.class);

        // Every character must be a digit, because Integer.parseInt throws on anything else;
        // callers strip spaces and separators first.
        int nDigitsCardNo = cardNumber.length();
        int[] cardDigits = new int[nDigitsCardNo];

        // Get the digits as int
        for (int i = 0; i < cardNumber.length(); i++)
            cardDigits[i] = Integer.parseInt(String.valueOf(cardNumber.charAt(i)));

        // Step through odd digits
        int nCheckSum = 0;
        // Luhn check from the right: every second digit is doubled, and 9 is taken off any result
        // over 9. "4111111111111111" sums to 30, so it is not INVALID, and with a leading 4 and 16
        // digits the result is {VISA, VALID}.
        for (int i = 0; i < nDigitsCardNo; i++) {
            int nDigit = cardDigits[nDigitsCardNo - i - 1];
            if (i % 2 == 1)
                nDigit *= 2;
            if (nDigit > 9)
                nDigit -= 9;
            nCheckSum += nDigit;
        }

        // INVALID is added before the brand is known. VALID is added only when INVALID is absent
        // and the length fits the brand, so a partly typed number yields just its brand.
        if (nCheckSum % 10 != 0)
            cardType.add(CreditCardTypes.INVALID);

        // An empty string passes the checksum with a sum of 0 and returns an empty set.
        if (cardNumber.length() > 0) {

            // Determine card types
            if (cardNumber.charAt(0) == '4') {
                cardType.add(CreditCardTypes.VISA);
                if (nDigitsCardNo == 13 || nDigitsCardNo == 16 || nDigitsCardNo == 19) {
                    if (!cardType.contains(CreditCardTypes.INVALID))
                        cardType.add(CreditCardTypes.VALID);
                }
            } else if (cardNumber.length() > 1 && (cardNumber.substring(0, 2).matches("^5[1-5]$"))) {
                // A two-digit prefix from 51 to 55 is Mastercard and needs 16 digits for VALID.
                cardType.add(CreditCardTypes.MASTERCARD);
                if (nDigitsCardNo == 16) {
                    if (!cardType.contains(CreditCardTypes.INVALID))
                        cardType.add(CreditCardTypes.VALID);
                }
            } else if (cardNumber.length() > 3 && (cardNumber.substring(0, 4).matches("^222[1-9]|27([0-1][0-9]|20)|2[3-6][0-9]{2}"))) {
                // Four-digit prefixes 2221–2229, 2300–2699 and 2700–2720 are also Mastercard and
                // need 16 digits.
                cardType.add(CreditCardTypes.MASTERCARD);
                if (nDigitsCardNo == 16) {
                    if (!cardType.contains(CreditCardTypes.INVALID))
                        cardType.add(CreditCardTypes.VALID);
                }
            } else if (cardNumber.length() > 1 && (cardNumber.substring(0, 2).matches("^3[47]$"))) {
                cardType.add(CreditCardTypes.AMERICAN_EXPRESS);
                if (nDigitsCardNo == 15) {
                    if (!cardType.contains(CreditCardTypes.INVALID))
                        cardType.add(CreditCardTypes.VALID);
                }
            } else if (cardNumber.matches("^6(?:5|011)[0-9]*")) {
                // Prefixes 65 and 6011 are tagged DINERS_CLUB and never get VALID, whatever the
                // length.
                cardType.add(CreditCardTypes.DINERS_CLUB);
            } else if (cardNumber.matches("^(?:35|2131|1800)[0-9]*")) {
                // Prefixes 35, 2131 and 1800 are JCB and need 16 digits.
                cardType.add(CreditCardTypes.JCB);
                if (nDigitsCardNo == 16) {
                    if (!cardType.contains(CreditCardTypes.INVALID))
                        cardType.add(CreditCardTypes.VALID);
                }
            } else if (cardNumber.matches("^3(?:0[0-59]|[68])[0-9]*")) {
                // Prefixes 300–305, 309, 36 and 38 need 14 digits; the earlier AMEX branch catches
                // 34 and 37 first, so they never reach this one.
                cardType.add(CreditCardTypes.DINERS_CLUB);
                if (nDigitsCardNo == 14) // Check length
                {
                    if (!cardType.contains(CreditCardTypes.INVALID))
                        cardType.add(CreditCardTypes.VALID);
                }
            } else {
                // An unknown prefix is marked INVALID only once five or more digits are present.
                if (cardNumber.length() >= 5) // We've got at least the first 5
                    // digits
                    cardType.add(CreditCardTypes.INVALID);
                // We can validate the length here, but if we are taking a
                // real-time approach at card entry, we should just carry on.

            }
        }

        return cardType;
    }

    public static void formatSingleLineAddress(Address address) {
        // Some addresses (from country google map provider), contain single line
        // ensure they are split correctly
        if (address.getMaxAddressLineIndex() == 0) {
            // Only single-line addresses are split, at the last comma: "10 Road, Town, Country"
            // becomes "10 Road, Town" and "Country". The Address passed in is changed in place.
            String singleLineAddress = address.getAddressLine(0);
            int indexOfComma = singleLineAddress.lastIndexOf(',');
            if (indexOfComma > -1) {
                address.setAddressLine(0, singleLineAddress.substring(0, indexOfComma).trim());
                address.setAddressLine(1, singleLineAddress.substring(indexOfComma + 1).trim());
            }
        }
    }

    public static boolean isSame(LatLng item1, LatLng item2, float minDistance) {
        boolean result = true;
        if (item1 == null && item2 == null) { // null
            result = true;
        } else  if (item1 == null || item2 == null) {
            result = false;
        } else {
            float [] results = new float[1];
            // The distance is in metres on the WGS84 ellipsoid, and the points count as the same
            // only when strictly closer than minDistance. Two nulls match; exactly one null does
            // not.
            Location.distanceBetween(item1.latitude, item1.longitude, item2.latitude, item2.longitude, results);
            return results[0] < minDistance;
        }

        return result;
    }
    public static boolean isSame(Location item1, Location item2, float minDistance) {

        // Same rules as the LatLng overload, read through the Location getters.
        boolean result = true;

        if (item1 == null && item2 == null) { // null
            result = true;
        } else  if (item1 == null || item2 == null) {
            result = false;
        } else {
            float [] results = new float[1];
            Location.distanceBetween(item1.getLatitude(), item1.getLongitude(), item2.getLatitude(), item2.getLongitude(), results);
            return results[0] < minDistance;
        }

        return result;
    }

    public static boolean isSame(LatLng item1, LatLng item2) {

        // Tolerance of 0.00001 degrees on each axis, about a metre of latitude; both null is true
        // and exactly one null is false.
        return ((item1 == null) && (item2 == null)) ||
                (item2 != null &&
                        item1 != null &&
                        Math.abs(item1.latitude - item2.latitude) < 0.00001 &&
                        Math.abs(item1.longitude - item2.longitude) < 0.00001);
    }

    public static boolean isSame(Location item1, Location item2) {

        return ((item1 == null) && (item2 == null)) ||
                (item2 != null &&
                        item1 != null &&
                        Math.abs(item1.getLatitude() - item2.getLatitude()) < 0.00001 &&
                        Math.abs(item1.getLongitude() - item2.getLongitude()) < 0.00001);
    }

    public static boolean isNullIsland(Location location) {

        // Null is true, as is any point strictly within half a degree of 0,0 on both axes, e.g.
        // 0.3, -0.2.
        if (location == null ||
                (location.getLatitude() > -0.5 && location.getLatitude() < 0.5 &&
                        location.getLongitude() > -0.5 && location.getLongitude() < 0.5) ) {
            return true;
        }

        return false;
    }

    public static boolean isNullIsland(LatLng location) {

        if (location == null ||
                (location.latitude > -0.5 && location.latitude < 0.5 &&
                        location.longitude > -0.5 && location.longitude < 0.5) ) {
            return true;
        }

        return false;
    }

    public static boolean isNullIsland(AppAddress location) {

        // Delegates to the LatLng check, so a null from getLatLng() also gives true.
        if (location == null ||
            isNullIsland(location.getLatLng())) {
            return true;
        }

        return false;
    }

    /**
     * Returns true if the given point is contained inside the boundary.
     * @param poly The polygon to test against.
     * @param latLng The point to test.
     * @return true if the point is inside the polygon
     */
    public static boolean contains(List<LatLng> poly, LatLng latLng) {

        // A null point, or a null or empty polygon, is never inside.
        if (latLng == null || poly == null || poly.size() == 0) {
            return false;
        }

        boolean inPoly = false;
        // Starting with the last vertex as prev makes the first edge the closing one, so the ring
        // does not need to repeat its first point.
        LatLng prev = poly.get(poly.size() - 1);
        double lngTest = latLng.longitude;
        for (LatLng point : poly) {
            double lng0 = prev.longitude;
            double lng1 = point.longitude;
            double dLng = lng1 - lng0;

            // edge crosses the antimeridian, shift both ends to the test point's side
            if(Math.abs(dLng) > 180)
            {
                // For example, lng0 170, lng1 -170 and test 175: lng1 becomes 190, dLng becomes
                // 20, and the edge is tested on the positive side.
                if(lngTest > 0)
                {
                    for(; lng0 < 0; lng0 += 360)
                    {
                    }
                    for(; lng1 < 0; lng1 += 360)
                    {
                    }
                } else
                {
                    for(; lng0 > 0; lng0 -= 360)
                    {
                    }
                    for(; lng1 > 0; lng1 -= 360)
                    {
                    }
                }
                dLng = lng1 - lng0;
            }

            // The half-open test counts a vertex lying exactly on lngTest for only one of its two
            // edges. It also skips edges with lng0 == lng1, so dLng is never zero in the division
            // below.
            if ((lng0 <= lngTest && lng1 > lngTest) || (lng0 >= lngTest && lng1 < lngTest)) {
                double dLat = point.latitude - prev.latitude;
                double slope = dLat / dLng;
                // ry is the edge's latitude at the test longitude. Only crossings north of the
                // point flip inPoly, so an odd count means inside. For the square
                // (0,0),(0,10),(10,10),(10,0) and point 5,5, only the edge at latitude 10 counts,
                // giving true.
                double ry = prev.latitude + (lngTest - lng0) * slope;

                if (ry > latLng.latitude) {
                    inPoly = !inPoly;
                }
            }
            prev = point;
        }

        return inPoly;
    }

    public static boolean isNullOrEmpty(String input) {
        return input == null || input.isEmpty();
    }

    public static String getShareLink(String tripAdvisoryNumber) {
        try {
            // Only three digit groups joined by hyphens match, e.g. "123-4-100". The middle group
            // is unused, and the first and third become "1W" and "1z" in the link.
            Pattern p = Pattern.compile("^([0-9]+)-([0-9]+)-([0-9]+)$");
            Matcher m = p.matcher(tripAdvisoryNumber);
            if (m.find()) {
                String group1 = m.group(1);
                String group3 = m.group(3);

                String encodedGroup1 = toBaseX(Long.parseLong(group1), BASE_X_DIGITS);
                String encodedGroup3 = toBaseX(Long.parseLong(group3), BASE_X_DIGITS);

                return String.format(SHARE_HOST_URL, encodedGroup1, encodedGroup3);
            }

        } catch (Exception e) {
            // A group too large for a long makes parseLong throw, which also gives null, as does
            // any input that does not match.
            return null;
        }

        return null;
    }

    // Encodes a positive number using the given digit alphabet as its base
    public static String toBaseX(long number, String digits)
    {
        StringBuilder encoded = new StringBuilder();
        long quotient = number;
        // Digits are prepended, least significant first. With the 65-character share alphabet, 100
        // = 1×65 + 35 gives "1z". Zero or a negative number skips the loop and returns "".
        while (quotient > 0)
        {
            encoded.insert(0, digits.charAt((int) (quotient % digits.length())));
            quotient /= digits.length();
        }
        return encoded.toString();
    }

    public static Location toLocation(LatLng latLng) {
        // The provider string is only a label, and latLng must be non-null. Other fields, such as
        // time and accuracy, stay unset.
        Location location = new Location("Latlng");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);

        return location;
    }

    public static LatLng toLatLng(Location location) {
        LatLng latLng = null;

        // A null location gives null rather than throwing.
        if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        }

        return latLng;
    }

    public static int getCV2Length(GetPaymentMethodsContent content) {

        // content must be non-null; only credit cards read a CV2 length from their card type.
        if (content.getPaymentType() == PaymentMethod.PaymentType.CREDIT_CARD) {

            return content.getCreditCardDataCardType().getCv2Length();

        } else {

            // Anything else other than credit card does not have cv2 length set
            return 0;
        }
    }

    public static String getPaymentMethodIcon(GetPaymentMethodsContent content) {
        if (content != null) {
            // All three account types share one icon. Null content and every other type, cash
            // included, get the cash icon.
            switch (content.getPaymentType()) {
                case CREDIT_CARD:
                    return getCreditCardIcon(content.creditCardData);

                case PERSONAL_ACCOUNT:
                case PURSE_ACCOUNT:
                case TRAVEL_ACCOUNT:
                    return iconAccount;

                default:
                    return iconCash;
            }
        } else {
            return iconCash;
        }
    }

    private static String getCreditCardIcon(CreditCardData creditCardData) {
        // Card types without their own case fall back to the generic card icon.
        switch (creditCardData.getCreditCardDataCardType()) {

            case VISA:
                return iconVisa;

            case AMEX:
                return iconAmex;

            case MASTERCARD:
                return iconMasterCard;

            default:
                return iconCreditCard;
        }
    }

    /**
     * The alphabet's length, 65 here, is the base toBaseX uses, and the position of each character
     * is its digit value.
     */
    private static final String BASE_X_DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_.~";
    /**
     * Two %s slots, filled with the encoded first and third groups and joined by a hyphen.
     */
    private static final String SHARE_HOST_URL = "http://share.taxiapi.example/%s-%s";

    public static void togglePasswordCensure(EditText passwordEditText, IconicsTextView eyeIcon) {
        // setInputType can change the typeface and move the cursor, so both are captured here and
        // restored at the end.
        Typeface font = passwordEditText.getTypeface();
        int start = passwordEditText.getSelectionStart();
        int end = passwordEditText.getSelectionEnd();

        int inputType = passwordEditText.getInputType();
        if ((inputType & InputType.TYPE_CLASS_TEXT) ==
                InputType.TYPE_CLASS_TEXT) { //is a normal text field
            // The whole input type is compared, so a field with extra flags is seen as visible and
            // is switched to the plain password type, losing those flags. The slashed eye is shown
            // while the text is visible.
            if (passwordEditText.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                eyeIcon.setText(FontAwesome.Icon.faw_eye_slash.getFormattedName());
                passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                eyeIcon.setText(FontAwesome.Icon.faw_eye.getFormattedName());
                passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        } else if ((inputType & InputType.TYPE_CLASS_NUMBER) ==
                InputType.TYPE_CLASS_NUMBER) { //is numeric
            // Numeric fields follow the same rule with the number-password variation.
            if (passwordEditText.getInputType() == (InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER)) {
                eyeIcon.setText(FontAwesome.Icon.faw_eye_slash.getFormattedName());
                passwordEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                eyeIcon.setText(FontAwesome.Icon.faw_eye.getFormattedName());
                passwordEditText.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            }
        }

        passwordEditText.setTypeface(font);
        passwordEditText.setSelection(start, end);
    }

    public static String getDateText(Calendar calendar) {
        String dateText = "";
        Calendar now = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();

        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        // The week limit is midnight seven days ahead; a date before it and after now shows the
        // weekday name.
        Calendar oneWeekFromToday = Calendar.getInstance();
        oneWeekFromToday.add(Calendar.DAY_OF_MONTH, 7);
        oneWeekFromToday.set(Calendar.HOUR_OF_DAY, 0);
        oneWeekFromToday.set(Calendar.MINUTE, 0);
        oneWeekFromToday.set(Calendar.SECOND, 0);

        Calendar oneMonthFromToday = Calendar.getInstance();

        // Jumping to the last day of the month and adding one gives midnight on the 1st of next
        // month. The ordinal branch therefore covers the rest of the current month past the week
        // window: on the 10th, a date on the 20th shows "20th".
        oneMonthFromToday.set(Calendar.DAY_OF_MONTH, oneMonthFromToday.getActualMaximum(Calendar.DAY_OF_MONTH));
        oneMonthFromToday.add(Calendar.DAY_OF_MONTH, 1);
        oneMonthFromToday.set(Calendar.HOUR_OF_DAY, 0);
        oneMonthFromToday.set(Calendar.MINUTE, 0);
        oneMonthFromToday.set(Calendar.SECOND, 0);

        // Yesterday, today and tomorrow are matched by year and day of year, so any time in that
        // day matches. Past dates before yesterday fail the "after now" tests and fall to "MMM d"
        // plus suffix, e.g. "Mar 5th".
        if (yesterday.get(Calendar.YEAR) == (calendar.get(Calendar.YEAR))
                && yesterday.get(Calendar.DAY_OF_YEAR) == (calendar.get(Calendar.DAY_OF_YEAR))) {

            dateText = ApplicationInstance.getContext().getString(R.string.booking_screen_button_text_pickup_date_yesterday);

        } else if (now.get(Calendar.YEAR) == (calendar.get(Calendar.YEAR))
                && now.get(Calendar.DAY_OF_YEAR) == (calendar.get(Calendar.DAY_OF_YEAR))) {

            dateText = ApplicationInstance.getContext().getString(R.string.booking_screen_button_text_pickup_date_today);

        } else if (tomorrow.get(Calendar.YEAR) == (calendar.get(Calendar.YEAR))
                && tomorrow.get(Calendar.DAY_OF_YEAR) == (calendar.get(Calendar.DAY_OF_YEAR))) {

            dateText = ApplicationInstance.getContext().getString(R.string.booking_screen_button_text_pickup_date_tomorrow);

        } else if (calendar.getTimeInMillis() < oneWeekFromToday.getTimeInMillis() && calendar.getTimeInMillis() > now.getTimeInMillis()) {

            dateText = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

        } else if (calendar.getTimeInMillis() < oneMonthFromToday.getTimeInMillis() && calendar.getTimeInMillis() > now.getTimeInMillis()) {

            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            dateText = String.format(Locale.getDefault(), "%d%s", dayOfMonth, getDayOfMonthSuffix(dayOfMonth));

        } else {
            // Also used for dates from next month onward, formatted in the device zone.
            DateFormat dateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());

            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            dateText = String.format("%s%s", dateFormat.format(calendar.getTime()), getDayOfMonthSuffix(dayOfMonth));

        }
        return dateText;
    }

    public static String getDateText(Calendar calendar, TimeZone timeZone) {
        String dateText = "";
        // Same steps as the one-argument form, but with no yesterday label, and now, tomorrow and
        // both limits worked out in timeZone; the passed calendar's fields are still read in its
        // own zone.
        Calendar now = Calendar.getInstance(timeZone);
        Calendar tomorrow = Calendar.getInstance(timeZone);

        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        Calendar oneWeekFromToday = Calendar.getInstance(timeZone);
        oneWeekFromToday.add(Calendar.DAY_OF_MONTH, 7);
        oneWeekFromToday.set(Calendar.HOUR_OF_DAY, 0);
        oneWeekFromToday.set(Calendar.MINUTE, 0);
        oneWeekFromToday.set(Calendar.SECOND, 0);

        Calendar oneMonthFromToday = Calendar.getInstance(timeZone);

        oneMonthFromToday.set(Calendar.DAY_OF_MONTH, oneMonthFromToday.getActualMaximum(Calendar.DAY_OF_MONTH));
        oneMonthFromToday.add(Calendar.DAY_OF_MONTH, 1);
        oneMonthFromToday.set(Calendar.HOUR_OF_DAY, 0);
        oneMonthFromToday.set(Calendar.MINUTE, 0);
        oneMonthFromToday.set(Calendar.SECOND, 0);

        if (now.get(Calendar.YEAR) == (calendar.get(Calendar.YEAR))
                && now.get(Calendar.DAY_OF_YEAR) == (calendar.get(Calendar.DAY_OF_YEAR))) {

            dateText = ApplicationInstance.getContext().getString(R.string.booking_screen_button_text_pickup_date_today);

        } else if (tomorrow.get(Calendar.YEAR) == (calendar.get(Calendar.YEAR))
                && tomorrow.get(Calendar.DAY_OF_YEAR) == (calendar.get(Calendar.DAY_OF_YEAR))) {

            dateText = ApplicationInstance.getContext().getString(R.string.booking_screen_button_text_pickup_date_tomorrow);

        } else if (calendar.getTimeInMillis() < oneWeekFromToday.getTimeInMillis() && calendar.getTimeInMillis() > now.getTimeInMillis()) {

            dateText = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

        } else if (calendar.getTimeInMillis() < oneMonthFromToday.getTimeInMillis() && calendar.getTimeInMillis() > now.getTimeInMillis()) {

            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            dateText = String.format(Locale.getDefault(), "%d%s", dayOfMonth, getDayOfMonthSuffix(dayOfMonth));

        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
            // Only the fallback formatter is set to timeZone; the suffix uses the calendar's own
            // day of month.
            dateFormat.setTimeZone(timeZone);

            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            dateText = String.format("%s%s", dateFormat.format(calendar.getTime()), getDayOfMonthSuffix(dayOfMonth));

        }
        return dateText;
    }

    // Ordinal suffix for English only, empty for other languages
    private static String getDayOfMonthSuffix(final int n) {

        if ("en".equals(Locale.getDefault().getLanguage())) {
            // 11 to 13 take "th" before the last-digit rule, so 11 gives "th" while 21 gives "st",
            // 22 "nd" and 23 "rd".
            if (n >= 11 && n <= 13) {
                return "th";
            }
            switch (n % 10) {
                case 1:
                    return "st";
                case 2:
                    return "nd";
                case 3:
                    return "rd";
                default:
                    return "th";
            }
        }
        return "";
    }

    public static LatLngBounds toBounds(LatLng center, double radius) {
        // Each side lies radius × 0.5 metres from center, so radius is the full width of the box:
        // 1000 puts the edges 500 m north, south, east and west. The corners take latitude and
        // longitude from different offsets.
        LatLng north = SphericalUtil.computeOffset(center, radius * 0.5d, 0);
        LatLng south = SphericalUtil.computeOffset(center, radius * 0.5d, 180);
        LatLng east = SphericalUtil.computeOffset(center, radius * 0.5d, 90);
        LatLng west = SphericalUtil.computeOffset(center, radius * 0.5d, 270);
        return new LatLngBounds(new LatLng(south.latitude, west.longitude), new LatLng(north.latitude, east.longitude));
    }

    /**
     * Milliseconds used for every slide and for the delay before the enter and reenter slides.
     */
    private static final long DURATION = 350;

    public static void setupRegisterAnimations(Fragment fragment, int backgroundId, int... targetIds) {
        TransitionSet transition = new TransitionSet();
        Slide slideTransition = new Slide(Gravity.END);
        for (int id :
                targetIds) {
            slideTransition.addTarget(id);
        }
        // The enter slide brings only the target views in from the end edge, and it starts after
        // DURATION, the same length as the exit slides, so the two run back to back.
        slideTransition.setStartDelay(DURATION);
        slideTransition.setDuration(DURATION);
        slideTransition.setEpicenterCallback(new Transition.EpicenterCallback() {
            @Override
            public Rect onGetEpicenter(Transition transition) {
                return new Rect(0, 0, 0, 0);
            }
        });

        transition.addTransition(slideTransition);
        fragment.setEnterTransition(transition);

        //reenter animation

        transition = new TransitionSet();
        // The reenter slide mirrors enter from the start edge, again delayed and limited to the
        // target views.
        slideTransition = new Slide(Gravity.START);
        for (int id :
                targetIds) {
            slideTransition.addTarget(id);
        }
        slideTransition.setStartDelay(DURATION);
        slideTransition.setDuration(DURATION);
        slideTransition.setEpicenterCallback(new Transition.EpicenterCallback() {
            @Override
            public Rect onGetEpicenter(Transition transition) {
                return new Rect(0, 0, 0, 0);
            }
        });
        transition.addTransition(slideTransition);
        fragment.setReenterTransition(transition);

        transition = new TransitionSet();
        // Exit and return add no targets, so they apply to all views the transition sees, with no
        // delay: exit slides toward the start edge, return toward the end.
        slideTransition = new Slide(Gravity.START);
        slideTransition.setDuration(DURATION);
        slideTransition.setEpicenterCallback(new Transition.EpicenterCallback() {
            @Override
            public Rect onGetEpicenter(Transition transition) {
                return new Rect(0, 0, 0, 0);
            }
        });
        transition.addTransition(slideTransition);
        fragment.setExitTransition(transition);

        transition = new TransitionSet();
        slideTransition = new Slide(Gravity.END);
        slideTransition.setDuration(DURATION);
        slideTransition.setEpicenterCallback(new Transition.EpicenterCallback() {
            @Override
            public Rect onGetEpicenter(Transition transition) {
                return new Rect(0, 0, 0, 0);
            }
        });
        transition.addTransition(slideTransition);
        fragment.setReturnTransition(transition);
    }

    /**
     * Indices into the searched string: firstDigitIndex is inclusive and lastDigitIndex exclusive,
     * so substring(first, last) gives the number. Both stay 0 when nothing matched.
     */
    public static class FirstAndLastResult {
        public int firstDigitIndex;
        public int lastDigitIndex;
    }

    public static boolean isCamera(Intent data) {
        // A null intent or one with no data URI counts as a camera result; otherwise only the
        // image-capture action does.
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            final String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera;
    }

    public static Bitmap getBitmapFromIntent(Context context, Uri file, Intent data, boolean useFileUri) {
        // When useFileUri is false, data must be non-null, since its URI is read directly.
        Uri uri = useFileUri ? file : data.getData();

        if (uri != null) {
            Bitmap bitmap = null;
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);

                // Any failure while opening or decoding is swallowed and leaves bitmap null, and
                // the method then returns null.
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception x) {
            } finally {
                try {
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException ignored) {
                }
            }

            Bitmap rotatedBitmap = null;
            if (bitmap != null) {

                ExifInterface exif = null;
                try {
                    // The stream is opened again because decodeStream used up the first one. If
                    // EXIF cannot be read, orientation stays 1, which is normal.
                    inputStream = context.getContentResolver().openInputStream(uri);
                    exif = new ExifInterface(inputStream);
                } catch (Exception ignored) {
                } finally {
                    try {
                        if (inputStream != null)
                            inputStream.close();
                    } catch (IOException ignored) {
                    }
                }

                int orientation = 1;
                if (exif != null) {
                    orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, orientation);
                }

                // rotate the image upright according to its EXIF orientation
                if (orientation != 0 && orientation != ExifInterface.ORIENTATION_NORMAL) {
                    Matrix matrix = new Matrix();

                    // Only the three pure rotations set the matrix; other orientations, such as
                    // mirrored ones, keep the identity matrix and are copied unchanged. A rotation
                    // of -90 turns the same as 270.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.setRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.setRotate(180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix.setRotate(-90);
                            break;
                    }
                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    // createBitmap can return the source itself, so the original is recycled only
                    // when a new bitmap was made.
                    if (rotatedBitmap != bitmap) {
                        try {
                            bitmap.recycle();
                        } catch (Exception x) {
                            FirebaseCrashlytics.getInstance().recordException(x);
                        }
                        bitmap = rotatedBitmap;
                    }
                }
            }

            return bitmap;
        }

        return null;
    }

    public static void showNotification(Context context, String channelId, String title, String content, NotificationCompat.Action action, Bundle payload, boolean isTaxi) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Picks the taxi or car small icon from the flag.
        builder.setSmallIcon(isTaxi ? R.drawable.ic_notification_taxi : R.drawable.ic_notification_car);
        builder.setContentTitle(title);
        builder.setContentText(content);

        // Init open app activity with payload
        Intent intent = new Intent(context, MainActivity.class);
        // Payload extras reach MainActivity when the notification is tapped; an empty bundle adds
        // nothing. Request code 0 with FLAG_UPDATE_CURRENT makes each new notification replace the
        // extras of the earlier pending intent, and FLAG_IMMUTABLE is required on recent Android
        // versions.
        if (payload != null && payload.size() > 0){
            intent.putExtras(payload);
        }

        // Set action intent on a notification
        builder.setContentIntent(PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // Set action buttons
        if (action != null){
            builder.addAction(action);
        }

        Notification note = builder.build();
        // DEFAULT_ALL turns on the default sound, vibration and lights.
        note.defaults = Notification.DEFAULT_ALL;

        // The fixed id 1 makes each call replace the notification shown before it.
        NotificationManagerCompat.from(context).notify(1, note);
    }

    public static void setupCrashlytics(UserProfile profile) {
        // profile must be non-null. Its full name, user name and user id are attached to reports
        // from both crash reporters.
        Bugsee.setAttribute("Name", profile.getFullName());

        Bugsee.setEmail(profile.getUserName());

        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(profile.getUserId()));
        FirebaseCrashlytics.getInstance().setCustomKey("EMAIL", profile.getUserName());
        FirebaseCrashlytics.getInstance().setCustomKey("FULL_NAME", profile.getFullName());
    }

    public static LaunchOptions getLaunchOptions() {
        LaunchOptions launchOptions = new LaunchOptions();

        // setup launch options to indicate highest video data set the SDK supports for current
        // device API level. Do not setup highest video data options for older devices.

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            launchOptions.Video.setVideoMode(VideoMode.V2);
        else
            launchOptions.Video.setVideoMode(VideoMode.V1);

        return launchOptions;
    }

    public static boolean areSystemAnimationsEnabled () {

        Context context = ApplicationInstance.getContext();

        // A missing setting reads as 1; a scale of 0 in either setting makes the result false.
        float animDuration = android.provider.Settings.Global.getFloat(
                context.getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1);

        float transitionDuration = android.provider.Settings.Global.getFloat(
                context.getContentResolver(),
                android.provider.Settings.Global.TRANSITION_ANIMATION_SCALE, 1);

        return !(animDuration == 0 || transitionDuration == 0);
    }

    public static EnumSet<SearchBestOfferPapp.BookingType> getBookingType(boolean isAsap, boolean isNational, boolean asapAllowed, SearchBestOfferPapp.SearchType searchType, boolean hasAsapOverride) {
        EnumSet<SearchBestOfferPapp.BookingType> bookingType = EnumSet.noneOf(SearchBestOfferPapp.BookingType.class);
        // A booking that is not ASAP always gets PreBook. An ASAP booking that is not national and
        // not a Booking search gets Now_ASAP. Otherwise a Booking search with ASAP disallowed or
        // overridden gets ASAP, and everything else gets Now. For example, ASAP, national,
        // Booking, allowed and no override give {Now, National}.
        if (isAsap) { // ASAP
            if (searchType != SearchBestOfferPapp.SearchType.Booking && !isNational) // New Booking Quote
                bookingType.add(SearchBestOfferPapp.BookingType.Now_ASAP);
            else {
                if (searchType == SearchBestOfferPapp.SearchType.Booking && (!asapAllowed || hasAsapOverride))
                    bookingType.add(SearchBestOfferPapp.BookingType.ASAP);
                else
                    bookingType.add(SearchBestOfferPapp.BookingType.Now);
            }
        } else {
            bookingType.add(SearchBestOfferPapp.BookingType.PreBook);
        }

        // National is added on top of whichever timing type was chosen.
        if (isNational)
            bookingType.add(SearchBestOfferPapp.BookingType.National);

        return bookingType;
    }

    public static Intent getImageIntent(Context context, Uri fileUri) {

        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // The camera writes its photo to fileUri. The three facing extras ask the camera app for
        // the front lens; they are plain string keys, not SDK constants.
        takePicture.putExtra("android.intent.extras.CAMERA_FACING", 1);
        takePicture.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        takePicture.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("image/*");

        // The chooser wraps the gallery pick and puts the camera first through
        // EXTRA_INITIAL_INTENTS. Its title holds the two strings separated by blank lines, and the
        // read grant covers the URIs returned.
        Intent chooser = Intent.createChooser(getContentIntent,
                String.format("\n%s\n\n%s\n",
                        context.getString(R.string.select_profile_photo),
                        context.getString(R.string.user_profile_image_usage_description)));
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {takePicture});
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return chooser;
    }
    public static Uri imageURI(Context context)
    {
        File extFile = context.getFilesDir();
        // Old profile photos, numbered ones included, are deleted first, so the base name is
        // normally free.
        for (File existing : extFile.listFiles())
        {
            if (existing.getName().startsWith(PROFILE_PICTURE_BASE_FILENAME))
                existing.delete();
        }
        File imageFile = new File(extFile, String.format("%s.jpg", PROFILE_PICTURE_BASE_FILENAME));

        byte i = 1;

        // If profilePicture.jpg still exists and cannot be written, the loop tries numbered names
        // profilePicture001.jpg, 002 and onward, stopping after 126.
        while (i < Byte.MAX_VALUE && imageFile.exists() && !imageFile.canWrite())
        {
            imageFile = new File(extFile, String.format(Locale.ENGLISH, "%s%03d.jpg", PROFILE_PICTURE_BASE_FILENAME, i));
            i++;
        }

        // The authority must match a FileProvider declared in the manifest, with the files
        // directory among its paths, or getUriForFile throws.
        return FileProvider.getUriForFile(context, "com.example.fleetapp", imageFile);
    }
}
