// Stand-in for com.bugsee.library.Bugsee (the served 1.12.3 does not fit the code). Plain: no
// report service is reached; events and attributes are taken and dropped, and network logging
// hands the OkHttp builder back as it is.
package com.bugsee.library;

import com.bugsee.library.data.BugseeAppearance;

import java.util.Map;

import okhttp3.OkHttpClient;

public final class Bugsee {

    private static final BugseeAppearance APPEARANCE = new BugseeAppearance();

    private Bugsee() {
    }

    public static void event(String name, Map<String, Object> parameters) {
    }

    public static void setAttribute(String key, Object value) {
    }

    public static void clearAllAttributes() {
    }

    public static void setEmail(String email) {
    }

    public static BugseeAppearance getAppearance() {
        return APPEARANCE;
    }

    public static OkHttpClient.Builder addNetworkLoggingToOkHttpBuilder(OkHttpClient.Builder builder) {
        return builder;
    }
}
