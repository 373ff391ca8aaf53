/*
 * Shows a list of inventory items where every row carries the same header text, built from one
 * code and one address, plus an attributes line for each item. setDataSet must run before the list
 * is laid out, because getItemCount and binding both read the stored list. setDataSet stores the
 * values without calling notifyDataSetChanged.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.Inventory;

import java.util.List;

public class InventoryWithCodeAdapter extends RecyclerView.Adapter<InventoryWithCodeAdapter.ViewHolder> {

    private List<Inventory> mDataSet;
    private String address;
    /**
     * Shared by all rows. Either this or the address may be null, and a null value is left out of
     * the header.
     */
    private String code;

    public void setDataSet(List<Inventory> mDataSet, String address, String code) {
        this.mDataSet = mDataSet;
        this.address = address;
        this.code = code;
    }

    @Override
    public InventoryWithCodeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.route_flow_package_item, parent, false);

        return new InventoryWithCodeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InventoryWithCodeAdapter.ViewHolder holder, int position) {

        // Any exception while building or setting the text ends the bind early and leaves the
        // row's views as they last were.
        try {
            StringBuilder textAddress = new StringBuilder();
            if (code != null) {
                textAddress.append("#");
                textAddress.append(code);
            }
            if (address != null) {
                // The separator is added only when a code was written first. Code "7" with address
                // "Depot" gives "#7 - Depot", a null code gives just "Depot", and both null give
                // empty text.
                textAddress.append((textAddress.length() > 0) ? " - " : "");
                textAddress.append(this.address);
            }

            Inventory item = mDataSet.get(position);
            holder.textViewItemCodeAndAddress.setText(textAddress); 
            // A null item shows empty attributes instead of failing.
            holder.textViewItemAttrs.setText(item != null ? item.getInventoryAttributes() : "");

        } catch (Exception ex) { 
        }
    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Holds the row's views, looked up once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView textViewItemCodeAndAddress;
        TextView textViewItemAttrs; 
        ImageView imageViewBtn;  

        public ViewHolder(View itemView) {
            super(itemView);

            textViewItemCodeAndAddress = (TextView) itemView.findViewById(R.id.textViewItemCodeAndAddress);
            textViewItemAttrs = (TextView) itemView.findViewById(R.id.textViewItemAttrs);     
            imageViewBtn = (ImageView) itemView.findViewById(R.id.imageView1);  

        }


    }
}
