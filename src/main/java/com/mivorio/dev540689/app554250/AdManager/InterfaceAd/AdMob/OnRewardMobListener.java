/*
 * Reward video events for one network: loaded, reward earned, skipped, or failed with an error
 * text.
 */
package com.mivorio.dev540689.app554250.AdManager.InterfaceAd.AdMob;

public interface OnRewardMobListener {
    void onAdRewardLoaded();

    void onEarnedReward();

    void onVideoSkipped();

    void onAdRewardFailed(String error);
}
