/*
 * A dialog shown after a successful scan: it displays a message and offers Next Scan and, when a
 * waypoint id is known, Edit. Both buttons report to a listener and close the dialog. Every value
 * travels in the arguments Bundle, so the dialog can be rebuilt after recreation with the host
 * activity as the listener.
 */
package com.ixnorel.driver.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixnorel.driver.R;


public class ScanTaskSuccessDialogFragment extends DialogFragment {


    /**
     * Copied out of the arguments in onCreateDialog, then captured by the Edit click handler.
     */
    private String message;
    private String consignmentNo;
    private Integer taskId;
    private String currentWaypointId;
    private ScanTaskDialogListener mListener;

    public interface ScanTaskDialogListener {
        void onScanTaskNextScanListener();
        void onScanTaskEditTaskListener(String consignmentNo, Integer taskId, String currentWaypointId);

    }

    /**
     * No-argument constructor used when the framework recreates the fragment; the values then come
     * only from the saved arguments.
     */
    public ScanTaskSuccessDialogFragment() {
    }

    /**
     * The values are kept in the arguments Bundle, which onCreateDialog reads, so a recreated
     * fragment has them too; the listener is then taken from the host activity.
     */
    public ScanTaskSuccessDialogFragment(ScanTaskDialogListener mListener, String message, String consignmentNo, Integer taskId, String currentWaypointId) {
        this.mListener = mListener;
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("consignmentNo", consignmentNo);
        // Stored as Serializable so that a null taskId survives where putInt could not hold it.
        args.putSerializable("taskId", taskId);
        args.putString("currentWaypointId", currentWaypointId);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        message = getArguments().getString("message");
        consignmentNo = getArguments().getString("consignmentNo");
        taskId = (Integer) getArguments().getSerializable("taskId");
        currentWaypointId = getArguments().getString("currentWaypointId");
        // A listener passed to the constructor wins; after recreation it is null and the host
        // activity is used if it implements the interface.
        if (mListener == null && getActivity() instanceof ScanTaskDialogListener) {
            mListener = (ScanTaskDialogListener) getActivity();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());

        LinearLayout dialogView = (LinearLayout) this.getActivity().getLayoutInflater().inflate(R.layout.dialog_scan_task_submit, null);
        builder.setView(dialogView);

        TextView txt = dialogView.findViewById(R.id.tv_scan_detail);
        txt.setText(message);

        TextView editButton = dialogView.findViewById(R.id.btn_scan_edit);
        // Edit is offered only when a current waypoint id exists.
        if (currentWaypointId != null) {
            editButton.setOnClickListener(v -> {
                this.mListener.onScanTaskEditTaskListener(consignmentNo, taskId, currentWaypointId);
                this.dismiss();
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so Next Scan stays in place.
            editButton.setVisibility(View.INVISIBLE);
        }

        TextView nextScanButton = dialogView.findViewById(R.id.btn_scan_next);
        nextScanButton.setOnClickListener(v -> {
            this.mListener.onScanTaskNextScanListener();
            this.dismiss();
        });

        return builder.create();
    }

}
