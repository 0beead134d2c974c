/*
 * Reuses ActivityList's panel, playback and ad rows and overrides only its two hooks, the source
 * list and the adapter. loadList always goes through AssetOnline, with no bundled fallback, and
 * like the base version it must set recyclerView before the list arrives.
 */
package com.mivorio.dev540689.app554250.Activities;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.Adapaters.AdapterList1;
import com.mivorio.dev540689.app554250.Helper.AssetOnline;
import com.mivorio.dev540689.app554250.Models.AudioModels;
import com.mivorio.dev540689.app554250.R;

import java.util.List;

/**
 * The second track list (the home's "StartNit"): ActivitySplash.playList, with favourites kept by
 * DatabaseHelperFav through AdapterList1.
 */
public class HomeNit extends ActivityList {

    @Override
    protected void loadList() {
        recyclerView = findViewById(R.id.recyclerView);
        new AssetOnline(this, ActivitySplash.playList).setOnAssetsHandleListener(this);
    }

    @Override
    protected RecyclerView.Adapter<?> listAdapter(List<AudioModels> tracks) {
        AdapterList1 adapter = new AdapterList1(this, tracks, adManager);
        adapter.setOnPlayListListener(this);
        return adapter;
    }
}
