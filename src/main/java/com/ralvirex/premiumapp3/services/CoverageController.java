/*
 * Decides whether a location lies in the local service zone, using either the agent region from
 * settings or a cached set of circular CabX coverage areas. Coverage is downloaded, saved to
 * preferences and kept in memory. Reading it starts a main-looper handler that re-downloads it
 * every five minutes, and a failed download is retried after thirty seconds. The singleton
 * registers with the bus so download results reach handelGetCabXOperatorCoverage.
 */
package com.ralvirex.premiumapp3.services;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;
import com.ralvirex.premiumapp3.feeddata.AgentCoverage;
import com.ralvirex.premiumapp3.feeddata.CabXCoverageElement;
import com.ralvirex.premiumapp3.feeddata.GetCabXOperatorCoverageResult;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class CoverageController
{
    private static CoverageController coverageController = null;

    /**
     * Message code for the periodic refresh; hasMessages checks for it to keep a single refresh
     * cycle.
     */
    private static final int CAB_X_OPERATOR_COVERAGE = 0x1100;

    // Used to determine if multiple CabX elements constructed to provide coverage area, are outdated.
    // i.e. Update the coverage area if a meaningful amount of time has elapsed.
    private static final long ELEMENT_REFRESH_REQUEST_INTERVAL_MINUTES = TimeUnit.MINUTES.toMillis(5);

    private PreferencesController preferencesController;
    private SettingsController settingsController;

    private AsyncTask mGetCabXCoverageTask;

    /**
     * Bound to the main looper, so periodic refreshes and retries run on the main thread.
     */
    private final CoverageAreaHandler mHandler = new CoverageAreaHandler(Looper.getMainLooper());

    /**
     * Coverage in memory: null until loaded from preferences or set by a successful download.
     */
    private GetCabXOperatorCoverageResult cabXOperatorCoverageCached = null;


    private CoverageController()
    {
        // Hide the default constructor
    }

    public static CoverageController coverageController()
    {
        if (coverageController == null) {
            coverageController = new CoverageController();

            coverageController.preferencesController = PreferencesController.preferencesController();
            coverageController.settingsController = SettingsController.settingsController();

            Bus.registerSubscriber(coverageController);
        }

        return coverageController;
    }

    // Receiver class
    private static class CoverageAreaHandler extends Handler
    {
        CoverageAreaHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Starts a download and queues the same message five minutes later, so one message
            // keeps the refresh cycle going. It calls the controller through the static field.
            if (msg.what == CAB_X_OPERATOR_COVERAGE) {
                coverageController.sendGetCabXOperatorCoverage();

                sendEmptyMessageDelayed(CAB_X_OPERATOR_COVERAGE, ELEMENT_REFRESH_REQUEST_INTERVAL_MINUTES);
            }
        }
    }

    // Requests the CabX coverage area, cancelling any request still in progress
    public void sendGetCabXOperatorCoverage()
    {
        if (mGetCabXCoverageTask != null) {
            mGetCabXCoverageTask.cancel(true);
        }

        mGetCabXCoverageTask = GetCabXOperatorCoverage.performDownload();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handelGetCabXOperatorCoverage(GetCabXOperatorCoverage event)
    {
        switch (event.getState()) {
            case TIMEOUT:
            case FAILED:
                // Failures only schedule a retry; the cached coverage is left as it is.
                retryGetCabXOperatorCoverage();
                break;
            case SUCCESS:
                saveAgentCoverageArea(event.payload);
                break;
        }
    }

    public void retryGetCabXOperatorCoverage()
    {
        // Posts a Runnable rather than the refresh message, so hasMessages in processCoverageArea
        // does not count pending retries.
        mHandler.postDelayed(this::sendGetCabXOperatorCoverage, 30 * 1000);
    }

    /**
     * Defaults to true, also for a null location. For a national app with agent coverage, the
     * point is tested against that region's polygon. Otherwise, when coverage circles exist, it is
     * inside if its distance in metres to any centre is below that element's radius. Example: a
     * centre 2000 m away with radius 5000 gives true. With no circles, the result stays true.
     */
    public boolean isInLocalZone(LatLng currentLocation)
    {
        boolean isInLocalZone = true;

        AgentCoverage uiSettingsObject = settingsController.getAgentCoverage();
        if ((uiSettingsObject != null) && (currentLocation != null) && settingsController.isNationalApp()) {
            isInLocalZone = Utility.contains(uiSettingsObject.getRegion().toLatLngList(), currentLocation);

        } else if (currentLocation != null) {
            GetCabXOperatorCoverageResult cabXCoverageArea
                    = getCabXOperatorCoverage();

            if ((cabXCoverageArea != null) && ((cabXCoverageArea.content != null) && cabXCoverageArea.content.size() > 0)) {
                isInLocalZone = false;
                float[] results = new float[1];

                for (CabXCoverageElement item : cabXCoverageArea.content) {
                    Location.distanceBetween(currentLocation.latitude, currentLocation.longitude,
                            item.getCentre().latitude, item.getCentre().longitude, results);

                    if (results[0] < item.getRadius()) {
                        isInLocalZone = true;
                        break;
                    }
                }
            }
        }

        return isInLocalZone;
    }

    public GetCabXOperatorCoverageResult getCabXOperatorCoverage()
    {
        GetCabXOperatorCoverageResult result;

        // Any exception while loading or starting the refresh gives null, which isInLocalZone
        // treats as no coverage data.
        try {
            // Check if locally cached
            if (cabXOperatorCoverageCached == null) {
                cabXOperatorCoverageCached = preferencesController.loadCabXOperatorCoverage();
            }

            processCoverageArea();

            result = cabXOperatorCoverageCached;

        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    private void processCoverageArea()
    {
        // The guard stops repeated reads from starting a second refresh cycle while a message is
        // queued.
        if(!mHandler.hasMessages(CAB_X_OPERATOR_COVERAGE)) {
            // Start the periodic refresh of the coverage area
            mHandler.sendEmptyMessage(CAB_X_OPERATOR_COVERAGE);
        }
    }

    public void saveAgentCoverageArea(GetCabXOperatorCoverageResult coverageArea)
    {
        // Saved to preferences before the memory copy is replaced, so both hold the latest
        // download.
        preferencesController.saveCabXOperatorCoverage(coverageArea);

        cabXOperatorCoverageCached = coverageArea;
    }
}
