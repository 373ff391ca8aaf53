package com.ixnorel.driver.components.helpers;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for starting a drag of a RecyclerView item.
 */
public interface OnStartDragListener {

    /**
     * Lets a view holder start a drag without waiting for a long-press.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
