/*
 * Stores and reads ad-network selections, ad unit IDs, link URLs and a few flags and counters in
 * the private preferences file "AdController". Each setter puts one value through the single
 * Editor made in the constructor and then calls apply(). apply() updates the in-memory values at
 * once and writes to disk in the background, so a getter called right after sees the new value.
 * Every getter returns a fixed default when its key is absent: "" or "0" for most strings, a few
 * named placeholders, 0 or 1 for ints and false for flags.
 */
package com.mivorio.dev540689.app554250.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationPrefs {
    /**
     * Android hands out one shared instance per file name within a process, so values written
     * through one ApplicationPrefs are visible through any other, whatever Context built it.
     */
    private final SharedPreferences prefs;
    /**
     * One editor is reused by every setter. Each setter applies right after its put, so no pending
     * edit waits for a later call.
     */
    private final SharedPreferences.Editor prefEditor;
    /**
     * The string values, not the field names, are the stored keys. Renaming a field keeps existing
     * data, but changing a string leaves the old entry unread.
     */
    private final String PrivacyPolicy = "PrivacyPolicy";
    private final String WebSite = "WebSite";
    private final String LinkQuran = "LinkQuran";
    /**
     * The field name differs from the stored key "deepLink"; only setDeepLink and getDeepLink use
     * it.
     */
    private final String RedirectURL = "deepLink";
    private final String AcceptPrivacy = "AcceptPrivacy";
    private final String NativeTimer = "NativeTimer";
    private final String BannerNetwork = "BannerNetwork";
    private final String InterstitialNetwork = "InterstitialNetwork";
    private final String NativeNetwork = "NativeNetwork";
    private final String RewardNetwork = "InterstitialNetwork";
    private final String AdInterval = "AdInterval";

    /**
     * These mixed-case keys are separate from the lowercase keys such as "admob_banner_unit_id"
     * used by getAdMobBannerId and its setter. For example, setAdMobBanner("x") leaves
     * getAdMobBannerId() at "0".
     */
    private final String AdMob_Banner = "AdMobBanner";
    private final String AdMob_Interstitial = "AdMobInterstitial";
    private final String AdMob_Reward = "AdMobReward";
    private final String AdMob_Native = "AdMobNative";

    /**
     * These are likewise separate from the "fan_*_unit_id" keys read by getFanBannerId and its
     * siblings.
     */
    private final String Facebook_Banner = "Facebook_Banner";
    private final String Facebook_Interstitial = "Facebook_Interstitial";
    private final String Facebook_Reward = "Facebook_Reward";
    private final String Facebook_Native = "Facebook_Native";

    /**
     * These are likewise separate from the "applovin_*_ad_unit_id" keys read by
     * getAppLovinBannerAdUnitId and its siblings.
     */
    private final String Applovin_Banner = "ApplovinBanner";
    private final String Applovin_Interstitial = "ApplovinInterstitial";
    private final String Applovin_Reward = "ApplovinReward";
    private final String Applovin_Native = "ApplovinNative";

    public ApplicationPrefs(Context context) {
        // MODE_PRIVATE keeps the file to this app. The name "AdController" must match wherever
        // else this file is opened, or reads will find an empty file.
        prefs = context.getSharedPreferences("AdController", Context.MODE_PRIVATE);
        prefEditor = prefs.edit();
    }

    /**
     * AssetOnline prepends this value as-is to each track path, so it needs its own trailing
     * separator. With base "b/" and path "a.mp3" the result is "b/a.mp3", but with base "b" it is
     * "ba.mp3".
     */
    public void setLinkQuran(String Status) {
        prefEditor.putString(LinkQuran, Status);
        prefEditor.apply();
    }

    public String getLinkQuran() {
        // An unset base yields "", so the track paths built from it stay unchanged.
        return prefs.getString(LinkQuran, "");
    }

    public void setDeepLink(String Status) {
        prefEditor.putString(RedirectURL, Status);
        prefEditor.apply();
    }

    public String getDeepLink() {
        return prefs.getString(RedirectURL, "");
    }

    public void setWebSite(String Status) {
        prefEditor.putString(WebSite, Status);
        prefEditor.apply();
    }

    public String getWebSite() {
        return prefs.getString(WebSite, "");
    }

    public void setPrivacyPolicy(String Status) {
        prefEditor.putString(PrivacyPolicy, Status);
        prefEditor.apply();
    }

    public String getPrivacyPolicy() {
        return prefs.getString(PrivacyPolicy, "");
    }

    public void setAcceptPrivacy(boolean Status) {
        // This flag is independent of the one AppPreferences keeps in the default file.
        prefEditor.putBoolean(AcceptPrivacy, Status);
        prefEditor.apply();
    }

    public boolean isAcceptPrivacy() {
        // This reads false until setAcceptPrivacy(true) has been applied.
        return prefs.getBoolean(AcceptPrivacy, false);
    }

    public void setAdMobBanner(String Status) {
        prefEditor.putString(AdMob_Banner, Status);
        prefEditor.apply();
    }

    public String getAdMobBanner() {
        return prefs.getString(AdMob_Banner, "");
    }

    public void setAdMobInterstitial(String Status) {
        prefEditor.putString(AdMob_Interstitial, Status);
        prefEditor.apply();
    }

    public String getAdMobInterstitial() {
        return prefs.getString(AdMob_Interstitial, "");
    }

    public void setAdMobNative(String Status) {
        prefEditor.putString(AdMob_Native, Status);
        prefEditor.apply();
    }

    public String getAdMobNative() {
        return prefs.getString(AdMob_Native, "");
    }

    public void setAdMobReward(String Status) {
        prefEditor.putString(AdMob_Reward, Status);
        prefEditor.apply();
    }

    public String getAdMobReward() {
        return prefs.getString(AdMob_Reward, "");
    }

    public void setFacebookBanner(String Status) {
        prefEditor.putString(Facebook_Banner, Status);
        prefEditor.apply();
    }

    public String getFacebookBanner() {
        return prefs.getString(Facebook_Banner, "");
    }

    public void setFacebookInterstitial(String Status) {
        prefEditor.putString(Facebook_Interstitial, Status);
        prefEditor.apply();
    }

    public String getFacebookInterstitial() {
        return prefs.getString(Facebook_Interstitial, "");
    }

    public void setFacebookNative(String Status) {
        prefEditor.putString(Facebook_Native, Status);
        prefEditor.apply();

    }

    public String getFacebookNative() {
        return prefs.getString(Facebook_Native, "");
    }

    public void setFacebookReward(String Status) {
        prefEditor.putString(Facebook_Reward, Status);
        prefEditor.apply();
    }

    public String getFacebookReward() {
        return prefs.getString(Facebook_Reward, "");
    }

    public void setApplovinBanner(String Status) {
        prefEditor.putString(Applovin_Banner, Status);
        prefEditor.apply();
    }

    public String getApplovinBanner() {
        return prefs.getString(Applovin_Banner, "");
    }

    public void setApplovinInterstitial(String Status) {
        prefEditor.putString(Applovin_Interstitial, Status);
        prefEditor.apply();
    }

    public String getApplovinInterstitial() {
        return prefs.getString(Applovin_Interstitial, "");
    }

    public void setApplovinNative(String Status) {
        prefEditor.putString(Applovin_Native, Status);
        prefEditor.apply();
    }

    public String getApplovinNative() {
        return prefs.getString(Applovin_Native, "");
    }

    public void setApplovinReward(String Status) {
        prefEditor.putString(Applovin_Reward, Status);
        prefEditor.apply();
    }

    public String getApplovinReward() {
        return prefs.getString(Applovin_Reward, "");
    }

    public int getNativeTimer() {
        // This returns 0 until setNativeTimer has stored a value.
        return prefs.getInt(NativeTimer, 0);
    }

    public void setNativeTimer(int Timer) {
        prefEditor.putInt(NativeTimer, Timer);
        prefEditor.apply();
    }

    /**
     * The network selectors are free text that nothing here checks. An unset selector reads as "",
     * unlike the "0" default of most ID getters.
     */
    public void setBannerNetwork(String Status) {
        prefEditor.putString(BannerNetwork, Status);
        prefEditor.apply();
    }

    public String getBannerNetwork() {
        return prefs.getString(BannerNetwork, "");
    }

    public void setInterstitialNetwork(String Status) {
        prefEditor.putString(InterstitialNetwork, Status);
        prefEditor.apply();
    }

    public String getInterstitialNetwork() {
        return prefs.getString(InterstitialNetwork, "");
    }

    public void setNativeNetwork(String Status) {
        prefEditor.putString(NativeNetwork, Status);
        prefEditor.apply();
    }

    public String getNativeNetwork() {
        return prefs.getString(NativeNetwork, "");
    }

    public void setRewardNetwork(String Status) {
        prefEditor.putString(RewardNetwork, Status);
        prefEditor.apply();
    }

    public String getRewardNetwork() {
        return prefs.getString(RewardNetwork, "");
    }

    public void setAdInterval(int Ads) {
        prefEditor.putInt(AdInterval, Ads);
        prefEditor.apply();
    }

    public int getAdInterval() {
        // The default is 1, not 0 as for getNativeTimer or getInterstitialAdInterval, so an unset
        // interval reads as one.
        return prefs.getInt(AdInterval, 1);
    }

    public Boolean getIsDarkTheme() {
        // The primitive result is autoboxed, so this never returns null. No method of this class
        // writes the "theme" key.
        return prefs.getBoolean("theme", false);
    }

    public String getAdStatus() {
        // This returns "0" until setAdStatus stores a value.
        return prefs.getString("ad_status", "0");
    }

    public String getAdType() {
        return prefs.getString("ad_type", "0");
    }

    public String getBackupAds() {
        // The default is the word "none", not "" or "0", so callers comparing against "0" will not
        // treat an unset value as off.
        return prefs.getString("backup_ads", "none");
    }

    public String getAdMobPublisherId() {
        return prefs.getString("admob_publisher_id", "0");
    }

    public String getAdMobAppId() {
        // No setter in this class writes "admob_app_id", so only the default "0" comes back unless
        // the key is written elsewhere in this file.
        return prefs.getString("admob_app_id", "0");
    }

    public String getAdMobBannerId() {
        return prefs.getString("admob_banner_unit_id", "0");
    }

    public String getAdMobInterstitialId() {
        return prefs.getString("admob_interstitial_unit_id", "0");
    }

    public String getAdMobNativeId() {
        return prefs.getString("admob_native_unit_id", "0");
    }

    public String getAdMobAppOpenAdId() {
        return prefs.getString("admob_app_open_ad_unit_id", "0");
    }

    public String getAdManagerBannerId() {
        // This reads the same key and default as getGoogle_Ad_ManagerBannerId, so the two always
        // agree.
        return prefs.getString("ad_manager_banner_unit_id", "0");
    }

    public String getAdManagerInterstitialId() {
        return prefs.getString("ad_manager_interstitial_unit_id", "0");
    }

    public String getAdManagerNativeId() {
        return prefs.getString("ad_manager_native_unit_id", "0");
    }

    public String getAdManagerAppOpenAdId() {
        return prefs.getString("ad_manager_app_open_ad_unit_id", "0");
    }

    public String getFanBannerId() {
        return prefs.getString("fan_banner_unit_id", "");
    }

    public String getFanInterstitialId() {
        return prefs.getString("fan_interstitial_unit_id", "");
    }

    public String getFanNativeId() {
        return prefs.getString("fan_native_unit_id", "");
    }

    public String getStartappAppId() {
        // No setter in this class writes "startapp_app_id".
        return prefs.getString("startapp_app_id", "0");
    }

    public String getUnityGameId() {
        return prefs.getString("unity_game_id", "0");
    }

    public String getUnityBannerPlacementId() {
        // The Unity placement getters default to the names "banner" and "video" rather than "0".
        return prefs.getString("unity_banner_placement_id", "banner");
    }

    public String getUnityInterstitialPlacementId() {
        return prefs.getString("unity_interstitial_placement_id", "video");
    }

    public String getAppLovinBannerAdUnitId() {
        return prefs.getString("applovin_banner_ad_unit_id", "0");
    }

    public String getAppLovinInterstitialAdUnitId() {
        return prefs.getString("applovin_interstitial_ad_unit_id", "0");
    }

    public String getAppLovinNativeAdManualUnitId() {
        return prefs.getString("applovin_native_ad_manual_unit_id", "0");
    }

    public String getAppLovinAppOpenAdUnitId() {
        return prefs.getString("applovin_app_open_ad_unit_id", "0");
    }

    public String getAppLovinBannerZoneId() {
        return prefs.getString("applovin_banner_zone_id", "0");
    }

    public String getAppLovinBannerMrecZoneId() {
        return prefs.getString("applovin_banner_mrec_zone_id", "0");
    }

    public String getAppLovinInterstitialZoneId() {
        return prefs.getString("applovin_interstitial_zone_id", "0");
    }

    public String getIronSourceAppKey() {
        return prefs.getString("ironsource_app_key", "0");
    }

    public String getIronSourceBannerId() {
        return prefs.getString("ironsource_banner_id", "0");
    }

    public String getIronSourceInterstitialId() {
        return prefs.getString("ironsource_interstitial_id", "0");
    }

    public String getWortiseAppId() {
        // The Wortise getters default to "", and no setter in this class writes any of their keys.
        return prefs.getString("wortise_app_id", "");
    }

    public String getWortiseBannerId() {
        return prefs.getString("wortise_banner_unit_id", "");
    }

    public String getWortiseInterstitialId() {
        return prefs.getString("wortise_interstitial_unit_id", "");
    }

    public String getWortiseNativeId() {
        return prefs.getString("wortise_native_unit_id", "");
    }

    public String getWortiseAppOpenId() {
        return prefs.getString("wortise_app_open_unit_id", "");
    }

    public int getInterstitialAdInterval() {
        // 0 when unset; written by setInterstitialAdInterval.
        return prefs.getInt("interstitial_ad_interval", 0);
    }

    public int getNativeAdInterval() {
        // For each int getter here, 0 is both the default and a value that can be stored, so a
        // caller cannot tell an unset key from an explicit 0.
        return prefs.getInt("native_ad_interval", 0);
    }

    public int getNativeAdIndex() {
        return prefs.getInt("native_ad_index", 0);
    }

    public boolean getIsOpenAd() {
        // This stays false until setIsOpenAd(true) is applied.
        return prefs.getBoolean("open_ads", false);
    }

    public void setIsOpenAd(boolean isOpenAd) {
        prefEditor.putBoolean("open_ads", isOpenAd);
        prefEditor.apply();
    }

    /**
     * Each of these setters writes exactly one fixed key, read by the getter of the same name:
     * this one by getAdStatus.
     */
    public void setAdStatus(String v) {
        // Passing null to putString removes the key, after which getAdStatus falls back to "0".
        // The same holds for every string setter here, each returning to its own getter's default.
        prefEditor.putString("ad_status", v);
        prefEditor.apply();
    }

    public void setAdType(String v) {
        prefEditor.putString("ad_type", v);
        prefEditor.apply();
    }

    public void setBackupAds(String v) {
        prefEditor.putString("backup_ads", v);
        prefEditor.apply();
    }

    public void setAdMobPublisherId(String v) {
        prefEditor.putString("admob_publisher_id", v);
        prefEditor.apply();
    }

    public void setAdMobBannerId(String v) {
        prefEditor.putString("admob_banner_unit_id", v);
        prefEditor.apply();
    }

    public void setAdMobInterstitialId(String v) {
        prefEditor.putString("admob_interstitial_unit_id", v);
        prefEditor.apply();
    }

    public void setAdMobNativeId(String v) {
        prefEditor.putString("admob_native_unit_id", v);
        prefEditor.apply();
    }

    public void setAdMobAppOpenAdId(String v) {
        prefEditor.putString("admob_app_open_ad_unit_id", v);
        prefEditor.apply();
    }

    public void setFanBannerId(String v) {
        prefEditor.putString("fan_banner_unit_id", v);
        prefEditor.apply();
    }

    public void setFanInterstitialId(String v) {
        prefEditor.putString("fan_interstitial_unit_id", v);
        prefEditor.apply();
    }

    public void setFanNativeId(String v) {
        prefEditor.putString("fan_native_unit_id", v);
        prefEditor.apply();
    }

    public void setFanRewardedId(String v) {
        // Read only by getFanRewardedId, which defaults to "0", unlike the other fan_* getters.
        prefEditor.putString("fan_rewarded_unit_id", v);
        prefEditor.apply();
    }

    public void setUnityGameId(String v) {
        prefEditor.putString("unity_game_id", v);
        prefEditor.apply();
    }

    public void setUnityBannerPlacementId(String v) {
        // Storing null here brings getUnityBannerPlacementId back to its "banner" default.
        prefEditor.putString("unity_banner_placement_id", v);
        prefEditor.apply();
    }

    public void setUnityInterstitialPlacementId(String v) {
        prefEditor.putString("unity_interstitial_placement_id", v);
        prefEditor.apply();
    }

    public void setAppLovinBannerAdUnitId(String v) {
        prefEditor.putString("applovin_banner_ad_unit_id", v);
        prefEditor.apply();
    }

    public void setAppLovinInterstitialAdUnitId(String v) {
        prefEditor.putString("applovin_interstitial_ad_unit_id", v);
        prefEditor.apply();
    }

    public void setAppLovinNativeAdManualUnitId(String v) {
        prefEditor.putString("applovin_native_ad_manual_unit_id", v);
        prefEditor.apply();
    }

    public void setAppLovinAppOpenAdUnitId(String v) {
        prefEditor.putString("applovin_app_open_ad_unit_id", v);
        prefEditor.apply();
    }

    public void setAppLovinBannerZoneId(String v) {
        prefEditor.putString("applovin_banner_zone_id", v);
        prefEditor.apply();
    }

    public void setAppLovinBannerMrecZoneId(String v) {
        prefEditor.putString("applovin_banner_mrec_zone_id", v);
        prefEditor.apply();
    }

    public void setAppLovinInterstitialZoneId(String v) {
        prefEditor.putString("applovin_interstitial_zone_id", v);
        prefEditor.apply();
    }

    public void setIronSourceAppKey(String v) {
        prefEditor.putString("ironsource_app_key", v);
        prefEditor.apply();
    }

    public void setIronSourceBannerId(String v) {
        prefEditor.putString("ironsource_banner_id", v);
        prefEditor.apply();
    }

    public void setIronSourceInterstitialId(String v) {
        prefEditor.putString("ironsource_interstitial_id", v);
        prefEditor.apply();
    }

    public void setInterstitialAdInterval(int v) {
        // Stored with putInt and read with getInt; writing this key as a string anywhere would
        // make getInterstitialAdInterval throw ClassCastException. The same holds for
        // setNativeAdInterval and setNativeAdIndex.
        prefEditor.putInt("interstitial_ad_interval", v);
        prefEditor.apply();
    }

    public void setNativeAdInterval(int v) {
        prefEditor.putInt("native_ad_interval", v);
        prefEditor.apply();
    }

    public void setNativeAdIndex(int v) {
        prefEditor.putInt("native_ad_index", v);
        prefEditor.apply();
    }

    public void setAdMobRewardedId(String v) {
        // Read back by getAdMobRewardedId; default "0".
        prefEditor.putString("admob_rewarded_unit_id", v);
        prefEditor.apply();
    }

    public void setAdManagerBannerId(String s) {
        // This key is also read by getGoogle_Ad_ManagerBannerId, so both Ad Manager banner getters
        // return the same value.
        prefEditor.putString("ad_manager_banner_unit_id", s);
        prefEditor.apply();
    }

    public void setAdManagerInterstitialId(String s) {
        prefEditor.putString("ad_manager_interstitial_unit_id", s);
        prefEditor.apply();
    }

    public void setAdManagerNativeId(String s) {
        prefEditor.putString("ad_manager_native_unit_id", s);
        prefEditor.apply();
    }

    public void setAdManagerAppOpenAdId(String s) {
        prefEditor.putString("ad_manager_app_open_ad_unit_id", s);
        prefEditor.apply();
    }

    public void setAdMobAppOpenId(String s) {
        // Writes the same key as setAdMobAppOpenAdId; whichever runs last sets what
        // getAdMobAppOpenAdId returns.
        prefEditor.putString("admob_app_open_ad_unit_id", s);
        prefEditor.apply();
    }

    public void setLinkOne(String s) {
        // Key "OurAnOne"; getLinkOne returns "0" when it is unset.
        prefEditor.putString("OurAnOne", s);
        prefEditor.apply();
    }

    public void setWebUrl(String s) {
        // This writes "webUrl", a different key from "WebSite", so getWebSite does not see this
        // value. Keys are case-sensitive.
        prefEditor.putString("webUrl", s);
        prefEditor.apply();
    }

    public void setPrivacy(String s) {
        // This writes "privacy_policy_url", which getPrivacyPolicy does not read; that getter uses
        // "PrivacyPolicy".
        prefEditor.putString("privacy_policy_url", s);
        prefEditor.apply();
    }

    public void setMoreApps(String s) {
        // No getter in this class reads "more_apps_url".
        prefEditor.putString("more_apps_url", s);
        prefEditor.apply();
    }

    public void setRateTime(int x) {
        // The value is stored with putInt, so any int, negative ones included, reads back
        // unchanged through getRateTime. getRateTime gives 0 when the key is unset.
        prefEditor.putInt("RateTime", x);
        prefEditor.apply();
    }


    public int getRateTime() {
        return prefs.getInt("RateTime", 0);
    }

    public String getLinkOne() {
        return prefs.getString("OurAnOne", "0");
    }

    public String getAdMobRewardedId() {
        return prefs.getString("admob_rewarded_unit_id", "0");
    }


    public String getGoogle_Ad_ManagerBannerId() {
        return prefs.getString("ad_manager_banner_unit_id", "0");
    }

    public String getGoogle_Ad_ManagerInterstitialId() {
        return prefs.getString("ad_manager_interstitial_unit_id", "0");
    }

    public String getGoogle_Ad_ManagerNativeId() {
        return prefs.getString("ad_manager_native_unit_id", "0");
    }

    public String getGoogle_Ad_ManagerOpenId() {
        return prefs.getString("ad_manager_app_open_ad_unit_id", "0");
    }

    public String getFanRewardedId() {
        return prefs.getString("fan_rewarded_unit_id", "0");
    }


}
