/*
 * Keeps a shared, bounded, static cache of recent vehicle marker lists and answers lookups against
 * it off the main thread. checkCache runs the search in a background task and then posts an event
 * of this class to the Bus, carrying the request values and the matching list or null. isSuccess
 * reports whether a list was found. addToCache first copies fresh positions and headings into
 * matching vehicles already cached, then stores the new list. Both paths hold the same lock,
 * because the set is static and shared across threads.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;

import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.services.data.VehicleMarkerList;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class CheckVehicleMarkersCache extends BaseClass
{
	/**
	 * Tolerance handed to Utility.isSame when the centre of a cached list is compared with the
	 * requested pickup.
	 */
	private static final int CENTER_TOLERANCE = 300;

	/**
	 * Radii must differ by strictly less than this; a cached 2000 against a requested 2900 matches
	 * (difference 900), while 3000 does not (difference 1000).
	 */
	private static final int RADIUS_TOLERANCE = 1000;

	/**
	 * 30 * 1000 = 30000 ms. Lists whose time is 30 s or more away from now are skipped but stay in
	 * the set until evicted.
	 */
	private static final long TIME_TOLERANCE = 30 * 1000;

	/**
	 * The LinkedHashMap keeps insertion order, so the overridden removeEldestEntry caps the set at
	 * 50 lists by evicting the oldest insertion. The set is not synchronized itself, so every
	 * access goes through lock.
	 */
	private static final Set<VehicleMarkerList> vehiclesCache = Collections.newSetFromMap(new LinkedHashMap<VehicleMarkerList, Boolean>()
	{
		@Override
		protected boolean removeEldestEntry(final Map.Entry<VehicleMarkerList, Boolean> eldest)
		{
			// Checked after each insertion; adding the 51st list evicts the earliest-inserted one.
			return size() > 50;
		}
	});

	private static final Object lock = new Object();

	public final LatLng pickupLatLng;

	public final int vehicleSpecification;

	public final boolean includeEta;

	public final int radius;

	public final int numberOfVehicles;

	public final VehicleMarkerList result;

	private CheckVehicleMarkersCache(final LatLng pickupLatLng, final int vehicleSpecification, final boolean includeEta, final int radius, final int numberOfVehicles, final VehicleMarkerList result)
	{
		this.pickupLatLng = pickupLatLng;
		this.vehicleSpecification = vehicleSpecification;
		this.includeEta = includeEta;
		this.radius = radius;
		this.numberOfVehicles = numberOfVehicles;
		this.result = result;
	}

	/**
	 * The search runs in doInBackground. The event is built and posted in onPostExecute, so
	 * listeners receive it on the main thread even on a cache miss, when result is null.
	 */
	public static AsyncTask checkCache(final LatLng pickupLatLng, final int vehicleSpecification, final boolean includeEta, final int radius, final int numberOfVehicles)
	{
		return new Tasks.BackgroundTask<VehicleMarkerList>()
		{
			@Override
			protected VehicleMarkerList doInBackground(final Void... params)
			{
				return checkVehicleMarkerListCache(pickupLatLng, vehicleSpecification, includeEta, radius, numberOfVehicles);
			}

			@Override
			protected void onPostExecute(final VehicleMarkerList result)
			{
				Bus.postEvent(new CheckVehicleMarkersCache(pickupLatLng, vehicleSpecification, includeEta, radius, numberOfVehicles, result));
			}
		}.execute();
	}

	public static void addToCache(final VehicleMarkerList result)
	{
		synchronized (lock)
		{
			// Every stored marker is compared with every new marker, so the cost is the product of
			// the list sizes. Lists that are null, or hold a null marker list, are skipped.
			// Matching markers are changed in place, so anyone already holding a cached list sees
			// the new position and heading.
			for (final VehicleMarkerList r : vehiclesCache)
			{
				// Check each value to see if the vehicles have moved and if they have update the cache.
				if (r != null)
					if ((r.getVehicleMarkers() != null) && (result.getVehicleMarkers() != null))
						for (final VehicleMarker vm : r.getVehicleMarkers())
							for (final VehicleMarker gvm : result.getVehicleMarkers())
								if (Objects.equals(vm.getVehicleCallSign(), gvm.getVehicleCallSign()) && Objects.equals(vm.getVehicleVendorId(), gvm.getVehicleVendorId()))
								{
									vm.setVehicleLatLng(gvm.getVehicleLatLng());
									vm.setVehicleHeading(gvm.getVehicleHeading());
								}
			}

			// Added only after the update pass, so the newest list sits last in insertion order
			// and is the last to be evicted.
			vehiclesCache.add(result);
		}
	}

	// If there are any results in the cache that are similar in all properties and positions within
	// tolerances of the requested return it.
	private static VehicleMarkerList checkVehicleMarkerListCache(final LatLng pickupLatLng, final int vehicleSpecification, final boolean includeEta, final int radius,
	final int numberOfVehicles)
	{
		synchronized (lock)
		{
			// Current wall-clock time in milliseconds, compared with each cached list's own time.
			final long timeNow = Calendar.getInstance().getTimeInMillis();

			// All six conditions must hold. The first match in insertion order is returned, which
			// is the oldest qualifying list, not the closest one.
			for (final VehicleMarkerList r : vehiclesCache)
				if ((r.getVehicleSpecificationId() == vehicleSpecification) && (r.isIncludeEta() == includeEta) && (r.getNumberOfVehicles() == numberOfVehicles)
						&& (Utility.isSame(r.getLatLng(), pickupLatLng, CENTER_TOLERANCE)) && (Math.abs(r.getRadius() - radius) < RADIUS_TOLERANCE)
						&& (Math.abs(r.getTime().getTimeInMillis() - timeNow) < TIME_TOLERANCE))
					return r;

			return null;
		}
	}

	@Override
	public boolean isSuccess()
	{
		// A null result means checkVehicleMarkerListCache found no list within tolerance.
		return result != null;
	}
}
