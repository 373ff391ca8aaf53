/*
 * Runs the exam one question at a time inside the exam container, reading the exam, the question
 * list and the current index from an ExamViewModel scoped to the activity. Each question shows
 * either a list of choices or a free-text field, depending on whether it has choices. Pressing
 * Next submits the selected answers and marks the result on screen. After three seconds the
 * fragment either reloads its own views for the next question or calls finishExam, which stores
 * the result and swaps in ExamResultFragment.
 */
package com.ixnorel.driver;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.ExamOptionsAdapter;
import com.ixnorel.driver.controllers.ExamViewModel;
import com.ixnorel.driver.rest.models.responses.ExamChoices;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.FragmentUtils;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Acts as the options adapter's click listener, so taps on choices toggle selection in the shared
 * view model.
 */
public class ExamQuizFragment extends Fragment implements ExamOptionsAdapter.ExamOptionClickListener {

  private ExamViewModel examViewModel;
  private Button mBtnExamNext;
  private TextView mTVScore;
  private TextView mTVTitle;
  private TextView mTVQuestion;
  private ProgressBar mPbStatus;
  private RecyclerView mOptionsRV;
  private LinearLayout linearLayoutAnswer;
  private TextInputLayout textInputLayoutAnswer;
  private TextView textViewAnswerResult;

  /**
   * Recreated by configRecyclerView for every multiple-choice question, and used to refresh rows
   * after a tap or an answer result.
   */
  private ExamOptionsAdapter mOptionsAdapter;

  LinearLayoutManager llm = new LinearLayoutManager(getActivity());

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    return inflater.inflate(
        R.layout.fragment_exam_quiz,
        container,
        false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    init(view);
  }

  /**
   * Called once when the view is created and again for every later question with the same view. It
   * reads the current question from the view model's list and resets the Next button, the choice
   * list and the text field.
   */
  private void init(View view) {

    examViewModel = new ViewModelProvider(getActivity()).get(ExamViewModel.class);
    // The index must be below the question count, because the question is read from the list by
    // index.
    examViewModel.setActualQuestion(examViewModel.getQuestions().get(examViewModel.getActualQuestionIndex()));

    mPbStatus = view.findViewById(R.id.pbStatus);
    mTVScore = view.findViewById(R.id.frgExamTxtScore);
    mTVTitle = view.findViewById(R.id.frgExamTxtTitle);
    mTVQuestion = view.findViewById(R.id.frgExamTxtQuestion);

    // The title shows the 1-based position against the exam total, so index 2 of 10 reads as
    // question 3 of 10.
    mTVTitle.setText(getResources().getString(R.string.question)
        + " " + (examViewModel.getActualQuestionIndex() + 1) + " "
        + getResources().getString(R.string.of)
        + " " + examViewModel.getExam().getTotal());

    mTVQuestion.setText(examViewModel.getActualQuestion().getQuestion());

    mBtnExamNext = view.findViewById(R.id.frgBtnExamNext);
    // Each new question starts with Next enabled, undoing the disable done after the previous
    // answer.
    setBtnEnabled(true);

    mOptionsRV = view.findViewById(R.id.rv_exam_options);
    textInputLayoutAnswer = view.findViewById(R.id.textInputLayoutAnswer);
    linearLayoutAnswer = view.findViewById(R.id.linearLayoutAnswer);
    textViewAnswerResult = view.findViewById(R.id.tv_single_option_result);

    // An empty choice list marks a free-text question, which shows the input field in place of the
    // list and clears text and result icon left over from the last one.
    if (!examViewModel.getChoices().isEmpty()) {
      mOptionsRV.setVisibility(View.VISIBLE);
      linearLayoutAnswer.setVisibility(View.GONE);
      configRecyclerView();
    } else {
      mOptionsRV.setVisibility(View.GONE);
      linearLayoutAnswer.setVisibility(View.VISIBLE);
      textInputLayoutAnswer.getEditText().setEnabled(true);
      textInputLayoutAnswer.getEditText().setText("");
      textViewAnswerResult.setVisibility(View.INVISIBLE);
    }

    // Each call to init replaces this click listener, so only one handler stays attached to the
    // button.
    mBtnExamNext.setOnClickListener(v -> {
      // Ignores presses made while the button is disabled, so one question is not submitted twice.
      if (!mBtnExamNext.isEnabled()) {
        return;
      }

        answerQuestion(view);
      setBtnEnabled(false);

    });

  }

  /**
   * Submits the current selection, shows whether it was approved, then schedules the move to the
   * next question. The delay starts at submit time, not when the response arrives.
   */
  private void answerQuestion(View view) {

    if(linearLayoutAnswer.getVisibility()== View.VISIBLE) {
      // A free-text answer is wrapped as a single ExamChoices built from the typed text, and the
      // field is locked so it cannot change after submission.
      ExamChoices selectedAnswer = new ExamChoices(textInputLayoutAnswer.getEditText().getText().toString());// Fake option for single text answer
      examViewModel.addSelectedAnswer(selectedAnswer);
      textInputLayoutAnswer.getEditText().setEnabled(false);
    }

    // Observed with the view's lifecycle, so the callback stops once this view is destroyed.
    examViewModel.sendAnsweredQuestions(examViewModel.getSelectedAnswers()).observe(getViewLifecycleOwner(), resource -> {

      switch (resource.status) {
        case LOADING:
          mPbStatus.setVisibility(View.VISIBLE);
          break;

        case SUCCESS:
          mPbStatus.setVisibility(View.INVISIBLE);

          // APPROVED is the adapter's code for a correct answer; any other result code counts as
          // wrong.
          if (resource.data == ExamOptionsAdapter.APPROVED) {

            if (mOptionsRV.getVisibility() == View.VISIBLE) {
              examViewModel.setChoicesStatus( examViewModel.getSelectedAnswers(), true);
            } else {
              textViewAnswerResult.setBackground(AndroidUtils.getDrawable(getResources(), R.drawable.ic_check_circle_32dp));
              textViewAnswerResult.setVisibility(View.VISIBLE);
            }

          } else {

            if (mOptionsRV.getVisibility() == View.VISIBLE) {
              examViewModel.setChoicesStatus(examViewModel.getSelectedAnswers(), false);
            } else {
              textViewAnswerResult.setBackground(AndroidUtils.getDrawable(getResources(), R.drawable.ic_times_circle));
              textViewAnswerResult.setVisibility(View.VISIBLE);
            }
          }
          // Only the rows of the submitted choices are redrawn, found by their position in the
          // choice list, so they pick up the status set above.
          if (mOptionsRV.getVisibility() == View.VISIBLE) {
            for (ExamChoices selectedAnswer : examViewModel.getSelectedAnswers()) {
              int index = examViewModel.getChoices().indexOf(selectedAnswer);
              mOptionsAdapter.notifyItemChanged(index);
            }
          }

          break;

        case ERROR:
          mPbStatus.setVisibility(View.INVISIBLE);
          AndroidUtils.showErrorDialog(getContext(), resource.message);
          break;
      }
    });

    // Go to another question after delay
    new Handler().postDelayed(() -> {
      examViewModel.removeAllSelectedAnswers();
      // If the fragment's view was destroyed or replaced during the delay, this view is stale and
      // nothing more is done.
      if (getView() != view) {
        return;
      }
      // With 10 questions, index 9 is the last: 9 + 1 equals 10, so the exam finishes instead of
      // moving on.
      if (examViewModel.getActualQuestionIndex() + 1 == examViewModel.getExam().getTotal()) {
          finishExam();
      } else {
        examViewModel.setActualQuestionIndex(examViewModel.getActualQuestionIndex() + 1);
        // Advancing the index first lets init read and show the next question in the same view.
        init(view);
      }
    }, 3000);
  }

  private void configRecyclerView() {

    mOptionsRV.setLayoutManager(llm);
    mOptionsAdapter = new ExamOptionsAdapter(examViewModel.getChoices(), this, getActivity());
    mOptionsRV.setAdapter(mOptionsAdapter);

  }

  /**
   * Requests the final result, stores it in the view model for ExamResultFragment to read, then
   * replaces this fragment in the exam container.
   */
  private void finishExam() {
    examViewModel.finishExam().observe(getViewLifecycleOwner(), resource -> {

      switch (resource.status) {
        case LOADING:
          mPbStatus.setVisibility(View.VISIBLE);
          break;

        case SUCCESS:
          mPbStatus.setVisibility(View.INVISIBLE);
          examViewModel.setExamResult(resource.data);

          ExamResultFragment examResultFragment = new ExamResultFragment();
          FragmentUtils.changeFragment(getActivity(),R.id.frg_exam_container, examResultFragment, false, true);

          break;

        case ERROR:
          mPbStatus.setVisibility(View.INVISIBLE);
          AndroidUtils.showErrorDialog(getContext(), resource.message);
          break;
      }
    });
  }

  /**
   * Modifies the 'Next' Button UI
   *
   * @param enabled - Boolean value
   */
  private void setBtnEnabled(boolean enabled) {
    Drawable btn;
    if (enabled) {
      mBtnExamNext.setEnabled(true);
      btn = AndroidUtils.getDrawable(getResources(), R.drawable.btn_blue_style);
      mBtnExamNext.setBackground(btn);
      mBtnExamNext.setTextColor(Color.WHITE);
    } else {
      mBtnExamNext.setEnabled(false);
      btn = AndroidUtils.getDrawable(getResources(),
          R.drawable.btn_purple_outline_style);
      mBtnExamNext.setBackground(btn);
      mBtnExamNext.setTextColor(getContext().getColor(R.color.colorLightPurple));
    }
  }

  /**
   * Keeps the pressed state and the selected list in step: a choice already selected is removed,
   * otherwise it is added, so tapping twice deselects it.
   */
  @Override
  public void onExamOptionClickListener(ExamOptionsAdapter.ExamOptionViewHolder option, Integer position, ExamChoices examChoice) {
    //Toggle selected option
    examViewModel.togglePressed(examChoice);
    mOptionsAdapter.notifyItemChanged(position);

    if (examViewModel.findSelectedAnswer(examChoice) >= 0) {
      examViewModel.removeSelectedAnswer(examChoice);
    } else {
      examViewModel.addSelectedAnswer(examChoice);
    }
  }
}
