/*
 * Lists task status options as "code - label" rows and reports the tapped status to a single
 * registered listener. The owner sets the list with setStatusList, which redraws, and registers a
 * StatusCodeItemListener with setOnItemClickListener. onBindViewHolder wires each row's base
 * layout to call that listener with the status at that row's position. The list reference is kept,
 * so clearList empties the caller's list as well.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.TaskStatusModel;

import java.util.ArrayList;
import java.util.List;

public class StatusCodesAdapter extends RecyclerView.Adapter<StatusCodesAdapter.StatusCodesViewHolder> {

    List<TaskStatusModel> statusList = new ArrayList<>();
    /**
     * Receiver for row taps, set through setOnItemClickListener; it must be set before any row is
     * tapped, since the click handler calls it directly.
     */
    private StatusCodesAdapter.StatusCodeItemListener mListener;

    @NonNull
    @Override
    public StatusCodesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.scan_bulk_status_rv_item, parent, false);

        return new StatusCodesViewHolder(view);
    }

    public void setStatusList(List<TaskStatusModel> _statusList) {
        statusList = _statusList;
        notifyDataSetChanged();
    }

    public void clearList() {
        statusList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull StatusCodesViewHolder holder, int position) {
        // E.g. a status with code 5 and label Delivered shows "5 - Delivered".
        holder.tvStatus.setText(statusList.get(position).getCode() + " - " + statusList.get(position).getLabel());
        // The whole row's base layout is the tap target; the status is looked up by the bound
        // position when the tap happens.
        holder.layoutBase.setOnClickListener(v->{
            mListener.onStatusClickListener(statusList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public class StatusCodesViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layoutBase;
        TextView tvStatus;


        public StatusCodesViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutBase = itemView.findViewById(R.id.layoutBase);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }


    public void setOnItemClickListener( StatusCodesAdapter.StatusCodeItemListener listener) {
        mListener = listener;
    }


    /**
     * Implemented by the hosting screen to learn which status was picked.
     */
    public interface StatusCodeItemListener {
        void onStatusClickListener(TaskStatusModel selectedStatus);
    }
}
