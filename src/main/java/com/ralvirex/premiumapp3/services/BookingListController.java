/*
 * Keeps the user's booking list in memory, backed by PreferencesController, and turns requests
 * into feed downloads whose results come back through the event bus. Each send method starts a
 * download, and the matching @Subscribe handler reacts to the task state (SUCCESS, FAILED,
 * TIMEOUT, sometimes CANCELLED). On that state it updates the cached list or a saved route, then
 * builds a result event for the UI. The list is loaded lazily, re-sorted on every getBookingList
 * call, and written back by updateBookingList, addBooking, saveBookingList and updateCache. clear
 * drops the in-memory copy so the next read reloads it. Route and snap-to-road requests keep their
 * running task so a newer request cancels the older one.
 */
package com.ralvirex.premiumapp3.services;

import android.os.AsyncTask;

import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_RATING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_BOOKING_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_POINT_SNAP_TO_ROAD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_RELEASE_BOOKING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.feed.AppCancelBooking;
import com.ralvirex.premiumapp3.feed.CheckRouteCache;
import com.ralvirex.premiumapp3.feed.GetAppBookingById;
import com.ralvirex.premiumapp3.feed.GetAppBookingListForUser;
import com.ralvirex.premiumapp3.feed.GetBookingRoute;
import com.ralvirex.premiumapp3.feed.GetCarDetails;
import com.ralvirex.premiumapp3.feed.GetCarLocation;
import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import com.ralvirex.premiumapp3.feed.GetPointSnapToRoad;
import com.ralvirex.premiumapp3.feed.GetRouteSnapToRoad;
import com.ralvirex.premiumapp3.feed.RateJourney;
import com.ralvirex.premiumapp3.feed.ReleaseBooking;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.GetSnapToRoadResult;
import com.ralvirex.premiumapp3.services.data.Route;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.bugsee.library.Bugsee;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BookingListController
{
    /**
     * Single shared instance, created only inside bookingListController().
     */
    private static BookingListController bookingListController = null;

    private ServiceController serviceController;
    private PreferencesController preferencesController;
    private PresentationController presentationController;
    private LocationController locationController;
    private SettingsController settingsController;

    /**
     * Cached booking list: null until first loaded and again after clear(). It is sorted in place
     * on every getBookingList call, so a caller holding the returned reference sees its order
     * change.
     */
    private ArrayList<BookingContent> mBookingContentList;
    /**
     * Start time of the last list download, used to allow at most one non-forced request per
     * minute. It is set back to null on failure so the next request goes out.
     */
    private Calendar lastGetAppBookingListForUser;

    /**
     * Route download started on a cache miss; it is cancelled together with the cache check when a
     * new active-booking route is requested.
     */
    private AsyncTask mGetGoogleActiveBookingTask;
    private AsyncTask mCheckCacheActiveBookingTask;

    /**
     * Running snap-to-road task for a vehicle position, cancelled when a newer path arrives.
     */
    private AsyncTask mGetPointSnapToRoadTask;


    private BookingListController()
    {
        // Hide the default constructor
    }

    public static BookingListController bookingListController()
    {
        if (bookingListController == null) {
            bookingListController = new BookingListController();

            bookingListController.preferencesController = PreferencesController.preferencesController();
            bookingListController.presentationController = PresentationController.presentationController();
            bookingListController.serviceController = ServiceController.serviceController();
            bookingListController.locationController = LocationController.locationController();
            bookingListController.settingsController = SettingsController.settingsController();

            // Registration sits in the creating branch, so the instance is registered once and
            // each event reaches each handler once.
            Bus.registerSubscriber(bookingListController);
        }

        return bookingListController;
    }

    /**
     * Shows the waiting indicator before starting the cancel download; handelBookingCanceled
     * dismisses it whatever the outcome.
     */
    public void sendCancelBooking(int bookingId)
    {
        // The constructed event is not kept, so any effect comes from constructing it.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);

        AppCancelBooking.performDownload(bookingId);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelBookingCanceled(AppCancelBooking event)
    {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);

        switch (event.getState())
        {
            case TIMEOUT:
            case FAILED:
                // getBooking returns null when the id is not in the cached list, and that null is
                // passed on as it is.
                presentationController.showBookingCancellationFailure(getBooking(event.getBookingId()));
                break;
            case SUCCESS:
                // Marks the cached booking cancelled; only the in-memory object changes here and
                // nothing is written to preferences.
                cancelAndUpdateBookingListCache(event.getBookingId());
                new EVENT_BOOKING_CANCELLATION_RESPONSE();
                break;
        }
    }

    /**
     * When settingsController reports the system not ready, nothing is requested and no error
     * event is raised.
     */
    public void sendCheckBookingStatus(int bookingId)
    {
        if (settingsController.isSystemReady()) {
            GetAppBookingById.performDownload(bookingId);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelGetAppBookingById(GetAppBookingById event)
    {
        switch (event.getState())
        {
            case TIMEOUT:
            case FAILED:
            case CANCELLED:
                new EVENT_CHECK_BOOKING_STATUS_ERROR(event.getBookingId());
                break;
            case SUCCESS:
                // The fresh copy replaces any cached booking with the same id and is saved before
                // the response event is built, so listeners read the updated list.
                addBooking(event.payload.content);

                new EVENT_CHECK_BOOKING_STATUS_RESPONSE(event.payload.content);

                break;
        }
    }

    /**
     * Without force, a download goes out only if none was made yet or the last started over a
     * minute ago. Example: last request at 10:00:30 and a call at 10:01:10 give aMinuteAgo
     * 10:00:10, which is not after 10:00:30, so nothing is sent.
     */
    public void sendGetAppBookingList(boolean force)
    {
        Calendar aMinuteAgo = Calendar.getInstance();
        aMinuteAgo.add(Calendar.MINUTE, -1);

        if (force || (lastGetAppBookingListForUser == null) || aMinuteAgo.after(lastGetAppBookingListForUser)) {
            // The time is taken when the request starts, not when it ends, so calls during a slow
            // download are throttled too.
            lastGetAppBookingListForUser = Calendar.getInstance();
            GetAppBookingListForUser.performDownload();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelGetAppBookingListForUser(GetAppBookingListForUser event)
    {
        switch (event.getState())
        {
            case TIMEOUT:
            case FAILED:
                // Clearing the time lets the next non-forced call retry at once instead of waiting
                // out the minute.
                lastGetAppBookingListForUser = null;
                // The attempted flag and UI state request follow both failure and success, so the
                // UI can leave its waiting state either way.
                serviceController.setIsBookingListAttempted(true);
                serviceController.sendUIStateRequest();
                new EVENT_BOOKING_LIST_FOR_USER_ERROR();
                break;
            case SUCCESS:
                List<BookingContent> downloadedBookingList = event.payload.content;
                // Sizes differ, a downloaded id is missing from the saved list, or a saved booking
                // with the same id is not equal(): any counts as a change. The whole list is then
                // replaced.
                if (isUpdateOfBookingListRequired(downloadedBookingList, getBookingList())) {
                    // Replaces the list and saves it only when something differs, so an unchanged
                    // download causes no write.
                    updateBookingList(downloadedBookingList);
                }
                serviceController.setIsBookingListAttempted(true);
                serviceController.sendUIStateRequest();
                new EVENT_BOOKING_LIST_FOR_USER_RESPONSE();
                break;
        }
    }

    /**
     * First step of the route chain: server route download, then snap-to-road on its decoded
     * points, then the result saved to preferences as an encoded polyline under the booking id.
     */
    public void sendGetBookingRoute(int bookingId)
    {
        GetBookingRoute.performDownload(bookingId);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelGetBookingRoute(GetBookingRoute event)
    {
        switch (event.getState())
        {
            case TIMEOUT:
            case FAILED:
                new EVENT_GET_BOOKING_ROUTE_RESPONSE(false);
                break;
            case SUCCESS:
                // Decodes the server's encoded polyline into points and sends them, with the
                // directions API key, to snap-to-road under the same booking id.
                GetRouteSnapToRoad.performDownload(event.getBookingId(), new ArrayList<>(PolyUtil.decode(event.payload.bookingRoute)), settingsController.getAndroidDirectionsAPIKey());
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelGetRouteSnapToRoad(GetRouteSnapToRoad event)
    {
        switch (event.getState())
        {
            case TIMEOUT:
            case FAILED:
                // When snapping fails, the unsnapped path is encoded and saved instead, and the
                // response still reports true, so a route is stored either way.
                preferencesController.saveBookingRoute(event.getBookingId(), PolyUtil.encode(event.getPath()));
                new EVENT_GET_BOOKING_ROUTE_RESPONSE(true);
                break;
            case SUCCESS:
                // A linked list makes the insert at index 0 below cheap.
                List<LatLng> route = new LinkedList<>();

                for (GetSnapToRoadResult latlng : event.payload) {
                    route.add(latlng.getPoint());
                }

                ArrayList<LatLng> path = event.getPath();
                // Snapped points need not start or end at the raw endpoints, so the first and last
                // raw points are put at the two ends. Example: raw path A, B, C snapped to P, Q is
                // saved as A, P, Q, C. An empty or null path skips this.
                if (path != null && !path.isEmpty()) {
                    route.add(0, path.get(0));
                    route.add(path.get(path.size() - 1));
                }

                preferencesController.saveBookingRoute(event.getBookingId(), PolyUtil.encode(route));
                new EVENT_GET_BOOKING_ROUTE_RESPONSE(true);
                break;
        }
    }

    public void sendGetCarDetails(int bookingId)
    {
        GetCarDetails.performDownload(bookingId);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelGetCarDetails(GetCarDetails event)
    {
        // Only success is handled; a failed car details download raises no event.
        if (event.getState() == Tasks.State.SUCCESS) {
            // The vehicle position goes to the location controller before the UI is told about the
            // details.
            locationController.checkWithPassengerLocation(event.payload.getVehicleLatLng());

            new EVENT_GET_CAR_DETAILS_RESPONSE(event.payload);
        }
    }

    public void sendGetCarLocation(long bookingId)
    {
        // Sends the passenger's current location along with the booking id.
        GetCarLocation.performDownload(bookingId, locationController.getCurrentLocation());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelGetCarLocation(GetCarLocation event)
    {
        if (event.getState() == Tasks.State.SUCCESS) {
            locationController.checkWithPassengerLocation(event.payload.getVehicleLatLng());

            new EVENT_GET_CAR_LOCATION(event);
        }
    }

    /**
     * Null endpoints make the call do nothing. Otherwise both running tasks are cancelled and a
     * cache lookup starts; handelCheckRouteCache then answers from the cache or calls
     * sendInternalGetGoogleActiveBooking.
     */
    public void sendGetGoogleActiveBooking(LatLng origin, LatLng destination)
    {
        if (origin != null && destination != null) {
            if (mGetGoogleActiveBookingTask != null) {
                mGetGoogleActiveBookingTask.cancel(true);
            }

            if (mCheckCacheActiveBookingTask != null) {
                mCheckCacheActiveBookingTask.cancel(true);
            }

            mCheckCacheActiveBookingTask = CheckRouteCache.checkCache(origin, null, null, destination, GetGoogleRoute.RouteType.ACTIVE_BOOKING);
        }
    }

    /**
     * Called on a cache miss; its result arrives in handelGetGoogleRoute, which also caches it.
     */
    public void sendInternalGetGoogleActiveBooking(LatLng origin, LatLng destination)
    {
        mGetGoogleActiveBookingTask = GetGoogleRoute.performDownload(origin, null, null, destination, GetGoogleRoute.RouteType.ACTIVE_BOOKING, settingsController.getAndroidDirectionsAPIKey());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelCheckRouteCache(CheckRouteCache event)
    {
        // Cache results for other route types are ignored here.
        if (event.routeType == GetGoogleRoute.RouteType.ACTIVE_BOOKING) {
            if (event.isSuccess()) {
                new EVENT_GET_GOOGLE_ROUTE_RESPONSE(event.result);
            } else {
                sendInternalGetGoogleActiveBooking(event.origin, event.destination);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelGetGoogleRoute(GetGoogleRoute event)
    {
        if (event.getRouteType() == GetGoogleRoute.RouteType.ACTIVE_BOOKING) {
            // A failed download raises no route event for the active booking.
            if (event.getState() == Tasks.State.SUCCESS) {
                Route route = new Route(event);

                // The new route is added to the cache that CheckRouteCache looks up before the UI
                // gets it.
                CheckRouteCache.addToCache(route);

                new EVENT_GET_GOOGLE_ROUTE_RESPONSE(route);
            }
        }
    }

    /**
     * A null or empty path does nothing; otherwise any running snap request is cancelled so only
     * the newest path is snapped.
     */
    public void sendGetPointSnapToRoad(ArrayList<LatLng> path, float heading, String callSign)
    {
        if (path != null && !path.isEmpty()) {
            if (mGetPointSnapToRoadTask != null) {
                mGetPointSnapToRoadTask.cancel(true);
            }

            mGetPointSnapToRoadTask = GetPointSnapToRoad.performDownload(path, heading, callSign, settingsController.getAndroidDirectionsAPIKey());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelGetPointSnapToRoad(GetPointSnapToRoad event)
    {
        switch (event.getState())
        {
            case TIMEOUT:
            case FAILED:
                // On failure the raw path goes out with the same heading and call sign, so the
                // listener still gets a position to show.
                new EVENT_GET_POINT_SNAP_TO_ROAD_RESPONSE(new LinkedList<>(event.getPath()), event.getHeading(), event.getCallSign());
                break;
            case SUCCESS:
                LinkedList<LatLng> path = new LinkedList<>();

                for (GetSnapToRoadResult latlng : event.payload) {
                    path.add(latlng.getPoint());
                }

                new EVENT_GET_POINT_SNAP_TO_ROAD_RESPONSE(path, event.getHeading(), event.getCallSign());
                break;
        }
    }

    public void sendJourneyRating(int bookingId, int rating, String comment)
    {
        RateJourney.performDownload(bookingId, rating, comment);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelRateJourney(RateJourney event)
    {
        switch (event.getState())
        {
            case TIMEOUT:
            case FAILED:
                new EVENT_BOOKING_RATING_RESPONSE(false);
                break;
            case SUCCESS:
                // The rating is set on the cached booking if it is there; the list is not saved
                // here.
                BookingContent booking = getBooking(event.getBookingId());
                if (booking != null) {
                    booking.setVendorRating(event.getRating());
                }

                new EVENT_BOOKING_RATING_RESPONSE(true);
                break;
        }
    }

    public void sendBookingReleaseRequest(int bookingId)
    {
        ReleaseBooking.performDownload(bookingId);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelReleaseBooking(ReleaseBooking event)
    {
        // A failed release raises no event.
        if (event.getState() == Tasks.State.SUCCESS) {
            new EVENT_RELEASE_BOOKING_RESPONSE();
        }
    }

    /**
     * True when the sizes differ, or, for equal sizes, when any downloaded booking has no saved
     * booking with its id or has one that is not equal(). Example: saved ids 1, 2 and downloaded
     * ids 1, 3 give true, since id 3 is not found. The break leaves only the inner loop; the outer
     * loop goes on but the flag stays true.
     */
    public boolean isUpdateOfBookingListRequired(List<BookingContent> downloadedBookingList, List<BookingContent> savedBookingList)
    {
        boolean isRequiredUpdate = false;

        // Quick check if lists are not the same size
        if (savedBookingList.size() != downloadedBookingList.size()) {
            isRequiredUpdate = true;

        } else {
            for (BookingContent downloadedBooking : downloadedBookingList) {
                int downloadedBookingId = downloadedBooking.getBookingId();
                boolean isFound = false;

                for (BookingContent localbooking : savedBookingList) {
                    if (downloadedBookingId == localbooking.getBookingId()) {
                        isFound = true;
                        if (!localbooking.equals(downloadedBooking)) {
                            isRequiredUpdate = true;
                            break;
                        }
                    }
                }
                if (!isFound) {
                    isRequiredUpdate = true;
                }
            }
        }

        return isRequiredUpdate;
    }

    /**
     * Never returns null, since loadBookings falls back to an empty list. The cached list itself
     * is returned, so a caller changing it changes the cache.
     */
    public List<BookingContent> getBookingList()
    {
        loadBookings();

        sortBookingList();

        return mBookingContentList;
    }

    /**
     * Reads preferences only when nothing is cached, and turns a null result into an empty list so
     * callers can iterate without checks.
     */
    private void loadBookings()
    {
        if (mBookingContentList == null) {
            mBookingContentList = preferencesController.loadBookingList();
            if (mBookingContentList == null) {
                mBookingContentList = new ArrayList<>();
            }
        }
    }

    private void sortBookingList()
    {
        // Null entries sort last. The rest are grouped as 1 for Dispatched, PassengerOnBoard and
        // VehicleArrived, 2 for BookedActive, Confirmed and BookedNotActive, and 3 for every other
        // status, including Completed.
        Collections.sort(mBookingContentList, (lhs, rhs) -> {
            if ((lhs == null) && (rhs == null))
                return 0;
            if (lhs == null)
                return 1;
            if (rhs == null)
                return -1;

            // First sort by status (active, booked/confirmed, then all others)
            int statusValue1 = 3;
            switch (lhs.getBookingStatus())
            {
                case Dispatched:
                case PassengerOnBoard:
                case VehicleArrived:
                    statusValue1 = 1;
                    break;
                case BookedActive:
                case Confirmed:
                case BookedNotActive:
                    statusValue1 = 2;
                    break;
            }

            int statusValue2 = 3;
            switch (rhs.getBookingStatus())
            {
                case Dispatched:
                case PassengerOnBoard:
                case VehicleArrived:
                    statusValue2 = 1;
                    break;
                case BookedActive:
                case Confirmed:
                case BookedNotActive:
                    statusValue2 = 2;
                    break;
            }
            // Within a group, equal pickup dates tie. If both are upcoming, the earlier pickup
            // comes first; otherwise the later pickup comes first. Example: two completed bookings
            // picked up Monday and Tuesday sort Tuesday, then Monday.
            if (statusValue1 == statusValue2) {

                // If same status, sort by date
                if (lhs.getUTCPickupDate().equals(rhs.getUTCPickupDate())) {
                    return 0;
                } else if (lhs.isUpcoming() && rhs.isUpcoming()) {
                    return !lhs.getUTCPickupDate().after(rhs.getUTCPickupDate()) ? -1 : 1;
                } else {
                    return !lhs.getUTCPickupDate().before(rhs.getUTCPickupDate()) ? -1 : 1;
                }

            } else {
                // Lower group first; equal groups never reach this branch, so -1 always means lhs
                // has the smaller value.
                return statusValue1 <= statusValue2 ? -1 : 1;
            }
        });
    }

    /**
     * Counts bookings whose isActive is true, skipping null entries.
     */
    public int getActiveBookingCount()
    {
        int activeBooking = 0;

        List<BookingContent> bookingList = getBookingList();
        if (bookingList != null) {
            for (BookingContent booking : bookingList) {
                if (booking != null && booking.isActive()) {
                    activeBooking++;
                }
            }
        }
        return activeBooking;
    }

    /**
     * Linear search over the sorted list; returns the first booking with the id, or null.
     */
    public BookingContent getBooking(int bookingId)
    {
        List<BookingContent> bookingList = getBookingList();
        if (bookingList != null) {
            for (BookingContent booking : bookingList) {
                if (booking.getBookingId() == bookingId) {
                    return booking;
                }
            }
        }
        return null;
    }

    /**
     * Raises the UI update event even when the id was not in the list and nothing changed.
     */
    public void updateBookingListCache(AppEvent event)
    {
        // Only update details of known bookings, do not append to cache
        updateCache(event);

        new EVENT_UI_BOOKING_LIST_UPDATED();
    }

    private void updateCache(AppEvent event)
    {
        // Only update details of known bookings, do not append to cache
        boolean bookingListHasBooking = false;
        int bookingId = event.getBookingId();
        for (BookingContent localbooking : getBookingList()) {
            // Every entry with this id is updated, not only the first.
            if (localbooking.getBookingId() == bookingId) {
                bookingListHasBooking = true;
                //---If the booking is already stored into the list, update the booking
                localbooking.setBookingState(event);
            }
        }

        // Nothing is saved when the booking is unknown, since the cache did not change.
        if (bookingListHasBooking) {
            // Save the change
            saveBookingList();
        }
    }

    /**
     * Only the in-memory booking is marked; nothing is written to preferences here.
     */
    public void cancelAndUpdateBookingListCache(int bookingId)
    {
        BookingContent bCanceled = getBooking(bookingId);
        if (bCanceled != null) {
            bCanceled.setBookingCancelled();
        }
    }

    /**
     * Returns the first booking in sorted order whose isActive is true, or null.
     */
    public BookingContent getLatestActiveBooking()
    {
        List<BookingContent> bookingList = getBookingList();
        if(bookingList != null){
            for (BookingContent booking : bookingList) {
                if (booking != null && booking.isActive()){
                    return booking;
                }
            }
        }

        return null;
    }

    /**
     * Clears and refills the cached list object instead of replacing it, so references already
     * handed out by getBookingList see the new contents; then saves it.
     */
    public void updateBookingList(List<BookingContent> downloadedBookingList)
    {
        loadBookings();

        mBookingContentList.clear();
        mBookingContentList.addAll(downloadedBookingList);

        preferencesController.saveBookingList(mBookingContentList);
    }

    //Save the list of booking
    public void saveBookingList()
    {
        // loadBookings first makes sure a list exists, so an empty list is saved rather than null.
        loadBookings();
        preferencesController.saveBookingList(mBookingContentList);
    }

    public BookingContent getLatestCompletedBooking()
    {
        // Return the first completed booking in the sorted list
        List<BookingContent> bookingList = getBookingList();
        if(bookingList != null){
            for (BookingContent booking : bookingList) {
                // Returns the first Completed booking in the current sort order, or null.
                if (booking.getBookingStatus() == BookingStatus.Completed){
                    return booking;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first booking in sort order whose showPlaceBooking is true, or null.
     */
    public BookingContent getASAPUpcomingBooking()
    {
        List<BookingContent> bookingList = getBookingList();
        if(bookingList != null){
            // Loop through the booking list to find latest ASAP
            for (BookingContent booking : bookingList) {
                if (booking.showPlaceBooking()){
                    return booking;
                }
            }
        }

        return null;
    }

    /**
     * Returns a new list, so callers may change it without touching the cache, though the bookings
     * inside are shared.
     */
    public List<BookingContent> getCurrentBookings()
    {
        List<BookingContent> bookingList = getBookingList();
        List<BookingContent> currentBookingList = new ArrayList<>();
        if (bookingList != null) {
            for (BookingContent booking : bookingList) {
                if (booking.isCurrent()) {
                    currentBookingList.add(booking);
                }
            }
        }
        return currentBookingList;
    }

    /*
     * Add and save a booking to the list
     */
    public void addBooking(BookingContent bookingContent)
    {
        // Records the booking id and reference as Bugsee attributes before storing.
        Bugsee.setAttribute("Booking ID", bookingContent.getBookingId());
        Bugsee.setAttribute("Booking Ref", bookingContent.getAuthorizationReference());

        loadBookings();
        // Removes the first booking with the same id, then appends the new one; its place in the
        // order is set at the next sort.
        BookingContent bookingToBeDeleted = getBooking(bookingContent.getBookingId());
        if(bookingToBeDeleted != null){
            mBookingContentList.remove(bookingToBeDeleted);
        }

        mBookingContentList.add(bookingContent);
        preferencesController.saveBookingList(mBookingContentList);
        new EVENT_UI_BOOKING_LIST_UPDATED();
    }

    /**
     * Drops only the in-memory list; preferences are untouched, so the next read reloads saved
     * data.
     */
    public void clear()
    {
        mBookingContentList = null;
    }
}
