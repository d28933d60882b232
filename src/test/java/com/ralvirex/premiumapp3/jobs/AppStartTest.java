/*
 * Tests the app's start against the stub server. The first launch stores the downloaded
 * preferences, their last-modified stamp and a map style blob. A restarted app must send that
 * stamp in GetAppPreferences and keep the settings. With the server stopped the splash keeps
 * trying until a new server comes up. The downloaded coverage must tell a point inside the local
 * zone from one outside.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.CoverageController;
import com.ralvirex.premiumapp3.services.PreferencesController;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.ui.fragments.SplashScreenFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;

import org.junit.Test;

import java.io.File;
import java.util.List;

public class AppStartTest extends AppTest {

    private static final String TAG_LINE = "Your ride across the city";

    @Test
    public void startDownloadsThePreferencesThenARestartSendsTheirStampAndKeepsThem() throws Exception {
        launch(LandingPageFragment.class);
        String stamp = PreferencesController.preferencesController().getSettingsLastModified();
        assertNotNull(stamp);
        assertTrue(new File(ApplicationInstance.getBlobPrefsDirectory(), "MapStyle").length() > 0);

        restart();
        launch(LandingPageFragment.class);
        List<String> requests = StubServer.requests("GetAppPreferences");
        // The last logged GetAppPreferences request is the restarted app's, and it must carry the
        // stored stamp.
        assertTrue(requests.get(requests.size() - 1).contains("\"lastModified\":\"" + stamp + "\""));
        assertEquals(TAG_LINE, SettingsController.settingsController().getAppTagLine());
    }

    @Test
    public void aFailedDownloadIsRetriedUntilTheSplashShowsTheTagLineAndTheLandingPage() {
        // Stops the server without clearing stubserver.pid; StubServer.restart below then starts a
        // new one.
        ProcessHandle.of(Long.parseLong(System.getProperty("stubserver.pid"))).ifPresent(server -> {
            server.destroy();
            server.onExit().join();
        });
        launch(SplashScreenFragment.class);
        // Six seconds with no server must not bring the tag line.
        run(6000);
        assertFalse(texts().contains(TAG_LINE));

        StubServer.restart("");
        // Once the server is back, the splash's retries must reach it without a new launch.
        waitUntil("the tag line", () -> texts().contains(TAG_LINE));
        waitForScreen(LandingPageFragment.class);
    }

    @Test
    public void coverageIsStoredAndTellsAPointInsideFromOneOutside() {
        launch(LandingPageFragment.class);
        waitUntil("the coverage", () -> PreferencesController.preferencesController().loadCabXOperatorCoverage() != null);
        CoverageController coverage = CoverageController.coverageController();
        // The first point must lie inside the stored local zone and the second outside it.
        assertTrue(coverage.isInLocalZone(new LatLng(53.8008, -1.5491)));
        assertFalse(coverage.isInLocalZone(new LatLng(53.4808, -2.2426)));
    }
}
