/*
 * Inflates the native-ad row and keeps handles to its outer body, the ad template view, a frame
 * layout and a shimmer placeholder for an adapter to populate or toggle.
 */
package com.mivorio.dev540689.app554250.Adapaters.Holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.AdManager.NativeTemplates.TemplateView;
import com.mivorio.dev540689.app554250.R;

public class HolderNative extends RecyclerView.ViewHolder {

    public TemplateView templateView;
    public FrameLayout frameLayout;
    public RelativeLayout shimmer, bodyNative;

    public HolderNative(LayoutInflater layoutInflater, ViewGroup parent) {
        // Not attached to the parent here; RecyclerView attaches the row itself.
        super(layoutInflater.inflate(
                R.layout.ads_native,
                parent, false));
          bodyNative = itemView.findViewById(R.id.bodyNative);
          templateView = itemView.findViewById(R.id.native_view);
          frameLayout = itemView.findViewById(R.id.native_ad_layout);
          shimmer = itemView.findViewById(R.id.shimmerNative);

    }
}
