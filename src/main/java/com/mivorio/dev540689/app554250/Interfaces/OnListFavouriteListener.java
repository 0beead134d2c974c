/*
 * Callback pair for favourite-list rows. Each method passes the clicked view, seven track-name
 * strings, the track path and the row position, one for selecting a row and one for removing it.
 */
package com.mivorio.dev540689.app554250.Interfaces;

import android.view.View;

public interface OnListFavouriteListener {

    void onFavouriteItemsClick(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath,
                               int position);

    void onFavouriteItemsRemove(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath,
                                int position);

}
