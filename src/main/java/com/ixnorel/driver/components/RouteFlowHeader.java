/*
 * Fills a route header in an Activity's layout from a TaskWaypoint and wires its navigation
 * button. Each bindData call looks the five views up by id, writes their texts through setData,
 * then attaches a click listener that captures the waypoint from that same call. A second call
 * replaces the listener, so the button always follows the latest waypoint. The Activity is held
 * weakly, and every ctx.get() result is used directly, so bindData and the button click both need
 * the Activity to be alive.
 */
package com.ixnorel.driver.components;

import android.app.Activity;
import android.widget.TextView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.controllers.MapController;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.utils.AndroidUtils;

import java.lang.ref.WeakReference;

public class RouteFlowHeader {

    private TextView mHeaderTitle;
    private TextView mRouteAddress;
    private TextView mTimeCreated;
    private TextView mTimeLImit;
    private TextView mBtnNav;

    /**
     * A weak reference, so this helper does not by itself keep the Activity reachable.
     */
    private final WeakReference<Activity> ctx;

    public RouteFlowHeader(Activity ctx) {
        this.ctx    =   new WeakReference<>(ctx);
    }

    public void bindData(TaskWaypoint taskWaypoint){
        mHeaderTitle        =   ctx.get().findViewById(R.id.tv_route_header_title);
        mRouteAddress       =   ctx.get().findViewById(R.id.tv_route_address);
        mTimeCreated        =   ctx.get().findViewById(R.id.tv_time_created);
        mTimeLImit          =   ctx.get().findViewById(R.id.tv_time_limit);
        mBtnNav             =   ctx.get().findViewById(R.id.btn_nav);

        setData(taskWaypoint);

        // A null waypoint shows an error dialog instead of opening the map app. Otherwise the
        // latitude and longitude come from getCoordsAsLatLng and are passed with the full address.
        mBtnNav.setOnClickListener(view -> {
            if (taskWaypoint != null){
                MapController.openMapAppCoordAddress(ctx.get(), taskWaypoint.getCoordsAsLatLng().getLatitude(), taskWaypoint.getCoordsAsLatLng().getLongitude(), taskWaypoint.getFullAddress());
            } else {
                AndroidUtils.showErrorDialog(ctx.get(), ctx.get().getString(R.string.error_open_map_app));
            }
        });
    }

    private void setData(TaskWaypoint taskWaypoint){

        // With a null waypoint every text is left as it was, whether that is the layout text or
        // the text from an earlier call.
        if (taskWaypoint == null) return;

        // The PICKUP constant is the receiver of equals, so a null waypoint type does not throw
        // here. A null type, like any type other than pickup, gets the delivery title.
        if (TaskWaypointType.PICKUP.getType().equals(taskWaypoint.getType())){
            mHeaderTitle.setText(R.string.route_flow_pickup_details);
        } else {
            mHeaderTitle.setText(R.string.route_flow_delivery_details);
        }

        mRouteAddress.setText(taskWaypoint.getFullAddress());
        mTimeCreated.setText(taskWaypoint.getMinutesRemaining());
        mTimeLImit.setText(taskWaypoint.getDueTime());
    }



    /**
     * These getters return null until bindData has run. A view passed to a setter is replaced by
     * the lookup on the next bindData call.
     */
    public TextView getmHeaderTitle() {
        return mHeaderTitle;
    }

    public void setmHeaderTitle(TextView mHeaderTitle) {
        this.mHeaderTitle = mHeaderTitle;
    }

    public TextView getmRouteAddress() {
        return mRouteAddress;
    }

    public void setmRouteAddress(TextView mRouteAddress) {
        this.mRouteAddress = mRouteAddress;
    }

    public TextView getmTimeCreated() {
        return mTimeCreated;
    }

    public void setmTimeCreated(TextView mTimeCreated) {
        this.mTimeCreated = mTimeCreated;
    }

    public TextView getmTimeLImit() {
        return mTimeLImit;
    }

    public void setmTimeLImit(TextView mTimeLImit) {
        this.mTimeLImit = mTimeLImit;
    }

    public TextView getmBtnNav() {
        return mBtnNav;
    }

    public void setmBtnNav(TextView mBtnNav) {
        this.mBtnNav = mBtnNav;
    }
}
