/*
 * Lists the stops of a task. Binding of each row's fields is delegated to WaypointDetails, and a
 * navigate button hands the stop's coordinates and address to MapController. The activity is held
 * through a WeakReference, so the adapter does not keep it alive; ctx.get() returns null once the
 * activity has been collected.
 */
package com.ixnorel.driver.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.components.WaypointDetails;
import com.ixnorel.driver.controllers.MapController;
import com.ixnorel.driver.models.TaskWaypoint;

import java.lang.ref.WeakReference;
import java.util.List;

public class WaypointsAdapter extends RecyclerView.Adapter<WaypointsAdapter.ViewHolder> {

    private List<TaskWaypoint> mDataSet;
    private final WeakReference<Activity> ctx;

    public WaypointsAdapter(Activity ctx) {
        this.ctx = new WeakReference<>(ctx);
    }

    public void setDataSet(List<TaskWaypoint> dataSet) {
        this.mDataSet = dataSet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.waypoint_details, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is caught and logged under the DEBUG tag, so one bad
        // waypoint leaves its row partly bound instead of stopping the list.
        try
        {
            TaskWaypoint wp = mDataSet.get(position);
            holder.waypoint.bindData(wp);
            // Coordinates and address are read when the button is tapped, not at bind time, from
            // the waypoint captured for this row.
            holder.btnNavigate.setOnClickListener(v -> {
                MapController.openMapAppCoordAddress(ctx.get(), wp.getCoordsAsLatLng().getLatitude(), wp.getCoordsAsLatLng().getLongitude(), wp.getFullAddress());
            });
        }
        catch (Exception ex)
        {
            Log.v("DEBUG", ex.getStackTrace().toString());
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        WaypointDetails waypoint;
        TextView btnNavigate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // WaypointDetails receives the whole row view, so the lookups for the detail fields
            // stay in one place.
            waypoint = new WaypointDetails(itemView);
            btnNavigate = itemView.findViewById(R.id.btn_navigate);
        }
    }

}
