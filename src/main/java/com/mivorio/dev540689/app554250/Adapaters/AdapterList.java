/*
 * Feeds the main track list into a RecyclerView, where each AudioModels entry becomes either a
 * native-ad row or a content row. A row is an ad only when AdManager reports a native network and
 * the model is flagged for a native slot, so the ad takes the place of that model rather than
 * being inserted beside it. Content rows are either locked, which sends whole-row taps to
 * onPlayListLocked, or unlocked, which shows play and bookmark controls. Bookmarks are toggled
 * directly in DatabaseHelper, and isBookmarked re-reads the stored favourites on every call to
 * choose both the icon and the direction of the toggle.
 */
package com.mivorio.dev540689.app554250.Adapaters;

import android.app.Activity;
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
import com.mivorio.dev540689.app554250.Helper.DatabaseHelper;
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

public class AdapterList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and checked again when holders are created and
     * bound.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;
    private final Activity context;
    private final List<AudioModels> audioModels;
    private final DatabaseHelper databaseHelper;
    private final PrefSettings prefSettings;
    private final AdManager adManager;
    private OnPlayListListener onPlayListListener;
    /**
     * Loaded in the constructor and overwritten by every isBookmarked call; isBookmarked is the
     * only place its contents are actually compared.
     */
    private List<AudioFavourite> favouriteList;

    public AdapterList(Activity context, List<AudioModels> audioModels, AdManager adManager) {
        this.context = context;
        this.audioModels = audioModels;
        this.adManager = adManager;
        databaseHelper = new DatabaseHelper(context);
        favouriteList = databaseHelper.getFavouriteList();
        prefSettings = new PrefSettings(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        // Any view type other than AD_TYPE gets a content holder.
        if (viewType == AD_TYPE) {
            return new HolderNative(LayoutInflater.from(parent.getContext()), parent);
        } else {
            return new HolderList(LayoutInflater.from(parent.getContext()), parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder.getItemViewType() == AD_TYPE) {
            HolderNative holderNative = (HolderNative) viewHolder;
            // Network availability is checked again at bind time; if it is false here, the ad
            // holder is bound with no ad content.
            if (adManager.isNativeNetworkAvailable()) {
                adManager.buildNativeRecyclerview(holderNative.templateView, holderNative.frameLayout, holderNative.shimmer, holderNative.bodyNative);
            }

        } else {

            final HolderList holder = (HolderList) viewHolder;
            // Ad rows take up a model entry instead of shifting the others, so the adapter
            // position is also the index into audioModels.
            final AudioModels audioModel = audioModels.get(position);

            final String trackName = audioModels.get(position).getTrackName();
            final String trackName1 = audioModels.get(position).getTrackName1();
            final String trackName2 = audioModels.get(position).getTrackName2();
            final String trackName3 = audioModels.get(position).getTrackName3();
            final String trackName4 = audioModels.get(position).getTrackName4();
            final String trackName5 = audioModels.get(position).getTrackName5();
            final String trackName6 = audioModels.get(position).getTrackName6();
            final String trackPath = audioModels.get(position).getTrackPath();
            boolean isLocked = audioModels.get(position).isLocked();

            holder.trackTitle.setText(trackName);
            holder.trackTitle1.setText(trackName1);
            holder.trackTitle2.setText(trackName2);
            holder.trackTitle3.setText(trackName3);

            // The colour is read through ClientProperties' application context, and SRC_ATOP also
            // tints the image Glide later loads into trackTitle6.
            int color1 = ClientProperties.getApplicationContext().getResources().getColor(R.color.Star1);
            holder.trackTitle6.setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);

            holder.trackTitle5.setText(trackName5);
            // trackName4 and trackName6 serve as image sources, not text; a failed load shows
            // R.drawable.progress.
            Glide.with(context)
                    .load(audioModel.getTrackName4())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.progress)
                    .into(holder.trackTitle4);

            Glide.with(context)
                    .load(audioModel.getTrackName6())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.progress)
                    .into(holder.trackTitle6);



            // An item stays locked unless the stored reward entry matches its position
            if (prefSettings.getAudioRewardVideo(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, position) != position && isLocked) {

                // Example: at position 3 with isLocked true, the row stays locked unless
                // getAudioRewardVideo returns 3. A model with isLocked false is never locked,
                // whatever that call returns. Locked rows hide the bookmark, favourite and play
                // controls.
                holder.trackLocked.setVisibility(View.VISIBLE);
                holder.trackFavourite.setVisibility(View.GONE);
                holder.Favourite.setVisibility(View.GONE);
                holder.trackPlay.setVisibility(View.GONE);

                // Locked rows react to taps anywhere on the row, and the callback receives no
                // trackPath.
                holder.itemView.setOnClickListener(view -> {
                    Utils.setAnimationViews(view);
                    if (onPlayListListener != null) {
                        onPlayListListener.onPlayListLocked(view,
                                trackName,
                                trackName1,
                                trackName2,
                                trackName3,
                                trackName4,
                                trackName5,
                                trackName6,
                                position);
                    }
                });

            } else {

                holder.trackLocked.setVisibility(View.GONE);
                holder.trackFavourite.setVisibility(View.VISIBLE);
                holder.Favourite.setVisibility(View.VISIBLE);
                holder.trackPlay.setVisibility(View.VISIBLE);
                // Clears any whole-row listener a recycled holder still carries from a locked row,
                // so an unlocked row reacts only through its buttons.
                holder.itemView.setOnClickListener(null);

                holder.trackPlay.setOnClickListener(view -> {

                    Utils.setAnimationViews(view);
                    if (onPlayListListener != null) {
                        onPlayListListener.onPlayListItemsClick(view,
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

                // The toggle checks the database when tapped, not when bound, so repeated taps
                // alternate between removing and adding.
                holder.trackFavourite.setOnClickListener(view -> {

                    Utils.setAnimationViews(view);

                    if (isBookmarked(trackName, trackPath)) {
                        // Already stored: show the empty icon and delete the record matching all
                        // eight values.
                        holder.trackFavourite.setImageResource(R.drawable.ic_bookmark_items);
                        favouriteList = databaseHelper.getFavouriteList();
                        databaseHelper.deleteFavourite(
                                trackName,
                                trackName1,
                                trackName2,
                                trackName3,
                                trackName4,
                                trackName5,
                                trackName6,
                                trackPath);
                        Toast.makeText(context, context.getString(R.string.remove_favourite) + " " + trackName + " " + context.getString(R.string.remove_favourite_from), Toast.LENGTH_SHORT).show();
                    } else {
                        // Not stored yet: show the filled icon and save a record with all eight
                        // values.
                        favouriteList = databaseHelper.getFavouriteList();
                        holder.trackFavourite.setImageResource(R.drawable.ic_bookmarked_items);
                        databaseHelper.addFavourite(
                                trackName,
                                trackName1,
                                trackName2,
                                trackName3,
                                trackName4,
                                trackName5,
                                trackName6,
                                trackPath);
                        Toast.makeText(context, context.getString(R.string.add_favourite) + " " + trackName + " " + context.getString(R.string.add_favourite_to), Toast.LENGTH_SHORT).show();
                    }

                });

                // The icon is set on every bind so that a recycled holder never keeps the previous
                // row's bookmark state.
                if (isBookmarked(trackName, trackPath)) {
                    holder.trackFavourite.setImageResource(R.drawable.ic_bookmarked_items);
                } else {
                    holder.trackFavourite.setImageResource(R.drawable.ic_bookmark_items);
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts every model, including those shown as ad rows.
        return audioModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: while a native network is available, a model with isHasNative true is bound as
        // an ad; without a network the same model is shown as content.
        if (adManager.isNativeNetworkAvailable() && audioModels.get(position).isHasNative()) {
            return AD_TYPE;
        }
        return CONTENT_TYPE;
    }

    /**
     * A stored favourite matches when getALlFavourite equals the name and path joined with no
     * separator, so "Rain" and "/a.mp3" must match "Rain/a.mp3". The method returns false when the
     * read gives a null list.
     */
    private boolean isBookmarked(String tracksId, String trackURL) {
        boolean found = false;
        favouriteList = databaseHelper.getFavouriteList();
        if (favouriteList != null) {
            for (int i = 0; i < favouriteList.size(); i++) {
                if (favouriteList.get(i).getALlFavourite().equals(tracksId + trackURL)) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Until this is called, play taps and locked-row taps only run the view animation.
     */
    public void setOnPlayListListener(OnPlayListListener onPlayListListener) {
        this.onPlayListListener = onPlayListListener;
    }

}
