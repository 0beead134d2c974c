/*
 * Fetches a JSON configuration, stores its ad and link settings in ApplicationPrefs, and builds
 * two playlists that it passes to an OnConnectionListener together with an apps list. With a link,
 * a worker thread downloads the text or falls back to a cached copy, then readOnlineData parses it
 * on the UI thread; a redirect flag sends the user to UpdateActivity instead. Any parse failure
 * there clears both lists and reruns the parse from the bundled asset through readOfflineData.
 * Callbacks are delivered on the UI thread, after the constructor has already started the work.
 */
package com.mivorio.dev540689.app554250.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.mivorio.dev540689.app554250.Activities.UpdateActivity;
import com.mivorio.dev540689.app554250.Interfaces.OnConnectionListener;
import com.mivorio.dev540689.app554250.Models.AppsModels;
import com.mivorio.dev540689.app554250.Models.AudioModels;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionHelper {

    protected String TAG = "ConnectionHelper";
    protected String link;
    private URL url;
    /**
     * Name of the cache file in the app's files directory; writeJsonToFile fills it only with a
     * body fetched with HTTP 200.
     */
    private final String ConnectionAdOff = "ConnectionHelper.json";
    protected String reading;
    protected Activity activity;
    protected InputStream inputStream;
    /**
     * Entries from the play-list array. Both parse paths append to it, and readOnlineData clears
     * it before falling back so the fallback does not add to a partial list.
     */
    private final List<AudioModels> onlinePlaylist = new ArrayList<>();
    /**
     * Entries from the Utils.LIST array, filled and cleared alongside onlinePlaylist.
     */
    private final List<AudioModels> listPlaylist = new ArrayList<>();
    /**
     * Handed to the listener as is; no method here adds to it, so it arrives empty.
     */
    private final List<AppsModels> appsList = new ArrayList<>();
    private final ApplicationPrefs prefs;
    private OnConnectionListener onConnectionListener;

    /**
     * Work starts here, before any listener can be set.
     */
    public ConnectionHelper(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
        prefs = new ApplicationPrefs(activity.getApplicationContext());

        // A null link skips both the network and the cache and uses only the bundled asset.
        if (link != null) {
            setThreadOn();
        } else {
            setThreadOff();
        }
    }

    /**
     * Used when link is null and again by readOnlineData's failure path. Each run appends to the
     * same two lists, which is why they are cleared before this fallback.
     */
    private void setThreadOff() {
        Thread thread = new Thread(() -> {
            String error = readOfflineData(jsonFile());
            activity.runOnUiThread(() -> {
                if (onConnectionListener != null && error.isEmpty()) {
                    onConnectionListener.onConnectionSuccessful(onlinePlaylist, listPlaylist, appsList);
                }
            });
        });
        thread.start();
    }

    /**
     * The download runs off the UI thread. Its result, even an error string or "", is always
     * passed on to readOnlineData.
     */
    private void setThreadOn() {
        Thread thread = new Thread(() -> {
            String result = doInBackgroundTask();
            activity.runOnUiThread(() -> {
                // readOnlineData runs on the UI thread, where it may start UpdateActivity and
                // finish the current Activity, and where it calls the success callback directly.
                readOnlineData(result);
            });
        });
        thread.start();
    }

    /**
     * Returns "" on success or the exception message on failure. setThreadOff posts
     * onConnectionSuccessful only on success; a failure posts onConnectionFailed to the UI thread.
     */
    protected String readOfflineData(String reading) {
        try {
            JSONObject jsonObject = new JSONObject(reading);
            // Every pref below is written before the playlists are parsed. A bad playlist entry
            // therefore still leaves the new ad settings stored.
            JSONObject AdsController = jsonObject.getJSONObject("AdsController");


            prefs.setBannerNetwork(AdsController.getString("BannerNetwork"));
            prefs.setInterstitialNetwork(AdsController.getString("InterstitialNetwork"));
            prefs.setNativeNetwork(AdsController.getString("NativeNetwork"));
            // The reward network is read from the InterstitialNetwork key, so both prefs always
            // hold the same value; readOnlineData does the same.
            prefs.setRewardNetwork(AdsController.getString("InterstitialNetwork"));
            prefs.setAdInterval(AdsController.getInt("IntervalClick"));
            prefs.setAdMobBanner(AdsController.getString("AdMob_Banner"));
            prefs.setAdMobInterstitial(AdsController.getString("AdMob_InterstitialAd"));
            prefs.setAdMobNative(AdsController.getString("AdMob_Native"));
            prefs.setAdMobReward(AdsController.getString("AdMob_RewardAd"));

            prefs.setFacebookBanner(AdsController.getString("Facebook_Banner"));
            prefs.setFacebookInterstitial(AdsController.getString("Facebook_InterstitialAd"));
            prefs.setFacebookNative(AdsController.getString("Facebook_Native"));
            prefs.setFacebookReward(AdsController.getString("Facebook_RewardAd"));

            prefs.setApplovinBanner(AdsController.getString("Applovin_Banner"));
            prefs.setApplovinInterstitial(AdsController.getString("Applovin_InterstitialAd"));
            prefs.setApplovinNative(AdsController.getString("Applovin_Native"));
            prefs.setApplovinReward(AdsController.getString("Applovin_RewardAd"));

            prefs.setPrivacyPolicy(AdsController.getString("PrivacyPolicy"));
            prefs.setWebSite(AdsController.getString("WebSite"));
            prefs.setLinkQuran(AdsController.getString("LinkQuran"));
            // NativeTimer, RateTime and IntervalClick are read with getInt, so a non-numeric value
            // throws and takes the failure path.
            prefs.setNativeTimer(AdsController.getInt("NativeTimer"));
            prefs.setRateTime(AdsController.getInt("RateTime"));


            JSONArray jsonArrayDataPlay = jsonObject.getJSONArray(Utils.JSON_PLAY_LIST);

            for (int i = 0; i < jsonArrayDataPlay.length(); i++) {

                JSONObject obj = jsonArrayDataPlay.getJSONObject(i);

                String nameTitle = obj.getString(Utils.JSON_AUDIO_NAME);
                String nameTitle1 = obj.getString(Utils.JSON_AUDIO_NAME1);
                String nameTitle2 = obj.getString(Utils.JSON_AUDIO_NAME2);
                String nameTitle3 = obj.getString(Utils.JSON_AUDIO_NAME3);

                String nameCover = obj.getString(Utils.JSON_AUDIO_NAME5);
                String cat = obj.getString(Utils.JSON_AUDIO_NAME6);
                String coverAssetCat = Utils.AndroidAssets + cat;

                String c = obj.getString(Utils.JSON_AUDIO_NAME4);
                String cover = Utils.AndroidAssets + c;

                // Unlike AssetReader, the track is stored as given, with no assets prefix even for
                // local names.
                String track = obj.getString(Utils.JSON_AUDIO_TRACK);

                boolean locked = obj.getBoolean(Utils.JSON_AUDIO_LOCKED);
                // Entries get true as the last argument here even though they come from the
                // bundled asset.
                AudioModels audioModels = new AudioModels(
                        nameTitle,
                        nameTitle1,
                        nameTitle2,
                        nameTitle3,
                        cover,
                        nameCover,
                        coverAssetCat,
                        track,
                        locked,
                        true);

                onlinePlaylist.add(audioModels);

            }

            // A missing or malformed list array throws after onlinePlaylist is filled.
            // onlinePlaylist then stays partly populated, but only the failure is reported.
            JSONArray jsonArrayList = jsonObject.getJSONArray(Utils.LIST);

            for (int i = 0; i < jsonArrayList.length(); i++) {

                JSONObject obj = jsonArrayList.getJSONObject(i);

                String nameTitle = obj.getString(Utils.JSON_AUDIO_NAME);
                String nameTitle1 = obj.getString(Utils.JSON_AUDIO_NAME1);
                String nameTitle2 = obj.getString(Utils.JSON_AUDIO_NAME2);
                String nameTitle3 = obj.getString(Utils.JSON_AUDIO_NAME3);


                String c = obj.getString(Utils.JSON_AUDIO_NAME4);
                String nameCover = obj.getString(Utils.JSON_AUDIO_NAME5);
                String cat = obj.getString(Utils.JSON_AUDIO_NAME6);
                String coverAssetCat = Utils.AndroidAssets + cat;
                String cover = Utils.AndroidAssets + c;

                String track = obj.getString(Utils.JSON_AUDIO_TRACK);

                boolean locked = obj.getBoolean(Utils.JSON_AUDIO_LOCKED);

                AudioModels audioModels = new AudioModels(
                        nameTitle,
                        nameTitle1,
                        nameTitle2,
                        nameTitle3,
                        cover,
                        nameCover,
                        coverAssetCat,
                        track,
                        locked,
                        true);

                listPlaylist.add(audioModels);
            }

            return "";

        } catch (JSONException e) {
            // The failure callback is posted because this method runs on a worker thread when
            // called from setThreadOff.
            activity.runOnUiThread(() -> {
                if (onConnectionListener != null)
                    onConnectionListener.onConnectionFailed(e.getMessage());
            });
            return e.getMessage();
        }
    }

    protected void readOnlineData(String reading) {
        try {
            JSONObject jObj = new JSONObject(reading);
            // Both objects are fetched before status is checked, so a response lacking
            // AdsController falls back to the asset file even when a redirect is requested.
            JSONObject AppRedirect = jObj.getJSONObject("AppRedirect");
            JSONObject AdsController = jObj.getJSONObject("AdsController");

            boolean status = AppRedirect.getBoolean("status");
            String redirect_link = AppRedirect.getString("redirect_link");

            // The redirect link is stored whether or not the redirect happens.
            prefs.setDeepLink(redirect_link);

            // On redirect nothing else is parsed and no listener callback is made; the current
            // Activity is finished after UpdateActivity is started.
            if (status) {
                Intent intent = new Intent(activity, UpdateActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {

                prefs.setBannerNetwork(AdsController.getString("BannerNetwork"));
                prefs.setInterstitialNetwork(AdsController.getString("InterstitialNetwork"));
                prefs.setNativeNetwork(AdsController.getString("NativeNetwork"));
                prefs.setRewardNetwork(AdsController.getString("InterstitialNetwork"));
                prefs.setAdInterval(AdsController.getInt("IntervalClick"));

                prefs.setAdMobBanner(AdsController.getString("AdMob_Banner"));
                prefs.setAdMobInterstitial(AdsController.getString("AdMob_InterstitialAd"));
                prefs.setAdMobNative(AdsController.getString("AdMob_Native"));
                prefs.setAdMobReward(AdsController.getString("AdMob_RewardAd"));

                prefs.setFacebookBanner(AdsController.getString("Facebook_Banner"));
                prefs.setFacebookInterstitial(AdsController.getString("Facebook_InterstitialAd"));
                prefs.setFacebookNative(AdsController.getString("Facebook_Native"));
                prefs.setFacebookReward(AdsController.getString("Facebook_RewardAd"));

                prefs.setApplovinBanner(AdsController.getString("Applovin_Banner"));
                prefs.setApplovinInterstitial(AdsController.getString("Applovin_InterstitialAd"));
                prefs.setApplovinNative(AdsController.getString("Applovin_Native"));
                prefs.setApplovinReward(AdsController.getString("Applovin_RewardAd"));

                prefs.setPrivacyPolicy(AdsController.getString("PrivacyPolicy"));
                prefs.setWebSite(AdsController.getString("WebSite"));
                prefs.setLinkQuran(AdsController.getString("LinkQuran"));
                prefs.setNativeTimer(AdsController.getInt("NativeTimer"));
                prefs.setRateTime(AdsController.getInt("RateTime"));


                JSONArray jsonArrayDataPlay = jObj.getJSONArray(Utils.JSON_PLAY_LIST);

                for (int i = 0; i < jsonArrayDataPlay.length(); i++) {

                    JSONObject obj = jsonArrayDataPlay.getJSONObject(i);

                    String nameTitle = obj.getString(Utils.JSON_AUDIO_NAME);
                    String nameTitle1 = obj.getString(Utils.JSON_AUDIO_NAME1);
                    String nameTitle2 = obj.getString(Utils.JSON_AUDIO_NAME2);
                    String nameTitle3 = obj.getString(Utils.JSON_AUDIO_NAME3);


                    String nameCover = obj.getString(Utils.JSON_AUDIO_NAME5);

                    String cat = obj.getString(Utils.JSON_AUDIO_NAME6);
                    String coverAssetCat = Utils.AndroidAssets + cat;

                    String c = obj.getString(Utils.JSON_AUDIO_NAME4);
                    String cover = Utils.AndroidAssets + c;

                    String track = obj.getString(Utils.JSON_AUDIO_TRACK);

                    boolean locked = obj.getBoolean(Utils.JSON_AUDIO_LOCKED);
                    AudioModels audioModels = new AudioModels(
                            nameTitle,
                            nameTitle1,
                            nameTitle2,
                            nameTitle3,
                            cover,
                            nameCover,
                            coverAssetCat,
                            track,
                            locked,
                            true);

                    // The lists are built field by field exactly as in readOfflineData. A change
                    // to the JSON layout has to be made in both methods and in AssetReader.
                    onlinePlaylist.add(audioModels);

                }

                JSONArray jsonArrayList = jObj.getJSONArray(Utils.LIST);

                for (int i = 0; i < jsonArrayList.length(); i++) {

                    JSONObject obj = jsonArrayList.getJSONObject(i);

                    String nameTitle = obj.getString(Utils.JSON_AUDIO_NAME);
                    String nameTitle1 = obj.getString(Utils.JSON_AUDIO_NAME1);
                    String nameTitle2 = obj.getString(Utils.JSON_AUDIO_NAME2);
                    String nameTitle3 = obj.getString(Utils.JSON_AUDIO_NAME3);


                    String c = obj.getString(Utils.JSON_AUDIO_NAME4);

                    String nameCover = obj.getString(Utils.JSON_AUDIO_NAME5);

                    String cat = obj.getString(Utils.JSON_AUDIO_NAME6);
                    String coverAssetCat = Utils.AndroidAssets + cat;

                    String cover = Utils.AndroidAssets + c;

                    String track = obj.getString(Utils.JSON_AUDIO_TRACK);

                    boolean locked = obj.getBoolean(Utils.JSON_AUDIO_LOCKED);

                    AudioModels audioModels = new AudioModels(
                            nameTitle,
                            nameTitle1,
                            nameTitle2,
                            nameTitle3,
                            cover,
                            nameCover,
                            coverAssetCat,
                            track,
                            locked,
                            true);

                    listPlaylist.add(audioModels);
                }

                // Called directly, since this method already runs on the UI thread.
                if (onConnectionListener != null) {
                    onConnectionListener.onConnectionSuccessful(onlinePlaylist, listPlaylist, appsList);
                }
            }
        } catch (JSONException ignored) {
            // Entries read before the failure are dropped, so the fallback lists hold only the
            // asset file's entries.
            onlinePlaylist.clear();
            listPlaylist.clear();
            // Any non-JSON result from doInBackgroundTask also lands here. For example, with no
            // connection and no cache it returns "", new JSONObject("") throws, and the bundled
            // asset is parsed instead.
            setThreadOff();
        }
    }

    // Get JSON Background Data
    private String doInBackgroundTask() {
        // Path of the cache written by writeJsonToFile. It is read whenever the network is
        // unavailable or answers with a code other than 200.
        File file = new File(activity.getFilesDir().getPath() + "/" + ConnectionAdOff);

        // Check Connection
        if (checkConnection()) {
            try {
                url = new URL(link);
            } catch (MalformedURLException e) {
                // Error strings like this one are returned in place of JSON. readOnlineData fails
                // to parse them and falls back to the asset.
                return e.toString();
            }
            HttpURLConnection urlConnection;
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
                // Read timeout is 15 s and connect timeout 10 s. A timeout surfaces as an
                // IOException whose text is returned below and later fails to parse.
                urlConnection.setReadTimeout(15000);
                urlConnection.setConnectTimeout(10000);
                urlConnection.setRequestMethod("GET");

            } catch (IOException e) {
                return e.toString();
            }

            try {
                int responseCode = urlConnection.getResponseCode();
                // Only a 200 response is read from the network and cached. Any other code, e.g.
                // 404, yields the last cached body, or "" when no cache exists.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream input = urlConnection.getInputStream();
                    InputStreamReader buff = new InputStreamReader(input);
                    return buffToString(buff, true);
                } else {
                    if (file.exists()) {
                        return buffToString(new FileReader(file), false);
                    } else {
                        return "";
                    }
                }
            } catch (IOException e) {
                return e.toString();
            } finally {
                // Runs after every return in the try block, including the cache-read branch.
                urlConnection.disconnect();
            }
        } else {
            // Without a connection the cached body is the only source; a missing file gives "".
            if (file.exists()) {
                try {
                    return buffToString(new FileReader(file), false);
                } catch (FileNotFoundException e) {
                    // If the file disappears between exists() and opening it, the method falls
                    // through to return "".
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * saveToCache selects whether the joined text is also saved as the cache. On IOException the
     * exception text is returned instead.
     */
    private String buffToString(Reader buff, boolean saveToCache) {
        try {
            BufferedReader inReader = new BufferedReader(buff);
            String line = "";
            StringBuilder text = new StringBuilder();

            // readLine drops line breaks, so lines are joined with no separator: "{\"a\":" and
            // "1}" become "{\"a\":1}".
            while ((line = inReader.readLine()) != null)
                text.append(line);
            inReader.close();

            // The joined text is cached before returning, whether or not it is valid JSON.
            if (saveToCache)
                writeJsonToFile(text.toString());
            return text.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return e.toString();
        }
    }

    private void writeJsonToFile(String data) {
        // MODE_PRIVATE replaces any earlier cache, and try-with-resources closes the writer. A
        // write failure is only logged, and the fetched text is still returned by the caller.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(activity.openFileOutput(ConnectionAdOff, Context.MODE_PRIVATE))) {
            outputStreamWriter.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected String jsonFile() {
        String result = null;
        try {
            inputStream = activity.getAssets().open(Utils.FILE_OFFLINE);
            // This is the same asset read as in AssetReader: the buffer is sized by available(),
            // filled by one read, and null is returned on IOException. The text is also kept in
            // reading.
            int size = inputStream.available();

            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            result = reading = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Check Net Connection
    private boolean checkConnection() {
        final ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // On API 23 and later the active network's transports decide. A network with neither
            // cellular nor Wi-Fi transport, such as Ethernet only, counts as offline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (nc != null) {
                    return nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                }
            } else {
                NetworkInfo active = cm.getActiveNetworkInfo();
                if (active != null) {
                    // Before API 23, Wi-Fi and mobile count as connected without checking their
                    // state; other types use isConnectedOrConnecting.
                    if (active.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    } else return active.isConnectedOrConnecting();
                }
            }
        }
        // Also reached when there is no ConnectivityManager or no active network.
        return false;
    }

    private float generateRating() {
        try {
            Random random = new Random();
            // nextInt(7) returns 0 to 6, one index per entry of rateNums, so each of the seven
            // ratings is equally likely; an index of 2 gives 4.5f.
            int rating = random.nextInt(7);
            float[] rateNums = new float[]{4.0f, 4.3f, 4.5f, 4.7f, 4.8f, 4.9f, 5.0f};
            return rateNums[rating];
        } catch (Exception e) {
            return 4.0f;
        }
    }

    /**
     * Callbacks are posted from worker threads through runOnUiThread. When the constructor runs on
     * the UI thread, a listener set in that same task is in place before any result arrives.
     */
    public void setOnConnectionListener(OnConnectionListener onConnectionListener) {
        this.onConnectionListener = onConnectionListener;
    }

    private void setLog(String msg) {
        Log.d(TAG, msg);
    }
}
