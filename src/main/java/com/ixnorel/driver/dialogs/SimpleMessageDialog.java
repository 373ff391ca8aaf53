/*
 * Shows a dialog with a title and OK and Cancel buttons that report to a listener, which is either
 * passed in or taken from the host activity after recreation.
 */
package com.ixnorel.driver.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixnorel.driver.R;

public class SimpleMessageDialog extends DialogFragment {

    SimpleMessageDialogListener mListener;
    String title;

    public interface SimpleMessageDialogListener {
        void onSimpleMessageOkClick();
        void onSimpleMessageCancelClick();
    }

    /**
     * Used when the framework recreates the dialog; the title then comes from the saved arguments.
     */
    public SimpleMessageDialog() {
    }

    /**
     * The title is kept in the arguments, which onCreateDialog reads, so a recreated dialog has it
     * too; the listener is then taken from the host activity.
     */
    public SimpleMessageDialog(String title, SimpleMessageDialogListener mListener) {
        this.mListener = mListener;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        title = getArguments().getString("title");
        // After recreation the constructor's listener is gone, so the host activity is used if it
        // implements the interface.
        if (mListener == null && getActivity() instanceof SimpleMessageDialogListener) {
            mListener = (SimpleMessageDialogListener) getActivity();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);

        // An AlertDialog closes itself after a button click, so OK needs no explicit dismiss.
        builder.setPositiveButton(R.string.ok, (dialog, id) -> {
            mListener.onSimpleMessageOkClick();
        });

        builder.setNegativeButton(R.string.cancel, (dialog, id) -> {
            mListener.onSimpleMessageCancelClick();
            this.dismiss();
        });

        return builder.create();
    }
}
