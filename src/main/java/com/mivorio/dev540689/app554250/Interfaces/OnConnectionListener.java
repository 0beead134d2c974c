/*
 * Callback for a load step that hands over three lists at once on success, two of audio models and
 * one of app models, or a response string on failure.
 */
package com.mivorio.dev540689.app554250.Interfaces;

import com.mivorio.dev540689.app554250.Models.AppsModels;
import com.mivorio.dev540689.app554250.Models.AudioModels;

import java.util.List;

public interface OnConnectionListener {
    void onConnectionSuccessful(List<AudioModels> listDataAll,
                                List<AudioModels> listDataNew,
                                List<AppsModels> listDataApps);

    void onConnectionFailed(String response);
}
