package com.mivorio.dev540689.app554250.Helper;

import android.app.NotificationChannel;

/**
 * Holds the NotificationChannel constructor call. Callers must check the platform level before
 * calling the three-argument m.
 */
public final class ConnectionHelper$$ExternalSyntheticApiModelOutline0 {

    // Creates a notification channel; NotificationChannel exists from API 26 on
    public static NotificationChannel m(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void m() {}

}
