/*
 * Shows a driver's performance summary for a chosen period. A spinner picks DAILY, WEEKLY, MONTHLY
 * or CUSTOM, and onFilterChanged shows the matching date navigator and sends its range to
 * SummaryViewModel.setDates. Later date changes in a navigator reach the listener methods at the
 * bottom, which also call setDates. The summary LiveData is observed once: success binds the
 * values, loading shows the progress bar, and an error falls back to the summary stored in the
 * local database, which hides the filter controls.
 */
package com.ixnorel.driver;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.date_navigator.CustomDateNavigator;
import com.ixnorel.driver.components.date_navigator.DailyDateNavigator;
import com.ixnorel.driver.components.date_navigator.MonthlyDateNavigator;
import com.ixnorel.driver.components.date_navigator.WeeklyDateNavigator;
import com.ixnorel.driver.controllers.SummaryViewModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.utils.AndroidUtils;

import java.util.Date;

public class SummaryActivity extends BaseActivity implements DailyDateNavigator.changeDateListener,
		WeeklyDateNavigator.changeWeekListener,
		MonthlyDateNavigator.changeMonthListener,
		CustomDateNavigator.onDateSelectedInterface {

	private SummaryViewModel viewModel;

	private ProgressBar mPbStatus;

	private Button mBtnTopup, mBtnTrackMovement, mBtnEarnings;
	private DailyDateNavigator dailyDateNavigator;
	private WeeklyDateNavigator weeklyDateNavigator;
	private MonthlyDateNavigator monthlyDateNavigator;
	private CustomDateNavigator customDateNavigator;
	/**
	 * Its items come from the summary_filter_types array. onFilterChanged compares the item text
	 * with the literal strings DAILY, WEEKLY, MONTHLY and CUSTOM, so any other text changes
	 * nothing.
	 */
	private Spinner spinnerFilterType;

	// Progress bar
	private ProgressBar scoreProgressBar;

	// Additional textViews
	private TextView tvAvgSpeed, tvCod, tvTimePerPoint, tvTimePerTask, tvWalletBalance, tvPotentialEarnings, tvTotalEarnings, tvScore,
			tvLoad, tvTasks, tvMileage, tvTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_summary);
		init();
	}

	private void init() {
		mPbStatus = findViewById(R.id.pbStatus);
		mBtnTopup = findViewById(R.id.btn_summary_topup);
		mBtnTrackMovement = findViewById(R.id.btn_summary_track_movement);
		mBtnEarnings = findViewById(R.id.btn_summary_earnings);

		scoreProgressBar = findViewById(R.id.scoreProgressBar);
		tvWalletBalance = findViewById(R.id.textViewWalletBalance);
		tvPotentialEarnings = findViewById(R.id.textViewPotentialEarnings);
		tvTotalEarnings = findViewById(R.id.textViewTotalEarnings);
		tvScore = findViewById(R.id.textViewTotalScore);
		tvLoad = findViewById(R.id.textViewTotalLoad);
		tvTasks = findViewById(R.id.textViewTotalTasks);
		tvMileage = findViewById(R.id.textViewTotalMileage);
		tvTime = findViewById(R.id.textViewTotalTime);
		tvCod = findViewById(R.id.textViewCod);
		tvTimePerTask = findViewById(R.id.textViewTimePerTask);
		tvTimePerPoint = findViewById(R.id.textViewTimePerPoint);
		tvAvgSpeed = findViewById(R.id.textViewAvgSpeed);
		dailyDateNavigator = findViewById(R.id.dailyDateNavigator);
		// Each navigator gets a method reference to this activity's matching listener method,
		// which sends the navigator's range to the view model.
		dailyDateNavigator.setListener(this::onDayChange);

		weeklyDateNavigator = findViewById(R.id.weeklyDateNavigator);
		weeklyDateNavigator.setListener(this::onWeekChange);

		monthlyDateNavigator = findViewById(R.id.monthlyDateNavigator);
		monthlyDateNavigator.setListener(this::onMonthChange);

		customDateNavigator = findViewById(R.id.customDateNavigator);
		customDateNavigator.setListener(this::onCustomDatesChanged);

		// CUSTOM  SPINNER
		spinnerFilterType = findViewById(R.id.spinnerTypeOfFilter);
		ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(
				this, R.array.summary_filter_types, R.layout.spinner_item_primary);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerFilterType.setAdapter(arrayAdapter);

		// Obtained after the views are bound and before the listeners and observers that use it
		// are set up.
		viewModel = new ViewModelProvider(this).get(SummaryViewModel.class);
		setListeners();
		registerObservers();


	}

	private void setListeners() {
		mBtnTopup.setOnClickListener(view -> NavigationHandler.goWalletTopupActivity(this));

		mBtnTrackMovement.setOnClickListener(view -> NavigationHandler.goMovementActivity(this));

		mBtnEarnings.setOnClickListener(view -> NavigationHandler.goEarningsActivity(this));

		// changes from filter spinner
		spinnerFilterType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// The text of the selected item, not its position, decides the filter.
				String string = String.valueOf(adapterView.getItemAtPosition(i));
				onFilterChanged(string);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}

	private void onFilterChanged(String string) {
		// Each case shows one navigator, hides the other three with INVISIBLE (keeping their
		// space), and sends that navigator's current range to the view model. For DAILY the single
		// selected date is both start and end.
		switch (string) {
			case "DAILY":
				dailyDateNavigator.setVisibility(View.VISIBLE);
				weeklyDateNavigator.setVisibility(View.INVISIBLE);
				monthlyDateNavigator.setVisibility(View.INVISIBLE);
				customDateNavigator.setVisibility(View.INVISIBLE);
				viewModel.setDates(dailyDateNavigator.getSelectedDate(), dailyDateNavigator.getSelectedDate());
				break;
			case "WEEKLY":
				dailyDateNavigator.setVisibility(View.INVISIBLE);
				weeklyDateNavigator.setVisibility(View.VISIBLE);
				monthlyDateNavigator.setVisibility(View.INVISIBLE);
				customDateNavigator.setVisibility(View.INVISIBLE);
				viewModel.setDates(weeklyDateNavigator.getFirstDayWeek(), weeklyDateNavigator.getLastDayWeek());
				break;
			case "MONTHLY":
				dailyDateNavigator.setVisibility(View.INVISIBLE);
				weeklyDateNavigator.setVisibility(View.INVISIBLE);
				monthlyDateNavigator.setVisibility(View.VISIBLE);
				customDateNavigator.setVisibility(View.INVISIBLE);
				viewModel.setDates(monthlyDateNavigator.getFirstDayMonth(), monthlyDateNavigator.getLastDayMonth());
				break;
			case "CUSTOM":
				dailyDateNavigator.setVisibility(View.INVISIBLE);
				weeklyDateNavigator.setVisibility(View.INVISIBLE);
				monthlyDateNavigator.setVisibility(View.INVISIBLE);
				customDateNavigator.setVisibility(View.VISIBLE);
				viewModel.setDates(customDateNavigator.getStartDate(), customDateNavigator.getEndDate());
				break;
		}
	}

	/**
	 * ERROR does not hide the progress bar here; getSummaryFromDb hides it once it knows whether
	 * stored data exists.
	 */
	private void registerObservers() {
		viewModel.getSummaryLiveData().observe(this, resource -> {
			switch (resource.status) {
				case SUCCESS:
					Summary summary = resource.data;
					bindData(summary);
					mPbStatus.setVisibility(View.GONE);
					break;

				case ERROR:
					getSummaryFromDb();

					break;

				case LOADING:
					mPbStatus.setVisibility(View.VISIBLE);
					break;
			}
		});
	}

	/**
	 * When a stored summary exists, it is bound, the title gets " (OFFLINE)" added and a notice is
	 * shown; otherwise an error dialog appears. Either way the spinner and the daily navigator are
	 * disabled and hidden, and the progress bar is hidden. Nothing in this class shows those
	 * controls again.
	 */
	private void getSummaryFromDb() {
		viewModel.getSummaryFromDb()
				.observe(SummaryActivity.this, summary1 -> {
					if (summary1 != null) {
						bindData(summary1);
						setTitle(getTitle() + " (OFFLINE)");
						AndroidUtils.showConfirmDialog(SummaryActivity.this, getString(R.string.no_internet), getString(R.string.showing_stored_data));
					} else {
						AndroidUtils.showErrorDialog(SummaryActivity.this, getResources().getString(R.string.internet_connection_error));
					}
					spinnerFilterType.setEnabled(false);
					spinnerFilterType.setVisibility(View.GONE);
					dailyDateNavigator.setEnabled(false);
					dailyDateNavigator.setVisibility(View.GONE);
					mPbStatus.setVisibility(View.GONE);
				});
	}

	/**
	 * Fills every summary view. Money is shown as currency then amount, load and speed as amount
	 * then unit, mileage with " km" and the time figures with " m". The score bar animates from 0
	 * to the total score over 1500 ms while the score text grows from zero to full size over 800
	 * ms. Example: a score of 70 ends with the bar's progress at 70.
	 */
	private void bindData(Summary summary) {
		// Animate the progress bar
		ObjectAnimator anim = ObjectAnimator.ofInt(scoreProgressBar, "progress", 0, summary.getTotalScore());
		anim.setDuration(1500);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.start();

		ObjectAnimator anim1 = ObjectAnimator.ofFloat(tvScore, "scaleX", 0.0f, 1.0f);
		anim1.setDuration(800);
		anim1.start();

		ObjectAnimator anim2 = ObjectAnimator.ofFloat(tvScore, "scaleY", 0.0f, 1.0f);
		anim2.setDuration(800);
		anim2.start();


		tvWalletBalance.setText(summary.getWalletBalance().getCurrency() + " " + summary.getWalletBalance().getValue());

		tvPotentialEarnings.setText(summary.getEarningPotential().getCurrency() + " " + summary.getEarningPotential().getValue());

		tvTotalEarnings.setText(summary.getTotalEarning().getCurrency() + " " + summary.getTotalEarning().getValue());

		tvScore.setText(summary.getTotalScore().toString());

		tvLoad.setText(summary.getTotalLoad().getValue() + " " + summary.getTotalLoad().getUnit());

		tvTasks.setText(summary.getTotalTask().toString());

		tvMileage.setText(summary.getTotalMileage() + " km");

		tvTime.setText(summary.getTotalTime() + " m");

		tvCod.setText(summary.getCod().getCurrency() + " " + summary.getCod().getValue());

		tvTimePerTask.setText(summary.getTimePerTask() + " m");

		tvTimePerPoint.setText(summary.getTimePerPoint() + " m");

		tvAvgSpeed.setText(summary.getAvgSpeed().getValue() + " " + summary.getAvgSpeed().getUnit());
	}

	/**
	 * Starts MovementActivity directly; the track-movement button goes through NavigationHandler
	 * instead.
	 */
	public void goMovementActivity(View view) {
		Intent intent = new Intent(this, MovementActivity.class);
		startActivity(intent);
	}

	@Override
	public void onDayChange(Date firstDate, Date secondDate) {
		viewModel.setDates(secondDate, secondDate);
	}

	@Override
	public void onWeekChange(Date firstDate, Date secondDate, Date thirdDate, Date fourthDate) {
		// Of the four dates the weekly navigator reports, the third and fourth form the range sent
		// to the view model.
		viewModel.setDates(thirdDate, fourthDate);
	}

	@Override
	public void onMonthChange(Date firstDate, Date secondDate) {
		viewModel.setDates(firstDate, secondDate);
	}

	@Override
	public void onCustomDatesChanged(Date firstDate, Date secondDate) {
		viewModel.setDates(firstDate, secondDate);
	}
}
