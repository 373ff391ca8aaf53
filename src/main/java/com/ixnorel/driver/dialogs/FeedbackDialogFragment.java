/*
 * Collects a thumbs up or down rating plus a required text suggestion and delivers both to the
 * host activity through FeedbackDialogListener, which onAttach casts from the context. The two
 * image listeners store the rating in the feedback field and restyle the pair, while the swipe
 * control submits. A right swipe runs validateFeedback, which shows an inline error for a missing
 * rating or an empty suggestion. Only a valid form reaches the listener and dismisses the dialog.
 */
package com.ixnorel.driver.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velbeno.doubleswippebutton.DoubleSwipeButton;
import com.velbeno.doubleswippebutton.OnSwipeListener;
import com.ixnorel.driver.R;
import com.google.android.material.textfield.TextInputLayout;

public class FeedbackDialogFragment extends DialogFragment {

    FeedbackDialogListener mListener;

    /**
     * Values stored in feedback and sent to the listener: 1 for up, 0 for down.
     */
    public static final int FEEDBACK_UP = 1;
    public static final int FEEDBACK_DOWN = 0;

    private ImageView mThumbsUp;
    private ImageView mThumbsDown;
    private TextInputLayout mSuggestion;
    /**
     * Boxed so that null means no rating has been chosen yet; validateFeedback rejects null.
     */
    private Integer feedback;
    private TextView mTvErrFeedback;
    /**
     * Starts empty, so the title view shows nothing unless setTitle ran before the dialog was
     * created.
     */
    private String title = "";

    public interface FeedbackDialogListener {
        public void onFeedbackDialogSwipeComplete(Integer feedback, String sugestion);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_feedback, null);

        builder.setView(layout);

        TextView textViewDlgFeedbackTitle = (TextView) layout.findViewById(R.id.dlg_feedback_title);
        textViewDlgFeedbackTitle.setText(title);

        mThumbsUp = (ImageView) layout.findViewById(R.id.dlg_feedback_up);

        mThumbsDown = (ImageView) layout.findViewById(R.id.dlg_feedback_down);

        mSuggestion = (TextInputLayout) layout.findViewById(R.id.et_feedback_suggestion);

        mTvErrFeedback = (TextView) layout.findViewById(R.id.tv_err_feedback);

        mThumbsUp.setOnClickListener(view -> {
            // Hides the missing-rating error that validateFeedback may have shown.
            mTvErrFeedback.setVisibility(View.GONE);

            setThumbsUpSelected(mThumbsUp, mThumbsDown);

            feedback = FEEDBACK_UP;
        });

        mThumbsDown.setOnClickListener(view -> {
            mTvErrFeedback.setVisibility(View.GONE);

            // The arguments are reversed here, so thumbs down gets the highlighted style and
            // thumbs up the gray one.
            setThumbsUpSelected(mThumbsDown, mThumbsUp);

            feedback = FEEDBACK_DOWN;
        });

        // Submit feedback button
        DoubleSwipeButton swipeFeedbackDlg = (DoubleSwipeButton) layout.findViewById(R.id.swipe_task_cod_collected_task);
        // Only a right swipe is handled, so the left side is hidden and onSwipeToLeft does
        // nothing.
        swipeFeedbackDlg.hideRightButton();

        // On swipe to right slide, send the feedback if valid and close the dialog
        swipeFeedbackDlg.setOnSwipeListener(new OnSwipeListener() {
            @Override
            public void onSwipeToRight() {

                // An invalid form keeps the dialog open with its error messages showing.
                if (validateFeedback()) {
                    mListener.onFeedbackDialogSwipeComplete(feedback, mSuggestion.getEditText().getText().toString());

                    dismiss();
                }

            }

            @Override
            public void onSwipeToLeft() {
            }
        });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    private boolean validateFeedback() {
        // A null rating shows tv_err_feedback and returns before the suggestion is checked, so the
        // two errors are not raised on the same swipe.
        boolean isValid = false;

        try {
            if (feedback == null) {
                mTvErrFeedback.setVisibility(View.VISIBLE);
                return isValid;
            }

            // Empty suggestion text sets an error on the input layout; any exception thrown in
            // these checks leaves the result false.
            if (TextUtils.isEmpty(mSuggestion.getEditText().getText())) {
                mSuggestion.setErrorEnabled(true);
                mSuggestion.setError(getString(R.string.enter_feedback_msg));
            } else {
                isValid = true;
            }
        } catch (Exception e) {

        }

        return isValid;
    }

    /**
     * selectedImg gets a white tint on a filled green circle and otherImg a gray tint on a gray
     * outline, so exactly one of the pair looks chosen.
     */
    private void setThumbsUpSelected(ImageView selectedImg, ImageView otherImg) {
        selectedImg.setColorFilter(Color.parseColor("#FFFFFF"));
        selectedImg.setBackgroundResource(R.drawable.btn_circle_fill_green_style);

        otherImg.setColorFilter(Color.parseColor("#9f9f9f"));
        otherImg.setBackgroundResource(R.drawable.btn_circle_outline_gray_style);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the FeedbackDialogListener so we can send events to the host
            mListener = (FeedbackDialogListener) context;
        } catch (ClassCastException e) {
            // The host doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement " + FeedbackDialogListener.class.getSimpleName());
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
