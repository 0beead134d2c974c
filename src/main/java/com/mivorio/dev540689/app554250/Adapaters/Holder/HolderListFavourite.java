/*
 * Inflates the favourites row layout and caches its text views, image views and removal container
 * for an adapter to fill and attach listeners to during binding.
 */
package com.mivorio.dev540689.app554250.Adapaters.Holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.R;

public class HolderListFavourite extends RecyclerView.ViewHolder {
    public TextView trackTitle;
    public TextView trackTitle1;
    public ImageView trackTitle4;
    public TextView trackTitle2;
    public TextView trackTitle3;
    public TextView trackTitle5;
    public ImageView trackTitle6;
    public RelativeLayout trackRemove;

    public HolderListFavourite(LayoutInflater layoutInflater, ViewGroup parent) {
        // Not attached to the parent here, since RecyclerView adds the row itself.
        super(layoutInflater.inflate(
                R.layout.item_favourite,
                parent, false));
        // The same ids as in the full list row are looked up, here in item_favourite.
        trackTitle = itemView.findViewById(R.id.trackTitle);
        trackTitle1 = itemView.findViewById(R.id.trackTitle1);
        trackTitle4 = itemView.findViewById(R.id.trackTitle4);
        trackTitle2 = itemView.findViewById(R.id.trackTitle2);
        trackTitle3 = itemView.findViewById(R.id.trackTitle3);
        trackTitle5 = itemView.findViewById(R.id.trackTitle5);
        trackTitle6 = itemView.findViewById(R.id.trackTitle6);
        // The removal container is found under the id trash, not a name matching the field.
        trackRemove = itemView.findViewById(R.id.trash);
    }
}
