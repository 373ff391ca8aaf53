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
 * Asks whether to proceed or stay after an issue is submitted, and can save a "remember choice"
 * flag.
 */
public class IssueSubmittedDialogFragment extends DialogFragment {

    IssueSubmitedDialogListener mListener;

    public interface IssueSubmitedDialogListener {
        public void onIssueSubmittedProceedClick();
        public void onIssueSubmittedStayClick();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        ConstraintLayout layout = (ConstraintLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_issue_submitted, null);

        builder.setView(layout);

        CheckBox rememberChoice = (CheckBox) layout.findViewById(R.id.chk_remember_choice);
        // The flag is saved the moment the box is toggled, whichever button is pressed afterwards.
        rememberChoice.setOnCheckedChangeListener((buttonView, isChecked) ->
                            PreferenceManager.getInstance().setIssueSubmitedRememberChoice(isChecked));

        builder.setPositiveButton(R.string.ok, (dialog, which) -> mListener.onIssueSubmittedProceedClick());
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> mListener.onIssueSubmittedStayClick());

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * The host activity must implement the listener or attaching throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the IssueSubmitedDialogListener so we can send events to the host
            mListener = (IssueSubmitedDialogListener) context;
        } catch (ClassCastException e) {
            // The host doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement " + IssueSubmitedDialogListener.class.getSimpleName());
        }
    }

}
