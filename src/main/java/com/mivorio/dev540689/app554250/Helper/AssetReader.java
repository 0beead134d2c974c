/*
 * Loads the bundled offline playlist on a worker thread and hands the parsed entries to a listener
 * on the UI thread. The constructor starts the work at once. jsonFile reads the asset named by
 * Utils.FILE_OFFLINE as UTF-8 text. readOfflineData turns each object of its play-list array into
 * an AudioModels appended to playList. The finished list is then posted back through
 * runOnUiThread. Because the result is posted, a listener set right after construction in the same
 * UI-thread task is already in place when the list is delivered.
 */
package com.mivorio.dev540689.app554250.Helper;

import android.app.Activity;

import com.mivorio.dev540689.app554250.Interfaces.OnAssetReaderListener;
import com.mivorio.dev540689.app554250.Models.AudioModels;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetReader {
    protected Activity activity;
    protected InputStream inputStream;
    protected String reading;
    protected OnAssetReaderListener onAssetReaderListener;
    /**
     * Filled only by readOfflineData on the worker thread and read by the listener afterwards;
     * entries are appended and never cleared.
     */
    private final List<AudioModels> playList = new ArrayList<>();
    private ApplicationPrefs applicationPrefs;

    public AssetReader(Activity activity) {
        this.activity = activity;
        applicationPrefs = new ApplicationPrefs(activity.getApplicationContext());

        // Work starts inside the constructor, before a caller has any chance to set the listener.
        threadAssetData();
    }

    private void threadAssetData() {
        Thread thread = new Thread(() -> {
            readOfflineData(jsonFile());
            // The list is posted after parsing whether or not parsing succeeded. If an entry
            // failed, the listener still gets the entries read before the error, after
            // onListFailed has already been called.
            activity.runOnUiThread(() -> {
                if (onAssetReaderListener != null) {
                    onAssetReaderListener.onAssetsHandleListener(playList);
                }

            });
        });
        thread.start();
    }

    protected void readOfflineData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArrayDataPlay = jsonObject.getJSONArray(Utils.JSON_PLAY_LIST);

            for (int i = 0; i < jsonArrayDataPlay.length(); i++) {

                JSONObject obj = jsonArrayDataPlay.getJSONObject(i);

                String nameTitle = obj.getString(Utils.JSON_AUDIO_NAME);
                String nameTitle1 = obj.getString(Utils.JSON_AUDIO_NAME1);
                String nameTitle2 = obj.getString(Utils.JSON_AUDIO_NAME2);
                String nameTitle3 = obj.getString(Utils.JSON_AUDIO_NAME3);


                String nameCover = obj.getString(Utils.JSON_AUDIO_NAME5);
                String c = obj.getString(Utils.JSON_AUDIO_NAME4);
                // Cover and category values are prefixed with Utils.AndroidAssets unconditionally,
                // unlike the track below, which keeps values starting with "http" as given.
                String cover = Utils.AndroidAssets + c;

                String cat = obj.getString(Utils.JSON_AUDIO_NAME6);
                String coverAssetCat = Utils.AndroidAssets + cat;

                String track = obj.getString(Utils.JSON_AUDIO_TRACK);

                // Local tracks are resolved against the assets folder
                if (!track.startsWith("http")) {
                    track = Utils.AndroidAssets + track;
                }

                boolean locked = obj.getBoolean(Utils.JSON_AUDIO_LOCKED);

                // The last argument is false for every entry built here; ConnectionHelper builds
                // its entries with true.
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
                        false);

                playList.add(audioModels);
            }

        } catch (JSONException e) {
            // This callback runs on the worker thread, not the UI thread. Any missing key or
            // wrongly typed value ends the whole loop here.
            if (onAssetReaderListener != null)
                onAssetReaderListener.onListFailed(e.getMessage());
        }
    }

    protected String jsonFile() {
        String result = null;
        try {
            inputStream = activity.getAssets().open(Utils.FILE_OFFLINE);
            // The buffer is sized by available() and filled by a single read call. On IOException
            // the trace is printed and null is returned.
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

    public void setOnAssetsHandleListener(OnAssetReaderListener onAssetReaderListener) {
        this.onAssetReaderListener = onAssetReaderListener;
    }

}
