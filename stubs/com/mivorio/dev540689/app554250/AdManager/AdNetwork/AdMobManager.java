// Stand-in for the AdMob network (its SDK isn't served here): banner and native slots stay hidden,
// and the reward video reports a failure.
package com.mivorio.dev540689.app554250.AdManager.AdNetwork;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.mivorio.dev540689.app554250.AdManager.InterfaceAd.AdMob.OnRewardMobListener;
import com.mivorio.dev540689.app554250.AdManager.NativeTemplates.TemplateView;

/**
 * Build and destroy calls do nothing; showRewardVideo reports an earned reward only when the
 * shared rewards flag is set, else an NO_AD failure.
 */
public class AdMobManager extends StandInNetwork {

    private OnRewardMobListener onRewardMobListener;

    public AdMobManager(Activity activity) {
        super(activity);
    }

    public void buildBannerAd(String unitId) {
    }

    public void buildNativeAd(String unitId) {
    }

    public void buildNativeAdItemViews(String unitId, TemplateView templateView, RelativeLayout bodyLoadAd) {
    }

    public void buildInterstitialAd(String unitId) {
    }

    public void buildRewardVideoAd(String unitId) {
    }

    public void setOnRewardMobListener(OnRewardMobListener onRewardMobListener) {
        this.onRewardMobListener = onRewardMobListener;
    }

    public void showRewardVideo() {
        if (onRewardMobListener == null) return;
        if (rewards) onRewardMobListener.onEarnedReward();
        else onRewardMobListener.onAdRewardFailed(NO_AD);
    }

    public void destroyBannerAd() {
    }
}
