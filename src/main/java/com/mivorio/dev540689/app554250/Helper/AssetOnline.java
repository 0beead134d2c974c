/*
 * Builds a list of AudioModels on a background thread and hands it to a listener on the UI thread.
 * The constructor starts the work at once. Each given track is copied with its path prefixed by
 * the base link from ApplicationPrefs, with true as the final constructor argument. A JSON stage
 * may then append more models with false there. The listener field is read only when the work
 * ends, so it must be set right after construction for any callback to arrive.
 */
package com.mivorio.dev540689.app554250.Helper;

import android.app.Activity;

import com.mivorio.dev540689.app554250.Interfaces.OnAssetReaderListener;
import com.mivorio.dev540689.app554250.Models.AudioModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetOnline {

    protected Activity activity;

    protected String TAG = "AssetOnline";
    private final ApplicationPrefs applicationPrefs;
    /**
     * This list is filled only on the worker thread. The listener receives this same object, not a
     * copy.
     */
    private final List<AudioModels> playList = new ArrayList<>();
    protected OnAssetReaderListener onAssetReaderListener;
    /**
     * The caller's list is kept by reference and read by index on the worker thread, so it must
     * not change until the callback arrives.
     */
    private final List<AudioModels> newPlayList;

    public AssetOnline(Activity activity, List<AudioModels> list) {
        this.activity = activity;
        this.newPlayList = list;
        applicationPrefs = new ApplicationPrefs(activity.getApplicationContext());
        // The worker starts before the caller can call setOnAssetsHandleListener.
        this.threadAssetData();
    }

    private void threadAssetData() {
        new Thread(() -> {
            this.readOfflineData();
            // This still runs after a JSONException has been caught, and it delivers whatever
            // tracks were added before the failure. A failed read therefore gives onListFailed and
            // then onAssetsHandleListener.
            activity.runOnUiThread(() -> {
                if (onAssetReaderListener != null)
                    onAssetReaderListener.onAssetsHandleListener(playList);
            });
        }).start();
    }

    protected void readOfflineData() {
        try {
            //copy the given tracks, prefixing each path with the stored base link
            if (!this.newPlayList.isEmpty()) {
                for (int i = 0; i < newPlayList.size(); i++) {
                    String offName = newPlayList.get(i).getTrackName();
                    String offNameB = newPlayList.get(i).getTrackName1();
                    String offArt = newPlayList.get(i).getTrackName2();
                    String offArtB = newPlayList.get(i).getTrackName3();
                    String offImg = newPlayList.get(i).getTrackName4();
                    String offQari = newPlayList.get(i).getTrackName5();
                    String offQariB = newPlayList.get(i).getTrackName6();
                    String offPath = newPlayList.get(i).getTrackPath();
                    // Example: base "b/" and path "x.mp3" give "b/x.mp3". An empty base leaves the
                    // path unchanged.
                    String PathOFF = applicationPrefs.getLinkQuran() + offPath;
                    boolean offLocked = newPlayList.get(i).isLocked();
                    // Add this list to arraylist
                    playList.add(new AudioModels(offName, offNameB, offArt, offArtB, offImg, offQari, offQariB, PathOFF, offLocked, true));
                }
            }

            //jsonData is empty, so parsing it fails and the listener gets onListFailed
            JSONArray list_json;
            String jsonData = new String();
            list_json = new JSONObject(jsonData).getJSONArray(Utils.LIST);

            for (int i = 0; i < list_json.length(); i++) {
                //creating a json object from the current json object
                JSONObject JO = list_json.getJSONObject(i);

                String json_name = JO.getString(Utils.JSON_AUDIO_NAME);
                String json_name_b = JO.getString(Utils.JSON_AUDIO_NAME1);
                String json_track_art = JO.getString(Utils.JSON_AUDIO_NAME2);
                String json_track_artb = JO.getString(Utils.JSON_AUDIO_NAME3);
                String json_img_id = JO.getString(Utils.JSON_AUDIO_NAME5);

                String json_url = JO.getString(Utils.JSON_AUDIO_NAME4);
                String json_encode_artw = Utils.AndroidAssets + json_url;

                String json_url_qari = JO.getString(Utils.JSON_AUDIO_NAME6);
                String json_name_path = Utils.AndroidAssets + json_url_qari;

                //path taken from the given track at the same index
                String audioUrl = newPlayList.get(i).getTrackPath();
                // If the JSON has more entries than the given list, get(i) throws
                // IndexOutOfBoundsException, which the catch below does not handle.
                String audioUrl_Path = applicationPrefs.getLinkQuran() + audioUrl;

                //get boolean json to know current model its locked
                boolean locked_or = JO.getBoolean(Utils.JSON_AUDIO_LOCKED);

                // The arguments run in the same order as the copy loop's constructor call, but the
                // last one is false where that loop passes true. Note also that JSON_AUDIO_NAME5
                // feeds the image slot and JSON_AUDIO_NAME4 the artwork path.
                AudioModels model = new AudioModels(json_name, json_name_b, json_track_art,
                        json_track_artb, json_encode_artw, json_img_id, json_name_path,
                        audioUrl_Path, locked_or, false);
                playList.add(model);
            }
        } catch (JSONException e) {
            // This callback runs on the worker thread, not the UI thread, unlike
            // onAssetsHandleListener.
            if (onAssetReaderListener != null)
                onAssetReaderListener.onListFailed(e.getMessage());
        }
    }

    public void setOnAssetsHandleListener(OnAssetReaderListener onAssetReaderListener) {
        // Only the last listener set is kept. It takes effect only if set before the worker
        // finishes.
        this.onAssetReaderListener = onAssetReaderListener;
    }
}
