// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase): a plain Service.
// No push messages arrive here; a run delivers one by calling onMessageReceived on the service
// with a RemoteMessage it builds.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
