package com.ixnorel.driver;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.ExamViewModel;
import com.ixnorel.driver.utils.FragmentUtils;

/**
 * Partner exam host: ExamStartFragment, then ExamQuizFragment, then ExamResultFragment, all
 * sharing this activity's ExamViewModel.
 */
public class ExamActivity extends BaseActivity {

    private ExamViewModel examViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        setTitle(R.string.partner_exam);
        // Made here so the fragments, which ask for it with this activity, share one instance.
        examViewModel = new ViewModelProvider(this).get(ExamViewModel.class);

        if (savedInstanceState == null) {
            FragmentUtils.changeFragment(this, R.id.frg_exam_container, new ExamStartFragment(), false, false);
        }
    }
}
