/*
 * Reuses recent quote searches for the same journey. performDownload looks up quoteCache on a
 * background task and posts a CheckSearchBestOfferPappCache event with the journey and any cached
 * search, null on a miss. addToCache records a search with the current time, and both hold the
 * same lock.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;

import com.ralvirex.premiumapp3.services.data.JourneyDetails;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public class CheckSearchBestOfferPappCache extends BaseClass
{
	/**
	 * A quote is reused for 60 seconds, for a journey that JourneyDetails.isSame matches.
	 */
	private static final long TIME_TOLERANCE = 60 * 1000;

	/**
	 * Successful quote searches with the time they were added, oldest first; the oldest is dropped
	 * beyond 20.
	 */
	private static final Map<SearchBestOfferPapp, Long> quoteCache = new LinkedHashMap<SearchBestOfferPapp, Long>()
	{
		@Override
		protected boolean removeEldestEntry(final Map.Entry<SearchBestOfferPapp, Long> eldest)
		{
			return size() > 20;
		}
	};

	/**
	 * Guards every read and write of quoteCache.
	 */
	private static final Object lock = new Object();

	public final JourneyDetails journeyDetails;

	public final SearchBestOfferPapp result;

	private CheckSearchBestOfferPappCache(final JourneyDetails journeyDetails, final SearchBestOfferPapp result)
	{
		this.journeyDetails = journeyDetails;
		this.result = result;
	}

	public static AsyncTask performDownload(final JourneyDetails journeyDetails)
	{
		return new Tasks.BackgroundTask<SearchBestOfferPapp>()
		{
			@Override
			protected SearchBestOfferPapp doInBackground(final Void... params)
			{
				return checkQuoteCache(journeyDetails);
			}

			@Override
			protected void onPostExecute(final SearchBestOfferPapp result)
			{
				Bus.postEvent(new CheckSearchBestOfferPappCache(journeyDetails, result));
			}
		}.execute();
	}

	public static void addToCache(final JourneyDetails journeyDetails, final SearchBestOfferPapp result)
	{
		synchronized (lock)
		{
			// The search itself is the key, matched later through its own journey details; putting
			// one already present only refreshes its time and, as the map keeps insertion order,
			// leaves its place in the eviction order unchanged.
			quoteCache.put(result, Calendar.getInstance().getTimeInMillis());
		}
	}

	private static SearchBestOfferPapp checkQuoteCache(final JourneyDetails journeyDetails)
	{
		synchronized (lock)
		{
			final long timeNow = Calendar.getInstance().getTimeInMillis();

			for (final Map.Entry<SearchBestOfferPapp, Long> entry : quoteCache.entrySet())
				if (journeyDetails.isSame(entry.getKey().getJourneyDetails()) && (timeNow - entry.getValue() < TIME_TOLERANCE))
					return entry.getKey();

			return null;
		}
	}

	@Override
	public boolean isSuccess()
	{
		return result != null;
	}
}
