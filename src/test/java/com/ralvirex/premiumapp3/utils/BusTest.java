/*
 * Tests the app's Bus wrapper on Robolectric's main looper. The test instance registers itself for
 * EVENT_PROGRESS_VIEW in main-thread mode, and its handler records each event and the thread it
 * ran on. tearDown unregisters it after each test.
 */
package com.ralvirex.premiumapp3.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BusTest {

    private final List<EVENT_PROGRESS_VIEW> received = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProgress(EVENT_PROGRESS_VIEW event) {
        received.add(event);
        threads.add(Thread.currentThread());
    }

    @After
    public void tearDown() {
        Bus.unregisterSubscriber(this);
    }

    @Test
    public void eventPostedFromAWorkerReachesTheSubscriberOnTheMainThread() throws Exception {
        Bus.registerSubscriber(this);
        // Registering twice must still give a single delivery below.
        Bus.registerSubscriber(this);
        assertTrue(Bus.isRegisteredSubscriber(this));

        EVENT_PROGRESS_VIEW[] posted = new EVENT_PROGRESS_VIEW[1];
        // The worker only constructs the event, and the test expects it delivered, so constructing
        // an event is what posts it.
        Thread worker = new Thread(() -> posted[0] = new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW));
        worker.start();
        worker.join();
        // Runs the work queued on the main looper, where the delivery from the worker is waiting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertSame(posted[0], received.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void delayedEventArrivesOnlyAfterItsDelay() {
        Bus.registerSubscriber(this);
        EVENT_PROGRESS_VIEW event = new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Constructing the event has already delivered it once, so the list is cleared to see only
        // the delayed post.
        received.clear();

        Bus.postEventDelayed(event, 1000);
        // At 999 ms nothing has arrived, and the next millisecond reaches the 1000 ms delay and
        // delivers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, received.size());
        assertSame(event, received.get(0));
    }
}
