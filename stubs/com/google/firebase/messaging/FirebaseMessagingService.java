/*
 * Stand-in for Firebase Cloud Messaging (Google's push service needs Google Play services and
 * Google's servers; it is not rebuilt): the Android service
 * that receives push messages; onMessageReceived is the hook to override.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
