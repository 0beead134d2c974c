/*
 * Callback contract that delivers a loaded list of audio models, or a failure message.
 */
package com.mivorio.dev540689.app554250.Interfaces;

import com.mivorio.dev540689.app554250.Models.AudioModels;

import java.util.List;

public interface OnAssetReaderListener {

    void onAssetsHandleListener(List<AudioModels> listData);

    void onListFailed(String s);
}
