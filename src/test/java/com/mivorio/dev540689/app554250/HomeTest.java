/*
 * Robolectric tests of the home screen: the privacy dialog, the about dialog, the exit panel,
 * sharing, and the screen each entry opens. home() builds ActivityMain with a chosen privacy
 * answer and the ad counter set back to 0, so every test sees the same interstitial order.
 * opened() checks the class of the next activity started.
 */
package com.mivorio.dev540689.app554250;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mivorio.dev540689.app554250.Activities.ActivityFavourite;
import com.mivorio.dev540689.app554250.Activities.ActivityList;
import com.mivorio.dev540689.app554250.Activities.ActivityMain;
import com.mivorio.dev540689.app554250.Activities.AllahNameActivity;
import com.mivorio.dev540689.app554250.Activities.FragmentWebView;
import com.mivorio.dev540689.app554250.Activities.HomeNit;
import com.mivorio.dev540689.app554250.Activities.TasbihCounterActivity;
import com.mivorio.dev540689.app554250.Activities.Website;
import com.mivorio.dev540689.app554250.AdManager.AdManager;
import com.mivorio.dev540689.app554250.AdManager.DialogAd;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ApplicationPrefs prefs;

    /**
     * Acceptance is stored before the activity is built, so its first start decides whether the
     * dialog shows.
     */
    private ActivityMain home(boolean accepted) {
        Host.startOffline();
        prefs = new ApplicationPrefs(Host.app());
        prefs.setAcceptPrivacy(accepted);
        AdManager.counterAdServing = 0;
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    private static void opened(Class<? extends Activity> screen) {
        assertEquals(screen.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void privacyDialogOnFirstLaunchStoresAcceptanceAndLinksThePolicy() {
        home(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getPrivacyPolicy()));
        Host.installViewer(policy);
        // The policy link opens the viewer but leaves acceptance false; only the accept button
        // stores it.
        dialog.findViewById(R.id.privacy).performClick();
        assertEquals(policy.getData(), Host.nextStarted().getData());
        assertFalse(prefs.isAcceptPrivacy());

        // A second home with acceptance still false shows the dialog again.
        home(false);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.accepts).performClick();
        assertTrue(prefs.isAcceptPrivacy());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutDialogShowsTheVersion() {
        home(true).findViewById(R.id.btn_about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Version 2.0.0", ((TextView) about.findViewById(R.id.txt_app_version)).getText().toString());
        about.findViewById(R.id.ok).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void backShowsTheExitPanelWhoseExitFinishes() {
        ActivityMain home = home(true);
        View panel = home.findViewById(R.id.lyt_dialog_exit);
        home.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Cancel hides the panel and the activity stays; exit, below, finishes it.
        home.findViewById(R.id.txt_cancel).performClick();
        Host.pass(300);
        assertEquals(View.GONE, panel.getVisibility());
        home.onBackPressed();
        home.findViewById(R.id.txt_exit).performClick();
        Host.pass(300);
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareSendsThePlayLinkWithThePackageName() {
        ActivityMain home = home(true);
        Host.installViewer(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        home.findViewById(R.id.share_app).performClick();
        Intent send = Host.nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the text is checked: it must close with the store link built from the
        // package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.mivorio.dev540689.app554250"));
    }

    @Test
    public void eachEntryOpensItsScreenEverySecondOneAfterTheInterstitial() {
        ActivityMain home = home(true);
        // With the counter at 0 the first entry opens at once. The second shows DialogAd and
        // starts nothing until 2000 ms have passed; then HomeNit opens.
        home.findViewById(R.id.btnStart).performClick();
        opened(ActivityList.class);
        home.findViewById(R.id.btnStartNit).performClick();
        assertNull(Host.nextStarted());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogAd);
        Host.pass(2000);
        opened(HomeNit.class);
        int[] entries = {R.id.btnMyFav, R.id.btnDua99AllahName, R.id.btnTabish, R.id.btnSiteWeb, R.id.btnPolicy};
        Class<?>[] screens = {ActivityFavourite.class, AllahNameActivity.class, TasbihCounterActivity.class, Website.class, FragmentWebView.class};
        // Each remaining entry gets 2000 ms, enough whether or not an interstitial comes first.
        // The two arrays pair each button with its screen by index, and the policy button opens
        // FragmentWebView itself.
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Host.pass(2000);
            opened((Class<? extends Activity>) screens[i]);
        }
    }
}
