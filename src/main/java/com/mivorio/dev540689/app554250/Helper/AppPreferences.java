/*
 * Keeps one privacy-acceptance flag in the app's default preferences file. It is written with
 * apply() and reads back as false until it is first set.
 */
package com.mivorio.dev540689.app554250.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor prefEditor;
    private final String AcceptPrivacy = "AcceptPrivacy";

    public AppPreferences(Context context) {
        // The default file is not ApplicationPrefs' "AdController" file, so the flag here and the
        // flag there are independent values.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefEditor = prefs.edit();
    }

    public void setAcceptPrivacy(boolean Status) {
        prefEditor.putBoolean(AcceptPrivacy, Status);
        prefEditor.apply();
    }

    public boolean isAcceptPrivacy() {
        return prefs.getBoolean(AcceptPrivacy, false);
    }
}
