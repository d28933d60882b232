/*
 * Receives push messages. When MainActivity is visible, it asks EventController to fetch app
 * events; otherwise it turns the message data into a booking notification. handleNotification
 * reads an event type, a booking id and a JSON list of string parameters from the data map. It
 * picks a title and text resource for each event type and shows them through
 * Utility.showNotification. For a completed booking that may be rated, it attaches a button that
 * reopens MainActivity with the booking id. A new token is registered only when Tasks.hasToken()
 * is true.
 */
package com.ralvirex.premiumapp3.receivers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feed.RegisterDeviceForToken;
import com.ralvirex.premiumapp3.feeddata.AppEventType;
import com.ralvirex.premiumapp3.services.EventController;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class FirebaseMsgService extends FirebaseMessagingService {

    public static final String EVENT_SERVICE_CHANNEL_ID = "EVENT_SERVICE_CHANNEL_ID";
    /**
     * Intent action on the rate-booking intent that MainActivity is launched with.
     */
    public static final String EVENT_RATE_BOOKING = "event_rate_booking";
    /**
     * Serves as the key in the incoming data map, and also as the intent extra and bundle key for
     * the booking id.
     */
    public static final String EVENT_BOOKING_ID = "booking_id";
    public static final String EVENT_TYPE = "event_type";
    public static final String EVENT_PARAMETERS = "parameters";

    /**
     * Only a stage parameter equal to this value shows a passenger-on-board notification.
     */
    public static final String POB_FIRST_STAGE = "1";

    /**
     * Ordinals give each vehicle detail's index in the parameters list: registration 0, make 1,
     * model 2, colour 3. Reordering the constants changes which entry is read.
     */
    enum VehicleArrivedPositions {
        REGISTRATION,
        MAKE,
        MODEL,
        COLOUR
    }

    enum PassengerOnBoardPositions {
        /**
         * Its ordinal, 0, is the index of the stage value in the parameters list.
         */
        STAGE
    }

    //region Firebase Overrides
    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Any exception, such as a non-numeric event type, is swallowed, so a malformed message
        // shows nothing and does not crash the service.
        try {
            if (MainActivity.isAppVisible()) {
                EventController.eventController().sendGetAppEventsForUserRequest();
            } else {
                Map<String, String> data = message.getData();
                boolean isTaxi = SettingsController.settingsController().isCentreMarkerIconTaxi();

                handleNotification(data, this, isTaxi);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    public void onNewToken(String mToken) {
        if (Tasks.hasToken()) {
            RegisterDeviceForToken.performDownload(mToken);
        }
    }
    //endregion

    public void handleNotification(Map<String, String> data, Context context, boolean isTaxi) {

        // A missing key leaves the value at 0. A non-numeric value throws NumberFormatException,
        // which onMessageReceived catches.
        int eventType = 0;
        if (data.containsKey(EVENT_TYPE))
            eventType = Integer.parseInt(data.get(EVENT_TYPE));

        int bookingId = 0;
        if (data.containsKey(EVENT_BOOKING_ID))
            bookingId = Integer.parseInt(data.get(EVENT_BOOKING_ID));

        String jsonParameters = data.get(EVENT_PARAMETERS);
        Gson gson = new Gson();
        Type stringListType = new TypeToken<List<String>>() {
        }.getType();
        // Gson returns null when the parameters entry is absent. The vehicle-arrived case copes by
        // catching, and the completed case by a null check.
        List<String> parameters = gson.fromJson(jsonParameters, stringListType);

        String notificationText = "";
        String notificationTitle = "";
        NotificationCompat.Action action = null;

        Resources resource = context.getResources();

        // A negative event type shows no notification.
        if (eventType >= 0) {

            AppEventType event = AppEventType.getEventType(eventType);
            switch (event) {
                case BookingConfirmed:
                    notificationTitle = resource.getString(R.string.notification_booking_confirmed_title);
                    notificationText = resource.getString(R.string.notification_booking_confirmed_info);
                    Log.i("Notifications", "Booking Confirmed");
                    break;
                case BookingCancelled:
                // NoFare falls through and shows the same title and text as a cancellation.
                case NoFare:
                    notificationTitle = resource.getString(R.string.notification_booking_cancelled_title);
                    notificationText = resource.getString(R.string.notification_booking_cancelled_info);
                    Log.i("Notifications", "Booking Cancelled");
                    break;
                case BookingDispatched:
                    notificationTitle = resource.getString(R.string.notification_booking_dispatched_title);
                    notificationText = resource.getString(R.string.notification_booking_dispatched_info);
                    Log.i("Notifications", "Dispatched");
                    break;
                case VehicleArrived:

                    notificationTitle = resource.getString(R.string.notification_booking_vehicle_arrived_title);

                    //    Colour
                    //    Manufacturer
                    //    Model
                    //    Registration
                    String colour = "";
                    String make = "";
                    String model = "";
                    String registration = "";

                    // Colour is read first, from index 3. The first get that throws, for example
                    // on a null list or one shorter than four entries, leaves that field and every
                    // later one empty.
                    try {
                        colour = parameters.get(VehicleArrivedPositions.COLOUR.ordinal());
                        make = parameters.get(VehicleArrivedPositions.MAKE.ordinal());
                        model = parameters.get(VehicleArrivedPositions.MODEL.ordinal());
                        registration = parameters.get(VehicleArrivedPositions.REGISTRATION.ordinal());
                    } catch (Exception e) {
                    }

                    // A ", " is appended to a field only when it is non-empty and a later field is
                    // non-empty, so no separator trails. For example, colour "Red", make "", model
                    // "Focus" and registration "" become "Red, ", "", "Focus", "".
                    notificationText = resource.getString(R.string.notification_booking_vehicle_arrived_info,
                            (!Utility.isNullOrEmpty(colour) && (!Utility.isNullOrEmpty(make) || !Utility.isNullOrEmpty(model) || !Utility.isNullOrEmpty(registration))) ? colour + ", " : colour,
                            (!Utility.isNullOrEmpty(make) && (!Utility.isNullOrEmpty(model) || !Utility.isNullOrEmpty(registration))) ? make + ", " : make,
                            (!Utility.isNullOrEmpty(model) && !Utility.isNullOrEmpty(registration)) ? model + ", " : model,
                            registration);
                    Log.i("Notifications", "Arrived");
                    break;

                case PassengerOnBoard:
                    // Any stage other than the first, or an empty list, returns without showing a
                    // notification.
                    if (parameters.isEmpty() || !POB_FIRST_STAGE.equals(parameters.get(PassengerOnBoardPositions.STAGE.ordinal())))
                        return;

                    notificationTitle = resource.getString(R.string.notification_booking_passenger_on_board_title);
                    notificationText = resource.getString(R.string.notification_booking_passenger_on_board_info);
                    Log.i("Notifications", "POB");
                    break;

                case BookingCompleted:
                    notificationTitle = resource.getString(R.string.notification_booking_completed_title);
                    // Rating is offered unless the fourth parameter is "false", ignoring case. A
                    // missing or null value still allows rating.
                    boolean canRate = parameters == null || parameters.size() < 4 || !"false".equalsIgnoreCase(parameters.get(3));

                    if(canRate) {
                        notificationText = resource.getString(R.string.notification_booking_completed_info);

                        // Launch MainActivity to rate the booking.
                        Intent rateBookingIntent = new Intent(context, MainActivity.class);
                        rateBookingIntent.setAction(EVENT_RATE_BOOKING);
                        rateBookingIntent.putExtra(EVENT_BOOKING_ID, Integer.valueOf(bookingId));

                        // With request code 0 and FLAG_UPDATE_CURRENT, every rate intent maps to
                        // the same PendingIntent. A newer completed booking therefore replaces the
                        // booking-id extra behind an older notification's button.
                        PendingIntent pIntent = PendingIntent.getActivity(context, 0, rateBookingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        // An icon id of 0 gives the action no icon.
                        action = new NotificationCompat.Action(0, resource.getString(R.string.rate_journey), pIntent);
                    } else {
                        notificationText = resource.getString(R.string.notification_booking_completed_info_no_rate);
                    }

                    Log.i("Notifications", "Booking Completed");
                    break;

                // Every other event type returns without showing a notification.
                default:
                    return;
            }

            Bundle bundle = new Bundle();
            // The booking id is attached to every shown notification, and is 0 when the message
            // carried none.
            bundle.putSerializable(EVENT_BOOKING_ID, bookingId);
            Utility.showNotification(context, EVENT_SERVICE_CHANNEL_ID,
                    notificationTitle, notificationText, action, bundle, isTaxi);
        }
    }
}
