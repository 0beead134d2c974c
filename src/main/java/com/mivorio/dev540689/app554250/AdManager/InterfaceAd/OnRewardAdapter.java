/*
 * ActivityList implements it and acts only on an earned reward and on a failure; load and skip do
 * nothing there.
 */
package com.mivorio.dev540689.app554250.AdManager.InterfaceAd;

/**
 * Reward video events, whichever network serves them.
 */
public interface OnRewardAdapter {
    void onAdapterRewardLoaded();

    void onAdapterEarnedReward();

    void onAdapterVideoSkipped();

    void onAdapterRewardFailed(String error);
}
