/*
 * A single callback with no arguments; the implementing object carries the step to run.
 */
package com.mivorio.dev540689.app554250.AdManager.InterfaceAd;

/**
 * Runs the caller's next step once an interstitial is closed or skipped.
 */
public interface OnAdClosed {
    void onAdClosed();
}
