package com.ralvirex.premiumapp3.ui.interfaces;

import com.ralvirex.premiumapp3.ui.adapters.StagesAdapterRecyclerView;

/**
 * Receives each move of a stage item while it is dragged, then the end of that drag.
 */
public interface CallbackItemTouch {

    /**
     * Called when an item is moved.
     *
     * @param oldPosition old position of item.
     * @param newPosition new position of item.
     */
    void itemTouchOnMove(int oldPosition, int newPosition);

    /**
     * Called when dragging of an item has stopped.
     */
    void onStopDrag(StagesAdapterRecyclerView.StageViewHolder viewHolder);
}
