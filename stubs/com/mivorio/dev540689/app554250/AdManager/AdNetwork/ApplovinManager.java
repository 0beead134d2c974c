// Stand-in for the AppLovin MAX network (its SDK isn't served here): banner and native slots stay
// hidden, and the reward video reports a failure.
package com.mivorio.dev540689.app554250.AdManager.AdNetwork;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivorio.dev540689.app554250.AdManager.InterfaceAd.AppLovin.OnRewardApplovinEarned;

/**
 * Build and destroy calls do nothing; showRewardVideo reports an earned reward only when the
 * shared rewards flag is set, else an NO_AD failure.
 */
public class ApplovinManager extends StandInNetwork {

    private OnRewardApplovinEarned onRewardApplovinEarned;

    public ApplovinManager(Activity activity) {
        super(activity);
    }

    public void buildBannerMAX(String unitId) {
    }

    public void buildNativeAd(String unitId) {
    }

    public void buildNativeAdItemViews(String unitId, FrameLayout adPlaceholder, RelativeLayout bodyLoadAd) {
    }

    public void buildInterstitialMAX(String unitId) {
    }

    public void buildRewardVideoAd(String unitId) {
    }

    public void setOnRewardApplovinEarned(OnRewardApplovinEarned onRewardApplovinEarned) {
        this.onRewardApplovinEarned = onRewardApplovinEarned;
    }

    public void showRewardVideo() {
        if (onRewardApplovinEarned == null) return;
        if (rewards) onRewardApplovinEarned.onApplovinEarnedReward();
        else onRewardApplovinEarned.onApplovinRewardFailed(NO_AD);
    }

    public void onDestroyBanner() {
    }
}
