/*
 * Uploads a passenger image and reads back a flat reply with Info and Content fields. Unlike the
 * Bundle-based requests, the Bitmap itself is passed as the body.
 */
package com.ralvirex.premiumapp3.feed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class UploadPassengerImage extends BaseClass {
    @SerializedName(value = ("Info"), alternate = {("info")})
    public BaseResult.Info info;

    @SerializedName(value = ("Content"), alternate = {("content")})
    public boolean content;

    public static AsyncTask performUpload(Bitmap bitmap) {
        Tasks.Builder<UploadPassengerImage> task_builder = new Tasks.Builder<>(UploadPassengerImage.class);
        task_builder.setUrl(AppGlobals.PASSENGER_IMAGE);
        task_builder.setBody(bitmap);

        return task_builder.execute();
    }


    @Override
    public boolean isSuccess() {
        // All three conditions must hold: Content is true, Info is present, and its status equals
        // "OK" ignoring case, so "ok" also passes.
        return content && info != null && "OK".equalsIgnoreCase(info.status);

    }
}
