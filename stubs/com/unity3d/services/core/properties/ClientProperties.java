// Stand-in for Unity Ads' ClientProperties (the SDK isn't served here, and nothing in the app
// initialises it): hands back the running application's context by itself.
package com.unity3d.services.core.properties;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Reads ActivityThread, not a stored context.
 */
public class ClientProperties {

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
