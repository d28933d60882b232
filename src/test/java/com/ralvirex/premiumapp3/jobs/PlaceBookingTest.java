/*
 * Places bookings against StubServer and follows the app's screens until the booking is shown or
 * confirmed. It checks the SearchBestOfferPapp3 and AppConfirmOffer requests the server recorded,
 * and the list in BookingListController. The class restarts the server with a speed option before
 * its tests and with none after them, so the faster speed applies to this class alone. The card
 * test hands the 3-D Secure step to browse, which posts each form with OkHttp and reports page
 * start and finish to the app's WebViewClient, as a WebView would, until a page has no form
 * action.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.BookingListController;
import com.ralvirex.premiumapp3.services.PlaceBookingController;
import com.ralvirex.premiumapp3.ui.fragments.BookingConfirmationFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.PlaceBookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPickupDateFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Placing a booking from the booking screen: the booking search, AppConfirmOffer, hold tight while
 * the server finds a driver, then the booking's screen; a later pickup, a duplicate, and a card
 * with its security code and 3-D Secure. The server runs 20 times faster, so a driver is sent
 * about a second after the booking.
 */
public class PlaceBookingTest extends AppTest {

    @BeforeClass
    public static void fastServer() {
        StubServer.restart("--speed 20");
    }

    @AfterClass
    public static void usualServer() {
        // Restarted with no options after the class, so later test classes run at the server's
        // usual speed.
        StubServer.restart("");
    }

    @Test
    public void aBookingForNowIsConfirmedAndOpensOnceADriverIsOnTheWay() {
        signIn("Peter");
        chooseJourney("Central Station", "Northside Cricket Ground");
        // Taken before the confirm, so the sublist below holds only the searches made while
        // placing the booking.
        int searched = StubServer.requests("SearchBestOfferPapp3").size();
        click(R.id.place_booking_layout_confirm);
        waitForScreen(PlaceBookingFragment.class);
        // The hold-tight text has the rider's first name formatted into the string resource.
        waitUntil("hold tight", () -> texts().contains(activity.getString(R.string.hold_on_tight, "Peter")));
        waitForScreen(BookingDetailsFragment.class);

        // The booking search names the vendor of the quote, which a quote search does not.
        List<String> searches = StubServer.requests("SearchBestOfferPapp3");
        // At least one search made after the confirm must name vendor 76290; searches made before
        // the count are excluded.
        assertTrue(searches.subList(searched, searches.size()).stream().anyMatch(r -> r.contains("\"vendorIds\":[\"76290\"]")));
        // On a first attempt, the newest AppConfirmOffer asks the server to detect duplicate
        // bookings.
        assertTrue(StubServer.requests("AppConfirmOffer").get(StubServer.requests("AppConfirmOffer").size() - 1)
                .contains("\"detectDuplicateBookings\":true"));
        // Exactly one booking exists; it is current, and the details screen shows its reference as
        // "Ref: " followed by its id.
        BookingContent booking = only(BookingListController.bookingListController().getBookingList());
        assertTrue(booking.isCurrent());
        assertTrue(texts().contains("Ref: " + booking.getBookingId()));
    }

    /**
     * Fails the test unless the list holds exactly one booking, and returns that booking.
     */
    private static BookingContent only(List<BookingContent> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void aBookingForLaterEndsOnItsConfirmation() {
        signIn("Paula");
        chooseJourney("Town Hall", "Leeds Bradford Airport");
        click(R.id.datetime_layout);
        waitForScreen(SelectPickupDateFragment.class);
        click(R.id.date);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(tomorrow);
        // Confirming the date with no time picked keeps the time the screen offers; a dated
        // booking ends on the confirmation screen rather than the details screen.
        click(R.id.time_confirm);
        click(R.id.place_booking_layout_confirm);
        waitForScreen(BookingConfirmationFragment.class);
        assertTrue(only(BookingListController.bookingListController().getBookingList()).isPreBook());
    }

    @Test
    public void aSecondBookingLikeTheFirstAsksFirstAndBooksOnYes() {
        signIn("Priya");
        chooseJourney("Market Hall", "Abbey Ruins");
        click(R.id.place_booking_layout_confirm);
        waitForScreen(BookingDetailsFragment.class);
        // Going back from the first booking's details returns to the start screen, so the same
        // journey can be chosen again.
        activity.onBackPressed();
        waitForScreen(CurrentLocationFragment.class);

        chooseJourney("Market Hall", "Abbey Ruins");
        click(R.id.place_booking_layout_confirm);
        // The second confirm is answered with the duplicate question rather than a booking.
        waitUntil("the duplicate question", () -> texts().contains(activity.getString(R.string.nocarsavailable_screen_duplicate)));
        click(R.id.confirmButton);
        waitForScreen(BookingDetailsFragment.class);
        // After yes, two bookings are listed, and the newest AppConfirmOffer turns duplicate
        // detection off, so the repeat is accepted.
        assertEquals(2, BookingListController.bookingListController().getBookingList().size());
        List<String> confirms = StubServer.requests("AppConfirmOffer");
        assertTrue(confirms.get(confirms.size() - 1).contains("\"detectDuplicateBookings\":false"));
    }

    @Test
    public void aCardAsksForItsSecurityCodeAndGoesThroughThreeDSecure() throws IOException {
        // A card of an issuer that the server's data lists as asking for 3-D Secure.
        signIn("Pavel");
        saveCard("4000000000000002");
        chooseJourney("Central Station", "Southside Stadium");
        // The card is saved before the journey is chosen; the booking screen is known to offer it
        // once its last four digits appear among the texts.
        waitUntil("the card", () -> texts().toString().contains("0002"));
        click(R.id.place_booking_layout_confirm);
        waitUntil("the security code question", () -> texts().contains(activity.getString(R.string.booking_screen_enter_cv2_title)));
        // With two digits, confirm stays disabled; type sets the field's whole text, so the next
        // call replaces "12" with "123".
        type(R.id.editTextView, "12");
        assertFalse(activity.findViewById(R.id.confirmButton).isEnabled());
        type(R.id.editTextView, "123");
        click(R.id.confirmButton);

        PlaceBookingController placing = PlaceBookingController.placeBookingController();
        // Once the controller reaches ThreeDSecurePage, its URL and post data start the browse
        // loop, with the post data bytes read as UTF-8 text.
        waitUntil("the card issuer's page", () -> placing.getState() == PlaceBookingController.BookingState.ThreeDSecurePage);
        browse(placing.getThreeDSecureURL(), new String(placing.getThreeDSecurePostData(), StandardCharsets.UTF_8));
        waitForScreen(BookingDetailsFragment.class);
        // Finishing the issuer's page leads to a GetTransactionStatus request, and the newest
        // AppConfirmOffer carries the typed code as securityCheck.
        assertFalse(StubServer.requests("GetTransactionStatus").isEmpty());
        assertTrue(StubServer.requests("AppConfirmOffer").get(StubServer.requests("AppConfirmOffer").size() - 1).contains("\"securityCheck\":\"123\""));
    }

    /**
     * Plays the WebView (Robolectric's loads nothing) and the cardholder: posts to the page, tells
     * the app's WebViewClient of it as a WebView does, and sends each page's form on (the card
     * issuer's page is the cardholder confirming) until a page has none.
     */
    private void browse(String url, String form) throws IOException {
        WebView web = activity.findViewById(R.id.wv3DSecurePage);
        // The client is the one the app registered on the view, read through Robolectric's shadow.
        WebViewClient client = shadowOf(web).getWebViewClient();
        while (url != null) {
            // onPageStarted comes before the post and onPageFinished after it, the order a WebView
            // would report them in.
            client.onPageStarted(web, url, null);
            String html = postForm(url, form);
            client.onPageFinished(web, url);
            // Gives the app time to act on the finished page before the next form is sent.
            run(1500);
            // The first action attribute in the page becomes the next URL; a page without one ends
            // the loop.
            Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
            url = action.find() ? action.group(1) : null;
            StringBuilder fields = new StringBuilder();
            // Only inputs written with name before value match; each pair is URL-encoded and
            // joined with &, so name="md" value="x y" becomes md=x+y.
            Matcher input = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(html);
            while (input.find()) {
                fields.append(fields.length() == 0 ? "" : "&").append(input.group(1)).append('=')
                        .append(java.net.URLEncoder.encode(input.group(2), StandardCharsets.UTF_8));
            }
            // Built from the page just posted to, and sent to that page's action on the next pass.
            form = fields.toString();
        }
    }

    private static String postForm(String url, String form) throws IOException {
        // A blocking POST with a form-encoded body on a new OkHttpClient; try-with-resources
        // closes the response once its body has been read as a string.
        okhttp3.Request request = new okhttp3.Request.Builder().url(url)
                .post(okhttp3.RequestBody.create(form, okhttp3.MediaType.parse("application/x-www-form-urlencoded"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
