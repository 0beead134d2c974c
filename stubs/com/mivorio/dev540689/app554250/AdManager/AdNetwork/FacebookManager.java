// Stand-in for the Facebook Audience Network (its SDK isn't served here): banner and native slots
// stay hidden, and the reward video reports a failure.
package com.mivorio.dev540689.app554250.AdManager.AdNetwork;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivorio.dev540689.app554250.AdManager.InterfaceAd.Facebook.OnRewardFacebookListener;

/**
 * Build and destroy calls do nothing; showRewardVideo reports an earned reward only when the
 * shared rewards flag is set, else an NO_AD failure.
 */
public class FacebookManager extends StandInNetwork {

    private OnRewardFacebookListener onRewardFacebookListener;

    public FacebookManager(Activity activity) {
        super(activity);
    }

    public void buildBannerFacebook(String unitId) {
    }

    public void buildNativeFacebook(String unitId) {
    }

    public void buildNativeFacebookItemViews(String unitId, FrameLayout adPlaceholder, RelativeLayout bodyLoadAd) {
    }

    public void buildInterstitialFacebook(String unitId) {
    }

    public void buildRewardFacebook(String unitId) {
    }

    public void setOnRewardFacebookListener(OnRewardFacebookListener onRewardFacebookListener) {
        this.onRewardFacebookListener = onRewardFacebookListener;
    }

    public void showRewardVideo() {
        if (onRewardFacebookListener == null) return;
        if (rewards) onRewardFacebookListener.onEarnedReward();
        else onRewardFacebookListener.onAdRewardFailed(NO_AD);
    }

    public void onBannerDestroy() {
    }
}
