/*
 * Notifies a listener that dragging should start for the given StageViewHolder.
 */
package com.ralvirex.premiumapp3.ui.interfaces;

import com.ralvirex.premiumapp3.ui.adapters.StagesAdapterRecyclerView;

public interface OnStartDragListener {
    void onStartDrag(StagesAdapterRecyclerView.StageViewHolder viewHolder);
}
