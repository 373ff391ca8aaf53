/*
 * Fills the pricing views in an Activity from a TaskModel. bindData looks the views up on every
 * call, so the Activity must be alive. The price shows the task's payment, and the base-rate and
 * extra-km views are set to empty text, replacing any layout or earlier text.
 */
package com.ixnorel.driver.components;

import android.app.Activity;
import android.widget.TextView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.TaskModel;

import java.lang.ref.WeakReference;

public class TasksPricingDetail {

    TextView mTvTaskPrice;
    TextView mTvExtraKm;
    TextView mTvBaseRate;

    private final WeakReference<Activity> activity;

    public TasksPricingDetail(Activity activity){
        this.activity       =   new WeakReference<>(activity);
    }


    public void bindData(TaskModel task){
        mTvBaseRate  =   activity.get().findViewById(R.id.textViewBaseRate);
        mTvExtraKm   =   activity.get().findViewById(R.id.textViewExtraKm);
        mTvTaskPrice =   activity.get().findViewById(R.id.textViewTaskPrice);

        setData(task);
    }

    private void setData(TaskModel task){

        mTvTaskPrice.setText(task.getPayment());
        mTvBaseRate.setText("");
        mTvExtraKm.setText("");
    }


}
