/*
 * Lets the user search tasks by typing or by scanning a barcode, and opens the summary screen for
 * a chosen task. Every text change, and the keyboard search action, sends the query to
 * SearchTaskViewModel.setQuery. The view model's task LiveData then emits resource states that
 * this activity renders as a progress bar, a task list or a no-tasks message. The scan button
 * opens BarCodeScannerActivity with request code 7. Its result is written into the search field,
 * and that change triggers the search through the text watcher.
 */
package com.ixnorel.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.TasksAdapter;
import com.ixnorel.driver.controllers.SearchTaskViewModel;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.utils.AndroidUtils;

import java.util.ArrayList;

public class SearchTasksActivity extends BaseActivity
    implements TasksAdapter.TaskItemClickListener {

  /**
   * Intent extra key under which the selected task id is sent, as a string, to
   * TaskOpenDetailsSummaryActivity.
   */
  public static final String TASK_DETAIL_SUMMARY_TASK_ID = "taskDetailSummaryTaskId";

  private ImageView mBtnBack;
  private ImageView mBtnScan;
  private EditText mTxtSearch;
  private RecyclerView mTasksRv;
  private TasksAdapter mTasksAdapter;
  private TextView mNoTasks;
  private ProgressBar pb;

  private SearchTaskViewModel searchTaskVM;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_tasks);
    init();
  }

  private void init() {
    searchTaskVM = new ViewModelProvider(this).get(SearchTaskViewModel.class);
    pb = findViewById(R.id.pb);
    mNoTasks = findViewById(R.id.tv_search_no_tasks);
    mBtnBack = findViewById(R.id.btn_back);
    mBtnScan = findViewById(R.id.btn_scan_task);
    mTasksRv = findViewById(R.id.rv_search_tasks);
    mTxtSearch = findViewById(R.id.tv_search_task);

    // Each keystroke triggers a query, so the search follows the field's text without the user
    // pressing search.
    mTxtSearch.addTextChangedListener(getTextWatcher());

    mBtnBack.setOnClickListener(v -> {
      finish();
    });

    mBtnScan.setOnClickListener(v -> {
      scanTask();
    });

    // Returning true consumes the search action; it resends the text that the watcher has already
    // sent.
    mTxtSearch.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        searchTaskVM.setQuery(mTxtSearch.getText().toString());

        return true;
      }

      return false;
    });

    configRecyclerView();
    registerObservers();
  }

  private void configRecyclerView() {
    DividerItemDecoration itemDecorator = new DividerItemDecoration(SearchTasksActivity.this, DividerItemDecoration.VERTICAL);
    mTasksRv.addItemDecoration(itemDecorator);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mTasksRv.setLayoutManager(mLayoutManager);
    // The list starts empty and is filled only by a SUCCESS state from registerObservers.
    mTasksAdapter = new TasksAdapter(this, new ArrayList<>(), this, TasksAdapter.TaskAdapterType.NO_DETAIL_TASKS);
    mTasksRv.setAdapter(mTasksAdapter);
  }

  private void registerObservers() {
    searchTaskVM.getTaskLiveData().observe(this, resource -> {
      switch(resource.status) {
        case LOADING:
          pb.setVisibility(View.VISIBLE);
          break;
        case SUCCESS:
          pb.setVisibility(View.GONE);

          // A null or empty result is shown as the no-tasks message rather than as an empty list.
          if (resource.data != null && !resource.data.isEmpty()) {
            mTasksRv.setVisibility(View.VISIBLE);
            mNoTasks.setVisibility(View.GONE);
            // The adapter can be null here only after an ERROR state has cleared it, so a later
            // success rebuilds and reattaches it.
            if (mTasksAdapter == null) {
              mTasksAdapter = new TasksAdapter(this, new ArrayList<>(), this, TasksAdapter.TaskAdapterType.NO_DETAIL_TASKS);
              mTasksRv.setAdapter(mTasksAdapter);
            }
            mTasksAdapter.setTasksList(resource.data);
          } else {
            mTasksRv.setVisibility(View.GONE);
            mNoTasks.setVisibility(View.VISIBLE);
          }

          break;
        case ERROR:
          pb.setVisibility(View.GONE);

          // On error the adapter is dropped and detached, so no previous results stay visible.
          if (mTasksAdapter != null) {
            mTasksAdapter = null;
            mTasksRv.setAdapter(null);
          }

          mTasksRv.setVisibility(View.GONE);
          mNoTasks.setVisibility(View.VISIBLE);
          break;
      }
    });
  }

  private TextWatcher getTextWatcher() {
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchTaskVM.setQuery(s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {}
    };

    return textWatcher;
  }

  private void scanTask() {
    // The scanner opens only when the camera permission is held; otherwise this tap only requests
    // the permission.
    if (AndroidUtils.isMissingCameraPermission(this)) {
      AndroidUtils.requestCameraPermission(this);
    } else {
      Intent i = new Intent(this, BarCodeScannerActivity.class);
      startActivityForResult(i, 7);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only results for request code 7 with RESULT_OK are read; the code is taken from the
    // "BARCODE_RESULT" extra. setText fires the text watcher, so the scanned value is searched at
    // once. All other results go to super.
    if (resultCode == Activity.RESULT_OK && requestCode == 7) {
      String result = data.getStringExtra("BARCODE_RESULT");
      mTxtSearch.setText(result);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onTaskItemClickListener(TaskModel task, View v, Integer position) {
    // The task id is converted with toString because it is sent under TASK_DETAIL_SUMMARY_TASK_ID
    // as a string extra.
    Intent intent = new Intent(this, TaskOpenDetailsSummaryActivity.class);
    intent.putExtra(TASK_DETAIL_SUMMARY_TASK_ID, task.getId().toString());
    startActivity(intent);
  }

  /**
   * The accept, map and detail callbacks do nothing on this screen; only a tap on a task item has
   * an effect.
   */
  @Override
  public void onAcceptClickListener(TaskModel task) {

  }

  @Override
  public void onMapClickListener(TaskVO task) {

  }

  @Override
  public void onTaskDetailClickListener(TaskModel task) {

  }
}
