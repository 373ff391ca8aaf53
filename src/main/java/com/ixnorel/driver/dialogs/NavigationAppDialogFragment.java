package com.ixnorel.driver.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.ixnorel.driver.R;
import com.ixnorel.driver.preferences.PreferenceManager;

/**
 * Asks whether to open an external navigation app and can save the answer as a preference.
 */
public class NavigationAppDialogFragment extends DialogFragment {

    public interface OpenNavigationAppDialogListener {
        public void onNavigationAppDialogOpenClick();
        public void onNavigationAppDialogCancelClick();
    }

    OpenNavigationAppDialogListener navigationAppDialogListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        ConstraintLayout layout = (ConstraintLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_open_navigation_app, null);

        builder.setView(layout);

        CheckBox rememberChoice = (CheckBox) layout.findViewById(R.id.chk_remember_choice);
        // The preference is written on every toggle, before either button is pressed.
        rememberChoice.setOnCheckedChangeListener((buttonView, isChecked) ->
                PreferenceManager.getInstance().setOpenNavAppPref(isChecked));

        // Both buttons call the host, which onAttach requires to implement the listener.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> navigationAppDialogListener.onNavigationAppDialogOpenClick());
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> navigationAppDialogListener.onNavigationAppDialogCancelClick());

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Attaching to a host that lacks the interface throws with a message naming it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the OpenNavigationAppDialogListener so we can send events to the host
            navigationAppDialogListener = (OpenNavigationAppDialogListener) context;
        } catch (ClassCastException e) {
            // The host doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement " + OpenNavigationAppDialogListener.class.getSimpleName());
        }
    }

}
