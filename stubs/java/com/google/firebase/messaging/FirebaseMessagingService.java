// Stand-in for com.google.firebase.messaging.FirebaseMessagingService: when the service is created it
// hands its subclass a registration token through onNewToken: the system property messaging.token,
// or a random token made once per process when that is unset.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

public class FirebaseMessagingService extends Service {
    private static final String PROCESS_TOKEN = UUID.randomUUID().toString();

    @Override
    public void onCreate() {
        super.onCreate();
        onNewToken(System.getProperty("messaging.token", PROCESS_TOKEN));
    }

    public void onNewToken(@NonNull String token) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
