/*
 * Polls the server for the user's app events, queues them and turns them one at a time into UI
 * messages, toasts and a rate-booking prompt. A Handler drives two self-rescheduling loops.
 * EVENT_CYCLE first fires 5 seconds after startEventProcessing and then every 30 seconds, asking
 * for events newer than the profile's last-event marker. NEW_EVENT pops one queued event every 100
 * ms, but only while the system is ready, the app is visible and the service runs. Downloads come
 * back over the event bus, advance the marker and pass through addToQueue, which trims the queue
 * to one event per booking and updates the booking cache.
 */
package com.ralvirex.premiumapp3.services;

import android.os.Handler;
import android.os.Message;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feed.GetAppEventsForUser;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.AppEventType;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.fragments.PlaceBookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.RateBookingFragment;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.bugsee.library.util.ObjectUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class EventController {
    /**
     * Delay in milliseconds before the first poll after startEventProcessing; every later poll
     * waits CYCLIC_REFRESH_EVENT_PERIOD.
     */
    private static final int CYCLIC_REFRESH_EVENT_START_PERIOD = 5000;
    private static final int CYCLIC_REFRESH_EVENT_PERIOD = 30000;

    /**
     * Lazily created singleton with no locking, so the Handler built in the constructor binds to
     * the looper of the thread that first calls eventController().
     */
    private static EventController eventController = null;
    private final EventsCycleHandler eventsCycleHandler;
    /**
     * Pending events; addToQueue and handleEvent both synchronize on this queue object, so
     * trimming and popping never overlap.
     */
    private final Queue<AppEvent> mAppEventQueue;
    // Events kept by the last trim; their state is already in the booking cache.
    private final Set<AppEvent> mCheckedEvents = Collections.newSetFromMap(new IdentityHashMap<AppEvent, Boolean>());
    private ServiceController serviceController;
    private SettingsController settingsController;
    private PresentationController presentationController;
    private PreferencesController preferencesController;
    private ProfileController profileController;
    private BookingListController bookingListController;

    private EventController() {
        eventsCycleHandler = new EventsCycleHandler();
        mAppEventQueue = new LinkedList<>();
    }

    /**
     * Only the first call builds the instance, wires the other controllers' singletons and
     * subscribes it to the bus; later calls return the same object. The handler reads the static
     * field, so this must run before any message is handled.
     */
    public static EventController eventController() {
        if (eventController == null) {
            eventController = new EventController();
            eventController.bookingListController = BookingListController.bookingListController();
            eventController.settingsController = SettingsController.settingsController();
            eventController.serviceController = ServiceController.serviceController();
            eventController.presentationController = PresentationController.presentationController();
            eventController.preferencesController = PreferencesController.preferencesController();
            eventController.profileController = ProfileController.profileController();

            Bus.registerSubscriber(eventController);
        }

        return eventController;
    }

    public void sendGetAppEventsForUserRequest() {
        // Asks only for events newer than the stored last-event marker; if any condition fails the
        // poll is skipped until the next 30-second cycle.
        if (serviceController.isRunning() && profileController.isLoggedIn() && settingsController.isSystemReady()) {
            GetAppEventsForUser.performDownload(profileController.getLastEventUpdate());
        }
    }

    @Subscribe
    public void handelGetAppEventsForUser(GetAppEventsForUser getAppEventsForUser) {
        // Any state other than SUCCESS is ignored, so the marker stays where it was and the next
        // poll asks for the same range again.
        if (getAppEventsForUser.getState() == Tasks.State.SUCCESS) {
            final UserProfile userProfile = profileController.getProfile();
            // The marker is saved before queuing, so the next poll starts after the events in this
            // payload.
            userProfile.setLastEventUpdate(getAppEventsForUser.payload.getLastEvent());
            profileController.updateUserProfile(userProfile);
            addToQueue(getAppEventsForUser.payload.getUserEvents());
        }
    }

    public void startEventsCycle() {
        // Does nothing while logged out; it has to be called again after login to start either
        // loop.
        if (profileController.isLoggedIn()) {
            startEventProcessing();
        }
    }

    private void handleEvent() {
        // At most one event is removed per tick; when a condition fails the events stay queued and
        // are tried again on the next 100 ms tick.
        if (settingsController.isSystemReady() && isAppInForeground() && serviceController.isRunning()) {
            synchronized (mAppEventQueue) {
                if (mAppEventQueue.size() > 0) {
                    processAppEvent(mAppEventQueue.remove());
                }
            }
        }
    }

    private boolean isAppInForeground() {
        return MainActivity.isAppVisible();
    }

    private void processAppEvent(final AppEvent event) {
        // The new object is discarded, so only its constructor's effects matter; every popped
        // event reaches this step, whether or not it is displayed to the user.
        new EVENT_UI_USER_EVENT_MESSAGE(event);

        if (event.getDisplayEventToUser()) {
            // Only cancellations, no-fares and completions get extra handling; other displayable
            // types stop after the message above.
            switch (event.getEventType()) {
                case BookingCancelled:
                case NoFare:
                    new EVENT_UI_SHOW_TOAST(R.string.event_booking_cancelled, R.string.event_booking_cancelled_msg, R.color.red, EVENT_UI_SHOW_TOAST.SHORT);
                    break;
                case BookingCompleted:
                    performBookingCompletedLogic(event);
                    break;
            }
        }
    }

    private void performBookingCompletedLogic(AppEvent event) {
        // No prompt while the place-booking or rate-booking screen is on the back stack, so the
        // dialog never opens over either one.
        if (!PlaceBookingFragment.isOnBackStack(presentationController) && !RateBookingFragment.isOnBackStack(presentationController)) {
            final BookingContent booking = bookingListController.getBooking(event.getBookingId());
            if (booking != null) {
                // All four conditions must hold. For example, a booking that already has a vendor
                // rating of 4, or that has been prompted once, is skipped.
                if (settingsController.isRatingEnabled() && booking.canRate() && booking.getVendorRating() == 0 && !preferencesController.loadBookingRatingPrompted(booking.getBookingId())) {
                    presentationController.showRateBookingDialog(booking);
                }
            }
        }
    }

    /***
     * Reduce the queued events to one per booking and remove any event that would
     * leave its booking in the state it is already in
     */
    private void trimEvents() {
        if (!mAppEventQueue.isEmpty()) {
            LinkedHashMap<Integer, AppEvent> latestEvents = new LinkedHashMap<>();

            //Reduce the amount of events that are causing changes to a booking to a single entry
            for (AppEvent event : mAppEventQueue) {
                // For each booking, an unimportant event (payment or location update) is replaced
                // by any later event, but an important one is replaced only by a later important
                // one. Example: for booking 7, the queue [Dispatched, LocationUpdate,
                // VehicleArrived] keeps Dispatched, skips LocationUpdate, then replaces it with
                // VehicleArrived.
                AppEvent currentBestEvent = latestEvents.get(event.getBookingId());
                if (currentBestEvent == null || !isImportant(currentBestEvent)) {
                    // A put on an existing key keeps its old position, so removing first moves the
                    // booking to the end of the insertion order; bookings then come out ordered by
                    // their latest kept event.
                    latestEvents.remove(event.getBookingId());
                    latestEvents.put(event.getBookingId(), event);
                } else if (isImportant(event)) {
                    latestEvents.remove(event.getBookingId());
                    latestEvents.put(event.getBookingId(), event);
                }
            }

            Queue<AppEvent> reducedQueue = new LinkedList<>();
            //Check reduced list of events and ensure that the event would bring the booking into a new state otherwise discard it
            for (Map.Entry<Integer, AppEvent> event : latestEvents.entrySet()) {
                // Both stay null when the booking is not in the cache, and null never equals a
                // status, so every such event is kept.
                Integer bookingStage = null;
                final BookingContent booking = bookingListController.getBooking(event.getKey());
                if (booking != null) {
                    bookingStage = booking.getBookingStage();
                }

                BookingStatus bookingStatus = null;
                if (booking != null) {
                    bookingStatus = booking.getBookingStatus();
                }

                final AppEvent updateEvent = event.getValue();
                // The status and stage were read before this update, so the comparisons below use
                // the booking's state as it was before this event.
                bookingListController.updateBookingListCache(updateEvent);

                // Without this, the trim run by a later download would find the cache already in
                // this event's state and drop the event before handleEvent had shown it.
                if (mCheckedEvents.contains(updateEvent)) {
                    reducedQueue.add(updateEvent);
                    continue;
                }

                //Keep the event only if the booking is not already in the state it describes
                switch (updateEvent.getEventType()) {
                    case BookingConfirmed:
                        if (bookingStatus != BookingStatus.Confirmed) {
                            reducedQueue.add(updateEvent);
                        }
                        break;
                    case Stopped:
                        if (bookingStatus != BookingStatus.Stopped) {
                            reducedQueue.add(updateEvent);
                        }
                        break;
                    case PassengerOnBoard:
                        final String bookingStageStr = updateEvent.getDetails();
                        Integer stage = null;
                        if (!Utility.isNullOrEmpty(bookingStageStr)) {
                            stage = Integer.valueOf(bookingStageStr);
                        }
                        // Kept when either the status or the stage differs. For example, a booking
                        // at PassengerOnBoard with stage 2 and a detail of "3" is kept, while a
                        // detail of "2" drops it.
                        if (bookingStatus != BookingStatus.PassengerOnBoard || !ObjectUtils.equals(bookingStage, stage)) {
                            reducedQueue.add(updateEvent);
                        }
                        break;
                    case VehicleArrived:
                        if (bookingStatus != BookingStatus.VehicleArrived) {
                            reducedQueue.add(updateEvent);
                        }
                        break;
                    case BookingDispatched:
                        if (bookingStatus != BookingStatus.Dispatched) {
                            reducedQueue.add(updateEvent);
                        }
                        break;
                    case BookingCompleted:
                        if (bookingStatus != BookingStatus.Completed) {
                            reducedQueue.add(updateEvent);
                        }
                        break;
                    case NoFare:
                        if (bookingStatus != BookingStatus.NoFare) {
                            reducedQueue.add(updateEvent);
                        }
                        break;
                    case BookingCancelled:
                        if (bookingStatus != BookingStatus.Cancelled) {
                            reducedQueue.add(updateEvent);
                        }
                        break;
                    default:
                        reducedQueue.add(updateEvent); //If we don't know what this event does just put it back in queue
                        break;
                }
            }
            // The queue's contents are replaced in place because the final queue object is also
            // the lock that addToQueue and handleEvent share.
            mAppEventQueue.clear();
            mAppEventQueue.addAll(reducedQueue);
            // Only the events that survive this pass are marked; events already popped by
            // handleEvent simply drop out at the next trim.
            mCheckedEvents.clear();
            mCheckedEvents.addAll(reducedQueue);
        }
    }

    /**
     * Payment authorisation, payment cancellation and location updates are the only unimportant
     * types; every other type counts as important.
     */
    private boolean isImportant(AppEvent event) {
        return event.getEventType() != AppEventType.PaymentAuthorization &&
                event.getEventType() != AppEventType.PaymentCancellation &&
                event.getEventType() != AppEventType.LocationUpdate;
    }

    public void startEventProcessing() {
        // The hasMessages checks keep repeated calls from starting a second copy of either loop.
        if (!eventsCycleHandler.hasMessages(EventsCycleHandler.NEW_EVENT)) {
            eventsCycleHandler.sendEmptyMessage(EventsCycleHandler.NEW_EVENT);
        }
        if (!eventsCycleHandler.hasMessages(EventsCycleHandler.EVENT_CYCLE)) {
            eventsCycleHandler.sendEmptyMessageDelayed(EventsCycleHandler.EVENT_CYCLE, CYCLIC_REFRESH_EVENT_START_PERIOD);
        }
    }

    public void stopEventProcessing() {
        // Removing the pending messages ends both loops, because each loop is rescheduled only
        // from handleMessage.
        eventsCycleHandler.removeMessages(EventsCycleHandler.NEW_EVENT);
        eventsCycleHandler.removeMessages(EventsCycleHandler.EVENT_CYCLE);
    }

    public void addToQueue(Collection<AppEvent> appEvents) {
        // The lock is held through trimming, so handleEvent cannot pop an event while the queue is
        // being rebuilt.
        synchronized (mAppEventQueue) {
            mAppEventQueue.addAll(appEvents);
            trimEvents();
        }
    }

    /**
     * Static nested class with no reference to the outer instance; it reaches the controller
     * through the static singleton field.
     */
    private static class EventsCycleHandler extends Handler {
        static final int EVENT_CYCLE = 1;
        private static final int NEW_EVENT = 2;

        public EventsCycleHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // The next poll is scheduled after the request is sent, so the period is 30 seconds
            // plus however long handling takes.
            if (msg.what == EVENT_CYCLE) {
                //Check for Schedule Events
                eventController.sendGetAppEventsForUserRequest();

                //Start timer for next check
                sendEmptyMessageDelayed(EVENT_CYCLE, CYCLIC_REFRESH_EVENT_PERIOD);
            } else if (msg.what == NEW_EVENT) {
                eventController.handleEvent();
                // Reschedules even when the queue is empty or the conditions fail, so events are
                // shown at most about ten per second.
                sendEmptyMessageDelayed(NEW_EVENT, 100);
            }
        }
    }
}
