/*
 * Calls the feed classes' static performDownload methods directly against the stub server and
 * collects what they post on the bus. Each bus handler only adds the posted answer to one list.
 * answer() idles Robolectric's main looper until an answer of the wanted type is in that list,
 * then removes it and returns it, so each step waits for its own answer in order. The server is
 * started once for the class, and the test subscribes to the bus before each test and unsubscribes
 * after it.
 */
package com.ralvirex.premiumapp3.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralvirex.premiumapp3.StubServer;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The feed classes alone (no screens, no controllers) against the stand-in web service, over the
 * URLs the code builds: each answer is parsed by Tasks and posted on the bus with its state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterAndLoginFeedTest {

    /**
     * Written by the handlers and read and emptied by answer(), which takes out each answer it
     * returns.
     */
    private final List<BaseClass> posted = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void subscribe() {
        Bus.registerSubscriber(this);
    }

    @After
    public void unsubscribe() {
        Bus.unregisterSubscriber(this);
    }

    @Subscribe
    public void handelSendValidationCode(SendValidationCode answer) {
        posted.add(answer);
    }

    @Subscribe
    public void handelConfirmValidationCode(ConfirmValidationCode answer) {
        posted.add(answer);
    }

    @Subscribe
    public void handelRegister(Register answer) {
        posted.add(answer);
    }

    @Subscribe
    public void handelLogin(Login answer) {
        posted.add(answer);
    }

    @Test
    public void aRiderRegisteredThroughTheFeedSignsInAndAWrongPasswordIsRefused() {
        // The remainder of nanoTime by 100000 gives the last five digits, for example +44 7700
        // 812345, so each run registers a number the server has not seen. lastCode compares
        // numbers by their digits, so the spaces do not matter.
        String phone = String.format("+44 7700 8%05d", System.nanoTime() % 100000);
        String email = "hal." + System.nanoTime() + "@example.com";
        // Register and Login both take the MD5 hex of the password, as StubServer.newUser sends it
        // too.
        String md5 = Utility.getMD5String("secret12");

        SendValidationCode.performDownload(phone, null);
        assertEquals(Tasks.State.SUCCESS, answer(SendValidationCode.class).getState());
        // The code is read from the server's outbox for this phone number.
        ConfirmValidationCode.performDownload(phone, null, StubServer.lastCode(phone));
        ConfirmValidationCode confirmed = answer(ConfirmValidationCode.class);
        assertEquals(Tasks.State.SUCCESS, confirmed.getState());
        // The confirmation's content is the validation token that Register must carry.
        Register.performDownload("Hal Tester", email, "secret12", md5, phone, "GB", confirmed.payload.content);
        Register registered = answer(Register.class);
        assertEquals(Tasks.State.SUCCESS, registered.getState());

        Login.performDownload(email, md5, false);
        Login login = answer(Login.class);
        assertEquals(Tasks.State.SUCCESS, login.getState());
        assertEquals(email, login.getUserName());
        // The same user id shows that the login found the rider just registered.
        assertEquals(registered.payload.getUserProfile().getUserId(), login.payload.content.profile.getUserId());
        assertNotNull(login.payload.content.token);

        // A wrong password must end in FAILED, with the server's ERROR status and no content.
        Login.performDownload(email, Utility.getMD5String("secret13"), false);
        Login refused = answer(Login.class);
        assertEquals(Tasks.State.FAILED, refused.getState());
        assertEquals("ERROR", refused.payload.info.status);
        assertNull(refused.payload.content);
    }

    /** Runs the main looper (where Tasks posts) until an answer of this type is on the bus. */
    private <T extends BaseClass> T answer(Class<T> type) {
        // A 30-second ceiling, after which the test fails instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Runs what is queued on the main looper and moves its clock on by 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (BaseClass answer : posted) {
                if (type.isInstance(answer)) {
                    // Removing the answer makes a second call for the same type wait for a new
                    // answer, as the two Login calls need. The return straight after keeps the
                    // loop from going on over the changed list.
                    posted.remove(answer);
                    return type.cast(answer);
                }
            }
            try {
                // A real pause, so the download running off the main thread can finish and post.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws, so the null below is never returned.
        fail("No " + type.getSimpleName() + " answer on the bus");
        return null;
    }
}
