/*
 * Same parameter shape as the favourite-list listener but with distinct method names, so a class
 * that implements both interfaces can handle the two sets of callbacks separately.
 */
package com.mivorio.dev540689.app554250.Interfaces;

import android.view.View;

public interface OnListFavouriteListener1 {

    void onFavouriteItemsClick1(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position);

    void onFavouriteItemsRemove1(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position);

}
