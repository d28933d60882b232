/*
 * Calls FirebaseMsgService directly, with push messages that deliver builds, and reads back what
 * the shadow NotificationManager holds. StubServer runs with --speed 60 for the whole class. Tests
 * that need a real booking place one through PlaceBookingController and wait until
 * BookingListController's copy reaches a status. They then pause and stop the activity, so the
 * message comes while the app is hidden. Intents saved in a notification's content or action
 * PendingIntent are replayed into MainActivity, by a fresh build after restart or by newIntent on
 * the existing controller.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.feeddata.AppEventType;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.VehicleDetails;
import com.ralvirex.premiumapp3.receivers.FirebaseMsgService;
import com.ralvirex.premiumapp3.services.BookingListController;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.services.PlaceBookingController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingListFragment;
import com.ralvirex.premiumapp3.ui.fragments.RateBookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device token at sign-in and sign-out, push messages for the rider's booking
 * turned into notifications, and the app opened from a notification.
 */
public class NotificationsTest extends AppTest {

    /**
     * JUnit makes a new instance for each test method, so these fields, and the service set up
     * below, are fresh in every test. deliver reads notifications through its shadow.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final FirebaseMsgService service = Robolectric.setupService(FirebaseMsgService.class);

    @BeforeClass
    public static void fastServer() {
        // The restart holds for every test here. normalServer restarts the server once more after
        // the last test.
        StubServer.restart("--speed 60");
    }

    @AfterClass
    public static void normalServer() {
        StubServer.restart("");
    }

    @Before
    public void allowLocation() {
        // Both location permissions are granted before each test. placeBooking's locate can then
        // produce a pickup without the permission request that HomeMapTest walks through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void signInRegistersTheDeviceTokenAndSignOutUnregistersIt() throws Exception {
        // This is the token for the sender id in the app's resources, so the register and
        // unregister request bodies can be matched against it.
        String token = FirebaseInstanceId.getInstance().getToken(app.getString(R.string.gcm_defaultSenderId), "FCM");
        int registered = StubServer.requests("RegisterDeviceForNotifications").size();
        signIn("Tom");
        // Registration happens after sign-in and not within it, so the test waits for the request
        // count to rise.
        waitUntil("the token registered", () -> StubServer.requests("RegisterDeviceForNotifications").size() > registered);
        assertTrue(last("RegisterDeviceForNotifications").contains("\"deviceToken\":\"" + token + "\""));

        // A new token while signed in is registered too.
        service.onNewToken("renewed-token");
        // onNewToken is called on the service as Firebase would call it; the latest registration
        // must carry the new value.
        waitUntil("the new token registered", () -> last("RegisterDeviceForNotifications").contains("renewed-token"));

        // The burger opens the drawer; Robolectric draws no frames, so its slide never settles
        // and the tap goes to the drawer's sign-out button directly.
        click(R.id.navigationFab);
        activity.findViewById(R.id.btnSignOut).performClick();
        waitForScreen(LandingPageFragment.class);
        // Unregistering sends the token read from FirebaseInstanceId, not the value passed to
        // onNewToken.
        assertTrue(last("UnRegisterDeviceForNotifications").contains("\"deviceToken\":\"" + token + "\""));

        // Signed out, a new token is not registered.
        int count = StubServer.requests("RegisterDeviceForNotifications").size();
        service.onNewToken("later-token");
        // One second gives any stray registration time to appear; the count must not change.
        run(1000);
        assertEquals(count, StubServer.requests("RegisterDeviceForNotifications").size());
    }

    @Test
    public void eachEventOfTheRidersBookingNotifiesWhileTheAppIsHidden() {
        signIn("Pia");
        int id = placeBooking();
        // Waiting for VehicleArrived or later gives a copy of the car whose details build the
        // expected arrival text.
        VehicleDetails car = waitForStatus(id, BookingStatus.VehicleArrived).getVehicleDetails();
        // Hidden this way, the app notifies; with the activity resumed,
        // aVisibleAppFetchesItsEventsInsteadOfNotifying sees no notification at all.
        controller.pause().stop();

        assertNotified(deliver(AppEventType.BookingConfirmed, id), R.string.notification_booking_confirmed_title, app.getString(R.string.notification_booking_confirmed_info));
        assertNotified(deliver(AppEventType.BookingDispatched, id), R.string.notification_booking_dispatched_title, app.getString(R.string.notification_booking_dispatched_info));
        // Parameters go registration, make, model, colour, but the text lists colour, make, model,
        // registration, as in "Look for: Red, Ford, Focus, " and then the plate.
        assertNotified(deliver(AppEventType.VehicleArrived, id, car.getVehicleRegistrationNumber(), car.getVehicleMake(), car.getVehicleModel(), car.getVehicleColour()),
                R.string.notification_booking_vehicle_arrived_title, "Look for: " + car.getVehicleColour() + ", " + car.getVehicleMake() + ", "
                        + car.getVehicleModel() + ", " + car.getVehicleRegistrationNumber());
        assertNotified(deliver(AppEventType.PassengerOnBoard, id, "1"), R.string.notification_booking_passenger_on_board_title, app.getString(R.string.notification_booking_passenger_on_board_info));
        assertNotified(deliver(AppEventType.BookingCancelled, id), R.string.notification_booking_cancelled_title, app.getString(R.string.notification_booking_cancelled_info));
        // NoFare reuses the cancelled title and text.
        assertNotified(deliver(AppEventType.NoFare, id), R.string.notification_booking_cancelled_title, app.getString(R.string.notification_booking_cancelled_info));

        // Only the fourth parameter is checked here: "true" adds the rate action.
        Notification completed = deliver(AppEventType.BookingCompleted, id, "", "", "", "true");
        assertNotified(completed, R.string.notification_booking_completed_title, app.getString(R.string.notification_booking_completed_info));
        assertEquals(app.getString(R.string.rate_journey), completed.actions[0].title.toString());
        // The rate action's intent carries EVENT_RATE_BOOKING and the booking id. The content
        // intent carries the id too, and the cold-start test replays it.
        Intent rate = shadowOf(completed.actions[0].actionIntent).getSavedIntent();
        assertEquals(FirebaseMsgService.EVENT_RATE_BOOKING, rate.getAction());
        assertEquals(id, rate.getSerializableExtra(FirebaseMsgService.EVENT_BOOKING_ID));
        assertEquals(id, shadowOf(completed.contentIntent).getSavedIntent().getSerializableExtra(FirebaseMsgService.EVENT_BOOKING_ID));
    }

    @Test
    public void aVisibleAppFetchesItsEventsInsteadOfNotifying() {
        signIn("Vic");
        int fetched = StubServer.requests("GetAppEventsForUser").size();
        // Booking 1 need not exist. With the activity resumed, the message only leads to a
        // GetAppEventsForUser request.
        deliver(AppEventType.BookingDispatched, 1);
        waitUntil("the events fetched", () -> StubServer.requests("GetAppEventsForUser").size() > fetched);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void laterOnBoardStagesDoNotNotifyAndTheFourthCompletionParameterCanWithholdTheRating() {
        // No one signs in and booking 7 is never placed, yet messages below still notify. Stage
        // "2" of PassengerOnBoard posts nothing, while "1" does.
        assertNull(deliver(AppEventType.PassengerOnBoard, 7, "2"));

        // "FALSE" withholds the rating: the no-rate text is shown and actions is null, not an
        // empty array.
        Notification completed = deliver(AppEventType.BookingCompleted, 7, "", "", "", "FALSE");
        assertNotified(completed, R.string.notification_booking_completed_title, app.getString(R.string.notification_booking_completed_info_no_rate));
        assertNull(completed.actions);
        // Without the fourth parameter the rating is still offered.
        assertEquals(app.getString(R.string.rate_journey), deliver(AppEventType.BookingCompleted, 7).actions[0].title.toString());

        // Blank vehicle details leave no stray commas.
        assertNotified(deliver(AppEventType.VehicleArrived, 7, "", "Ford", "", "Red"), R.string.notification_booking_vehicle_arrived_title, "Look for: Red, Ford");
    }

    @Test
    public void theNotificationOpensItsBookingAtAColdStartAndTheRateActionOpensTheRating() throws Exception {
        signIn("Una");
        int id = placeBooking();
        waitForStatus(id, BookingStatus.Dispatched);
        controller.pause().stop();
        // The content intent is saved before the restart so it can be replayed into a newly built
        // activity.
        Intent tap = shadowOf(deliver(AppEventType.BookingDispatched, id).contentIntent).getSavedIntent();

        // The system has ended the process; the tap starts it again.
        restart();
        open(tap, BookingDetailsFragment.class);
        // The details screen's BOOKING_ID argument must equal the id sent in the push message.
        assertEquals(id, top().getArguments().getInt("BOOKING_ID"));

        waitForStatus(id, BookingStatus.Completed);
        controller.pause().stop();
        Intent rate = shadowOf(deliver(AppEventType.BookingCompleted, id, "", "", "", "true").actions[0].actionIntent).getSavedIntent();
        // The activity is only stopped here, so the rate intent reaches it through newIntent and
        // not a new launch.
        controller.restart().newIntent(rate).resume();
        waitForScreen(RateBookingFragment.class);
        assertEquals(id, top().getArguments().getInt("BOOKING_ID"));
    }

    @Test
    public void aNotificationForABookingTheServerDoesNotKnowOpensTheBookingList() {
        signIn("Zed");
        controller.pause().stop();
        // 999999 is an id the server has no booking for, so opening it ends on the booking list.
        Intent tap = shadowOf(deliver(AppEventType.BookingDispatched, 999999).contentIntent).getSavedIntent();
        controller.restart().newIntent(tap).resume();
        waitForScreen(BookingListFragment.class);
    }

    /** Places a booking from the rider's current position through the app's own booking calls. */
    private int placeBooking() {
        locate(53.8001, -1.5497);
        waitUntil("the pickup", () -> BookingController.bookingController().hasPickup());
        PlaceBookingController.placeBookingController().placeBooking();
        // The wait ends on any state other than Searching; the id is read only after that.
        waitUntil("the booking", () -> PlaceBookingController.placeBookingController().getState() != PlaceBookingController.BookingState.Searching);
        return PlaceBookingController.placeBookingController().getBookingId();
    }

    /** Runs the app until its copy of the booking has reached the status or a later one, and returns it. */
    private BookingContent waitForStatus(int id, BookingStatus status) {
        BookingListController bookings = BookingListController.bookingListController();
        // compareTo on an enum compares declaration order, so "reached or later" needs
        // BookingStatus declared in lifecycle order.
        waitUntil("booking " + id + " " + status, () -> bookings.getBooking(id) != null && bookings.getBooking(id).getBookingStatus().compareTo(status) >= 0);
        return bookings.getBooking(id);
    }

    /** Delivers a push message as Firebase does and returns the notification shown for it, if any. */
    private Notification deliver(AppEventType type, int bookingId, String... parameters) {
        // The shadow keeps every posted notification until cancelled. Clearing first means the
        // result belongs to this message alone.
        notifications.cancelAll();
        Map<String, String> data = new HashMap<>();
        // The type is sent as its ordinal, so the first AppEventType constant travels as "0".
        data.put(FirebaseMsgService.EVENT_TYPE, String.valueOf(type.ordinal()));
        data.put(FirebaseMsgService.EVENT_BOOKING_ID, String.valueOf(bookingId));
        // Parameters travel as a JSON array, such as ["","","","true"], or [] when none are
        // passed.
        data.put(FirebaseMsgService.EVENT_PARAMETERS, new Gson().toJson(parameters));
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Returns null when nothing was posted, which the PassengerOnBoard stage "2" check relies
        // on.
        return shown.isEmpty() ? null : shown.get(0);
    }

    private void assertNotified(Notification notification, int title, String text) {
        assertEquals(app.getString(title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Starts MainActivity with the intent a notification holds and runs the app until it shows the screen. */
    private void open(Intent intent, Class<? extends Fragment> screen) {
        // Replaces AppTest's controller and activity, so waitForScreen and top work on the new
        // activity.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        waitForScreen(screen);
    }

    private static String last(String call) {
        List<String> requests = StubServer.requests(call);
        // An empty string when the call was never made lets the contains checks fail and not
        // throw.
        return requests.isEmpty() ? "" : requests.get(requests.size() - 1);
    }
}
