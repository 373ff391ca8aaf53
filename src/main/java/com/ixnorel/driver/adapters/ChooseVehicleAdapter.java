/*
 * Shows a list of vehicles. Each row has a type, a registration number and a radio button whose
 * checked state follows the model's selected flag. getView recycles rows through a view holder
 * kept in the row's tag. getList returns the same list the adapter draws from, so selection flags
 * changed through it show on the next redraw.
 */
package com.ixnorel.driver.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.VehicleModel;

import java.util.List;

public class ChooseVehicleAdapter extends ArrayAdapter<VehicleModel> {

    /**
     * Kept as an Activity so getView can use its layout inflater.
     */
    private final Activity context;
    private final List<VehicleModel> list;

    public ChooseVehicleAdapter(@NonNull Activity context, @NonNull List<VehicleModel> list) {
        super(context, R.layout.dialog_choose_vehicle_item, list);
        this.context = context;
        this.list = list;
    }

    static class ChooseVehicleViewHolder {
        protected TextView type;
        protected TextView patent;
        protected RadioButton vehicleSelected;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        ChooseVehicleViewHolder viewHolder = null;
        // A row is inflated only when none is passed in for reuse. Its holder is stored as the
        // tag, so recycled rows skip the findViewById lookups.
        if(view == null) {
             LayoutInflater inflater = context.getLayoutInflater();
             view = inflater.inflate(R.layout.dialog_choose_vehicle_item, null);
             viewHolder = new ChooseVehicleViewHolder();
            view.setTag(viewHolder);

            viewHolder.type = view.findViewById(R.id.tv_dlg_choose_vehicle);
            viewHolder.patent = view.findViewById(R.id.tv_dlg_choose_vehicle_desc);
            viewHolder.vehicleSelected = view.findViewById(R.id.rb_dlg_choose_vehicle);
        }
        ChooseVehicleAdapter.ChooseVehicleViewHolder holder = (ChooseVehicleViewHolder) view.getTag();
        VehicleModel s = list.get(position);

        holder.type.setText(s.getType());
        holder.patent.setText(s.getRegNo());
        // Both branches set the button, so a recycled row never keeps the checked state of the
        // vehicle it showed before.
        if (s.isSelected()) holder.vehicleSelected.setChecked(true);
            else holder.vehicleSelected.setChecked(false);
        return view;
    }

    @Override
    public VehicleModel getItem(int position) {
        return list.get(position);
    }


    public List<VehicleModel> getList() {
        return list;
    }


}
