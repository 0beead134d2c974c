/*
 * Callback for playlist rows. A click passes seven track names, the path and the position, while
 * the locked callback passes the same values except the track path.
 */
package com.mivorio.dev540689.app554250.Interfaces;

import android.view.View;

public interface OnPlayListListener {

    void onPlayListItemsClick(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position);

    void onPlayListLocked(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, int position);
}
