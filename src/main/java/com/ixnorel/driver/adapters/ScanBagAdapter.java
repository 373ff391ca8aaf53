/*
 * Lists scanned bags, each row showing the bag's tracking number and how many child items it
 * holds. Tapping a row passes that bag to the listener. The adapter holds the caller's list
 * reference and the listener given at construction.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.BagModel;

import java.util.List;

public class ScanBagAdapter extends RecyclerView.Adapter<ScanBagAdapter.ScanBagViewHolder> {

    private List<BagModel> dataset;
    private ScanBagAdapter.ScanBagItemListener mListener;

    public ScanBagAdapter(List<BagModel> dataset, ScanBagAdapter.ScanBagItemListener listener) {
        this.dataset = dataset;
        this.mListener  = listener;
    }

    @Override
    public ScanBagAdapter.ScanBagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scanbag_item, parent, false);

        return new ScanBagAdapter.ScanBagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScanBagAdapter.ScanBagViewHolder holder, int position) {

        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public class ScanBagViewHolder extends RecyclerView.ViewHolder  {

        private View mItem;
        private TextView mTitle;
        private TextView mSubTitle;


        public ScanBagViewHolder(View itemView) {
            super(itemView);

            mItem = itemView;
            mTitle = mItem.findViewById(R.id.scanbag_item_title); 
            mSubTitle = mItem.findViewById(R.id.scanbag_item_subtitle); 
        }

        public void bindData(int position){

            BagModel model = dataset.get(position);

            // A tracking number "B1" shows as "#B1".
            mTitle.setText("#" + model.getTrackingNo());
            // The count is the size of the children list, so a bag with three children shows a
            // count of 3.
            mSubTitle.setText("Begging  " + model.getChildrens().size() + " "+ "items");


            // Set on every bind so the click captures this bind's model, and a recycled row then
            // reports its new bag.
            mItem.setOnClickListener(view -> {
                mListener.onScanBagItemClickListener(model);
            });
        }
    }

    /**
     * Receives the BagModel of the tapped row.
     */
    public interface ScanBagItemListener{
        void onScanBagItemClickListener(BagModel model);
    }
}
