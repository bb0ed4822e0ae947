/*
 * Stand-in for the Getui push SDK's PushService (com.igexin.sdk, not served by any registry): the
 * SDK's long-running connection service. The stand-in platform keeps no connection, so it does
 * nothing and binds to nothing.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
