/*
 * Posts a Bitmap on Bus; receivers get the same Bitmap instance that was given to the constructor,
 * not a copy.
 */
package com.ralvirex.premiumapp3.events;

import android.graphics.Bitmap;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_PROFILE_IMAGE {
    private final Bitmap bitmap;

    public EVENT_PROFILE_IMAGE(Bitmap bitmap) {
        this.bitmap = bitmap;
        Bus.postEvent(this);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
