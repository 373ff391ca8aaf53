/*
 * Shows badges in a RecyclerView, each row a circular picture loaded with Picasso and a caption
 * from the badge's alternate name. The list comes from setDataSet, which must run before the
 * RecyclerView asks for a count, since getItemCount reads its size.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.rest.models.responses.BadgeModel;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder> {

    List<BadgeModel> dataSet;

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.badge_item, parent, false);

        return new BadgeViewHolder(view);
    }

    public void setDataSet(List<BadgeModel> list){
        // Keeps the given list itself, not a copy, and sends no change notification.
        this.dataSet = list;
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Inner, not static, so bindData can index the adapter's dataSet by the bound position.
     */
    public class BadgeViewHolder extends RecyclerView.ViewHolder{

        CircularImageView circularImageView;
        TextView textViewDescription;

        public BadgeViewHolder(View itemView) {
            super(itemView);

            circularImageView = itemView.findViewById(R.id.circularImageView);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
        }

        public void bindData(int position) {

            // Picasso fetches the picture asynchronously and puts it into the view when ready.
            Picasso.get().load(dataSet.get(position).getPic()).into(circularImageView);
            textViewDescription.setText(dataSet.get(position).getAltName());
        }
    }
}
