package com.ralvirex.premiumapp3.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Bus class extending EventBus
 */
public class Bus extends EventBus {

    /**
     * One shared bus for the whole app; every static helper below goes through getInstance().
     */
    private static Bus defaultInstance;
    /**
     * Bound to the main looper, so delayed posts are always delivered from the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Need singleton for EventBus
     *
     * @return Returns instance of EventBus
     */
    public static Bus getInstance() {
        if (defaultInstance == null) {
            synchronized (Bus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new Bus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Static post event, so you don't have to call getInstance every time
     *
     * @param object object containing all data
     */
    public static void postEvent(Object object) {
        getInstance().post(object);
    }

    /**
     * Static register subscriber, so you don't have to call getInstance every time
     *
     * @param subscriber context to listen for events
     */
    public static void registerSubscriber(Object subscriber) {
        // EventBusException is swallowed, so registering twice or registering an object with no
        // subscriber methods does not crash the caller.
        try {
            getInstance().register(subscriber);
        } catch (EventBusException ignored) {
        }
    }

    /**
     * Static unregister subscriber,  so you don't have to call getInstance every time
     *
     * @param subscriber context to listen for events
     */
    public static void unregisterSubscriber(Object subscriber) {
        try {
            getInstance().unregister(subscriber);
        } catch (EventBusException ignored) {
        }
    }

    /**
     * Static post event on the main thread after a delay, so you don't have to call getInstance every time.
     *
     * @param object object containing all data
     * @param delay  delay in milliseconds
     */
    public static void postEventDelayed(Object object, int delay) {

        // Not cancellable through this class; the event is posted even if its receiver has gone.
        handler.postDelayed(() -> postEvent(object), delay);
    }

    /**
     * Checks to see if a subscriber has already been subscribed
     *
     * @param subscriber context that has been subscribed
     * @return true if subscribed
     */
    public static boolean isRegisteredSubscriber(Object subscriber) {

        return getInstance().isRegistered(subscriber);
    }
}
