package com.mivorio.dev540689.app554250;

import static org.junit.Assert.assertEquals;

import com.mivorio.dev540689.app554250.Activities.ActivityMain;
import com.mivorio.dev540689.app554250.Activities.ActivitySplash;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void offlineStartFallsBackToTheBundledData() {
        Robolectric.buildActivity(ActivitySplash.class).setup();
        ApplicationPrefs prefs = new ApplicationPrefs(RuntimeEnvironment.getApplication());
        Host.waitFor(() -> !ActivitySplash.onlinePlayList.isEmpty());
        assertEquals("https://example.com/", prefs.getWebSite());
        Host.pass(Config.TIME_SPLASH * 1000L);
        assertEquals(ActivityMain.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
