/*
 * Renders the waypoints of one task as detail rows: address, a details line, distance, remaining
 * minutes, an HTML note and an up or down arrow. The constructor takes a TaskVO and uses its
 * waypoint list as the data set. Each bind also reads that TaskVO's TaskModel for payment and
 * estimated distance, so those values are the same on every row. setDataSet can swap the waypoints
 * later without notifying the view, and a null data set shows no rows.
 */
package com.ixnorel.driver.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.models.ViewObjects.TaskVO;

import java.util.List;

public class SummarizedWaypointsAdapter extends RecyclerView.Adapter<SummarizedWaypointsAdapter.ViewHolder> {

    /**
     * Rows come from this list; it may be null, which getItemCount treats as empty.
     */
    private List<TaskWaypoint> mDataSet;
    /**
     * Shared by every row for task-level fields; the TaskModel inside it may be null.
     */
    private TaskVO mTask;

    public SummarizedWaypointsAdapter(TaskVO task) {
        mTask = task;
        this.mDataSet = mTask.getTaskWaypoints();
    }

    public void setDataSet(List<TaskWaypoint> dataSet) {
        this.mDataSet = dataSet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tasks_task_item_detail_rv_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TaskModel task = mTask.getTask();
        TaskWaypoint waypoint = mDataSet.get(position);

        holder.mDetAddress.setText(waypoint.getFullAddress());

        // Builds "type • due • payment", adding the first separator only when a type was written.
        // E.g. type "pickup", due "10:30", payment 12 gives "pickup • 10:30 • 12"; with a null
        // type it gives "10:30 • 12".
        StringBuilder details = new StringBuilder();
        details.append(waypoint.getType() != null ? waypoint.getType() : "");
        details.append(details.length() > 0 ? " \u2022 " : "");
        details.append(waypoint.getDueTime());
        details.append(details.length() > 0 ? " \u2022 " : "");
        details.append(task != null ? task.getPayment() : "");
        holder.mDetDetails.setText(details.toString());

        // Estimated distance is task-level, so every row shows the same value, or " - " when the
        // TaskVO holds no TaskModel.
        holder.mDetDistance.setText(mTask.getTask() != null ? mTask.getTask().getEstimatedDistance() : " - ");
        holder.mDetTime.setText(waypoint.getMinutesRemaining());
        // Notes are parsed as HTML so markup in them renders as styled text; a null note shows
        // "-".
        holder.mDetNote.setText(Html.fromHtml(waypoint.getNote() != null ? waypoint.getNote() : "-"));
        // Upper-cases the waypoint type before comparing it with DROPOFF's type string; a null or
        // non-matching type falls through to the up arrow.
        if (waypoint.getType() != null && waypoint.getType().toUpperCase().equals(TaskWaypointType.DROPOFF.getType())){
            holder.imageViewArrow.setImageResource(R.drawable.ic_arrow_circle_down);
        }else{
            holder.imageViewArrow.setImageResource(R.drawable.ic_arrow_circle_up);
        }

        // The last waypoint has no connector dots below it
        if (mDataSet != null && mDataSet.size() == position + 1) {
            // Rows are recycled, so every other row sets its dots back to visible below.
            holder.linLayVerticalDots.setVisibility(View.GONE);
        } else {
            holder.linLayVerticalDots.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet != null ? mDataSet.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mDetDistance, mDetTime, mDetAddress, mDetDetails, mDetNote;
        private ImageView imageViewArrow;
        private LinearLayout linLayVerticalDots;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mDetDistance = itemView.findViewById(R.id.textViewDistance);
            mDetTime = itemView.findViewById(R.id.textViewTime);
            mDetAddress = itemView.findViewById(R.id.textViewAddress);
            mDetDetails = itemView.findViewById(R.id.textViewDetails);
            mDetNote = itemView.findViewById(R.id.textViewNoteText);
            imageViewArrow = itemView.findViewById(R.id.imageViewArrow);
            linLayVerticalDots = itemView.findViewById(R.id.linearLayoutVerticalDots);
        }
    }
}
