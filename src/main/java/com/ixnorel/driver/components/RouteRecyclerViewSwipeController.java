/*
 * ItemTouchHelper callback for the route list. A long press lets the user drag items up or down;
 * each step is passed to ItemTouchHelperAdapter, and the finished move is reported once to
 * ItemTouchCallbackListener. A horizontal swipe slides only a RoutesViewHolder's tasks container,
 * and the container is hidden when the swipe completes or is released far enough out. A touch
 * listener, installed while the swipe is drawn, sets swipeBack on release.
 * convertToAbsoluteDirection then uses that flag to stop the swipe animation. routesVH is shared
 * by the callbacks and holds whichever holder one of them stored last.
 */
package com.ixnorel.driver.components;

import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.RouteAdapter.RoutesViewHolder;
import com.ixnorel.driver.components.helpers.ItemTouchHelperAdapter;
import com.ixnorel.driver.components.helpers.ItemTouchHelperViewHolder;

public class RouteRecyclerViewSwipeController extends ItemTouchHelper.Callback {
    /**
     * Set true by the touch listener when the finger is lifted or the gesture is cancelled, and
     * set back to false by the first convertToAbsoluteDirection call after that.
     */
    private boolean swipeBack = false;

    /**
     * A value of -1 means no position is recorded. The start is set when a drag begins, and the
     * end is set by each accepted onMove.
     */
    private int dragFromPosition   =   -1;
    private int dragToPosition     =   -1;

    private static final float ALPHA_FULL = 1.0f;
    RoutesViewHolder routesVH;
    private final ItemTouchHelperAdapter mAdapter;
    /**
     * Called without a null check in onSelectedChanged, so a listener must be supplied.
     */
    private ItemTouchCallbackListener mListener;

    public RouteRecyclerViewSwipeController(ItemTouchHelperAdapter adapter, ItemTouchCallbackListener listener){
        this.mAdapter = adapter;
        this.mListener = listener;
    }

    /**
     * Dragging is always allowed up or down. A RoutesViewHolder whose tasks container is already
     * GONE gets no swipe directions, so a hidden item cannot be swiped again. Other holder types
     * can be swiped left or right.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

        int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

        if(viewHolder instanceof RoutesViewHolder){
            routesVH = (RoutesViewHolder) viewHolder;
            swipeFlags = (routesVH.getTasksRouteContainer().getVisibility() == View.GONE) ? 0: ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }

        // Return result.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {

        // The target is recorded only after the view-type check, so a refused cross-type move
        // leaves dragToPosition as it was.
        if(source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        dragToPosition      =   target.getAdapterPosition();
        // ItemTouchHelper calls onMove once for each swap, so dragToPosition ends at the last
        // target. For example, a drag from 2 through 3 and 4 to 5 leaves the start at 2 and the
        // end at 5.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Only the tasks container is hidden. The item stays in the adapter, and getMovementFlags then
     * gives it no swipe directions.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof RoutesViewHolder){
            routesVH = (RoutesViewHolder) viewHolder;
            routesVH.getTasksRouteContainer().setVisibility(View.GONE);
        }
    }

    /**
     * After a release, returning 0 gives ItemTouchHelper no swipe direction, so the item is not
     * animated off the screen. getX includes the container's translation. A container at -500 px
     * (absolute value above 450) is hidden, while one at 300 px stays visible.
     */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        if (swipeBack) {
            swipeBack = false;
            if(Math.abs(routesVH.getTasksRouteContainer().getX()) > 450){
                routesVH.getTasksRouteContainer().setVisibility(View.GONE);
            }
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * During a swipe, only the tasks container is translated by dX and super is not called, so the
     * row itself does not move. A swipe on any other holder type draws nothing here. Dragging and
     * every other state use the default drawing.
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            if(viewHolder instanceof RoutesViewHolder) {
                setTouchListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                routesVH = (RoutesViewHolder) viewHolder;
                routesVH.getTasksRouteContainer().setTranslationX(dX);
            }
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Runs on every swipe frame, and each call replaces the RecyclerView's previous touch
     * listener.
     */
    private void setTouchListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive){
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            // Any other action, such as a move, sets the flag back to false. Returning false lets
            // the event continue to the RecyclerView and ItemTouchHelper.
            swipeBack = motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP;
            return false;
        });
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }


    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // The listener is told true when a swipe or drag starts and false when the state returns
        // to idle.
        boolean isActionStateSet = actionState == ItemTouchHelper.ACTION_STATE_SWIPE || actionState == ItemTouchHelper.ACTION_STATE_DRAG;

        mListener.onItemSelected(isActionStateSet);

        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if(actionState == ItemTouchHelper.ACTION_STATE_DRAG){
                if (viewHolder instanceof ItemTouchHelperViewHolder) {
                    ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                    itemViewHolder.onItemSelected();
                }
                // Captured when the drag starts, and the destination cleared, so a value left by an
                // earlier drag is never reported; onMove only records the destination.
                dragFromPosition  =   viewHolder.getAdapterPosition();
                dragToPosition    =   -1;
                Log.d("TESTTT", "Drag position: " + dragFromPosition);
            }
        } else {

            Log.d("TESTTT", "STATE IDLE: dragFromPosition: " + dragFromPosition + ", dragToPosition: " + dragToPosition);
            // The positions are reset after a reported move; a drag dropped back on its start
            // keeps its values until the next drag starts and clears the destination.
            if (dragFromPosition != -1 && dragToPosition != -1 && dragFromPosition != dragToPosition){
                // Reported only when both positions are set and differ. A drag from 3 to 1 reports
                // (3, 1), while a drag dropped back on 3 reports nothing.
                mListener.onItemDragged(dragFromPosition, dragToPosition);
                dragFromPosition  =   -1;
                dragToPosition    =   -1;
            }

        }

        // Calling super keeps ItemTouchHelper's own handling of the selection change.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);


        // Resets the row to full opacity after a drag or swipe ends. ItemTouchHelperViewHolder
        // rows can then undo their own selected look through onItemClear.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder menuLinkViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            menuLinkViewHolder.onItemClear();
        }

    }

    /**
     * Implemented by the caller to receive finished reorders and the start and end of each drag or
     * swipe.
     */
    public interface ItemTouchCallbackListener   {
        void onItemDragged(int fromPosition, int toPosition);
        void onItemSelected(boolean isSelected);
    }

}
