/*
 * Tracks whether the internet is reachable by combining Android network callbacks with a TCP
 * connect test to a fixed host. It posts EVENT_CONNECTIVITY_CHECK every 10 seconds and after each
 * ping. initialise() creates the singleton; before then isConnected reports true and setConnected
 * does nothing. Network callbacks are collapsed into one status check 5 seconds after the last
 * callback. A suspected loss schedules a ping 10 seconds out. pingSeq discards results from pings
 * overtaken by a newer ping or by setConnected(true).
 */
package com.ralvirex.premiumapp3.receivers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.RequiresApi;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_CONNECTIVITY_CHECK;

import java.net.InetAddress;
import java.net.Socket;

public class NetworkChangeReceiver {

    private static NetworkChangeReceiver instance;
    private ConnectivityManager cm;
    /**
     * Starts true, so the app counts as online until a ping reports otherwise.
     */
    private volatile boolean connected = true;
    private Handler connectedHandler;
    /**
     * Incremented by each new Ping and by setConnected(true). A ping's result applies only if no
     * increment happened after it started.
     */
    private volatile int pingSeq;

    public static void initialise() {
        if (instance == null) {
            instance = new NetworkChangeReceiver();
            instance.init();
        }
    }

    public static boolean isConnected() {
        if (instance != null) return instance.connected;
        else return true;
    }

    public static void setConnected(boolean val) {
        if (instance != null) instance.updateConnected(val);
    }

    private void init() {
        cm = (ConnectivityManager) ApplicationInstance.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        connectedHandler = new ConnectedHandler();

        // Send an event every 10 seconds
        connectedHandler.sendEmptyMessageDelayed(ConnectedHandler.SEND_EVENT, 10000);

        // Below API M no callback is registered, so connected changes only through setConnected
        // and the pings it schedules.
        if (cm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkConnectionStatus();

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            NetworkRequest request = builder.build();

            cm.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(final Network network) {
                    checkConnection();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    checkConnection();
                }

                @Override
                public void onUnavailable() {
                    checkConnection();
                }

                @Override
                public void onLost(final Network network) {
                    checkConnection();
                }

                // Cancelling before reposting means a burst of callbacks yields a single status
                // check 5 seconds after the last one.
                private void checkConnection() {
                    connectedHandler.removeMessages(ConnectedHandler.CHECK_STATUS);
                    connectedHandler.sendEmptyMessageDelayed(ConnectedHandler.CHECK_STATUS, 5000);
                }
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkConnectionStatus() {
        Network activeNetwork = cm.getActiveNetwork();
        NetworkCapabilities nc = cm.getNetworkCapabilities(activeNetwork);
        boolean isConnected = nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Regaining internet while marked disconnected pings at once to confirm. Losing it while
        // marked connected schedules a ping in 10 seconds unless one is already pending. Only the
        // ping result changes connected.
        if (isConnected && !connected) {
            connectedHandler.removeMessages(ConnectedHandler.PING);
            connectedHandler.sendEmptyMessage(ConnectedHandler.PING);
        } else if (!isConnected && connected && !connectedHandler.hasMessages(ConnectedHandler.PING)) {
            connectedHandler.sendEmptyMessageDelayed(ConnectedHandler.PING, 10000);
        }
    }

    private void updateConnected(boolean val) {
        // A confirmed connection cancels any pending ping and bumps pingSeq so an in-flight ping
        // cannot overwrite it. The event is posted only on a false-to-true change.
        if (val) {
            connectedHandler.removeMessages(ConnectedHandler.PING);
            pingSeq++;
            if (!connected) {
                connected = true;
                new EVENT_CONNECTIVITY_CHECK();
            }
        } else {
            // A reported failure does not clear connected; it schedules a ping to verify.
            if (connected && !connectedHandler.hasMessages(ConnectedHandler.PING)) {
                connectedHandler.sendEmptyMessageDelayed(ConnectedHandler.PING, 10000);
            }
        }
    }

    private static class ConnectedHandler extends Handler {

        static final int PING = 1;
        static final int CHECK_STATUS = 2;
        static final int SEND_EVENT = 3;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PING) {
                // The check runs in the background; onPostExecute then updates the state on the
                // main thread.
                new Ping().execute();
            }
            if (msg.what == CHECK_STATUS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                instance.checkConnectionStatus();
            }
            if (msg.what == SEND_EVENT) {
                new EVENT_CONNECTIVITY_CHECK();
                // Reposting itself makes the event repeat every 10 seconds for as long as the
                // handler lives.
                sendEmptyMessageDelayed(SEND_EVENT, 10000);
            }
        }
    }

    private static class Ping extends AsyncTask<Void, Void, Void> {

        private static final String url = "status-host.example";
        private static final int port = 443;

        /**
         * The initializer runs when the Ping is constructed in handleMessage, so seq claims the
         * next sequence number before the background work starts.
         */
        private final int seq = ++instance.pingSeq;
        private boolean reachable;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                InetAddress ia = InetAddress.getByName(url);
                String ip = ia.getHostAddress();
                // Reachable means a TCP connection to port 443 succeeds. Any exception, including
                // a name-lookup failure, counts as unreachable.
                Socket socket = new Socket(ip, port);
                socket.close();
                reachable = true;
            } catch (Exception e) {
                reachable = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A stale result is dropped, but the event is still posted.
            if (seq == instance.pingSeq) instance.connected = reachable;
            new EVENT_CONNECTIVITY_CHECK();
        }
    }
}
