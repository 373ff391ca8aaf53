/*
 * Shows an account picker whose rows come from an AccountAdapter supplied before display. It
 * forwards each user choice to the listener passed to the constructor: tapping a row reports its
 * position, and the two buttons report adding an account or cancelling.
 */
package com.ixnorel.driver.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ixnorel.driver.R;
import com.ixnorel.driver.adapters.AccountAdapter;

public class ChangeAccountDialogFragment extends DialogFragment {

    public interface ChangeAccountDialogListener {
        public void onDialogSelectAccountClick(DialogFragment dialog, int position);
        public void onDialogAddAccountClick(DialogFragment dialog);
        public void onDialogCancelClick(DialogFragment dialog);
    }

    /**
     * Read only when the dialog is built, so setAdapter must be called before the dialog is shown.
     */
    AccountAdapter adapter;
    ChangeAccountDialogListener mListener;

    public ChangeAccountDialogFragment(ChangeAccountDialogListener mListener) {
        super();
        this.mListener = mListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.dlg_change_account_title);

        // which is the tapped row's index in the adapter, so the third row gives 2; inside these
        // lambdas this is the fragment, not the dialog.
        builder.setAdapter(adapter, (dialog, which) -> mListener.onDialogSelectAccountClick(this, which));

        builder.setPositiveButton(R.string.dlg_change_account_add_account, (dialog, id) -> mListener.onDialogAddAccountClick(this));

        builder.setNegativeButton(R.string.cancel, (dialog, id) -> mListener.onDialogCancelClick(ChangeAccountDialogFragment.this));

        // Create the AlertDialog object and return it
        return builder.create();
    }

    public void setAdapter(AccountAdapter adapter) {
        this.adapter = adapter;
    }

}
