/*
 * ItemTouchHelper callback for the task list that allows only horizontal swipes. Drag flags are 0
 * and onMove refuses every move, so items are never reordered. A swipe slides a TaskViewHolder's
 * item container and hides it, either when ItemTouchHelper completes the swipe or when the finger
 * is lifted with the container more than 450 px from its start. The touch listener sets swipeBack
 * on release, and convertToAbsoluteDirection consumes it, with taskVH shared by the callbacks.
 */
package com.ixnorel.driver.components;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.TasksAdapter.TaskViewHolder;

public class TaskRecyclerViewSwipeController extends ItemTouchHelper.Callback {

    /**
     * Becomes true when the finger is lifted or the gesture is cancelled during a swipe, and is
     * reset by the next convertToAbsoluteDirection call.
     */
    private boolean swipeBack = false;
    /**
     * The last TaskViewHolder stored by any callback. convertToAbsoluteDirection reads this
     * holder, which onChildDraw sets on the same frames that install the touch listener.
     */
    TaskViewHolder taskVH;
    private static final String TAG = "TaskRVSwipeCtrl";


    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;

        int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

        if(viewHolder instanceof TaskViewHolder){
            taskVH = (TaskViewHolder) viewHolder;
            // An item whose container is already GONE gets no swipe directions and so cannot be
            // swiped again.
            swipeFlags = (taskVH.getTaskItemContainer().getVisibility() == View.GONE) ? 0: ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

        }

        // Return result.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof TaskViewHolder){
            taskVH = (TaskViewHolder) viewHolder;
            taskVH.getTaskItemContainer().setVisibility(View.GONE);
        }
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        if (swipeBack) {
            swipeBack = false;
            // getX includes the translation set in onChildDraw. A release at -600 px (absolute
            // value above 450) hides the container, while one at 200 px leaves it visible. Either
            // way, returning 0 keeps ItemTouchHelper from swiping the row away.
            if(Math.abs(taskVH.getTaskItemContainer().getX()) > 450){
                taskVH.getTaskItemContainer().setVisibility(View.GONE);
            }
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only the item container moves with the finger, and super is skipped during a swipe.
        // Holder types other than TaskViewHolder are not drawn while swiping.
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            if(viewHolder instanceof TaskViewHolder) {
                setTouchListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                taskVH = (TaskViewHolder) viewHolder;
                taskVH.getTaskItemContainer().setTranslationX(dX);
            }
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Each swipe frame replaces the RecyclerView's touch listener. Returning false lets every
     * event continue on to the RecyclerView.
     */
    private void setTouchListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive){
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            swipeBack = motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP;
            return false;
        });
    }


}
