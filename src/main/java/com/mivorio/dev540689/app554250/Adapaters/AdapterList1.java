/*
 * Shows a list of audio tracks, mixed with native ad rows, in a RecyclerView. getItemViewType
 * picks the ad type only when the ad manager reports native ads available and the model is flagged
 * hasNative, and onCreateViewHolder inflates the matching holder. onBindViewHolder fills track
 * rows: lock state comes from the model but is cleared when the stored reward value equals the row
 * position. Locked rows send whole-row clicks to onPlayListLocked, and unlocked rows expose play
 * and favourite buttons. Favourite state is re-read from DatabaseHelperFav on every check, matched
 * on track name joined with path.
 */
package com.mivorio.dev540689.app554250.Adapaters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.AdManager.AdManager;
import com.mivorio.dev540689.app554250.Adapaters.Holder.HolderList;
import com.mivorio.dev540689.app554250.Adapaters.Holder.HolderNative;
import com.mivorio.dev540689.app554250.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app554250.Helper.PrefSettings;
import com.mivorio.dev540689.app554250.Helper.Utils;
import com.mivorio.dev540689.app554250.Interfaces.OnPlayListListener;
import com.mivorio.dev540689.app554250.Models.AudioFavourite;
import com.mivorio.dev540689.app554250.Models.AudioModels;
import com.mivorio.dev540689.app554250.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.unity3d.services.core.properties.ClientProperties;

import java.util.List;

public class AdapterList1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; any value other than AD_TYPE is treated as a track row.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;
    private final Activity context;
    private final List<AudioModels> audioModels;
    private final AdManager adManager;
    private final DatabaseHelperFav databaseHelperFav;
    private final PrefSettings prefSettings;
    private OnPlayListListener onPlayListListener;
    /**
     * Cached favourites, loaded here but replaced by a fresh database read on every isBookmarked
     * call, so the check never depends on the constructor's copy.
     */
    private List<AudioFavourite> favouriteList1;

    public AdapterList1(Activity context, List<AudioModels> audioModels, AdManager networkManager) {
        this.context = context;
        this.audioModels = audioModels;
        this.adManager = networkManager;

        databaseHelperFav = new DatabaseHelperFav(context);
        favouriteList1 = databaseHelperFav.getFavouriteList();
        prefSettings = new PrefSettings(context);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            return new HolderNative(LayoutInflater.from(parent.getContext()), parent);
        } else {
            return new HolderList(LayoutInflater.from(parent.getContext()), parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read before the type branch, so ad rows also need a real entry in audioModels at this
        // position.
        final AudioModels audioModel = audioModels.get(position);

        // Uses the holder's own type rather than recomputing it, so the cast below always matches
        // the holder that was inflated, even if ad availability has changed since.
        int viewType = holder.getItemViewType();

        if (viewType == AD_TYPE) {
            HolderNative adHolder = (HolderNative) holder;

            // If native ads became unavailable after the holder was created, the ad holder is left
            // unfilled.
            if (adManager.isNativeNetworkAvailable()) {
                adManager.buildNativeRecyclerview(adHolder.templateView, adHolder.frameLayout,
                        adHolder.shimmer, adHolder.bodyNative);
            }
        } else {

            HolderList contentHolder = (HolderList) holder;

            final String track_name = audioModels.get(position).getTrackName();
            final String track_name1 = audioModels.get(position).getTrackName1();
            final String track_name2 = audioModels.get(position).getTrackName2();
            final String track_name3 = audioModels.get(position).getTrackName3();
            final String track_name4 = audioModels.get(position).getTrackName4();
            final String track_name5 = audioModels.get(position).getTrackName5();
            final String track_name6 = audioModels.get(position).getTrackName6();
            final String track_path = audioModels.get(position).getTrackPath();
            boolean isLocked = audioModels.get(position).isLocked();

            contentHolder.trackTitle.setText(track_name);
            contentHolder.trackTitle1.setText(track_name1);
            contentHolder.trackTitle2.setText(track_name2);
            contentHolder.trackTitle3.setText(track_name3);
            // trackTitle4 and trackTitle6 are not given text; they receive images from Glide
            // below, with the fourth and sixth names used as image sources.
            contentHolder.trackTitle5.setText(track_name5);

            Resources resources = ClientProperties.getApplicationContext().getResources();

            // Both tints read the same Star1 colour, so the image in trackTitle6 and the favourite
            // icon are tinted alike.
            int Star1 = resources.getColor(R.color.Star1);
            contentHolder.trackTitle6.setColorFilter(Star1, PorterDuff.Mode.SRC_ATOP);
            int Star2 = resources.getColor(R.color.Star1);
            contentHolder.trackFavourite.setColorFilter(Star2, PorterDuff.Mode.SRC_ATOP);


            // Disk caching is set to ALL, so both the original and the resized image are kept; a
            // failed load shows the progress drawable instead.
            Glide.with(context).load(audioModel.getTrackName4())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.progress)
                    .into(contentHolder.trackTitle4);
            Glide.with(context).load(audioModel.getTrackName6())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.progress)
                    .into(contentHolder.trackTitle6);


            // The seven names and position go to PrefSettings, and the row counts as unlocked only
            // when the returned int equals this position, e.g. a stored 3 unlocks only row 3.
            int rewardAd = prefSettings.getAudioRewardVideo(track_name, track_name1, track_name2
                    , track_name3, track_name4, track_name5, track_name6, position);

            // Unlocked once the reward video for this position was watched
            if (rewardAd == position)
                isLocked = false;


            // A locked row hides play and favourite and shows the lock, so the row click is its
            // only action.
            if (isLocked) {

                contentHolder.trackLocked.setVisibility(View.VISIBLE);

                contentHolder.trackFavourite.setVisibility(View.GONE);
                contentHolder.Favourite.setVisibility(View.GONE);
                contentHolder.trackPlay.setVisibility(View.GONE);

                contentHolder.itemView.setOnClickListener(v -> {
                    Utils.setAnimationViews(v);

                    if (onPlayListListener != null) {
                        onPlayListListener.onPlayListLocked(v, track_name, track_name1, track_name2, track_name3, track_name4, track_name5, track_name6, position);
                    }

                });

            } else {

                contentHolder.trackLocked.setVisibility(View.GONE);
                contentHolder.trackFavourite.setVisibility(View.VISIBLE);
                contentHolder.Favourite.setVisibility(View.VISIBLE);
                contentHolder.trackPlay.setVisibility(View.VISIBLE);
                // Holders are recycled, so a holder last bound as locked would otherwise keep
                // firing onPlayListLocked for this unlocked row.
                contentHolder.itemView.setOnClickListener(null);

                contentHolder.trackPlay.setOnClickListener(v -> {
                    Utils.setAnimationViews(v);

                    if (onPlayListListener != null) {
                        onPlayListListener.onPlayListItemsClick(v, track_name, track_name1, track_name2, track_name3, track_name4, track_name5, track_name6, track_path, position);
                    }
                });

                contentHolder.trackFavourite.setOnClickListener(v -> {
                    //Animation for Favourite Imageview
                    Utils.setAnimationViews(v);

                    // Toggles on the current database state: a bookmarked track is deleted and
                    // shows the empty icon, otherwise it is added and shows the filled icon. The
                    // icon changes before the database write.
                    if (isBookmarked(track_name, track_path)) {
                        contentHolder.trackFavourite.setImageResource(R.drawable.ic_bookmark_items);
                        favouriteList1 = databaseHelperFav.getFavouriteList();
                        databaseHelperFav.deleteFavourite(track_name, track_name1, track_name2, track_name3, track_name4, track_name5, track_name6, track_path);
                        Toast.makeText(context, context.getString(R.string.remove_favourite) + " " + track_name
                                + " " + context.getString(R.string.remove_favourite_from), Toast.LENGTH_SHORT).show();
                    } else {
                        favouriteList1 = databaseHelperFav.getFavouriteList();

                        contentHolder.trackFavourite.setImageResource(R.drawable.ic_bookmarked_items);
                        databaseHelperFav.addFavourite(track_name, track_name1, track_name2, track_name3, track_name4, track_name5, track_name6, track_path);
                        Toast.makeText(context, context.getString(R.string.add_favourite) + " " + track_name
                                + " " + context.getString(R.string.add_favourite_to), Toast.LENGTH_SHORT).show();

                    }

                });

                // Sets the icon at bind time from the database, since a recycled holder may still
                // show the icon of the row it showed before.
                if (isBookmarked(track_name, track_path)) {
                    contentHolder.trackFavourite.setImageResource(R.drawable.ic_bookmarked_items);
                } else {
                    contentHolder.trackFavourite.setImageResource(R.drawable.ic_bookmark_items);
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return audioModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both conditions are needed for an ad row; with hasNative true but no native ads
        // available, the model is bound as an ordinary track row.
        if (adManager.isNativeNetworkAvailable()) {
            if (audioModels.get(position).isHasNative()) {
                return AD_TYPE;
            } else {
                return CONTENT_TYPE;
            }
        } else {
            return CONTENT_TYPE;
        }

    }

    /**
     * Scans a fresh favourites list for a stored key equal to trackName + trackPath, e.g. "Rain"
     * and "rain.mp3" match "Rainrain.mp3". The scan continues after a match without changing the
     * result, and a null list gives false.
     */
    private boolean isBookmarked(String trackName, String trackPath) {
        boolean inFav = false;

        favouriteList1 = databaseHelperFav.getFavouriteList();
        if (favouriteList1 != null) {
            for (int x = 0; x < favouriteList1.size(); x++) {
                String favName = favouriteList1.get(x).getALlFavourite();
                if (favName.equals(trackName + trackPath)) {
                    inFav = true;
                }
            }
        }

        return inFav;
    }

    /**
     * With no listener set, play and locked clicks only run the animation.
     */
    public void setOnPlayListListener(OnPlayListListener onPlayListListener) {
        this.onPlayListListener = onPlayListListener;
    }
}
