/*
 * Routes each ad format to one of three network managers, choosing the network per format from
 * strings stored in ApplicationPrefs. Banner, native, interstitial and reward requests each read
 * their own network setting and compare it case-insensitively with short codes. They then pass
 * that network's stored unit id to the matching manager, and most paths skip the call when the id
 * is blank. Interstitials are throttled by a counter shared by every instance, and reward events
 * from whichever network is used are funnelled into one OnRewardAdapter.
 */
package com.mivorio.dev540689.app554250.AdManager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivorio.dev540689.app554250.AdManager.AdNetwork.AdMobManager;
import com.mivorio.dev540689.app554250.AdManager.AdNetwork.ApplovinManager;
import com.mivorio.dev540689.app554250.AdManager.AdNetwork.FacebookManager;
import com.mivorio.dev540689.app554250.AdManager.InterfaceAd.AdMob.OnRewardMobListener;
import com.mivorio.dev540689.app554250.AdManager.InterfaceAd.AppLovin.OnRewardApplovinEarned;
import com.mivorio.dev540689.app554250.AdManager.InterfaceAd.Facebook.OnRewardFacebookListener;
import com.mivorio.dev540689.app554250.AdManager.InterfaceAd.OnAdClosed;
import com.mivorio.dev540689.app554250.AdManager.InterfaceAd.OnRewardAdapter;
import com.mivorio.dev540689.app554250.AdManager.NativeTemplates.TemplateView;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app554250.R;

public class AdManager {

    private final Activity activity;
    private final ApplicationPrefs prefSettings;
    private AdMobManager adMobManager;
    private ApplovinManager applovinManager;
    private FacebookManager facebookManager;
    /**
     * Read once in the constructor, so a later change to the stored interval affects only
     * AdManager objects created afterwards; zero means every showInterstitial call tries to show
     * an ad.
     */
    private final int interval;

    /**
     * These codes are compared with the stored network names via equalsIgnoreCase, so values such
     * as "AD" or "Fan" also match.
     */
    private final String ADMOB = "ad";
    private final String FACEBOOK = "fan";
    private final String APPLOVIN = "app";
    /**
     * Static, so the count of interstitial requests carries across all AdManager instances and
     * activities; showInterstitial resets it to zero whenever an ad is due.
     */
    public static int counterAdServing;

    private OnRewardAdapter onRewardAdapter;

    /**
     * All three network managers are created eagerly, whichever networks the settings pick.
     */
    public AdManager(Activity activity) {
        this.activity = activity;
        this.prefSettings = new ApplicationPrefs(activity.getApplicationContext());
        this.interval = prefSettings.getAdInterval();
        initializeNetwork();
    }

    private void initializeNetwork() {
        adMobManager = new AdMobManager(activity);
        facebookManager = new FacebookManager(activity);
        applovinManager = new ApplovinManager(activity);
    }

    /**
     * Only the first matching network is used; when the stored banner network matches none of the
     * codes, the banner container is hidden instead. If the layout has no bodyBanner view,
     * findViewById returns null and the resulting exception is swallowed, so this can be called on
     * screens without a banner slot.
     */
    public void buildBanner() {
        if(isBannerNetwork(ADMOB)) {
            if(!prefSettings.getAdMobBanner().isEmpty())
                adMobManager.buildBannerAd(prefSettings.getAdMobBanner());

        } else if(isBannerNetwork(FACEBOOK)) {
            if(!prefSettings.getFacebookBanner().isEmpty())
                facebookManager.buildBannerFacebook(prefSettings.getFacebookBanner());

        } else if(isBannerNetwork(APPLOVIN)) {
            if(!prefSettings.getApplovinBanner().isEmpty())
                applovinManager.buildBannerMAX(prefSettings.getApplovinBanner());

        } else {
            try {
                activity.findViewById(R.id.bodyBanner).setVisibility(View.GONE);
            }
            catch (Exception ignored) {}
        }
    }

    /**
     * Same selection as buildBanner, but driven by the native network setting, with bodyNative
     * hidden when no code matches.
     */
    public void buildNative() {

        if(isNativeNetwork(ADMOB)) {
            if(!prefSettings.getAdMobNative().isEmpty())
                adMobManager.buildNativeAd(prefSettings.getAdMobNative());

        } else if(isNativeNetwork(FACEBOOK)) {
            if(!prefSettings.getFacebookNative().isEmpty())
                facebookManager.buildNativeFacebook(prefSettings.getFacebookNative());

        } else if(isNativeNetwork(APPLOVIN)) {
            if(!prefSettings.getApplovinNative().isEmpty())
                applovinManager.buildNativeAd(prefSettings.getApplovinNative());

        } else {
            try {
                activity.findViewById(R.id.bodyNative).setVisibility(View.GONE);
            }
            catch (Exception ignored) {}
        }
    }

    /**
     * List-item variant of buildNative: the AdMob path fills the TemplateView, while the Facebook
     * and AppLovin paths fill the FrameLayout, and each receives bodyLoadAd. The caller must
     * supply both placeholders because the stored setting decides which one is used; with no
     * matching network only the passed bodyNativeAd row is hidden.
     */
    public void buildNativeRecyclerview(TemplateView adPlaceholder, FrameLayout adPlaceholderMAX, RelativeLayout bodyLoadAd, RelativeLayout bodyNativeAd) {
        if(isNativeNetwork(ADMOB)) {
            if(!prefSettings.getAdMobNative().isEmpty())
                adMobManager.buildNativeAdItemViews(prefSettings.getAdMobNative(), adPlaceholder, bodyLoadAd);

        } else if(isNativeNetwork(FACEBOOK)) {
            if(!prefSettings.getFacebookNative().isEmpty())
                facebookManager.buildNativeFacebookItemViews(prefSettings.getFacebookNative(), adPlaceholderMAX, bodyLoadAd);

        } else if(isNativeNetwork(APPLOVIN)) {
            if(!prefSettings.getApplovinNative().isEmpty())
                applovinManager.buildNativeAdItemViews(prefSettings.getApplovinNative(), adPlaceholderMAX, bodyLoadAd);

        } else {
            try {
                bodyNativeAd.setVisibility(View.GONE);
            } catch (Exception ignored) {}
        }
    }

    /**
     * True whenever the stored native network string is non-empty, even if it names none of the
     * three codes; for an empty setting every equalsIgnoreCase check is also false, so the result
     * is false.
     */
    public boolean isNativeNetworkAvailable() {
        return !prefSettings.getNativeNetwork().isEmpty() || isNativeNetwork(ADMOB) || isNativeNetwork(FACEBOOK) || isNativeNetwork(APPLOVIN);
    }

    /**
     * Prepares the interstitial for the configured network; with no matching network nothing is
     * built, and showInterstitialAd then falls through to calling onAdClosed straight away.
     */
    public void buildInterstitial() {
        if(isInterstitialNetwork(ADMOB)) {
            if(!prefSettings.getAdMobInterstitial().isEmpty())
                adMobManager.buildInterstitialAd(prefSettings.getAdMobInterstitial());

        } else if(isInterstitialNetwork(FACEBOOK)) {
            if(!prefSettings.getFacebookInterstitial().isEmpty())
                facebookManager.buildInterstitialFacebook(prefSettings.getFacebookInterstitial());

        } else if(isInterstitialNetwork(APPLOVIN)) {
            if(!prefSettings.getApplovinInterstitial().isEmpty())
                applovinManager.buildInterstitialMAX(prefSettings.getApplovinInterstitial());
        }
    }

    /**
     * Each branch wraps the network-specific listener in one that forwards to onRewardAdapter. The
     * field is checked when each event fires, not when the listener is set, so setOnRewardAdapter
     * may be called before or after this method.
     */
    public void buildRewardVideo() {
        if(isRewardNetwork(ADMOB)) {
            adMobManager.buildRewardVideoAd(prefSettings.getAdMobReward());
            adMobManager.setOnRewardMobListener(new OnRewardMobListener() {
                @Override
                public void onAdRewardLoaded() {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterRewardLoaded();
                }

                @Override
                public void onEarnedReward() {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterEarnedReward();
                }

                @Override
                public void onVideoSkipped() {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterVideoSkipped();
                }

                @Override
                public void onAdRewardFailed(String error) {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterRewardFailed(error);
                }
            });

        } else if(isRewardNetwork(FACEBOOK)) {
            facebookManager.buildRewardFacebook(prefSettings.getFacebookReward());
            facebookManager.setOnRewardFacebookListener(new OnRewardFacebookListener() {
                @Override
                public void onAdRewardLoaded() {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterRewardLoaded();
                }

                @Override
                public void onEarnedReward() {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterEarnedReward();
                }

                @Override
                public void onVideoSkipped() {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterVideoSkipped();
                }

                @Override
                public void onAdRewardFailed(String error) {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterRewardFailed(error);
                }
            });

        } else if(isRewardNetwork(APPLOVIN)) {
            applovinManager.buildRewardVideoAd(prefSettings.getApplovinReward());
            applovinManager.setOnRewardApplovinEarned(new OnRewardApplovinEarned() {
                @Override
                public void onApplovinRewardLoaded() {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterRewardLoaded();
                }

                @Override
                public void onApplovinEarnedReward() {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterEarnedReward();
                }

                @Override
                public void onApplovinVideoSkipped() {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterVideoSkipped();
                }

                @Override
                public void onApplovinRewardFailed(String error) {
                    if(onRewardAdapter != null)
                        onRewardAdapter.onAdapterRewardFailed(error);
                }
            });
        }
    }

    /**
     * Counts each request and shows an ad only on every interval-th one. With interval 3 the
     * counter goes to 1 and then 2, and each time onAdClosed runs at once so the caller continues
     * without an ad; on the third request 3 % 3 == 0, the counter resets to 0 and the ad is shown.
     * With interval 0 the counter is skipped and every call shows, which also avoids a modulo by
     * zero.
     */
    public void showInterstitial(View loadingAd, OnAdClosed onAdClosed) {
        if (interval != 0) {
            counterAdServing++;
            if (counterAdServing % interval == 0) {
                // SHOW ADS
                counterAdServing = 0;
                showInterstitialAd(loadingAd, onAdClosed);
            } else {
                onAdClosed.onAdClosed();
            }
        } else {
            showInterstitialAd(loadingAd, onAdClosed);
        }
    }

    /**
     * When no interstitial network matches, onAdClosed is called directly so the caller's
     * follow-up action still runs.
     */
    private void showInterstitialAd(View loadingAd, OnAdClosed onAdClosed) {
        if(isInterstitialNetwork(ADMOB)) {
            adMobManager.showInterstitial(loadingAd, onAdClosed);

        } else if(isInterstitialNetwork(FACEBOOK)) {
            facebookManager.showInterstitial(loadingAd,onAdClosed);

        } else if(isInterstitialNetwork(APPLOVIN)) {
            applovinManager.showInterstitial(loadingAd,onAdClosed);
        }
        else {
            onAdClosed.onAdClosed();
        }

    }

    /**
     * With no matching reward network nothing happens and no adapter callback fires.
     */
    public void showRewardVideo() {

        if(isRewardNetwork(ADMOB)) {
            adMobManager.showRewardVideo();

        } else if(isRewardNetwork(FACEBOOK)) {
            facebookManager.showRewardVideo();

        } else if(isRewardNetwork(APPLOVIN)) {
            applovinManager.showRewardVideo();
        }
    }

    /**
     * Reads the same banner network setting as buildBanner, so the destroy call reaches the
     * manager that built the banner as long as the setting has not changed in between.
     */
    public void onDestroyBanner() {
        if(isBannerNetwork(ADMOB)) {
            if(adMobManager != null)
                adMobManager.destroyBannerAd();

        } else if(isBannerNetwork(FACEBOOK)) {
            if(facebookManager != null)
                facebookManager.onBannerDestroy();

        } else if(isBannerNetwork(APPLOVIN)) {
            if(applovinManager != null)
                applovinManager.onDestroyBanner();
        }
    }

    /**
     * Each of these four helpers calls equalsIgnoreCase on the stored value, so the preference
     * getter has to return a non-null string; an empty value matches no code and sends callers to
     * their fallback branch.
     */
    private boolean isBannerNetwork(String network) {
        return prefSettings.getBannerNetwork().equalsIgnoreCase(network);
    }

    private boolean isInterstitialNetwork(String network) {
        return prefSettings.getInterstitialNetwork().equalsIgnoreCase(network);
    }

    private boolean isNativeNetwork(String network) {
        return prefSettings.getNativeNetwork().equalsIgnoreCase(network);
    }

    private boolean isRewardNetwork(String network) {
        return prefSettings.getRewardNetwork().equalsIgnoreCase(network);
    }

    public void setOnRewardAdapter(OnRewardAdapter onRewardAdapter) {
        this.onRewardAdapter = onRewardAdapter;
    }
}
