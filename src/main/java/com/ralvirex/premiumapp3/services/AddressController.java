/*
 * Resolves addresses for a booking: map positions become addresses, typed text becomes search
 * requests, and recently used addresses are kept for the user's area. One shared instance is
 * registered on the event bus. Each send method starts a background task, and a matching
 * @Subscribe handler receives the finished task and publishes a result event, some of which this
 * class consumes itself. While the pickup follows GPS, each new fix is resolved first against
 * cached recent addresses and otherwise by reverse geocoding, and a failure schedules a recheck
 * five seconds later. Typed text is debounced through a Handler and classified before any query is
 * sent.
 */
package com.ralvirex.premiumapp3.services;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_CONFIRMED;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_FOUND;
import com.ralvirex.premiumapp3.events.EVENT_AUTOCOMPLETE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_GET_ADDRESS_BY_QUERY_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES_FOR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_RESPONSE;
import com.ralvirex.premiumapp3.feed.AutocompleteLookup;
import com.ralvirex.premiumapp3.feed.GetAddressByQuery;
import com.ralvirex.premiumapp3.feed.GetRecentAddresses;
import com.ralvirex.premiumapp3.feed.GetRecentAddressesForLocation;
import com.ralvirex.premiumapp3.feed.GetReverseGeocode;
import com.ralvirex.premiumapp3.feed.GooglePlaceLookup;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.GeocodeAddress;
import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class AddressController {

    //Constants
    private static final int FIVE_SECONDS = 5 * 1000;
    /**
     * Postcode patterns are tested after the text is lowercased, and the FULL, PART and most
     * INITIAL checks use String.matches, so the whole string must fit. Variants with the
     * alternation group accept only the listed area prefixes (n, nw, w, wc, sw, se, ec, e), while
     * the others accept any one or two letters.
     */
    private static final String INITIAL_POSTCODE_3 = "^(n|nw|w|wc|sw|se|ec|e)[0-9]{1,2}[a-z|A-Z]?\\s?";
    private static final String PART_POSTCODE_3 = "^(n|nw|w|wc|sw|se|ec|e)[0-9]{1,2}[a-z|A-Z]?\\s?[0-9]";
    private static final String INITIAL_POSTCODE_2 = "^[a-z|A-Z]{1,2}[0-9]{1,2}\\s?";
    private static final String PART_POSTCODE_2 = "^[a-z|A-Z]{1,2}[0-9]{1,2}\\s?[0-9][a-z|A-Z]";
    private static final String INITIAL_POSTCODE_1 = "^[a-z|A-Z]{1,2}[0-9]";
    private static final String PART_POSTCODE_1 = "^(n|nw|w|wc|sw|se|ec|e)[0-9]{1,2}[a-z|A-Z]?\\s?[0-9][a-z|A-Z]";
    private static final String PART_POSTCODE_4 = "^[a-z|A-Z]{1,2}[0-9]{1,2}\\s?[0-9]";

    /**
     * A complete postcode is an outward part, an optional space, then a digit and two letters,
     * e.g. "sw1a 1aa": sw, 1, a, space, 1, aa.
     */
    private static final String FULL_POSTCODE_1 = "^(n|nw|w|wc|sw|se|ec|e)[0-9]{1,2}[a-z|A-Z]?\\s?[0-9][a-z|A-Z]{2}";
    private static final String FULL_POSTCODE_2 = "^[a-z|A-Z]{1,2}[0-9]{1,2}\\s?[0-9][a-z|A-Z]{2}";
    /**
     * Shared by queryAddressText (which only schedules texts of this length or more) and
     * getSearchType (which returns NONE below it, both before and after stripping a house number).
     */
    public static final int EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT = 3;
    /**
     * Only identifies the debounced query message on mHandler, so removeMessages can drop a
     * pending one.
     */
    private static final int EVENT_SEND_ADDRESS_QUERY = 324234;
    /**
     * Milliseconds the typed text must stay unchanged before a search is sent.
     */
    private static final int EVENT_SEND_ADDRESS_QUERY_HOLD_OFF_PERIOD = 750;
    /**
     * Metres, compared with Location.distanceBetween; a cached recent address is reused for a
     * position only when it lies strictly closer than this.
     */
    private static final int RECENT_RADIUS = 30;
    /**
     * Threshold passed to Utility.isSame in setRecentLocation; recents are refetched only when a
     * new fix is not the same as the last one at this threshold.
     */
    private static final int GET_RECENTS_RADIUS = 300;

    /**
     * Posts the delayed checkPickup retry; setCurrentLocation removes it so that a fresh fix
     * replaces a pending retry.
     */
    private final Handler mCheckPickupHandler = new Handler();
    /**
     * Both Handlers use the no-argument constructor, so they bind to the Looper of the thread that
     * first calls addressController(), and that thread must have one.
     */
    private final AddAddressHandler mHandler = new AddAddressHandler();

    //Data
    private VehicleController vehicleController;
    private LocationController locationController;
    private SettingsController settingsController;
    private PermissionsController permissionsController;
    private BookingController bookingController;
    private LatLng recentLocation;
    private LatLng pickupLocation;
    /**
     * While true, GPS fixes drive the pickup: setCurrentLocation resolves them, setPickupLocation
     * ignores manual positions, and handleAddressFound writes PICKUP results into the booking.
     */
    private boolean getPickupFromGPS = true;
    private List<PopularAddress> recentAddresses;
    private List<PopularAddress> recentAddressesForLocation;
    /**
     * These three flags feed isRecentAddressesLoaded, and clear() resets them.
     */
    private boolean recentAddressesLoaded = false;
    private boolean started = false;
    private boolean isRegister = false;

    //Geocode info
    private AsyncTask mReverseGeocodeTask;
    private AsyncTask mPlacesLookupTask;
    private AsyncTask mAutocompleteLookup;
    private AsyncTask mGetAddressesByQueryTask;

    /**
     * Reaches the instance through the static field, which is already set by the time this runs.
     */
    private final Runnable checkPickup = new Runnable() {
        @Override
        public void run() {
            addressController.checkLocation();
        }
    };
    /**
     * Last non-null PICKUP address accepted while following GPS.
     */
    private AppAddress cachedGPSPickup = null;

    private AddressController() {
        //Private constructor
    }

    //Single instance
    private static AddressController addressController;

    public static AddressController addressController() {
        if (addressController == null) {
            addressController = new AddressController();
            //Setup member fields
            addressController.bookingController = BookingController.bookingController();
            addressController.vehicleController = VehicleController.vehicleController();
            addressController.locationController = LocationController.locationController();
            addressController.settingsController = SettingsController.settingsController();
            addressController.permissionsController = PermissionsController.permissionsController();
            Bus.registerSubscriber(addressController);
        }
        return addressController;
    }

    /**
     * Cancelling the previous lookup keeps older, slower responses from replacing results for
     * newer text.
     */
    public void sendAutocompleteLookup(String address, LatLng pos_latlong) {
        //Abort web request if already running
        if (mAutocompleteLookup != null) {
            mAutocompleteLookup.cancel(true);
        }
        String isoCountryCode = locationController.getCountryCode();
        mAutocompleteLookup = AutocompleteLookup.performDownload(address, pos_latlong, settingsController.getAndroidDirectionsAPIKey(), isoCountryCode);
    }

    @Subscribe
    public void handelAutocompleteLookup(AutocompleteLookup task) {
        // Failed or timed-out lookups publish nothing, so the listeners keep their last
        // suggestions.
        if (task.getState() == Tasks.State.SUCCESS)
            new EVENT_AUTOCOMPLETE_AVAILABLE(task.mPredictions);
    }

    public void sendGetAddressByQuery(String query, LatLng latlng, boolean filter) {

        // A null position silently sends no request and so produces no response event.
        if (latlng != null) {
            //Abort web request if already running
            if (mGetAddressesByQueryTask != null) {
                mGetAddressesByQueryTask.cancel(true);
            }
            mGetAddressesByQueryTask = GetAddressByQuery.performDownload(query, latlng, filter);
        }
    }

    @Subscribe
    public void handelGetAddressByQuery(GetAddressByQuery task) {
        if (task.getState() == Tasks.State.SUCCESS) {
            // Filtered queries are capped at the first five results; the sublist is a view over
            // the payload list.
            if (task.isFilter() && task.payload.content.size() > 5) {
                new EVENT_GET_ADDRESS_BY_QUERY_RESPONSE(task.payload.content.subList(0, 5));
            } else {
                new EVENT_GET_ADDRESS_BY_QUERY_RESPONSE(task.payload.content);
            }
        }
    }

    public void sendGetRecentAddresses() {
        GetRecentAddresses.performDownload();
    }

    @Subscribe
    public void handelGetRecentAddresses(GetRecentAddresses task) {
        // Every downloaded entry is flagged as recent before publishing, so later AppAddress
        // copies carry that flag.
        if (task.getState() == Tasks.State.SUCCESS) {
            if (task.payload.content != null) {
                for (PopularAddress pa : task.payload.content) {
                    pa.setRecent(true);
                }
            }
            new EVENT_RECENT_ADDRESSES(task.payload);
        }
    }

    public void sendGetRecentAddressesForLocation(LatLng latlong) {
        GetRecentAddressesForLocation.performDownload(latlong);
    }

    @Subscribe
    public void handelGetRecentAddressesForLocation(GetRecentAddressesForLocation task) {
        // Same as the general recents handler; this class also subscribes to the published event
        // and stores the list in handleRecentAddressesForLocationAvailable.
        if (task.getState() == Tasks.State.SUCCESS) {
            if (task.payload.content != null) {
                for (PopularAddress pa : task.payload.content) {
                    pa.setRecent(true);
                }
            }
            new EVENT_RECENT_ADDRESSES_FOR_LOCATION(task.payload);
        }
    }

    public void sendRequestCurrentAddressByLatLong(LatLng latlng, BookingContent.StageType type, boolean isGPS) {
        // Only one reverse geocode runs at a time, whatever its stage type.
        cancelCurrentAddressByLatLong();
        mReverseGeocodeTask = GetReverseGeocode.performDownload(latlng, type, isGPS, settingsController.getAndroidDirectionsAPIKey());
    }

    @Subscribe
    public void handelGetReverseGeocode(GetReverseGeocode task) {
        // On success, picks the result nearest the requested point. For example, distances of 40,
        // 15 and 15 pick the first 15, because a tie does not replace the current choice.
        GeocodeAddress chosenResult = null;
        switch (task.getState()) {
            case SUCCESS:
                //Try and pick closest address to pin
                Location latlng = Utility.toLocation(task.getLatLng());

                for (GeocodeAddress item : task.mResults) {
                    if (chosenResult == null ||
                            chosenResult.getLocation().distanceTo(latlng) > item.getLocation().distanceTo(latlng)) {
                        chosenResult = item;
                    }
                }

                // The chosen result is moved onto the exact requested point, so the address sits
                // where the pin or fix is, not where the geocoder placed it.
                chosenResult.setLocation(latlng);
                AppAddress appAddress =  new AppAddress(chosenResult);
                appAddress.setGPS(task.isGPS());
                new EVENT_ADDRESS_FOUND(appAddress, task.getStageType());
                break;
            // Publishes a null address so listeners can stop waiting, then retries via checkPickup
            // after five seconds; checkLocation only re-requests when the pickup still needs GPS.
            case TIMEOUT:
            case FAILED:
                new EVENT_ADDRESS_FOUND(null,task.getStageType());
                mCheckPickupHandler.postDelayed(checkPickup, FIVE_SECONDS);
                break;
        }
    }

    public void sendGooglePlacesLookup(AutocompleteAddress autocompleteAddress, BookingContent.StageType type) {
        //Abort web request if already running
        if (mPlacesLookupTask != null) {
            mPlacesLookupTask.cancel(true);
        }

        // The stage type travels with the task so the handler knows which booking slot to fill.
        mPlacesLookupTask = GooglePlaceLookup.performDownload(autocompleteAddress, type, settingsController.getAndroidDirectionsAPIKey());
    }

    @Subscribe
    public void handelGooglePlaceLookup(GooglePlaceLookup task) {
        if (task.getState() == Tasks.State.SUCCESS) {
            // The place result lacks the display format of the chosen suggestion, so it is copied
            // across before the booking address is set directly, with no EVENT_ADDRESS_FOUND.
            task.mResult.mStructuredFormat = task.getAutocompleteAddress().mStructuredFormat;
            bookingController.setAddress(new AppAddress(task.mResult), task.getStageType());
        }
    }

    public void cancelCurrentAddressByLatLong() {
        if (mReverseGeocodeTask != null) {
            mReverseGeocodeTask.cancel(true);
        }
    }

    public void requestAddress(LatLng pos_latlng, BookingContent.StageType type, boolean isGPS) {
        // Positions that Utility.isNullIsland rejects are dropped without any event.
        if (Utility.isNullIsland(pos_latlng)) return;

        // Look for address in repository
        PopularAddress closestAddress = getClosestRecentAddress(recentAddressesForLocation, pos_latlng);
        if (closestAddress != null) {
            AppAddress appAddress = new AppAddress(closestAddress);
            appAddress.setGPS(isGPS);
            new EVENT_ADDRESS_FOUND(appAddress, type);
            return;
        } else {
            closestAddress = getClosestRecentAddress(recentAddresses, pos_latlng);
            if (closestAddress != null) {
                AppAddress appAddress = new AppAddress(closestAddress);
                appAddress.setGPS(isGPS);
                new EVENT_ADDRESS_FOUND(appAddress, type);
                return;
            }
        }

        // We need to download the address
        sendRequestCurrentAddressByLatLong(pos_latlng, type, isGPS);
    }

    public List<AppAddress> getRecentAddressesForLocation() {
        // Entries near any booked stop or the current position are left out, since offering them
        // again would repeat an address already in use; null points are skipped in shouldAdd.
        LatLng[] points = {bookingController.getPickupLatLng(),
                bookingController.getVia1LatLng(),
                bookingController.getVia2LatLng(),
                bookingController.getDestinationLatLng(),
                locationController.getCurrentLatLng()};
        List<AppAddress> allRecent = new ArrayList<>();

        if (recentAddressesForLocation != null) {
            for (PopularAddress pa : recentAddressesForLocation) {
                if (shouldAdd(pa, points)) {
                    allRecent.add(new AppAddress(pa));
                }
            }
        }

        // Unlike getRecentAddresses, only the area list is used here.
        return removeDuplicates(allRecent);
    }

    public List<AppAddress> getRecentAddresses() {
        LatLng[] points = {bookingController.getPickupLatLng(),
                bookingController.getVia1LatLng(),
                bookingController.getVia2LatLng(),
                bookingController.getDestinationLatLng(),
                locationController.getCurrentLatLng()};

        List<AppAddress> allRecent = new ArrayList<>();

        // The area list goes in first, so when removeDuplicates drops near-identical entries the
        // area copy is the one that survives.
        if (recentAddressesForLocation != null) {
            for (PopularAddress pa : recentAddressesForLocation) {
                if (shouldAdd(pa, points)) {
                    allRecent.add(new AppAddress(pa));
                }
            }
        }

        if (recentAddresses != null) {
            for (PopularAddress pa : recentAddresses) {
                if (shouldAdd(pa, points)) {
                    allRecent.add(new AppAddress(pa));
                }
            }
        }

        return removeDuplicates(allRecent);
    }

    /**
     * Keeps the first address of each cluster that Utility.isSame treats as the same place at a
     * 100.0f threshold; each candidate is checked against every address kept so far.
     */
    private List<AppAddress> removeDuplicates(List<AppAddress> addresses) {
        List<AppAddress> finalRecentAddress = new ArrayList<>();

        for (AppAddress pa : addresses) {
            boolean add = true;
            for (AppAddress popularAddress : finalRecentAddress) {
                final float isSameReturnDistance = 100.0f;
                if (Utility.isSame(popularAddress.getLatLng(), pa.getLatLng(), isSameReturnDistance)) {
                    add = false;
                    break;
                }
            }
            if (add) {
                finalRecentAddress.add(pa);
            }
        }
        return finalRecentAddress;
    }

    /**
     * Returns false as soon as any non-null point counts as the same place as the address.
     */
    private boolean shouldAdd(PopularAddress pa, LatLng[] points) {
        final float isSameReturnDistance = 100.0f;

        for (LatLng point : points) {
            if (point == null) {
                continue;
            }
            if (Utility.isSame(pa.getLatLng(), point, isSameReturnDistance)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null for a null position, a null or empty list, or when nothing is strictly within
     * RECENT_RADIUS. For example, distances of 45, 20 and 12 metres return the 12-metre entry.
     */
    private PopularAddress getClosestRecentAddress(List<PopularAddress> addresses, LatLng pos_latlng) {
        float minDistance = RECENT_RADIUS;
        PopularAddress minAddress = null;

        if (pos_latlng != null) {
            if (addresses != null) {
                if (addresses.size() > 0) {
                    // A one-slot array reused for every call; distanceBetween writes the metre
                    // distance into slot 0.
                    float[] distanceResults = new float[1];

                    for (PopularAddress addresse : addresses) {
                        Location.distanceBetween(pos_latlng.latitude, pos_latlng.longitude, addresse.getLatitude(), addresse.getLongitude(), distanceResults);
                        if (distanceResults[0] < minDistance) {
                            //Take a new minimum
                            minDistance = distanceResults[0];
                            minAddress = addresse;
                        }
                    }
                }
            }
        }
        return minAddress; //= best we found
    }

    //Resets all session state
    public void clear() {
        cachedGPSPickup = null;
        getPickupFromGPS = true;
        pickupLocation = null;
        recentLocation = null;
        recentAddresses = null;
        recentAddressesForLocation = null;
        recentAddressesLoaded = false;
        started = false;
        isRegister = false;
    }

    /**
     * Turning GPS following on schedules checkLocation so the pickup is brought back to the
     * current fix.
     */
    public void setPickupFromGPS(boolean pickupFromGPS) {
        getPickupFromGPS = pickupFromGPS;
        if (getPickupFromGPS) {
            //Check the pickup again in five seconds
            mCheckPickupHandler.postDelayed(checkPickup, FIVE_SECONDS);
        }
    }

    public LatLng getPickupLocation() { //returns LatLng pickup location
        return pickupLocation;
    }

    public void setPickupLocation(LatLng latlng) {
        // Manual positions count only when GPS is not driving the pickup, and they are mirrored to
        // the vehicle controller.
        if (!getPickupFromGPS) {
            pickupLocation = latlng;
            vehicleController.setPickupLocation(latlng);
        }
    }

    public void setCurrentLocation(LatLng latlng) {
        // The retry is cancelled because this fix supersedes it.
        mCheckPickupHandler.removeCallbacks(checkPickup);
        //Always keep a recent copy of where GPS is pointing
        setRecentLocation(latlng);

        // The booking pickup is replaced only when there is none or it came from GPS, so a pickup
        // the user chose is never overwritten by a fix.
        if (getPickupFromGPS &&
                (!bookingController.hasPickup() || bookingController.getPickup().isGPS())) {
            pickupLocation = latlng;
            requestAddress(pickupLocation, BookingContent.StageType.PICKUP, true);
            vehicleController.setCurrentLocation(latlng);
        }
    }

    public void setRecentLocation(LatLng latlng) {
        // Rejected positions neither change recentLocation nor start a download.
        if (Utility.isNullIsland(latlng)) return;

        // Recents are refetched only once the fix is no longer the same as the last fetch point,
        // which avoids a download on every small GPS move.
        if (!(Utility.isNullIsland(recentLocation)) &&
                Utility.isSame(latlng, recentLocation, GET_RECENTS_RADIUS)) {
            //We already have recent nearby. Ignore this value
            return;
        }

        recentLocation = latlng;
        sendGetRecentAddressesForLocation(latlng);
    }


    /**
     * Normally called from AddAddressHandler after the debounce delay.
     */
    public void requestAddressListByName(String address, BookingContent.StageType type) {
        //Start with a position
        LatLng searchPos = locationController.getBestLatLng();

        // For stages other than pickup, searching around the chosen pickup position ranks results
        // near the journey start.
        if (type != BookingContent.StageType.PICKUP) {
            //But prefer the pickup location
            LatLng gpsPos = getPickupLocation();
            if (!Utility.isNullIsland(gpsPos)) {
                searchPos = gpsPos;
            }
        }

        // Runs of whitespace collapse to one space and one leading space is dropped, e.g. "  high
        // st" becomes " high st" and then "high st".
        if (address.length() > 1) {
            address = address.replaceAll("\\s+", " "); //Replace white space with a single space Use of + takes one or more.
            if (address.charAt(0) == ' ') {
                if (address.length() > 1) {
                    address = address.substring(1);
                } else {
                    address = ""; // the space will delete any text when entered first
                }
            }
        }

        //Now search for addresses
        //If valid postcode or place name length > 2
        AddressListSearchType searchType = getSearchType(address);
        // FULL runs both the autocomplete and the filtered query, POSTCODE runs only the
        // unfiltered query, and NONE sends nothing.
        if (AddressListSearchType.FULL == searchType) {
            //Google completion is good for this case
            sendAutocompleteLookup(address, searchPos);
            //Google geocode query is also good for this case
            sendGetAddressByQuery(address, searchPos, true);
        } else if (AddressListSearchType.POSTCODE == searchType) {
            //Google completion is no good for this case
            sendGetAddressByQuery(address, searchPos, false);
            // An empty suggestion list still goes out, so suggestions from earlier text disappear.
            List<AutocompleteAddress> results = new ArrayList<>();
            //Always produce a result to clear old data out
            new EVENT_AUTOCOMPLETE_AVAILABLE(results);
        } else {
            //Clear any address screen
            List<AutocompleteAddress> autocompleteAddresses = new ArrayList<>();
            new EVENT_AUTOCOMPLETE_AVAILABLE(autocompleteAddresses);
            new EVENT_GET_ADDRESS_BY_QUERY_RESPONSE(new ArrayList<>());
        }
    }

    /**
     * Examples: "12a" gives NONE (house number only); "12 high street" is stripped to "high
     * street", which is not postcode-like, so FULL; "sw1a 1aa" gives POSTCODE; "sw1a 1" gives FULL
     * (partial); "sw1a" gives NONE (just an outward part); "a1 bridge road" starts like a postcode
     * but fits no whole pattern, so FULL.
     */
    private AddressListSearchType getSearchType(String address) {
        //Don't search if it's not worthwhile
        if (address.length() < EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT) {
            return AddressListSearchType.NONE;
        }

        if (Character.isDigit(address.charAt(0))) {
            //Don't send bad house numbers Starts with a digit.
            //If the text is only a house number such as 12A don't send a search.
            String priorToSpacePattern = "^[0-9]{1,4}[^\\d\\W]{0,2}\\s*";
            Pattern prePattern = Pattern.compile(priorToSpacePattern);
            Matcher preMatch = prePattern.matcher(address);
            if (preMatch.matches()) {
                return AddressListSearchType.NONE;
            }
            //Remove any prefix that ends with a white space no bad postcodes
            String postcodeOnlyPattern = "^[0-9]{5,}"; //ignore postcodes
            Pattern postcodePattern = Pattern.compile(postcodeOnlyPattern);
            Matcher postcodeMatch = postcodePattern.matcher(address);
            if (!postcodeMatch.find()) {
                // Strips a leading number with up to two trailing characters plus its spaces, so
                // the street name alone is tested below.
                String streetSpacePattern = "^[0-9]+\\S{0,2}\\s+";
                Pattern streetPattern = Pattern.compile(streetSpacePattern);
                Matcher streetMatch = streetPattern.matcher(address);
                //New start at where the white upto the space is
                if(streetMatch.find()) {
                    address = address.substring(streetMatch.end());
                }
            }
        }//otherwise it's not a house number

        // Stripping can shorten the text, e.g. "12 ab" becomes "ab", which is too short to search.
        int length = address.length();
        //Don't search if it's not worthwhile
        if (length < EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT) {
            return AddressListSearchType.NONE;
        }

        //Check is UK postcode
        String fullPattern, partPattern;
        address = address.toLowerCase();
        Pattern initCheckPattern = Pattern.compile(INITIAL_POSTCODE_1);
        Matcher matcher = initCheckPattern.matcher(address);
        // find() only needs one or two letters then a digit at the start; anything else skips the
        // postcode checks and is searched as FULL.
        if (matcher.find()) {
            //can run postcode searches - i.e. starts with one or two letters then a digit
            fullPattern = FULL_POSTCODE_1;
            if (address.matches(fullPattern) || address.matches(FULL_POSTCODE_2)) {
                return AddressListSearchType.POSTCODE; //looks like we have a postcode
            } else {
                //need to check parts and maybe start to build a partial postcode
                partPattern = PART_POSTCODE_1;
                // Partial postcodes, from the inward digit onward, are sent as a general search,
                // not a postcode query.
                if (address.matches(partPattern) || address.matches(PART_POSTCODE_2) ||
                        address.matches(PART_POSTCODE_3) || address.matches(PART_POSTCODE_4)) {
                    //could be a postcode but we dont know this is a good place to search
                    return AddressListSearchType.FULL;
                } else {
                    // An outward part alone, such as "nw10 " or "ab1", is held back until more is
                    // typed.
                    if ((address.matches(INITIAL_POSTCODE_1)) || (address.matches(INITIAL_POSTCODE_2))
                            || (address.matches(INITIAL_POSTCODE_3))) {
                        //could be the start of a postcode but again we dont understand the response
                        return AddressListSearchType.NONE;
                    }
                }
            }
        } //not a postcode so carry on and check for a place name to search or number of words
        return AddressListSearchType.FULL;
    }

    private enum AddressListSearchType {
        FULL, POSTCODE, NONE
    }

    /**
     * True once a register response has arrived, or, after setStarted(true), once area recents
     * have loaded or location permission is missing so that none can arrive.
     */
    public boolean isRecentAddressesLoaded() {
        return isRegister || started && (
                recentAddressesLoaded ||
                        !permissionsController.hasModulePermission(PermissionsController.Modules.LocationClient)
        );
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    @Subscribe
    public void handleRegister(EVENT_REGISTER_RESPONSE event_register_response) {
        // Stays true until clear().
        isRegister = true;
    }

    @Subscribe
    public void handleRecentAddressesForLocationAvailable(EVENT_RECENT_ADDRESSES_FOR_LOCATION event_recent_addresses_for_location) {
        // Marks recents as loaded even when the list is null, so isRecentAddressesLoaded does not
        // wait for ever.
        recentAddressesLoaded = true;
        recentAddressesForLocation = event_recent_addresses_for_location.getAddresses();
    }

    @Subscribe
    public void handleRecentAddressesAvailable(EVENT_RECENT_ADDRESSES event_recent_addresses) {
        recentAddresses = event_recent_addresses.getAddresses();
    }

    @Subscribe
    public void handleAddressFound(EVENT_ADDRESS_FOUND event_address_found) {
        // Only non-null PICKUP results while following GPS are applied and cached; other stages
        // are left to their own listeners.
        if (getPickupFromGPS && event_address_found.getAddress() != null && event_address_found.getStageType() == BookingContent.StageType.PICKUP) {
            cachedGPSPickup = event_address_found.getAddress();
            bookingController.setAddress(event_address_found.getAddress(), event_address_found.getStageType());
        }
    }

    @Subscribe
    public void handleAddressConfirm(EVENT_ADDRESS_CONFIRMED event_address_confirmed) {
        // Set even when the address is null; only a real confirmation cancels the in-flight
        // reverse geocode.
        bookingController.setAddress(event_address_confirmed.getAddress(), event_address_confirmed.getStageType());
        if (event_address_confirmed.getAddress() != null) {
            cancelCurrentAddressByLatLong();
        }
    }

    public AppAddress getCachedGPSPickup() {
        return cachedGPSPickup;
    }

    /**
     * Refreshes when there is no pickup, or when a GPS pickup no longer matches the current
     * position; a pickup the user chose is left alone.
     */
    private void checkLocation() {
        if (!bookingController.hasPickup() ||
                bookingController.getPickup().isGPS() &&
                        !Utility.isSame(bookingController.getPickupLatLng(), locationController.getCurrentLatLng())) {
            setCurrentLocation(locationController.getCurrentLatLng());
        }
    }

    /**
     * Each call drops the pending query and reschedules it, so typing "abc" then "abcd" within 750
     * ms sends only "abcd"; shorter text just cancels.
     */
    public void queryAddressText(String addressText, BookingContent.StageType type) {
        mHandler.removeMessages(EVENT_SEND_ADDRESS_QUERY);

        if (addressText.length() >= EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT) {
            //Add a delay before a lookup is performed.
            Message msg = Message.obtain();
            msg.what = EVENT_SEND_ADDRESS_QUERY;
            Bundle bundle = new Bundle();
            // The text and stage travel in the message Bundle, so the handler holds no reference
            // to the caller.
            bundle.putString(AddAddressHandler.LOCATION_KEY, addressText);
            bundle.putSerializable(AddAddressHandler.STAGE_KEY, type);
            msg.setData(bundle);

            mHandler.sendMessageDelayed(msg, EVENT_SEND_ADDRESS_QUERY_HOLD_OFF_PERIOD);
        }
    }

    /**
     * Drops a scheduled query that has not run yet; searches already sent are not affected.
     */
    public void cancelQueryAddressText() {
        mHandler.removeMessages(EVENT_SEND_ADDRESS_QUERY);
    }

    /**
     * Static so it holds no outer-instance reference; it reaches the controller through the static
     * singleton field.
     */
    private static class AddAddressHandler extends Handler {
        private static final String LOCATION_KEY = "LOCATION_KEY";
        private static final String STAGE_KEY = "STAGE_KEY";

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_SEND_ADDRESS_QUERY:
                    String locationName = msg.getData().getString(LOCATION_KEY);
                    // The stage comes back from the Bundle as Serializable and is cast back to
                    // StageType.
                    BookingContent.StageType type = (BookingContent.StageType) msg.getData().getSerializable(STAGE_KEY);

                    if (locationName != null) {
                        addressController.requestAddressListByName(locationName, type);
                    }

                    break;
            }
        }
    }
}
