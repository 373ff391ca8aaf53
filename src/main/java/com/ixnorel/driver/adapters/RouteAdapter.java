/*
 * Shows route waypoints as draggable rows, each with a swipe button whose background color follows
 * the waypoint status. It implements ItemTouchHelperAdapter so a drag helper can call onItemMove,
 * which swaps both the list entries and their orderUI values. Row taps and left or right swipes go
 * to the RouteItemClickListener with the waypoint at the row's position, looked up when the event
 * happens so that drag reorders are respected. The holder also implements
 * ItemTouchHelperViewHolder, graying the row while it is dragged and restoring its border
 * afterward.
 */
package com.ixnorel.driver.adapters;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velbeno.doubleswippebutton.DoubleSwipeButton;
import com.velbeno.doubleswippebutton.OnSwipeListener;
import com.ixnorel.driver.R;
import com.ixnorel.driver.components.WaypointItem;
import com.ixnorel.driver.components.helpers.ItemTouchHelperAdapter;
import com.ixnorel.driver.components.helpers.ItemTouchHelperViewHolder;
import com.ixnorel.driver.models.TaskWaypointStatus;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;

import java.util.Collections;
import java.util.List;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RoutesViewHolder> implements ItemTouchHelperAdapter {

    private List<WaypointTaskVO> waypointsList;
    private final RouteItemClickListener mOnClickListener;

    public RouteAdapter(List<WaypointTaskVO> waypoints, RouteItemClickListener onClickListener) {
        this.waypointsList = waypoints;
        this.mOnClickListener = onClickListener;
    }

    /**
     * Returns the live list, so callers see the order produced by dragging.
     */
    public List<WaypointTaskVO> getWaypointsList() {
        return waypointsList;
    }

    /**
     * Moving row 2 to row 3 sets the item at 2 to orderUI 3 and the item at 3 to orderUI 2, then
     * swaps them. Both updates must use the positions from before the swap. Returning true tells
     * the helper the move was accepted.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        waypointsList.get(fromPosition).getData().setOrderUI(toPosition);
        waypointsList.get(toPosition).getData().setOrderUI(fromPosition);

        Collections.swap(waypointsList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Empty, so a dismiss reported by the touch helper leaves the list unchanged.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public RoutesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tasks_my_routes_item_action_rv, parent, false);
        return new RoutesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoutesViewHolder holder, int position) {

        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return waypointsList.size();
    }

    public class RoutesViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder,
            OnSwipeListener {

        WaypointItem waypointItem; 
        FrameLayout mTasksRouteActionContainer;
        DoubleSwipeButton doubleSwipeButton;

        public RoutesViewHolder(View itemView) {
            super(itemView);
            // WaypointItem fills the shared row views, and this holder adds the swipe button and
            // its colored container.
            waypointItem = new WaypointItem(itemView);
            mTasksRouteActionContainer = (FrameLayout) itemView.findViewById(R.id.frameLayoutDoubleSwipeButton);
            doubleSwipeButton = itemView.findViewById(R.id.doubleSwipeButton);
            // The holder itself receives the swipe callbacks and passes them on to the listener.
            doubleSwipeButton.setOnSwipeListener(this);

            // The click looks up the waypoint at click time through getAdapterPosition, so it
            // follows drag reorders. A tap during a layout change can give -1 and is ignored.
            waypointItem.getmTasksRouteContainer().setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mOnClickListener.onRouteItemClickListener(waypointsList.get(position));
                }
            });

            // Tapping the swipe area makes the row container visible.
            mTasksRouteActionContainer.setOnClickListener(view -> waypointItem.getmTasksRouteContainer().setVisibility(View.VISIBLE));
        }

        public void bindData(int position) {

            WaypointTaskVO model = waypointsList.get(position);
            waypointItem.bindData(model);

            // Status strings from the data are mapped to the enum's own status strings before
            // lookup. Values other than these four are passed to getStatus unchanged.
            String waypointStatus = model.getData().getStatus();

            Resources res = VelbenoApp.app.getApplicationContext().getResources();

            switch (waypointStatus) {
                case "pending":
                    waypointStatus = TaskWaypointStatus.PENDING.getStatus();
                    break;
                case "checked-in":
                    waypointStatus = TaskWaypointStatus.CHECKED_IN.getStatus();

                    break;
                case "checked-out":
                    waypointStatus = TaskWaypointStatus.CHECKED_OUT.getStatus();
                    break;
                case "done":
                    waypointStatus = TaskWaypointStatus.DONE.getStatus();
                    break;
            }

            TaskWaypointStatus status = TaskWaypointStatus.getStatus(waypointStatus);

            // Set back to visible on every bind, because a recycled row may have been hidden for a
            // DONE waypoint.
            mTasksRouteActionContainer.setVisibility(View.VISIBLE);
            // PENDING, START and CHECKED_IN each choose a background color, and DONE hides the
            // button area. Other values set no color here.
            switch (status) {
                case PENDING:
                    mTasksRouteActionContainer.setBackgroundColor(res.getColor(R.color.start_background, null));
                    break;
                case START:
                    mTasksRouteActionContainer.setBackgroundColor(res.getColor(R.color.arrive_background, null));
                    break;
                case CHECKED_IN:
                    mTasksRouteActionContainer.setBackgroundColor(res.getColor(R.color.done_background, null));
                    break;
                case DONE:
                    mTasksRouteActionContainer.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        /**
         * Exposes the WaypointItem's row container to code outside the holder.
         */
        public LinearLayout getTasksRouteContainer() {
            return waypointItem.getmTasksRouteContainer();
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the row being dragged, and onItemClear puts back the grey
            // top/bottom border drawable.
            waypointItem.getmTasksRouteContainer().setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            waypointItem.getmTasksRouteContainer().setBackground(
                    AndroidUtils.getDrawable(VelbenoApp.app.getApplicationContext().getResources(),
                            R.drawable.border_top_bottom_grey));
        }

        @Override
        public void onSwipeToRight() {
            // The loading label is set even when the position check below returns early.
            doubleSwipeButton.setSecondText(VelbenoApp.app.getResources().getString(R.string.swipe_loading));

            // NO_POSITION (-1) means the row is leaving or is in the middle of a layout change, so
            // no waypoint can be looked up.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mOnClickListener.onSwipeToRight(waypointsList.get(getAdapterPosition()));
        }

        @Override
        public void onSwipeToLeft() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mOnClickListener.onSwipeToLeft(waypointsList.get(getAdapterPosition()));
        }
    }

    /**
     * Receives row taps and both swipe directions, each with the waypoint's view object.
     */
    public interface RouteItemClickListener {
        void onRouteItemClickListener(WaypointTaskVO model);

        void onSwipeToRight(WaypointTaskVO model);

        void onSwipeToLeft(WaypointTaskVO model);
    }
}
