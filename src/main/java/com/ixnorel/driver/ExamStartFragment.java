/*
 * Loads the exam and lets the driver start it. It checks the session singleton for a registered
 * driver, then asks the shared ExamViewModel to start the exam and observes the result. A
 * successful start shows the question count and pass mark and enables the start button. The button
 * then replaces this fragment with ExamQuizFragment.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.ExamViewModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.FragmentUtils;

public class ExamStartFragment extends Fragment {

  private ExamViewModel examViewModel;
  private TextView textViewExamDetails;
  private Button mBtnStartExam;
  private UserSession userSession;
  /**
   * Takes the session singleton at construction, so init can check for a driver before any request
   * is made.
   */
  public ExamStartFragment() {
    // Required public no-arg constructor
    userSession =UserSession.getInstance();
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    return inflater.inflate(
        R.layout.fragment_exam_start,
        container,
        false);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    init(view);
  }

  private void init(@NonNull View view) {

    examViewModel = new ViewModelProvider(getActivity()).get(ExamViewModel.class);

    mBtnStartExam = view.findViewById(R.id.btnExamStart);
    textViewExamDetails = view.findViewById(R.id.tv_exam_result_msg_desc);

    // Without a registered driver no exam request is made and the button stays disabled for good.
    if (userSession.getDriver() ==null){
      AndroidUtils.showErrorDialog(getContext(),getString(R.string.no_driver_registered));
      mBtnStartExam.setEnabled(false);
      return;
    }

    mBtnStartExam.setEnabled(false);
    registerObservers();

    // The quiz reads the exam from the shared ViewModel, so it needs startExam to have succeeded.
    // The button stays disabled until that request succeeds.
    mBtnStartExam.setOnClickListener(v -> {

      ExamQuizFragment examQuizFragment = new ExamQuizFragment();
      FragmentUtils.changeFragment(getActivity(),R.id.frg_exam_container
              , examQuizFragment,true,true);

    });

  }

  /**
   * Only SUCCESS and ERROR are handled; on error the button stays disabled, so the quiz cannot
   * open without exam data.
   */
  private void registerObservers() {
    examViewModel.startExam().observe(getViewLifecycleOwner(), resource -> {

      switch (resource.status){

        case SUCCESS:
          // Builds the details text from the total question count and the pass mark stored on the
          // exam.
          String text = "Exam consists of " +
              examViewModel.getExam().getTotal() +
              " objective questions.\n Passing mark is " + examViewModel.getExam().getPassScore() + " %";
          textViewExamDetails.setText(text);
          mBtnStartExam.setEnabled(true);
          break;

        case ERROR:
          AndroidUtils.showErrorDialog(getContext(),resource.message);
          break;
      }

    });
  }
}
