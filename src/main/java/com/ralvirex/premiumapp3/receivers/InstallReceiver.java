/*
 * Declares a broadcast receiver whose onReceive does nothing with any broadcast.
 */
package com.ralvirex.premiumapp3.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
