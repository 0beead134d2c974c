/*
 * Confines the only use of NotificationChannel to a static method, so that type is reached only
 * when create runs behind the caller's check.
 */
package com.mivorio.dev540689.app554250.Helper;

import android.app.NotificationChannel;

/**
 * Holds the NotificationChannel constructor call. Callers must check the platform level before
 * calling create.
 */
public final class NotificationChannelHelper {

    // Creates a notification channel; NotificationChannel exists from API 26 on
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void m() {}

}
