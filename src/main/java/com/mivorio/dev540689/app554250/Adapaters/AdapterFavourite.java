/*
 * Binds the saved favourites read through DatabaseHelper into RecyclerView rows built by
 * HolderListFavourite, showing five text fields, two Glide-loaded images and a tint on one of
 * them. Every bind re-reads the whole favourite list from the database and replaces the list the
 * adapter holds, so once any row has been bound, getItemCount follows the latest read rather than
 * the list passed to the constructor. Taps on a row or on its remove control go to a listener
 * registered through setOnListFavouriteListener. Each tap carries the row's eight values and its
 * position as captured at bind time, and taps do nothing until a listener is set.
 */
package com.mivorio.dev540689.app554250.Adapaters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.Adapaters.Holder.HolderListFavourite;
import com.mivorio.dev540689.app554250.Helper.DatabaseHelper;
import com.mivorio.dev540689.app554250.Interfaces.OnListFavouriteListener;
import com.mivorio.dev540689.app554250.Models.AudioFavourite;
import com.mivorio.dev540689.app554250.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.unity3d.services.core.properties.ClientProperties;

import java.util.List;

public class AdapterFavourite extends RecyclerView.Adapter<HolderListFavourite> {

    private final Activity activity;
    private final DatabaseHelper databaseHelper;
    private OnListFavouriteListener onListFavouriteListener;
    /**
     * Starts as the caller's list and is then replaced by a fresh database read on each bind;
     * getItemCount takes its size from whichever list is current.
     */
    private List<AudioFavourite> favouriteList;

    public AdapterFavourite(Activity activity, List<AudioFavourite> favouriteList) {
        this.activity = activity;
        this.favouriteList = favouriteList;
        databaseHelper = new DatabaseHelper(activity.getApplicationContext());
    }

    @NonNull
    @Override
    public HolderListFavourite onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HolderListFavourite(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HolderListFavourite holder, final int position) {

        // Because of this reload, position indexes into the current database contents, not into
        // the list handed to the constructor.
        favouriteList = databaseHelper.getFavouriteList();
        final String trackName = favouriteList.get(position).getTrackName();
        final String trackName1 = favouriteList.get(position).getTrackName1();
        final String trackName2 = favouriteList.get(position).getTrackName2();
        final String trackName3 = favouriteList.get(position).getTrackName3();
        final String trackName4 = favouriteList.get(position).getTrackName4();
        final String trackName5 = favouriteList.get(position).getTrackName5();
        final String trackName6 = favouriteList.get(position).getTrackName6();
        final String trackPath = favouriteList.get(position).getTrackPath();

        AudioFavourite audioFavourite = favouriteList.get(position);

        // Five of the eight values go to text views; trackName4 and trackName6 are loaded below as
        // image sources, and trackPath is only passed on to the listener.
        holder.trackTitle.setText(trackName);
        holder.trackTitle1.setText(trackName1);
        holder.trackTitle2.setText(trackName2);
        holder.trackTitle3.setText(trackName3);
        holder.trackTitle5.setText(trackName5);

        // The colour is resolved through ClientProperties' stored application context rather than
        // the activity. SRC_ATOP paints it over the opaque pixels of whatever drawable trackTitle6
        // shows, so the image Glide loads into it below is tinted as well.
        int color1 = ClientProperties.getApplicationContext().getResources().getColor(R.color.Star1);
        holder.trackTitle6.setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);

        // DiskCacheStrategy.ALL caches both the source and the transformed image on disk; a failed
        // load shows R.drawable.progress instead.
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

        // The lambda captures the values and position read at this bind, so a tap reports the row
        // as it was when it was last bound.
        holder.itemView.setOnClickListener(view -> {
            if (onListFavouriteListener != null) {
                onListFavouriteListener.onFavouriteItemsClick(view,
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
        // The adapter deletes nothing itself; removal is left entirely to the listener, which is
        // told which row was tapped.
        holder.trackRemove.setOnClickListener(view -> {
            if (onListFavouriteListener != null) {
                onListFavouriteListener.onFavouriteItemsRemove(view,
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
        // Before any bind, this is the size of the constructor's list; after that, it is the size
        // of the last database read.
        return favouriteList.size();
    }


    /**
     * Can be set before or after rows are bound, because each tap reads this field only when it
     * happens.
     */
    public void setOnListFavouriteListener(OnListFavouriteListener onListFavouriteListener) {
        this.onListFavouriteListener = onListFavouriteListener;
    }

}
