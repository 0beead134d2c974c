package com.mivorio.dev540689.app554250.Interfaces;

import android.view.View;

//Interface for onClick Item
public interface OnItemClickListener {
    /**
     * position is the index of the clicked item in its list.
     */
    void OnClick(View v, int position);
}
