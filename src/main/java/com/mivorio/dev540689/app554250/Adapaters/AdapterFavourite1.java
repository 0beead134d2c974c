/*
 * Binds favourites read through DatabaseHelperFav into the same HolderListFavourite row layout,
 * showing five text fields, two Glide-loaded images and a tinted image. Each bind replaces the
 * adapter's list with a fresh read from that helper, so once rows have been bound, the row count
 * comes from the latest read and not from the list given at construction. Row taps and remove taps
 * are passed to an OnListFavouriteListener1 through onFavouriteItemsClick1 and
 * onFavouriteItemsRemove1. Each call carries the eight values and position captured when the row
 * was bound, and nothing happens until setOnListFavouriteListener1 has supplied a listener.
 */
package com.mivorio.dev540689.app554250.Adapaters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.Adapaters.Holder.HolderListFavourite;
import com.mivorio.dev540689.app554250.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app554250.Interfaces.OnListFavouriteListener1;
import com.mivorio.dev540689.app554250.Models.AudioFavourite;
import com.mivorio.dev540689.app554250.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.unity3d.services.core.properties.ClientProperties;

import java.util.List;

public class AdapterFavourite1 extends RecyclerView.Adapter<HolderListFavourite> {

    private final Activity activity;
    private final DatabaseHelperFav databaseHelperFav;
    private OnListFavouriteListener1 onListFavouriteListener1;
    /**
     * Holds the caller's list only until the first bind; after that it holds the most recent
     * DatabaseHelperFav read, which getItemCount measures.
     */
    private List<AudioFavourite> favouriteList;

    public AdapterFavourite1(Activity activity, List<AudioFavourite> favouriteList) {
        this.activity = activity;
        this.favouriteList = favouriteList;
        databaseHelperFav = new DatabaseHelperFav(activity.getApplicationContext());
    }

    @NonNull
    @Override
    public HolderListFavourite onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HolderListFavourite(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HolderListFavourite holder, final int position) {

        // The list is reloaded for every row, so position is an index into what the database holds
        // now.
        favouriteList = databaseHelperFav.getFavouriteList();
        final String trackName = favouriteList.get(position).getTrackName();
        final String trackName1 = favouriteList.get(position).getTrackName1();
        final String trackName2 = favouriteList.get(position).getTrackName2();
        final String trackName3 = favouriteList.get(position).getTrackName3();
        final String trackName4 = favouriteList.get(position).getTrackName4();
        final String trackName5 = favouriteList.get(position).getTrackName5();
        final String trackName6 = favouriteList.get(position).getTrackName6();
        final String trackPath = favouriteList.get(position).getTrackPath();

        AudioFavourite audioFavourite = favouriteList.get(position);

        // trackName4 and trackName6 are not shown as text; they become image sources for
        // trackTitle4 and trackTitle6 below, and trackPath only reaches the listener.
        holder.trackTitle.setText(trackName);
        holder.trackTitle1.setText(trackName1);
        holder.trackTitle2.setText(trackName2);
        holder.trackTitle3.setText(trackName3);
        holder.trackTitle5.setText(trackName5);

        // The colour comes from ClientProperties' application context. SRC_ATOP tints the opaque
        // pixels of trackTitle6's drawable, including the image Glide sets afterwards.
        int color1 = ClientProperties.getApplicationContext().getResources().getColor(R.color.Star1);
        holder.trackTitle6.setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);

        // Both source and transformed images are kept in Glide's disk cache; a load error shows
        // R.drawable.progress.
        Glide.with(activity)
                .load(audioFavourite.getTrackName4())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.progress)
                .into(holder.trackTitle4);

        Glide.with(activity)
                .load(audioFavourite.getTrackName6())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.progress)
                .into(holder.trackTitle6);

        // The values and position are fixed when the row is bound, so a later change in the
        // database is not seen by this tap.
        holder.itemView.setOnClickListener(view -> {
            if (onListFavouriteListener1 != null) {
                onListFavouriteListener1.onFavouriteItemsClick1(view,
                        trackName,
                        trackName1,
                        trackName2,
                        trackName3,
                        trackName4,
                        trackName5,
                        trackName6,
                        trackPath,
                        position);
            }
        });
        // Only reports the tap; any deletion and list refresh must be done by the listener.
        holder.trackRemove.setOnClickListener(view -> {
            if (onListFavouriteListener1 != null) {
                onListFavouriteListener1.onFavouriteItemsRemove1(view,
                        trackName,
                        trackName1,
                        trackName2,
                        trackName3,
                        trackName4,
                        trackName5,
                        trackName6,
                        trackPath,
                        position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reflects the list from the latest bind, or the constructor's list if no row has been
        // bound yet.
        return favouriteList.size();
    }


    /**
     * Taps check the field when they occur, so the order of this call relative to binding does not
     * matter.
     */
    public void setOnListFavouriteListener1(OnListFavouriteListener1 onListFavouriteListener) {
        this.onListFavouriteListener1 = onListFavouriteListener;
    }

}
