/*
 * Asks for a password for one company code and hands the code, together with the entered text, to
 * the listener given to the constructor. The layout is inflated and its password field found in
 * configureView before the buttons are wired, because the OK handler reads that field. An empty
 * entry is not forwarded; a toast asks for the password instead.
 */
package com.ixnorel.driver.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ixnorel.driver.R;
import com.google.android.material.textfield.TextInputLayout;

public class ChangeAccountSetPasswordDialogFragment extends DialogFragment {

    private TextInputLayout textInputLayoutPassword;

    public interface ChangeAccountSetPasswordDialogListener {
        public void onDialogOkClick(DialogFragment dialog, String companyCode, String password);
        public void onDialogCancelClick(DialogFragment dialog);
    }

    private String companyCode;

    ChangeAccountSetPasswordDialogListener mListener;

    public ChangeAccountSetPasswordDialogFragment(ChangeAccountSetPasswordDialogListener mListener, String companyCode) {
        super();
        this.mListener = mListener;
        this.companyCode = companyCode;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_set_password, null);
        configureView(layout);

        builder.setView(layout);

        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // With empty input the listener is not called, but the AlertDialog still closes after
            // the handler returns, so the user has to reopen it to try again.
            String p = textInputLayoutPassword.getEditText().getText().toString();
            if (p != null && p.length() > 0) {
                mListener.onDialogOkClick(this, companyCode, p);
            } else {
                Toast.makeText(getActivity(), R.string.set_password, Toast.LENGTH_LONG).show();
            }
        });

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> mListener.onDialogCancelClick(this));

        // Create the AlertDialog object and return it
        return builder.create();
    }

    private void configureView(LinearLayout layout) {
        textInputLayoutPassword = (TextInputLayout) layout.findViewById(R.id.textInputLayoutPassword);

        // The hint is built from the code, so code "X1" shows "X1 password".
        textInputLayoutPassword.getEditText().setHint(companyCode + " password");
    }

}
