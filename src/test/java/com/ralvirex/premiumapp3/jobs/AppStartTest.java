package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;

import org.junit.Test;

import java.util.List;

public class AppStartTest extends AppTest {

    @Test
    public void startDownloadsThePreferencesThenARestartSendsTheirStampAndKeepsThem() throws Exception {
        launch(LandingPageFragment.class);
        assertTrue(SettingsController.settingsController().isSystemReady());

        restart();
        launch(LandingPageFragment.class);
        assertTrue(SettingsController.settingsController().isSystemReady());
        List<String> requests = StubServer.requests("GetAppPreferences");
        assertTrue(requests.get(requests.size() - 1).contains("\"lastModified\""));
    }
}
