/*
 * Shows one day's earnings breakdown and lets the user move between days. The starting day comes
 * from an optional date string extra, parsed and set on the date navigator. Each date change from
 * the navigator goes to EarningsViewModel.onChangeDate, and the daily summary LiveData feeds
 * bindData. The see-tasks button opens task history for the navigator's currently selected day.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.date_navigator.DailyDateNavigator;
import com.ixnorel.driver.controllers.EarningsViewModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.responses.summary.Earning;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.rest.models.responses.summary.TotalCost;
import com.ixnorel.driver.rest.models.responses.summary.TotalCredited;
import com.ixnorel.driver.rest.models.responses.summary.TotalEarning;
import com.ixnorel.driver.rest.models.responses.summary.TotalTip;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.AppDateUtils;
import com.ixnorel.driver.vo.Resource;

import java.util.Date;

public class EarningsDailyActivity extends BaseActivity {
    /**
     * Extra key for the starting day, a date string without a time part, parsed by
     * AppDateUtils.getDateFromNoTimeDateString.
     */
    public static final String EARNINGS_DAILY_DATE = "earningsDailyDate";

    private View mEarnings;
    private ProgressBar mLoading;
    private TextView mTvBigEarnings;
    private TextView mTvTasks;
    private TextView mTvTime;
    private TextView mTvKm;
    private TextView mTvKg;
    private TextView mTvTotalEarnings;
    private TextView mTvTips;
    private TextView mTvDeductions;
    private TextView mTvTotalCredited;
    private Button mBtnTasks;

    private EarningsViewModel viewModel;
    private DailyDateNavigator dailyDateNavigator;
    private String mCurrentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_daily);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            mCurrentDate = extras.getString(EARNINGS_DAILY_DATE);
        }

        init();
    }

    private void init() {
        viewModel = new ViewModelProvider(this).get(EarningsViewModel.class);
        mEarnings = findViewById(R.id.earnings_daily);
        mLoading = findViewById(R.id.earnings_daily_pb);
        mTvBigEarnings = findViewById(R.id.earn_daily_tv_big_earnings);
        mTvTasks = findViewById(R.id.earn_daily_tv_tasks);
        mTvTime = findViewById(R.id.earn_daily_tv_time);
        mTvKm = findViewById(R.id.earn_daily_tv_km);
        mTvKg = findViewById(R.id.earn_daily_tv_kg);
        mTvTotalEarnings = findViewById(R.id.earn_daily_tv_total_earnings);
        mTvTips = findViewById(R.id.earn_daily_tv_tips);
        mTvDeductions = findViewById(R.id.earn_daily_tv_deduction);
        mTvTotalCredited = findViewById(R.id.earn_daily_tv_total_credited);
        mBtnTasks = findViewById(R.id.buttonSeeTasks);
        dailyDateNavigator = findViewById(R.id.dateNavigator);

        // With no extra, or a string that does not parse to a Date, the navigator keeps its own
        // initial date.
        if(mCurrentDate != null) {
            final Date dateFromNoTimeDateString = AppDateUtils.getDateFromNoTimeDateString(mCurrentDate);
            if(dateFromNoTimeDateString != null) {
                dailyDateNavigator.setSelectedDate(dateFromNoTimeDateString);
            }
        }

        // The listener is registered after the initial date is applied; the first load is
        // requested in registerObservers instead.
        dailyDateNavigator.setListener(((oldDate, newDate) -> {
            viewModel.onChangeDate(newDate);
        }));

        mBtnTasks.setOnClickListener(v -> goTaskHistoryActivity());

        registerObservers();
    }

    private void registerObservers() {
        // Passes the starting date to the view model before observing, so the first daily summary
        // loaded is for the navigator's selected day.
        viewModel.onChangeDate(dailyDateNavigator.getSelectedDate());
        LiveData<Resource<Summary>> dailySummaryData = viewModel.getDailySummary();
        dailySummaryData.observe(this, summaryRes -> {
            switch(summaryRes.status) {
                case LOADING:
                    mLoading.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    Summary summary = summaryRes.data;
                    bindData(summary);
                    mLoading.setVisibility(View.GONE);
                    break;
                case ERROR:
                    mLoading.setVisibility(View.GONE);
                    AndroidUtils.showSnackbar(mEarnings, "Error getting data");
                    break;
                default:

            }
        });
    }

    /**
     * Builds each money text as currency, a space and the value. The large headline uses only the
     * first entry of getEarnings(), cast to Earning, so that list must hold at least one entry;
     * task count and mileage are shown through toString(), total time and load value as given.
     */
    private void bindData(Summary summary) {
        TotalEarning totalEarning = summary.getTotalEarning();
        TotalTip totalTip = summary.getTotalTip();
        TotalCost totalCost = summary.getTotalCost();
        TotalCredited totalCredited = summary.getTotalCredited();

        mTvBigEarnings.setText(((Earning) summary.getEarnings().get(0)).getAmount().getCurrency() + " " + ((Earning) summary.getEarnings().get(0)).getAmount().getValue());
        mTvTasks.setText(summary.getTotalTask().toString());
        mTvTime.setText(summary.getTotalTime());
        mTvKm.setText(summary.getTotalMileage().toString());
        mTvKg.setText(summary.getTotalLoad().getValue());
        mTvTotalEarnings.setText(totalEarning.getCurrency() + " " + totalEarning.getValue());
        mTvTips.setText(totalTip.getCurrency() + " " + totalTip.getValue());
        mTvDeductions.setText(totalCost.getCurrency() + " " + totalCost.getValue());
        mTvTotalCredited.setText(totalCredited.getCurrency() + " " + totalCredited.getValue());
    }

    public void goTaskHistoryActivity(){
        // Date.getTime() gives milliseconds since the epoch; task history receives that long under
        // the taskDetailDate key, whereas EarningsActivity opens the same screen with no bundle.
        Date currentDate = dailyDateNavigator.getSelectedDate();
        Bundle bundle = new Bundle();
        bundle.putLong("taskDetailDate", currentDate.getTime());
        NavigationHandler.goTaskHistoryActivity(this, bundle);
    }
}
