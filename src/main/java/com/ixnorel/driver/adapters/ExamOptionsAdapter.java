/*
 * Lists the choices of one exam question. Each choice is labelled with a letter by its position,
 * and taps are reported to a listener with the holder, the position and the choice. Each bind
 * draws a choice in one of three looks: the layout's default, a selected badge when pressed, or a
 * check or cross icon with success or error text color once the choice carries a correctness
 * value. The adapter copies the given choices into its own list, so later changes to the caller's
 * list do not show.
 */
package com.ixnorel.driver.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.rest.models.responses.ExamChoices;
import com.ixnorel.driver.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamOptionsAdapter extends RecyclerView.Adapter<ExamOptionsAdapter.ExamOptionViewHolder> {

    public static final Integer APPROVED = 1;
    /**
     * Filled by addAll in the constructor. It holds the same choice objects but not the caller's
     * list, so flags set on those objects appear on the next bind.
     */
    private List<ExamChoices> choices = new ArrayList<>();
    private final ExamOptionClickListener mOnClickListener;
    /**
     * Read on each tap; while false, taps are dropped before reaching the listener.
     */
    private boolean choicesEnabled = true;
    Context context;

    public ExamOptionsAdapter(List<ExamChoices> choices, ExamOptionClickListener clickListener,
                              Context context) {
        this.choices.addAll(choices);
        mOnClickListener = clickListener;
        this.context = context;
    }

    public boolean isChoicesEnabled() {
        return choicesEnabled;
    }

    public class ExamOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView mExamOptionLetter;
        TextView mExamOptionText;
        Drawable mDefaultLetterBackground;
        ColorStateList mDefaultTextColors;
        static final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        View mOption;

        public ExamOptionViewHolder(View view) {
            super(view);
            mOption = view;
            mOption.setOnClickListener(this);
            mExamOptionLetter = view.findViewById(R.id.tv_exam_quiz_option);
            mExamOptionText = view.findViewById(R.id.tv_exam_quiz_option_question);
            // The layout's original badge and text colors are captured once per holder, so
            // bindData can restore them on recycled rows.
            mDefaultLetterBackground = mExamOptionLetter.getBackground();
            mDefaultTextColors = mExamOptionText.getTextColors();
        }

        @Override
        public void onClick(View view) {
            // Ignores taps once choices are disabled, and taps while the list is changing.
            if(!isChoicesEnabled() || getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mOnClickListener.onExamOptionClickListener(this, getAdapterPosition(), choices.get(getAdapterPosition()));
        }

        public void bindData(int pos){
            mExamOptionText.setText(choices.get(pos).getText());
            // Position maps to a letter, so 0 gives A and 2 gives C. charAt throws beyond the 26th
            // choice.
            mExamOptionLetter.setText(String.valueOf(alphabet.charAt(pos)));

            // An unpressed choice gets the layout's original badge back, so a recycled row does
            // not keep the selected one.
            if(choices.get(pos).getPressed()) mExamOptionLetter.setBackgroundResource(R.drawable.ic_quiz_badge_selected);
            else mExamOptionLetter.setBackground(mDefaultLetterBackground);
            // A known correctness value overrides the letter and badge set just above. The letter
            // is cleared, and the badge becomes a check when true or a cross when false.
            if(choices.get(pos).getCorrect() != null){
                mExamOptionLetter.setText("");
                mExamOptionLetter.setBackground(choices.get(pos).getCorrect() ? AndroidUtils.getDrawable(mOption.getResources(), R.drawable.ic_check_circle_32dp) : AndroidUtils.getDrawable(mOption.getResources(), R.drawable.ic_times_circle));
                mExamOptionText.setTextColor(choices.get(pos).getCorrect() ? ContextCompat.getColor(mOption.getContext(), R.color.colorSuccess) : ContextCompat.getColor(mOption.getContext(), R.color.colorError));
            } else {
                // Without a correctness value the default text colors come back, undoing a success
                // or error color left on a recycled row.
                mExamOptionText.setTextColor(mDefaultTextColors);
            }
        }
    }

    public interface ExamOptionClickListener {
        void onExamOptionClickListener(ExamOptionViewHolder view, Integer pos, ExamChoices choice);
    }

    @NonNull
    @Override
    public ExamOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_choice_item, parent, false);
        return new ExamOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExamOptionViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }
}
