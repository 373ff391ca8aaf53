/*
 * Shows a list of scanned code strings in a RecyclerView, one row per string, using the
 * route_flow_package_item layout. The adapter keeps the very list reference given to setCodeList,
 * so clearList empties the caller's list too before asking the view to redraw.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;

import java.util.ArrayList;
import java.util.List;

public class ScanItemsAdapter extends  RecyclerView.Adapter<ScanItemsAdapter.ScanItemViewHolder> {

    /**
     * Backs the rows; starts as an empty list so getItemCount returns 0 before any list is set.
     */
    List<String> codeList = new ArrayList<>();

    @NonNull
    @Override
    public ScanItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.route_flow_package_item,parent, false);
        return new ScanItemViewHolder(view);
    }

    /**
     * Stores the given list as-is and does not call notifyDataSetChanged, so new rows appear only
     * after a redraw that the caller triggers.
     */
    public void setCodeList(List<String> _codeList) {
        codeList = _codeList;
    }

    public void clearList() {
        codeList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ScanItemViewHolder holder, int position) {
            // Each row shows the code prefixed with '#', e.g. "A123" becomes "#A123"; the
            // description line is hidden with INVISIBLE, so it still keeps its space in the row.
            holder.tvTittle.setText("#" + codeList.get(position));
            holder.tvDescription.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return codeList.size();
    }

    public class ScanItemViewHolder extends RecyclerView.ViewHolder{
        TextView tvTittle;
        TextView tvDescription;

        public ScanItemViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTittle = itemView.findViewById(R.id.textViewItemCodeAndAddress);
            tvDescription = itemView.findViewById(R.id.textViewItemAttrs);
        }
    }
}
