/*
 * Lists location history entries as a vertical timeline, each row showing the time, date, task
 * service name and task CN of one entry. The adapter keeps the caller's list reference, so
 * removeData empties that same list and redraws. Each row forwards taps to a
 * MovementItemClickListener along with the row's current adapter position. The first and last rows
 * hide the connector dots that would point past the ends of the list.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.LocationHistoryModel;
import com.ixnorel.driver.singletons.VelbenoApp;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MovementsAdapter extends RecyclerView.Adapter<MovementsAdapter.MovementsViewHolder> {

    private List<LocationHistoryModel> dataSet;
    private final MovementItemClickListener mOnClickListener;
    /**
     * Twelve-hour clock with an AM/PM marker in the device locale, so 14:05 formats as 02:05 PM.
     * One formatter instance is reused for every bind.
     */
    private SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    /**
     * Abbreviated month name followed by the day number without padding, for the date column.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM d", Locale.getDefault());

    public MovementsAdapter(List<LocationHistoryModel> dataSet, MovementItemClickListener mOnClickListener) {
        this.dataSet = dataSet;
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public MovementsAdapter.MovementsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movement_item, parent, false);

        return new MovementsAdapter.MovementsViewHolder(view);
    }

    /**
     * Clears the list in place rather than replacing it, so any other holder of the same list also
     * sees it empty.
     */
    public void removeData(){
        dataSet.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MovementsAdapter.MovementsViewHolder holder, int position) {


        holder.textViewTime.setText(timeFormatter.format(dataSet.get(position).getCreatedAt()));
        holder.textViewDate.setText(dateFormatter.format(dataSet.get(position).getCreatedAt()));
        // Entries with no task fall back to the no_set string. The CN line below uses the same
        // fallback with a "#" prefix.
        holder.textViewReference.setText((dataSet.get(position).getTask()!=null)?dataSet.get(position).getTask().getServiceName():  VelbenoApp.app.getResources().getString(R.string.no_set)); 
        holder.textViewCN.setText((dataSet.get(position).getTask()!=null)? "#"+dataSet.get(position).getTask().getCn():  "#"+VelbenoApp.app.getResources().getString(R.string.no_set));

        // The upper dots are hidden on the first row and the lower dots on the last. In a list of
        // three, row 0 shows only its lower dots, row 1 shows both and row 2 shows only its upper
        // dots, while a one-item list hides both. Both branches set visibility explicitly because
        // views are recycled.
        if (position == 0) holder.linearLayoutVerticalDotsUp.setVisibility(View.INVISIBLE);
        else holder.linearLayoutVerticalDotsUp.setVisibility(View.VISIBLE);
        if (position == dataSet.size() - 1) holder.linearLayoutVerticalDotsDown.setVisibility(View.INVISIBLE);
        else holder.linearLayoutVerticalDotsDown.setVisibility(View.VISIBLE);

        // Status and description keep their space in the layout but are not shown by this adapter.
        holder.textViewStatus.setVisibility(View.INVISIBLE); 
        holder.textViewDescription.setVisibility(View.INVISIBLE); 
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MovementsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewDate;
        private TextView textViewTime;
        private TextView textViewStatus;
        private TextView textViewDescription;
        private TextView textViewCN;
        private TextView textViewReference;
        private LinearLayout linearLayoutVerticalDotsUp;
        private LinearLayout linearLayoutVerticalDotsDown;

        public MovementsViewHolder(View itemView) {
            super(itemView);

            textViewDate = (TextView) itemView.findViewById(R.id.movement_date);
            textViewTime = (TextView) itemView.findViewById(R.id.movement_time);
            textViewStatus = (TextView) itemView.findViewById(R.id.movement_status);
            textViewDescription = (TextView) itemView.findViewById(R.id.movement_description);
            textViewCN = (TextView) itemView.findViewById(R.id.movement_cn);
            textViewReference = (TextView) itemView.findViewById(R.id.movement_reference);
            linearLayoutVerticalDotsUp = (LinearLayout) itemView.findViewById(R.id.linearLayoutVerticalDotsUp);
            linearLayoutVerticalDotsDown = (LinearLayout) itemView.findViewById(R.id.linearLayoutVerticalDotsDown);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener receives the position as reported at tap time, which is NO_POSITION
            // (-1) if the row is in the middle of a layout change.
            mOnClickListener.onMovementItemClickListener(getAdapterPosition(), view);
        }
    }

    /**
     * Receives row taps with the tapped row's position and view.
     */
    public interface MovementItemClickListener {
        void onMovementItemClickListener(int position, View view);
    }
}
