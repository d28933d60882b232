/*
 * Lets stage rows be dragged vertically with ItemTouchHelper, with swiping and long-press dragging
 * both turned off. A drag therefore starts only when code requests it, such as the move-icon touch
 * in the stages adapter. Each move is passed on as source and target positions, and the end of a
 * drag is reported with the holder.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.ui.interfaces.CallbackItemTouch;

public class StagesItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final CallbackItemTouch callbackItemTouch;

    public StagesItemTouchHelperCallback(CallbackItemTouch callbackItemTouch) {
        this.callbackItemTouch = callbackItemTouch;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        callbackItemTouch.itemTouchOnMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true lets the helper treat the move as done; the list itself is reordered by
        // the callback receiver.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Puts back the elevation that the helper raised while the row was dragged.
        super.clearView(recyclerView, viewHolder);
        // The cast requires every holder in this RecyclerView to be a StageViewHolder.
        callbackItemTouch.onStopDrag((StagesAdapterRecyclerView.StageViewHolder) viewHolder);

    }
}
