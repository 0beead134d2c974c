/*
 * Inflates the list-row layout once per holder and caches its text views, image views and
 * container layouts, so an adapter can fill and wire them on each bind without searching the view
 * tree again.
 */
package com.mivorio.dev540689.app554250.Adapaters.Holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.R;

public class HolderList extends RecyclerView.ViewHolder {
    public TextView trackTitle;
    public TextView trackTitle1;
    public TextView trackTitle2;
    public TextView trackTitle3;
    public ImageView trackTitle4;
    public TextView trackTitle5;
    public ImageView trackTitle6;
    public ImageView trackFavourite;
    public RelativeLayout Favourite;
    /**
     * trackTitle4 and trackTitle6 hold ImageViews rather than TextViews, so binding code must set
     * images on them.
     */
    public ConstraintLayout trackPlay, trackLocked;

    public HolderList(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflating with attachToRoot false gives the row the parent's layout parameters while
        // leaving RecyclerView to attach it.
        super(layoutInflater.inflate(
                R.layout.item_list,
                parent, false));
        // Any id absent from item_list leaves its field null.
        trackTitle = itemView.findViewById(R.id.trackTitle);
        trackTitle1 = itemView.findViewById(R.id.trackTitle1);
        trackTitle2 = itemView.findViewById(R.id.trackTitle2);
        trackTitle3 = itemView.findViewById(R.id.trackTitle3);
        trackTitle4 = itemView.findViewById(R.id.trackTitle4);
        trackTitle5 = itemView.findViewById(R.id.trackTitle5);
        trackTitle6 = itemView.findViewById(R.id.trackTitle6);
        trackFavourite = itemView.findViewById(R.id.trackFavourite);
        Favourite = itemView.findViewById(R.id.Favourite);
        trackPlay = itemView.findViewById(R.id.trackPlay);
        trackLocked = itemView.findViewById(R.id.trackLocked);
    }
}
