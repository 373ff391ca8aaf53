/*
 * Shows the tasks for a single day in a list. onCreate reads a day in epoch milliseconds from the
 * launching intent. init sets that day and page 1 on the view model, configureRecyclerView
 * attaches an empty adapter, and registerObservers pushes each task result from the view model
 * into that adapter. A nonzero day is fixed and shown as text. Zero instead shows a date
 * navigator, and each date picked there re-queries the view model. Tapping a task opens the
 * summary screen for its id.
 */
package com.ixnorel.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.TasksAdapter;
import com.ixnorel.driver.components.date_navigator.DailyDateNavigator;
import com.ixnorel.driver.controllers.TaskHistoryViewModel;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.ViewObjects.TaskVO;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TaskHistoryActivity extends BaseActivity implements TasksAdapter.TaskItemClickListener {

    /**
     * Intent extra key for the task id, sent as a string. TasksOpenFragment reuses this key in its
     * own bundle.
     */
    public static final String TASK_DETAIL_SUMMARY_TASK_ID = "taskDetailSummaryTaskId";
    /**
     * Extra key for the day to show, in epoch milliseconds. Zero selects navigator mode, and so
     * does an absent key, because Bundle.getLong returns 0 by default.
     */
    public static final String TASK_HISTORY_DATE = "taskDetailDate";
    RecyclerView mRecycler;
    TasksAdapter mTasksAdapter;
    TaskHistoryViewModel taskHistoryVM;
    TextView textViewDate;
    /**
     * Month names in the default locale, indexed by the 0-based Calendar.MONTH field.
     */
    DateFormatSymbols dateFormat = new DateFormatSymbols();
    private DailyDateNavigator dailyDateNavigator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_history);
        // The order matters. init finds mRecycler, which configureRecyclerView uses.
        // registerObservers must come last because its observer writes into mTasksAdapter.
        init(getIntent().getExtras().getLong(TASK_HISTORY_DATE));
        configureRecyclerView();
        registerObservers();
    }

    private void init(Long date) {
        taskHistoryVM = new ViewModelProvider(this).get(TaskHistoryViewModel.class);
        Calendar simpleCalendar = Calendar.getInstance();
        Date simpleDate;
        mRecycler = findViewById(R.id.recyclerViewTasks);
        textViewDate = findViewById(R.id.textViewDate);
        dailyDateNavigator = findViewById(R.id.dateNavigator);

        // Fixed-day mode. For example, a timestamp whose Calendar.MONTH is 2 picks getMonths()[2],
        // the third month name, so the text reads as that name, the day, a comma and the year.
        if (date != 0) {
            dailyDateNavigator.setVisibility(View.GONE);
            simpleDate = new Date(date);
            simpleCalendar.setTime(simpleDate);
            textViewDate.setText(dateFormat.getMonths()[simpleCalendar.get(Calendar.MONTH)] + " " + simpleCalendar.get(Calendar.DAY_OF_MONTH) + ", " + simpleCalendar.get(Calendar.YEAR));
            // ViewModelProvider keeps one instance per owner and class, so this lookup returns the
            // same object already held in taskHistoryVM.
            taskHistoryVM = new ViewModelProvider(this).get(TaskHistoryViewModel.class);
            taskHistoryVM.setDate(simpleDate);
            taskHistoryVM.setPage(1);

        } else {
            // Navigator mode starts on today. The navigator and the view model get the same
            // starting day.
            textViewDate.setVisibility(View.GONE);
            dailyDateNavigator.setSelectedDate(new Date());
            taskHistoryVM.setDate(new Date());
            taskHistoryVM.setPage(1);
            // The listener's first argument is ignored. Each picked date replaces the view model's
            // date and sets the page back to 1, as the initial setup does.
            dailyDateNavigator.setListener((integer, date1) -> {
                taskHistoryVM.setDate(date1);
                taskHistoryVM.setPage(1);

            });

        }


    }

    private void configureRecyclerView() {
        // --create a divider line between the items
        final DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecycler.addItemDecoration(divider);

        // --set the layout manager for the recyclerView -- it can be Horizontal or Vertical Layout Manager
        // it can also be a GridLayoutManager where we have to provide the number of columns & the orientation
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list and is filled only by the observer. This activity
        // is passed as the click listener, and the adapter uses the NO_DETAIL_TASKS type.
        mTasksAdapter = new TasksAdapter(this,
                new ArrayList<>(), this, TasksAdapter.TaskAdapterType.NO_DETAIL_TASKS);
        mRecycler.setAdapter(mTasksAdapter);

    }

    private void registerObservers() {
        // The activity is the lifecycle owner, so results arrive only while it is at least
        // started. LOADING keeps the current rows. Both ERROR and SUCCESS with null data show an
        // empty list.
        taskHistoryVM.getTasksFromDate().observe(this, listResource -> {
            switch (listResource.status) {
                case SUCCESS: {
                    if (listResource.data != null) {
                        mTasksAdapter.setTasksList(listResource.data);
                    } else {
                        mTasksAdapter.setTasksList(new ArrayList<>());
                    }
                    break;
                }
                case LOADING: {
                    break;
                }
                case ERROR: {
                    mTasksAdapter.setTasksList(new ArrayList<>());
                    break;
                }
            }
        });
    }

    @Override
    public void onTaskItemClickListener(TaskModel taskModel, View view, Integer page) {
        Intent intent = new Intent(this, TaskDetailsSummaryActivity.class);
        intent.putExtra(TASK_DETAIL_SUMMARY_TASK_ID, taskModel.getId().toString());
        startActivity(intent);
    }

    @Override
    public void onAcceptClickListener(TaskModel taskModel) {
    }

    @Override
    public void onMapClickListener(TaskVO taskModel) {
    }

    @Override
    public void onTaskDetailClickListener(TaskModel taskModel) {
    }

}
