/*
 * Reward video events for another network, with the same four outcomes and an error text on
 * failure.
 */
package com.mivorio.dev540689.app554250.AdManager.InterfaceAd.AppLovin;

public interface OnRewardApplovinEarned {
    void onApplovinRewardLoaded();

    void onApplovinEarnedReward();

    void onApplovinVideoSkipped();

    void onApplovinRewardFailed(String error);
}
