/*
 * Stand-in for Firebase Cloud Messaging (Google's push service needs Google Play services and
 * Google's servers; it is not rebuilt): the Android service
 * told of a new token; onTokenRefresh is the hook to override.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.getInstance().context = getApplicationContext();
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
