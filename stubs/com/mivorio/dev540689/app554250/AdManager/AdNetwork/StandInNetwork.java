// Stand-in: the part the three ad network stand-ins share. No ad SDK is served here, so no ad is
// ever loaded: the interstitial is the app's own DialogAd, and reward videos report a failure.
package com.mivorio.dev540689.app554250.AdManager.AdNetwork;

import android.app.Activity;
import android.view.View;

import com.mivorio.dev540689.app554250.AdManager.DialogAd;
import com.mivorio.dev540689.app554250.AdManager.InterfaceAd.OnAdClosed;

/**
 * Holds the activity and one static rewards flag, shared by all three networks' showRewardVideo
 * and set only through setRewardsForTests.
 */
public abstract class StandInNetwork {

    static final String NO_AD = "No ad is served in this build";
    static boolean rewards;
    protected final Activity activity;

    StandInNetwork(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only a test's own call makes a reward video reward; in every run it fails.
     */
    public static void setRewardsForTests(boolean granted) {
        rewards = granted;
    }

    /**
     * Shows DialogAd for its alertTime, then hands on to onAdClosed.
     */
    public void showInterstitial(View loadingAd, OnAdClosed onAdClosed) {
        DialogAd dialogAd = new DialogAd(activity);
        dialogAd.setOnDialogAdFinish(() -> {
            dialogAd.dismiss();
            onAdClosed.onAdClosed();
        });
    }
}
