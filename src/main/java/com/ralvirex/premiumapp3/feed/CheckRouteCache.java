/*
 * Keeps a small in-memory cache of recently fetched routes and answers lookups off the main
 * thread. checkCache searches the shared routeCache on a background task and posts a
 * CheckRouteCache event carrying the request and any match, while addToCache fills the cache; both
 * go through the same lock.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;

import com.ralvirex.premiumapp3.services.data.Route;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CheckRouteCache extends BaseClass
{
	/**
	 * A cached route matches only if it is of the same type, each of its points passes
	 * Utility.isSame with POSITION_TOLERANCE (two missing vias match), and it is younger than
	 * TIME_TOLERANCE.
	 */
	private static final int POSITION_TOLERANCE = 50;

	/**
	 * 30 * 1000 ms is 30 seconds: a route whose time is 29 999 ms before now still matches, and
	 * one 30 000 ms old does not.
	 */
	private static final long TIME_TOLERANCE = 30 * 1000;

	/**
	 * Insertion-ordered set that drops its oldest entry once it holds more than 50.
	 */
	private static final Set<Route> routeCache = Collections.newSetFromMap(new LinkedHashMap<Route, Boolean>()
	{
		@Override
		protected boolean removeEldestEntry(final Map.Entry<Route, Boolean> eldest)
		{
			// Checked after each insertion, so adding a 51st route evicts the oldest and the set
			// stays at 50; adding a route the set already holds keeps its old position.
			return size() > 50;
		}
	});

	/**
	 * Guards every read and write of routeCache.
	 */
	private static final Object lock = new Object();

	public final LatLng origin;

	public final LatLng via1;

	public final LatLng via2;

	public final LatLng destination;

	public final GetGoogleRoute.RouteType routeType;

	public final Route result;

	private CheckRouteCache(final LatLng origin, final LatLng via1, final LatLng via2, final LatLng destination, final GetGoogleRoute.RouteType routeType, final Route result)
	{
		this.origin = origin;
		this.via1 = via1;
		this.via2 = via2;
		this.destination = destination;
		this.routeType = routeType;
		this.result = result;
	}

	public static AsyncTask checkCache(final LatLng origin, final LatLng via1, final LatLng via2, final LatLng destination, final GetGoogleRoute.RouteType routeType)
	{
		return new Tasks.BackgroundTask<Route>()
		{
			@Override
			protected Route doInBackground(final Void... params)
			{
				return checkRouteCache(origin, via1, via2, destination, routeType);
			}

			@Override
			protected void onPostExecute(final Route result)
			{
				// Posted even when nothing matched, with result null, so subscribers tell a hit
				// from a miss by isSuccess.
				Bus.postEvent(new CheckRouteCache(origin, via1, via2, destination, routeType, result));
			}
		}.execute();
	}

	public static void addToCache(final Route route)
	{
		synchronized (lock)
		{
			routeCache.add(route);
		}
	}

	private static Route checkRouteCache(final LatLng origin, final LatLng via1, final LatLng via2, final LatLng destination, final GetGoogleRoute.RouteType routeType)
	{
		synchronized (lock)
		{
			final long timeNow = Calendar.getInstance().getTimeInMillis();

			// Walks oldest first and returns the first match, so of several fresh matching routes
			// the earliest added wins; the clock is read once before the loop.
			for (final Route r : routeCache)
				if ((r.routeType == routeType) && Utility.isSame(r.origin, origin, POSITION_TOLERANCE) && Utility.isSame(r.via1, via1, POSITION_TOLERANCE)
						&& Utility.isSame(r.via2, via2, POSITION_TOLERANCE) && Utility.isSame(r.destination, destination, POSITION_TOLERANCE)
						&& (timeNow - r.time.getTimeInMillis() < TIME_TOLERANCE))
					return r;

			return null;
		}
	}

	@Override
	public boolean isSuccess()
	{
		return result != null;
	}
}
