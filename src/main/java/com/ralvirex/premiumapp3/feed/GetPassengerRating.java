/*
 * Fetches the passenger's rating with a GET request and no body. The result counts as success only
 * when a rating value and an info block are present and the info status is OK in any letter case.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class GetPassengerRating extends BaseClass {
    @SerializedName(value = "Content", alternate = "content")
    public Float content;

    @SerializedName(value = "Info", alternate = "info")
    public BaseResult.Info info;


    public static AsyncTask performDownload() {
        return new Tasks.Builder<>(GetPassengerRating.class)
                .setMethod(Tasks.Method.GET)
                .setUrl(AppGlobals.PASSENGER_RATING)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        return content != null && info != null && "OK".equalsIgnoreCase(info.status);
    }
}
