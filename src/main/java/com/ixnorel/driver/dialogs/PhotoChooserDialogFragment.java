package com.ixnorel.driver.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.ixnorel.driver.R;

/**
 * Asks where a photo comes from: 1 = camera, 2 = gallery. The answer goes to the listener given to
 * the constructor or, without one, to a listening parent fragment or else the host activity.
 */
public class PhotoChooserDialogFragment extends DialogFragment {

    /**
     * Values handed to onDialogSelectPhotoOrigin; listeners compare the origin against these
     * constants.
     */
    public static final int ORIGIN_CAMERA = 1;
    public static final int ORIGIN_GALLERY = 2;

    public interface TakeFromDialogListener {
        void onDialogSelectPhotoOrigin(int origin);
    }

    private TakeFromDialogListener mListener;

    /**
     * The framework recreates the fragment through this constructor. A listener passed to the
     * other constructor is lost then, and onAttach looks one up again.
     */
    public PhotoChooserDialogFragment() {
    }

    public PhotoChooserDialogFragment(TakeFromDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_photo_chooser, null);
        builder.setView(layout);

        layout.findViewById(R.id.tv_photo_chooser_camera).setOnClickListener(v -> select(ORIGIN_CAMERA));
        layout.findViewById(R.id.tv_photo_chooser_gallery).setOnClickListener(v -> select(ORIGIN_GALLERY));
        // Cancel only closes the dialog, and the listener is not called.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dismiss());

        return builder.create();
    }

    /**
     * onAttach either sets mListener or throws, so it is never null here.
     */
    private void select(int origin) {
        dismiss();
        mListener.onDialogSelectPhotoOrigin(origin);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener given to the constructor (e.g. a dialog fragment) wins over the host activity.
        // After recreation, a listening parent fragment takes its place before the host activity.
        if (mListener == null && getParentFragment() instanceof TakeFromDialogListener) {
            mListener = (TakeFromDialogListener) getParentFragment();
        }
        if (mListener == null) {
            try {
                mListener = (TakeFromDialogListener) context;
            } catch (ClassCastException e) {
                // Rethrown with the host's name so the message says which class lacks the
                // interface.
                throw new ClassCastException(context.toString()
                        + " must implement " + TakeFromDialogListener.class.getSimpleName());
            }
        }
    }
}
