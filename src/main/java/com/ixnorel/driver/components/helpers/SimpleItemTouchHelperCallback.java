/*
 * Connects RecyclerView touch gestures to an adapter and its view holders. Long-press drag and
 * swipe are both switched on, and the allowed directions depend on whether the list uses a grid
 * layout. Moves and swipes are passed on as adapter positions through ItemTouchHelperAdapter.
 * Swiped rows fade as they slide. View holders that implement ItemTouchHelperViewHolder are told
 * when a gesture starts (onSelectedChanged) and when it ends (clearView), and clearView also
 * restores full opacity.
 */
package com.ixnorel.driver.components.helpers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An implementation of {@link ItemTouchHelper.Callback} that enables basic drag &amp; drop and
 * swipe-to-dismiss. Drag events are automatically started by an item long-press.<br/>
 * Expects the <code>RecyclerView.Adapter</code> to react to {@link ItemTouchHelperAdapter}
 * callbacks and the using the {@link ItemTouchHelperViewHolder} interface.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * Grids can drag in all four directions but cannot swipe. Other layouts drag only vertically
     * and swipe horizontally. START and END follow the layout direction, so in right-to-left
     * layouts they map to the opposite physical sides.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Set movement flags based on the layout manager
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Returning false when the view types differ stops ItemTouchHelper from swapping, for
        // example, a header with a normal row.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Positions are read when the move happens. Each step of a drag calls this again with the
        // new pair.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter must remove the item at this position. Otherwise the swiped view stays
        // hidden off screen.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX, float dY,
                            int actionState,
                            boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            // Opacity drops linearly with swipe distance. On a 400-pixel-wide row, dX of -100
            // gives 1 - 100/400 = 0.75, and a full-width swipe gives 0.
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drag and idle states use the default drawing, which translates the view by dX and
            // dY.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder,
                                  int actionState) {
        // Only drag and swipe start notify the holder. The return to idle is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder =
                        (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // The row view may be reused for other items, so the opacity lowered by onChildDraw is
        // reset here.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder =
                    (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
