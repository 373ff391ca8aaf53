/*
 * Shows each vehicle as a row with its type and name, and reports taps back to the owner through
 * vehiclesAdapterInterface. The listener is supplied at construction. The list is supplied later
 * through setDataSet and must be present before the RecyclerView first asks for the item count.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.VehicleModel;

import java.util.List;

public class VehiclesAdapter extends RecyclerView.Adapter<VehiclesAdapter.ViewHolder>{

    private List<VehicleModel> mDataSet;
    public vehiclesAdapterInterface mListener;

    public VehiclesAdapter(vehiclesAdapterInterface listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller has to refresh the
     * view.
     */
    public void setDataSet(List<VehicleModel> dataSet) {
        this.mDataSet = dataSet;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vehicle_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.textViewType.setText(mDataSet.get(position).getType());
        holder.textViewDescription.setText(mDataSet.get(position).getName());
        // The lambda captures the bind position and looks the item up only when clicked, so
        // editVehicle receives the id of whatever vehicle sits at that index at click time.
        // Rebinding a recycled holder replaces the listener, so each row reports only its current
        // position.
        holder.linearLayoutMain.setOnClickListener(v -> mListener.editVehicle(mDataSet.get(position).getId()));

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imageViewVehicle;
        TextView textViewType;
        TextView textViewDescription;
        LinearLayout linearLayoutMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageViewVehicle = itemView.findViewById(R.id.imageViewVehicle);
            textViewType = itemView.findViewById(R.id.textViewType);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
            linearLayoutMain = itemView.findViewById(R.id.linearLayoutVehicleItem);
        }
    }

    public interface vehiclesAdapterInterface {
        void editVehicle(Integer vehicleId);
    }
}
