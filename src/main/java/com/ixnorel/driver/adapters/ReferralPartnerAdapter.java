/*
 * Lists referral partners, filling each row with the partner's name, status text and commission
 * from the model at that position. The holder looks up its views once when it is created, and
 * binding only sets the three text fields. The dataset is the list passed to the constructor and
 * is read on every bind and count, so changes to it appear once the caller notifies the adapter.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.ReferralPartnerModel;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

public class ReferralPartnerAdapter extends RecyclerView.Adapter<ReferralPartnerAdapter.ReferralPartnerViewHolder> {

    /**
     * Package-visible reference to the caller's list, stored as given.
     */
    List<ReferralPartnerModel> dataset;

    public ReferralPartnerAdapter(List<ReferralPartnerModel> dataset) {
        this.dataset = dataset;
    }

    @Override
    public ReferralPartnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.referral_status_item, parent, false);

        return new ReferralPartnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReferralPartnerViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public class ReferralPartnerViewHolder extends RecyclerView.ViewHolder {

        CircularImageView mIvPartnerPic;
        TextView mTvPartnerTitle;
        TextView mTvPartnerStatus;
        TextView mTvPartnerFrom;
        TextView mTvPartnerComission;
        ImageView mIvOptions;

        /**
         * Uses the generic findViewById, so no casts are needed for the image and text views.
         */
        public ReferralPartnerViewHolder(View itemView) {
            super(itemView);
            mIvPartnerPic = itemView.findViewById(R.id.referralImage);
            mTvPartnerTitle = itemView.findViewById(R.id.referral_status_title);
            mTvPartnerStatus = itemView.findViewById(R.id.referral_status_status);
            mTvPartnerFrom = itemView.findViewById(R.id.referral_status_from);
            mTvPartnerComission = itemView.findViewById(R.id.referral_status_comission);
            mIvOptions = itemView.findViewById(R.id.referral_status_options);
        }

        /**
         * Reads the model for this position afresh on each bind, since recycled holders move
         * between positions.
         */
        public void bindData(int position){

            ReferralPartnerModel model = dataset.get(position);

            mTvPartnerTitle.setText(model.getName());
            mTvPartnerStatus.setText(model.getStatusText());
            mTvPartnerComission.setText(model.getCommission());
        }
    }
}
