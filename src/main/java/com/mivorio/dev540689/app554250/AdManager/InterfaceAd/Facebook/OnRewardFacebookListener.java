/*
 * Reward video events for a third network: loaded, earned, skipped, or failed with an error text.
 */
package com.mivorio.dev540689.app554250.AdManager.InterfaceAd.Facebook;

public interface OnRewardFacebookListener {
    void onAdRewardLoaded();

    void onEarnedReward();

    void onVideoSkipped();

    void onAdRewardFailed(String error);
}
