/*
 * String constants naming configuration keys: ad network choices and per-network ad unit entries,
 * redirect fields, click interval, rating timing, website and privacy policy. Each constant holds
 * only the key text, not a value.
 */
package com.mivorio.dev540689.app554250.Helper;

public class Settings {

  public static final String AdsController = "AdsController";
  public static final String LinkQuran = "LinkQuran";
  public static final String NativeTimer = "NativeTimer";
  public static final String InterstitialNetwork = "InterstitialNetwork";
  /**
   * Has the same text as InterstitialNetwork, so any lookup through RewardNetwork reads the
   * interstitial entry.
   */
  public static final String RewardNetwork = "InterstitialNetwork";
  public static final String BannerNetwork = "BannerNetwork";
  public static final String NativeNetwork = "NativeNetwork";

  /**
   * Redirect key names written in lower case, unlike the capitalised names around them, so lookups
   * must use these exact spellings.
   */
  public static final String redirectLink = "redirect_link";
  public static final String redirectStatus = "status";

  /**
   * Ad unit keys follow a network prefix plus format pattern, one set per network for
   * interstitial, reward, banner and native.
   */
  public static final String InterstitialAdMob = "AdMob_InterstitialAd";
  public static final String RewardAdMob = "AdMob_RewardAd";
  public static final String BannerAdMob = "AdMob_Banner";
  public static final String NativeAdMob = "AdMob_Native";

  public static final String InterstitialApplovin = "Applovin_InterstitialAd";
  public static final String RewardApplovin = "Applovin_RewardAd";
  public static final String BannerApplovin = "Applovin_Banner";
  public static final String NativeApplovin = "Applovin_Native";

  public static final String InterstitialFacebook = "Facebook_InterstitialAd";
  public static final String RewardFacebook = "Facebook_RewardAd";
  public static final String BannerFacebook = "Facebook_Banner";
  public static final String NativeFacebook = "Facebook_Native";

  public static final String AppRedirect = "AppRedirect";
  public static final String IntervalAdClick = "IntervalClick";
  public static final String WebSite = "WebSite";
  public static final String RateTime = "RateTime";
  public static final String PrivacyPolicy = "PrivacyPolicy";


}
