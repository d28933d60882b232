package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertFalse;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.receivers.NetworkChangeReceiver;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;

import org.junit.Test;

/**
 * The no-internet bar shows while the ping host cannot be reached and goes when it can.
 */
public class ConnectivityTest extends AppTest {

    private static final String NO_INTERNET = "No internet connection";

    @Test
    public void theBarShowsWhileThePingHostIsUnreachableAndGoesWhenItAnswersAgain() {
        launch(LandingPageFragment.class);
        stopServer();
        type(R.id.landingEmail, "nobody@example.com");
        type(R.id.landingPassword, "secret12");
        click(R.id.landingPageConfirm);
        waitUntil("the no-internet bar", () -> texts().contains(NO_INTERNET));

        StubServer.ensureStarted();
        type(R.id.landingEmail, StubServer.newUser("Cal"));
        click(R.id.landingPageConfirm);
        waitUntil("the no-internet bar to go", () -> !texts().contains(NO_INTERNET));
        waitForScreen(CurrentLocationFragment.class);
    }

    @Test
    public void aFailedRequestShowsNoBarWhileThePingHostAnswers() {
        launch(LandingPageFragment.class);
        // What a request that throws reports; the ping 10 s later decides.
        NetworkChangeReceiver.setConnected(false);
        run(15000);
        assertFalse(texts().contains(NO_INTERNET));
    }

    /** Ends the stand-in server's process: its host names then answer no connection. */
    private static void stopServer() {
        ProcessHandle.of(Long.parseLong(System.getProperty("stubserver.pid"))).ifPresent(server -> {
            server.destroy();
            server.onExit().join();
        });
    }
}
