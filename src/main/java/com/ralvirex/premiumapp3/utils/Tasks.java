package com.ralvirex.premiumapp3.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.receivers.NetworkChangeReceiver;
import com.bugsee.library.Bugsee;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Task that are executed in background usually web service communication.
 */
public class Tasks {

    /*
    Executor service to support cached threads
     */
    private static final ExecutorService executorService = Executors.newCachedThreadPool();

    /*
    Token to be send to web service
    Being static allows it to be used for all requests
     */
    private static String token;

    /**
     * Together these two fields keep a running average of round-trip time over successful
     * responses only.
     */
    private static int mConnectionCount;
    private static float mAverageWebServiceRTT;

    /*
    set token, null clears it
     */
    public static void setToken(String token) {
        // Shared by every request on every thread; a null value makes requests go out without the
        // token header.
        Tasks.token = token;
    }

    public static void clearToken() {
        Tasks.token = null;
    }

    public static String getToken() {
        return Tasks.token;
    }


    public static boolean hasToken() {
        return Tasks.token != null;
    }

    public enum Method {
        POST, GET, PUT, DELETE
    }

    /**
     * State of connection
     */
    public enum State {
        SUCCESS, //Success
        FAILED, //Connection failed for any reason
        TIMEOUT, //Server took too long to respond
        CANCELLED //Task cancelled
    }

    /**
     * Class to store results of connection
     */
    static private class Result<T> {
        final State state;
        final T result;

        Result(State state, T result) {
            this.state = state;
            this.result = result;
        }
    }

    /**
     * Base AsyncTask that is using a background thread.
     */
    public static abstract class BackgroundTask<T> extends AsyncTask<Void, Void, T> {

        /**
         * A call to execute() with no arguments resolves to this overload and runs on the cached
         * pool. Tasks therefore run in parallel rather than on AsyncTask's serial default.
         */
        public AsyncTask<Void, Void, T> execute() {
            return executeOnExecutor(executorService);
        }
    }

    /**
     * Builder is intended to make it simpler for a developer to set up a connection.
     */
    public static class Builder<T extends BaseClass> {

        private final Class<T> clazz;

        private Bundle parameters = null;
        private String url;
        private String query = "";
        private RequestBody body;
        private boolean retry = true;
        private Method method = Method.POST;
        /**
         * Defaults are retry on, POST, a 10000 ms timeout and no delay.
         */
        private static final long RETRY_TIMEOUT = 10000;
        private long timeout = RETRY_TIMEOUT;
        private long delay = 0;

        /**
         * @param clazz class that the response should fill.
         */
        public Builder(final Class<T> clazz) {
            super();
            this.clazz = clazz;
        }

        /**
         * Converts the bitmap into a byte array, so it can be transmitted to a website.
         */
        private static byte[] toByteArray(Bitmap bitmap) {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return stream.toByteArray();
        }

        /**
         * Set the parameter bundle that is passed back with the response.
         *
         * @param parameters data attached to the response.
         */
        public Builder<T> setParameters(Bundle parameters) {
            this.parameters = parameters;

            return this;
        }

        /**
         * Sets the url that the connection is to be made to.
         *
         * @param url web service url
         */
        public Builder<T> setUrl(String url) {
            this.url = url;

            return this;
        }

        /**
         * Sets the query string appended to the url
         *
         * @param query parameters within a bundle that is to be sent to the web service.
         */
        public Builder<T> setQuery(Bundle query) {
            Map<String, Object> map = Utility.bundleToMap(query);
            // Builds the string by appending, so {a=1, b=2} gives "?&a=1&b=2" in map order. Values
            // are inserted as they are, and each call adds to the query already set.
            if (!map.isEmpty()) {
                this.query += "?";
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    this.query = String.format("%s&%s=%s", this.query, entry.getKey(), entry.getValue());
                }
            }

            return this;
        }

        /**
         * Set the body to be sent to the web service
         *
         * @param body parameters within a bundle that is to be sent to the web service.
         */
        public Builder<T> setBody(Bundle body) {
            // Sets application type data
            BaseClass.getDefaults(body);
            Map<String, Object> map = Utility.bundleToMap(body);
            // Sent as JSON of the bundle map after the defaults are added.
            this.body = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json"));

            return this;
        }

        /**
         * Sets the image to be sent to the web service.
         */
        public Builder<T> setBody(Bitmap image) {
            // A null image leaves any body set earlier unchanged.
            if (image != null) {
                body = RequestBody.create(toByteArray(image), MediaType.parse("image/png"));
            }

            return this;
        }

        /**
         * Will connection retry if it fails.
         *
         * @param retry true if retry required. <b>default = true</b>.
         */
        public Builder<T> setRetry(boolean retry) {
            this.retry = retry;

            return this;
        }


        /**
         * Sets the connection METHOD for the connection e.g. POST, GET or DELETE.
         *
         * @param method connection method. <b>default = POST</b>
         */
        public Builder<T> setMethod(Method method) {
            this.method = method;

            return this;
        }

        /**
         * Sets the maximum timeout for the connection.
         */
        public Builder<T> setTimeout(long timeout) {
            this.timeout = timeout;

            return this;
        }

        /**
         * Sets the delay before the connection begins.
         *
         * @param delay delay in milliseconds
         */
        public Builder<T> setDelay(long delay) {
            this.delay = delay;

            return this;
        }

        /**
         * Builds the Download async task, but not executing it.
         *
         * @return Download
         */
        public Download<T> build() {
            // The query is appended to the url verbatim, so the url must not already contain a
            // query.
            return new Download<>(clazz, url + query, method, body, parameters, retry, timeout, delay);
        }


        /**
         * Executes the download with all the parameters that have been set
         *
         * @return AsyncTask
         */
        public AsyncTask<Void, Void, Result<T>> execute() {
            // Logs the call in Crashlytics so later crash reports show which requests came before
            // the crash.
            FirebaseCrashlytics.getInstance().log(String.format("Call: %s%s", url, query));

            return build().executeOnExecutor(executorService);
        }
    }

    /**
     * Creates a async task that will perform the connection to the web service.
     * Then posts the resulting response object on the bus.
     */
    public static class Download<T extends BaseClass> extends AsyncTask<Void, Void, Result<T>> {

        /**
         * Extra attempts after the first one, so a request is tried at most 3 times.
         */
        private static final int RETRY_ATTEMPTS = 2;

        private final Class<T> clazz;

        private final String url;

        private final Method method;

        private final RequestBody body;

        private final Bundle parameters;

        private Call call;
        private final OkHttpClient mClient;
        private final long delay;

        Download(Class<T> clazz, String url, Method method, RequestBody body, Bundle parameters,
                 final boolean retry, long timeout, long delay) {
            this.clazz = clazz;
            this.url = url;
            this.method = method;
            this.body = body;
            this.parameters = parameters;
            this.delay = delay;
            // Each Download builds its own client. The timeout applies separately to connect, read
            // and write.
            this.mClient = Bugsee.addNetworkLoggingToOkHttpBuilder(
                    new OkHttpClient()
                            .newBuilder()
                            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                            .readTimeout(timeout, TimeUnit.MILLISECONDS)
                            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                            .addInterceptor(chain -> {
                                Request request = chain.request();

                                Response response = null;
                                boolean responseOK;

                                try {
                                    // First attempt. A 403 is returned at once and never retried.
                                    response = chain.proceed(request);
                                    responseOK = response.isSuccessful();
                                    // do not retry if forbidden
                                    if (!responseOK && response.code() == 403) {
                                        return response;
                                    }
                                } catch (Throwable e) {
                                    // With retry off, a thrown error goes straight to
                                    // doInBackground; a failed response is returned as it is.
                                    if (!retry) {
                                        throw e;
                                    }

                                    // The network is marked disconnected as soon as the first
                                    // attempt throws, before any retry.
                                    NetworkChangeReceiver.setConnected(false);
                                    responseOK = false;
                                }

                                int tryCount = 0;
                                while (!responseOK && retry && tryCount < RETRY_ATTEMPTS) {
                                    tryCount++;
                                    if (response != null) {
                                        response.close();
                                        response = null;
                                    }
                                    try {
                                        response = chain.proceed(request);
                                        responseOK = response.isSuccessful();
                                    } catch (Throwable e) {
                                        // An error on the last retry is rethrown. Earlier errors
                                        // just lead to another attempt.
                                        if (tryCount >= RETRY_ATTEMPTS) {
                                            throw e;
                                        }
                                        responseOK = false;
                                    }
                                }

                                if (responseOK) {
                                    // Connectivity is only marked true again after a successful
                                    // response; a final failure leaves the flag as it was.
                                    NetworkChangeReceiver.setConnected(true);
                                }

                                return response;
                            })).build();
        }

        // Background Task
        @Override
        protected Result<T> doInBackground(Void... params) {
            T result = null;

            if (delay > 0) {
                // delay task
                try {
                    // Sleeps on the pool thread, and an interrupt cuts the delay short. The cancel
                    // check below stops a task cancelled during the delay before any request is
                    // sent.
                    Thread.sleep(delay);
                } catch (Throwable ignore) {
                }
            }

            if (isCancelled()) {
                // AsyncTask calls onCancelled instead of onPostExecute for a cancelled task, so
                // this null result is never read there.
                return null;
            }

            // build request
            Request.Builder builder;
            String currentToken = token;
            if (currentToken != null) {
                // The request is tagged with the response class so the call can be identified by
                // type.
                builder = new Request.Builder()
                        .addHeader("token", currentToken)
                        .url(url)
                        .tag(clazz);
            } else {
                builder = new Request.Builder()
                        .url(url)
                        .tag(clazz);
            }

            // GET is the Request.Builder default, so the default branch needs no call. A POST with
            // no body ends FAILED, and PUT passes body on as it is; only DELETE handles a missing
            // body.
            switch (method) {
                case POST:
                    if (body == null)
                        return new Result<>(State.FAILED, null);
                    builder.post(body);
                    break;
                case PUT:
                    builder.put(body);
                    break;
                case DELETE:
                    if (body == null) {
                        builder.delete();
                    } else {
                        builder.delete(body);
                    }
                    break;
                default:
                    break;
            }
            Request request = builder.build();

            try {
                long stopWatch = Utility.stopWatchStart();
                call = mClient.newCall(request);
                Response response = call.execute();
                ResponseBody responseBody = response.body();
                // Non-2xx responses and empty bodies leave result null, which ends as FAILED
                // below.
                if (response.isSuccessful() && responseBody != null) {
                    long timeSpent = Utility.stopWatchStop(stopWatch);
                    synchronized (Tasks.class) {
                        mAverageWebServiceRTT = (mAverageWebServiceRTT * mConnectionCount + timeSpent) / (mConnectionCount + 1);
                        mConnectionCount = Math.min(10, mConnectionCount + 1);
                    }

                    // string() reads the whole body into memory, and it can only be read once.
                    String resultString = responseBody.string();

                    result = new Gson().fromJson(resultString, clazz);
                }

                if (responseBody != null) {
                    responseBody.close();
                }
            } catch (SocketTimeoutException ignore) {
                // Timeouts are reported apart from other failures so onPostExecute can flag them.
                return new Result<>(State.TIMEOUT, null);
            } catch (Exception e) {
                // Any other error is recorded and the task ends with FAILED.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // SUCCESS needs an HTTP success, a parsed body, and the parsed object's own
            // isSuccess().
            return new Result<>((result != null && result.isSuccess()) ? State.SUCCESS : State.FAILED, result);
        }

        /**
         * Creates a new instance of the response class.
         *
         * @return new instance of the response class, or null if it cannot be created.
         */
        T getClassInstance() {
            try {
                // Needs an accessible no-argument constructor; otherwise the result is null.
                return clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                return null;
            }
        }

        // Execution Completed
        @Override
        protected void onPostExecute(final Result<T> downloadResult) {
            T result;
            State state;
            HashMap<String, Object> analyticsData = new HashMap<>();

            // Every outcome posts exactly one object of type T, so a subscriber always gets a
            // reply. It tells the cases apart by its state.
            if (!isCancelled()) {
                state = downloadResult.state;
                switch (state) {
                    case SUCCESS:
                        result = downloadResult.result;
                        analyticsData.put("isSuccessful", true);
                        break;
                    case TIMEOUT:
                        result = getClassInstance();
                        analyticsData.put("isSuccessful", false);
                        analyticsData.put("isTimeout", true);
                        break;
                    default:
                        // Keeps a parsed FAILED response so its data can still be shown.
                        if (downloadResult.result != null) {
                            // The web service may send back information NOTE it will have a FAILED state but at least you can display something to the user.
                            result = downloadResult.result;
                        } else {
                            result = getClassInstance();
                        }
                        analyticsData.put("isSuccessful", false);
                        break;
                }
            } else {
                state = State.CANCELLED;
                result = getClassInstance();
                analyticsData.put("isSuccessful", false);
                analyticsData.put("isCancelled", true);
            }

            // The event name is "connection" plus the class name, e.g. class Foo gives
            // "connectionFoo".
            Bugsee.event(String.format("connection%s", result.getClass().getSimpleName()), analyticsData);
            result.setResult(state);
            // Hands the caller's bundle back so subscribers can match the response to its request.
            result.setParameters(parameters);
            Bus.postEvent(result);
        }

        @Override
        protected void onCancelled() {
            // Cancelling the call makes call.execute() throw on the background thread, so the task
            // ends early.
            if (call != null) {
                call.cancel();
            }
            onPostExecute(null);
        }
    }
}
