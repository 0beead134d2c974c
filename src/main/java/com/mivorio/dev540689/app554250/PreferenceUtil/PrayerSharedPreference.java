/*
 * Opens the private preference file PrayerPreference once, in the constructor, and keeps the
 * handle for the object's life.
 */
package com.mivorio.dev540689.app554250.PreferenceUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The home screen's own preference file.
 */
public class PrayerSharedPreference {

    private final SharedPreferences sharedPreferences;

    public PrayerSharedPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("PrayerPreference", Context.MODE_PRIVATE);
    }
}
