/*
 * Lists inventory items, each with its type and an attribute summary. A null type is shown as a
 * fallback string resource read through the app's application context. A null item leaves its row
 * unchanged. setDataSet does not notify the view, and the list must be non-null before the list is
 * laid out, because getItemCount reads its size.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.Inventory;
import com.ixnorel.driver.singletons.VelbenoApp;

import java.util.List;

public class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.ViewHolder> {
    private List<Inventory> mDataSet;

    public void setDataSet(List<Inventory> mDataSet) {
        this.mDataSet = mDataSet;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
         private TextView textViewItemType;
         private TextView textViewItemAttrs;
        public ViewHolder(View view) {
            super(view);
            textViewItemType = view.findViewById(R.id.textViewItemType);
            textViewItemAttrs = view.findViewById(R.id.textViewItemAttrs);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding, such as an index out of range, is printed, and the row
        // keeps whatever text it already had.
        try{
            Inventory inventory = mDataSet.get(position);
            if(inventory != null){
                holder.textViewItemType.setText(inventory.getType() != null ? inventory.getType() : VelbenoApp.app.getApplicationContext().getString(R.string.no_package_type));
                holder.textViewItemAttrs.setText(inventory.getInventoryAttributes());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
