package com.ralvirex.premiumapp3.feed;

import android.os.Bundle;

import com.ralvirex.premiumapp3.BuildConfig;
import com.ralvirex.premiumapp3.utils.Tasks;

/**
 * Root of every web-service response object. Subclasses need an accessible no-argument
 * constructor, because Tasks creates an empty one for a timeout, a cancel or a failure without a
 * body. The fields here are transient so Gson never reads or writes them.
 */
public abstract class BaseClass {

    /**
     * The Builder's parameter bundle, handed back with the response; null when none was set.
     */
    protected transient Bundle parameters;

    private transient Tasks.State state;

    /**
     * Called on the freshly parsed object, before the state and parameters are set.
     */
    public abstract boolean isSuccess();

    public Tasks.State getState() {
        return state;
    }

    public void setResult(Tasks.State state) {
        this.state = state;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Adds the values every request body carries. A key the call has already put is left as it is,
     * so Login's text appVersion and RegisterDeviceForToken's number both survive.
     */
    public static void getDefaults(Bundle body) {
        if (!body.containsKey(MetaData.COMPANY))
            body.putString(MetaData.COMPANY, MetaData.COMPANY_NAME);
        if (!body.containsKey(MetaData.ACCOUNT_ID))
            body.putString(MetaData.ACCOUNT_ID, BuildConfig.AGENT_ID);
        if (!body.containsKey(MetaData.APP_VERSION))
            body.putString(MetaData.APP_VERSION, BuildConfig.VERSION_NAME);
    }

    protected static class MetaData {
        private static final String COMPANY = "company";
        private static final String ACCOUNT_ID = "accountId";
        private static final String APP_VERSION = "appVersion";
        /**
         * The same company and account as in Utility.getProxyUri.
         */
        private static final String COMPANY_NAME = "SAMPLEFLEETPremiumAppV3_6290_1";
    }
}
