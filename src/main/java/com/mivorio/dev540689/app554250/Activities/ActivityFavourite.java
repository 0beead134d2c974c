/*
 * Shows the two favourites stores in two lists and plays from them through the player panel it
 * inherits. loadList replaces the base class's asset loading: it opens both stores, binds the
 * inherited recyclerView to the first list and builds both adapters. A tap in either list rebuilds
 * queue from that list's store, so next and previous then walk the list tapped last. A trash tap
 * deletes the row from its own store and rebuilds only that list. Until a favourite is tapped,
 * queue is empty and next and previous do nothing.
 */
package com.mivorio.dev540689.app554250.Activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.Adapaters.AdapterFavourite;
import com.mivorio.dev540689.app554250.Adapaters.AdapterFavourite1;
import com.mivorio.dev540689.app554250.Helper.DatabaseHelper;
import com.mivorio.dev540689.app554250.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app554250.Interfaces.OnListFavouriteListener;
import com.mivorio.dev540689.app554250.Interfaces.OnListFavouriteListener1;
import com.mivorio.dev540689.app554250.Models.AudioFavourite;
import com.mivorio.dev540689.app554250.Models.AudioModels;
import com.mivorio.dev540689.app554250.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Both favourites stores: DatabaseHelper's (the first list's) and DatabaseHelperFav's (the second
 * list's), each in its own list, above the player panel of ActivityList.
 */
public class ActivityFavourite extends ActivityList implements OnListFavouriteListener, OnListFavouriteListener1 {

    /**
     * Opened in loadList, which the base onCreate calls last, so both are null before onCreate
     * ends.
     */
    private DatabaseHelper databaseHelper;
    private DatabaseHelperFav databaseHelperFav;
    private RecyclerView recyclerFavourite1;

    @Override
    protected int contentLayout() {
        return R.layout.activity_favourite;
    }

    @Override
    protected void loadList() {
        databaseHelper = new DatabaseHelper(this);
        databaseHelperFav = new DatabaseHelperFav(this);
        // Assigns the inherited field, so base-class code that redraws a row after a reward works
        // on the first list.
        recyclerView = findViewById(R.id.recyclerFavourite);
        recyclerFavourite1 = findViewById(R.id.recyclerFavourite1);
        showFavourites();
        showFavourites1();
    }

    /**
     * A new adapter each time: the adapters count the list they were given, so a removal needs a
     * fresh one.
     */
    private void showFavourites() {
        // The store is read afresh on every call, so the list shows what deleteFavourite left.
        AdapterFavourite adapter = new AdapterFavourite(this, databaseHelper.getFavouriteList());
        adapter.setOnListFavouriteListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void showFavourites1() {
        AdapterFavourite1 adapter = new AdapterFavourite1(this, databaseHelperFav.getFavouriteList());
        adapter.setOnListFavouriteListener1(this);
        recyclerFavourite1.setAdapter(adapter);
    }

    /**
     * Turns every stored favourite into a queue entry and plays the one at position. Position
     * comes from the tapped row and indexes a fresh read of the same store, so it relies on the
     * store returning rows in the order the adapter shows them. Example: with three favourites, a
     * tap on row 2 builds a queue of 3 and plays the third; next then finds nothing past it.
     */
    private void playFrom(List<AudioFavourite> favourites, int position) {
        queue = new ArrayList<>();
        for (AudioFavourite favourite : favourites) {
            queue.add(new AudioModels(favourite.getTrackName(), favourite.getTrackName1(), favourite.getTrackName2(), favourite.getTrackName3(),
                    favourite.getTrackName4(), favourite.getTrackName5(), favourite.getTrackName6(), favourite.getTrackPath(), false, false));
        }
        play(queue.get(position));
    }

    @Override
    public void onFavouriteItemsClick(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position) {
        playFrom(databaseHelper.getFavouriteList(), position);
    }

    @Override
    public void onFavouriteItemsRemove(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position) {
        // Deletes by all eight track fields, then rebuilds only the first list; the second list
        // and its store stay as they are.
        databaseHelper.deleteFavourite(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, trackPath);
        showFavourites();
    }

    @Override
    public void onFavouriteItemsClick1(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position) {
        playFrom(databaseHelperFav.getFavouriteList(), position);
    }

    @Override
    public void onFavouriteItemsRemove1(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position) {
        // Same steps for the second store; the first list is not rebuilt.
        databaseHelperFav.deleteFavourite(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, trackPath);
        showFavourites1();
    }
}
