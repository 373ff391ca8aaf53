/*
 * Shows one week of a driver's earnings as summary totals and a seven-bar chart. The date
 * navigator sends each newly chosen week to the shared EarningsViewModel, and the observer set up
 * in registerObservers redraws the screen when the weekly summary arrives. A summary with exactly
 * seven daily earnings fills the text views in bindData and rebuilds the chart in setChartData,
 * with a limit line at the week's highest amount. A marker on the chart reports taps back through
 * onMarkerClicked, which opens the daily earnings screen for the tapped date.
 */
package com.ixnorel.driver;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.charts.BarChartCustom;
import com.ixnorel.driver.components.charts.BarChartMarker;
import com.ixnorel.driver.components.date_navigator.WeeklyDateNavigator;
import com.ixnorel.driver.controllers.EarningsViewModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.responses.summary.Earning;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.rest.models.responses.summary.TotalCost;
import com.ixnorel.driver.rest.models.responses.summary.TotalCredited;
import com.ixnorel.driver.rest.models.responses.summary.TotalEarning;
import com.ixnorel.driver.rest.models.responses.summary.TotalTip;
import com.ixnorel.driver.utils.AndroidUtils;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Implements the chart marker's tap callback to open a day's detail, and the chart selection
 * listener with empty bodies.
 */
public class EarningsWeeklyActivity extends BaseActivity implements BarChartMarker.MarkerListener,
        OnChartValueSelectedListener {

    private View mEarnings;
    private WeeklyDateNavigator weeklyDateNavigator;
    private BarChartCustom mChart;

    private TextView mTvBigEarnings;
    private TextView mTvTasks;
    private TextView mTvTime;
    private TextView mTvKm;
    private TextView mTvKg;
    private TextView mTvTotalEarnings;
    private TextView mTvTasksEarnings;
    private TextView mTvTips;
    private TextView mTvCosts;
    private TextView mTvDeductions;
    private TextView mTvTotalCredited;
    private LinearLayout linearLayoutMainData;
    private LinearLayout linearLayoutSecData;
    private ProgressBar mLoading;


    /**
     * Holds the week range and the summary LiveData, so the data outlives configuration changes of
     * this activity.
     */
    private EarningsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_weekly);
        init();
    }

    /**
     * Views must be looked up before registerObservers, because the observer can fire at once with
     * a cached value and writes straight into these fields.
     */
    private void init() {

        viewModel = new ViewModelProvider(this).get(EarningsViewModel.class);

        mEarnings = findViewById(R.id.earnings_weekly);
        mLoading = (ProgressBar) findViewById(R.id.earnings_weekly_pb);
        weeklyDateNavigator = (WeeklyDateNavigator) findViewById(R.id.dateNavigator);

        mTvBigEarnings = (TextView) findViewById(R.id.earn_week_tv_big_earnings);
        mChart = (BarChartCustom) findViewById(R.id.chartWeeklyEarnings);
        mTvTasks = (TextView) findViewById(R.id.earn_week_tasks);
        mTvTime = (TextView) findViewById(R.id.earn_week_time);
        mTvKm = (TextView) findViewById(R.id.earn_week_km);
        mTvKg = (TextView) findViewById(R.id.earn_week_kg);
        mTvTotalEarnings = (TextView) findViewById(R.id.earn_week_total_earnings);
        mTvTasksEarnings = (TextView) findViewById(R.id.earn_week_tasks_earnings);
        mTvTips = (TextView) findViewById(R.id.earn_week_tips);
        mTvCosts = (TextView) findViewById(R.id.earn_week_costs);
        mTvDeductions = (TextView) findViewById(R.id.earn_week_deductions);
        mTvTotalCredited = (TextView) findViewById(R.id.earn_week_total_credited);
        linearLayoutMainData = (LinearLayout) findViewById(R.id.linearLayoutMainData);
        linearLayoutSecData = (LinearLayout) findViewById(R.id.linearLayoutSecData);

        // The previous range from the navigator is ignored; only the new start and end dates reach
        // changeWeek, which is expected to trigger a new summary emission.
        weeklyDateNavigator.setListener((previousStart, previousEnd, startDate, endDate) -> viewModel.changeWeek(startDate, endDate));

        registerObservers();

    }

    private void registerObservers() {
        // Observing with the activity as owner stops updates once it is destroyed; every status
        // change of the weekly request passes through this switch.
        viewModel.getWeeklySummaryLiveData().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    mLoading.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    // The chart labels hold seven weekday initials and index them by bar position
                    // 0 to 6, so any other count is treated as a bad response and only an error
                    // dialog is shown.
                    if(resource.data.getEarnings()!=null && resource.data.getEarnings().size()==7){
                        bindData(resource.data);
                        setChartData(resource.data.getEarnings(), getMaxEarningOfWeek(resource.data.getEarnings()));
                    }else{
                        AndroidUtils.showErrorDialog(this,getString(R.string.api_connection_error));
                    }
                    mLoading.setVisibility(View.GONE);
                    break;
                case ERROR:
                    mLoading.setVisibility(View.GONE);
                    // Request failures show a snackbar anchored on the earnings view, while
                    // malformed successes show a dialog.
                    AndroidUtils.showSnackbar(mEarnings, "Error getting data");
                    break;
            }
        });

    }

    /**
     * Returns the largest whole amount of the week, which becomes the height and label of the
     * chart's limit line. It starts at 0, so an empty list, all null amounts or only negative
     * values give 0; for amounts "30", "55", null and "12" the result is 55.
     */
    private int getMaxEarningOfWeek(List<Earning> earnings) {
        int val = 0;
        for (Earning earning : earnings) {
            // Amounts arrive as strings, so a non-integer value such as "12.50" throws here. A
            // null amount is skipped, matching setChartData, which substitutes 0 for it.
            if (earning.getAmount() == null || earning.getAmount().getValue() == null) {
                continue;
            }
            int earningInt = Integer.valueOf(earning.getAmount().getValue());
            if (earningInt > val) {
                val = earningInt;
            }
        }
        return val;
    }

    /**
     * Writes the summary totals into the text views, each money value as its currency, a space and
     * the value, such as "USD 120".
     */
    private void bindData(Summary summary) {
        TotalEarning totalEarning = summary.getTotalEarning();
        TotalTip totalTip = summary.getTotalTip();
        TotalCost totalCost = summary.getTotalCost();
        TotalCredited totalCredited = summary.getTotalCredited();

        // The same total earning string goes into the big header, the total earnings row and the
        // task earnings row.
        mTvBigEarnings.setText(totalEarning.getCurrency() + " " + totalEarning.getValue());
        mTvTasks.setText(summary.getTotalTask().toString());
        mTvTime.setText(summary.getTotalTime());
        mTvKm.setText(summary.getTotalMileage().toString());
        mTvKg.setText(summary.getTotalLoad().getValue());
        mTvTotalEarnings.setText(totalEarning.getCurrency() + " " + totalEarning.getValue());
        mTvTasksEarnings.setText(totalEarning.getCurrency() + " " + totalEarning.getValue());
        mTvTips.setText(totalTip.getCurrency() + " " + totalTip.getValue());
        mTvCosts.setText(totalCost.getCurrency() + " " + totalCost.getValue());
        // Costs and deductions both display the summary's total cost.
        mTvDeductions.setText(totalCost.getCurrency() + " " + totalCost.getValue());
        mTvTotalCredited.setText(totalCredited.getCurrency() + " " + totalCredited.getValue());


    }

    /**
     * Configures the chart with hidden axes, a weekday label on each bar and a limit line at max,
     * then loads one bar per earning. It runs again for every new week, so each setting here
     * replaces the one from the previous week.
     */
    private void setChartData(List<Earning> earnings, Integer max) {

        final String[] days = new String[]{"M", "T", "W", "T", "F", "S", "S"};

        // Maps the bar index to its weekday initial
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is the bar index set in the loop below, so index 4 gives "F"; the
                // granularity of 1 keeps labels on whole indexes.
                return days[(int) value];
            }
        };

        XAxis xAxis = mChart.getXAxis();
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setValueFormatter(formatter);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        // The line sits at the week's maximum and is labelled with the first day's currency, such
        // as "USD 55" for a top amount of 55.
        LimitLine limit = new LimitLine(max, earnings.get(0).getAmount().getCurrency() + " " + max);
        limit.setLineColor(Color.parseColor("#b2b2b2"));
        limit.setLineWidth(1f);
        limit.setTextColor(Color.parseColor("#b2b2b2"));
        limit.setTextSize(12f);

        // Earlier limit lines are cleared first; without this, each week change would add another
        // line on top of the old ones.
        rightAxis.removeAllLimitLines();
        rightAxis.addLimitLine(limit);
        rightAxis.setDrawLimitLinesBehindData(true);


        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // Replays a 1.5 second vertical grow animation each time data is loaded.
        mChart.animateY(1500);

        List<BarEntry> values = new ArrayList<>();

        // The loop counter is the bar's x position, matching the day initial index used by the
        // formatter.
        int i = 0;
        for (Earning earning : earnings) {
            if (earning.getAmount() != null && earning.getAmount().getValue() != null) {
                values.add(new BarEntry(i, Integer.parseInt(earning.getAmount().getValue())));
            } else {
                // A missing amount still adds a zero-height bar, so the seven positions stay
                // aligned with the seven weekday labels.
                values.add(new BarEntry(i, 0f));
            }
            i++;
        }

        BarDataSet dataset = new BarDataSet(values, getString(R.string.earnings));
        dataset.setColors(ColorTemplate.rgb("#B9F6CA"));
        dataset.setHighLightColor(ColorTemplate.rgb("#07733e"));
        dataset.setBarShadowColor(0);
        dataset.setDrawValues(false);


        BarData data = new BarData(dataset);
        data.setBarWidth(0.9f); // set custom bar width
        mChart.setData(data);
        mChart.setFitBars(true); // make the x-axis fit exactly all bars
        mChart.setOnChartValueSelectedListener(this);

        // The marker receives this activity as its tap listener, plus the currency and the date of
        // the first entry as a LocalDate.
        BarChartMarker mv = new BarChartMarker(this, this,
                earnings.get(0).getAmount().getCurrency(), LocalDate.fromDateFields(earnings.get(0).getDate()));
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        // Highlighting the first bar of the only data set makes the marker visible as soon as the
        // chart is drawn.
        mChart.highlightValue(0, 0);

        mChart.invalidate();
        // The observer then sets the same progress bar to GONE right after this method returns.
        mLoading.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Passes the tapped date to the daily screen as a LocalDate string under the key
     * "earningsDailyDate".
     */
    @Override
    public void onMarkerClicked(LocalDate date) {
        Bundle params = new Bundle();
        params.putString("earningsDailyDate",date.toString());
        NavigationHandler.goDailyEarningsActivity(this, params);
    }
}
