/*
 * Shows a label-and-detail summary of a scan, with a colored status dot on the row whose label is
 * "Status". The adapter keeps its own list, filled only through setData, and uses the Context
 * given at construction to load badge drawables. Binding compares the detail text with fixed
 * English strings to choose grey, green or orange.
 */
package com.ixnorel.driver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.ScanAcceptanceSummaryModel;

import java.util.ArrayList;

/**
 * Summary rows are replaced by setData rather than appended. Calling it
 * again shows only the new rows.
 */
public class ScanAcceptanceSummaryAdapter extends RecyclerView.Adapter<ScanAcceptanceSummaryAdapter.ScanAcceptanceSummaryViewHolder> {

    /**
     * Owned by the adapter and empty at first, so the list stays blank until setData runs.
     */
    private ArrayList<ScanAcceptanceSummaryModel> dataset = new ArrayList<>();
    /**
     * Used only to load the badge drawables in bindData.
     */
    Context context;
    public ScanAcceptanceSummaryAdapter(Context context){
        this.context = context;
    }

    public void setData(ArrayList<ScanAcceptanceSummaryModel> listSummary) {
        dataset.clear();
        // Copies the elements, so later changes to the caller's list do not reach the adapter
        // until setData is called again.
        dataset.addAll(listSummary); 
        notifyDataSetChanged();
    }

    @Override
    public ScanAcceptanceSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.summary_scan_item, parent, false);

        return new ScanAcceptanceSummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScanAcceptanceSummaryViewHolder holder, int position) {

        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }


    public class ScanAcceptanceSummaryViewHolder extends RecyclerView.ViewHolder  {

        private View mItem;
        private TextView mSummaryLabel; 
        private TextView mSummaryText;
        private ImageView circleStatus;

        public ScanAcceptanceSummaryViewHolder(View itemView) {
            super(itemView);

            mItem = itemView;
            mSummaryLabel = mItem.findViewById(R.id.labelSummary); 
            mSummaryText = mItem.findViewById(R.id.textSummary); 
            circleStatus = mItem.findViewById((R.id.iconStatus));
        }

        public void bindData(int position){

            ScanAcceptanceSummaryModel model = dataset.get(position);

            if (!dataset.isEmpty() || dataset != null) {

                // Matching is exact and case-sensitive, so a label of "status" is treated like any
                // other label.
                if (model.getSummaryLabel().equals("Status")){
                    // These three details get the grey badge: "Task created", "Pending for
                    // collection" and "Draft".
                    if (model.getSummaryDetail().equals("Task created") || model.getSummaryDetail().equals("Pending for collection") || model.getSummaryDetail().equals("Draft")){
                        circleStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.badge_circle_grey_style));
                    } else if (model.getSummaryDetail().equals("Delivery success") || model.getSummaryDetail().equals("Task cancelled") || model.getSummaryDetail().equals("Task completed")){
                        // Delivery success, cancellation and completion all get the green badge.
                        circleStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.badge_circle_green_style));
                    } else {
                        // Any other detail text under "Status" gets orange, including a status
                        // string not listed above.
                        circleStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.badge_circle_orange_style));
                    }
                }else {
                    // Rows with any other label hide the dot and free its space.
                    circleStatus.setVisibility(View.GONE);
                }

                mSummaryLabel.setText(model.getSummaryLabel());
                mSummaryText.setText(model.getSummaryDetail());
            }
        }
    }
}
