/*
 * Shows the final exam score from the ExamViewModel shared by the activity, which the quiz fills
 * in before opening this fragment. It displays the percentage and a pass or fail message built
 * from the score and the exam total. A status other than 1 is shown as failure, with red colouring
 * and a retake label on the done button.
 */
package com.ixnorel.driver;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.ExamViewModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.responses.ExamEndResponseModel;
import com.ixnorel.driver.rest.models.responses.ExamStartResponseModel;

public class ExamResultFragment extends Fragment {

    private ProgressBar mPgScoreGauge;
    private TextView mTvScore;
    private TextView mTvExamResult;
    private TextView mTvExamResultDesc;
    private Button mBtnExamDone;
    private ExamViewModel examViewModel;
    ExamStartResponseModel exam;
    ExamEndResponseModel examResult;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(
                R.layout.fragment_exam_result,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Requires that both the exam and its result are already in the view model; the quiz's
     * finishExam stores the result before switching here.
     */
    private void init(View view) {
        examViewModel = new ViewModelProvider(getActivity()).get(ExamViewModel.class);
        examResult = examViewModel.getExamResult();
        exam = examViewModel.getExam();

        mPgScoreGauge = view.findViewById(R.id.exam_result_gauge);
        mTvScore = view.findViewById(R.id.textViewExamResultScore);
        mTvExamResult = view.findViewById(R.id.tv_exam_result_msg);
        mTvExamResultDesc = view.findViewById(R.id.tv_exam_result_msg_desc);
        mBtnExamDone = view.findViewById(R.id.btnExamDone);
        mBtnExamDone.setOnClickListener(v -> {
            // The done button opens the account activation screen, whatever the result.
            NavigationHandler.goActivateAccountActivity(getActivity());
        });

        // A score of exactly 1 uses the singular word in the message, any other score the plural.
        String answersPluralOrSingular = getString(examResult.getScore() == 1 ? R.string.answer : R.string.answers);

        mPgScoreGauge.animate();
        mTvScore.setText(examResult.getScorePercentage() + "%");

        // Only status 1 counts as a pass; the pass branch keeps the layout's default colours and
        // texts.
        if (examResult.getStatus()!=1) {

            mTvExamResult.setText("You failed!");
            mPgScoreGauge.setBackgroundColor(Color.RED);
            // Fills the fail message with the score, the answer word and the total question count,
            // all passed as strings.
            mTvExamResultDesc.setText(getString(R.string.exam_fail_msg, examResult.getScore().toString(), answersPluralOrSingular, exam.getTotal().toString()));

            mBtnExamDone.setBackgroundColor(Color.RED);
            mBtnExamDone.setText(getString(R.string.retake).toUpperCase());

        } else {

            mTvExamResultDesc.setText(getString(R.string.exam_pass_msg, examResult.getScore().toString(), answersPluralOrSingular, exam.getTotal().toString()));

        }
    }

    private void setResult(String result) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
