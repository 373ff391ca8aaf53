/*
 * Lets the user pick one vehicle from a list and reports it to the host activity, which must
 * implement the listener interface because onAttach casts the context to it. Row taps set the
 * selected flag on the VehicleModel objects and store the tapped one in vehicleSelected. The OK
 * button, the dialog's only button, sends that field to the host.
 */
package com.ixnorel.driver.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.ixnorel.driver.R;
import com.ixnorel.driver.adapters.ChooseVehicleAdapter;
import com.ixnorel.driver.models.VehicleModel;

import java.util.List;

public class ChooseVehicleDialogFragment extends DialogFragment {

    public interface ChooseVehicleDialogListener {
        public void onChooseVehicleDialogOkClick(DialogFragment dialog, VehicleModel vehicle);
        public void onChooseVehicleDialogCancelClick(DialogFragment dialog);
    }

    ChooseVehicleDialogListener mListener;

    List<VehicleModel> vehicles;

    /**
     * Stays null until a row is tapped, so pressing OK with no tap reports null to the listener.
     */
    VehicleModel vehicleSelected;

    ChooseVehicleAdapter adapter;

    public ChooseVehicleDialogFragment(List<VehicleModel> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_choose_vehicle, null);
        configureView(layout);

        builder.setView(layout);

        builder.setPositiveButton(R.string.ok, (dialog, which) -> mListener.onChooseVehicleDialogOkClick(this, vehicleSelected));

        builder.setCancelable(false);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    public void configureView(View layout) {
        ListView lv = (ListView) layout.findViewById(R.id.lv_choose_vehicle);

        // The adapter is kept in a field so the click handler can read its list and refresh the
        // rows.
        lv.setAdapter(adapter = new ChooseVehicleAdapter(getActivity(), vehicles));
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // With an empty or null list the tap is ignored and vehicleSelected keeps its previous
            // value.
            if (adapter.getList() == null || adapter.getList().isEmpty()) {
                return;
            }

            // Clearing every flag first keeps at most one vehicle marked; tapping row 0 and then
            // row 2 leaves only row 2 selected.
            for (VehicleModel vehicle : adapter.getList()) {
                vehicle.setSelected(false);
            }

            vehicleSelected = adapter.getList().get(position);
            vehicleSelected.setSelected(true);

            // Redraws the rows so the changed selected flags show.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the ChooseVehicleDialogListener so we can send events to the host
            mListener = (ChooseVehicleDialogListener) context;
        } catch (ClassCastException e) {
            // The host doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement " + ChooseVehicleDialogListener.class.getSimpleName());
        }
    }

}
