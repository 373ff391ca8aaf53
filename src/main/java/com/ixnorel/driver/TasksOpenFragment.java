/*
 * Shows open tasks from a TasksViewModel that is shared with the host activity. One container
 * switches between a no-tasks placeholder and a recycler view. init finds the views, shows the
 * placeholder, wires pull-to-refresh, then calls registerObservers, which subscribes and requests
 * a refresh. Each successful result rebuilds the list, and errors bring back the placeholder. Row
 * callbacks open a task's detail summary, pass a task to the activity's map fragment, or claim a
 * task after the user confirms in a dialog.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnorel.driver.adapters.TasksAdapter;
import com.ixnorel.driver.components.TaskRecyclerViewSwipeController;
import com.ixnorel.driver.controllers.TasksViewModel;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.utils.AndroidUtils;

import java.util.List;

public class TasksOpenFragment extends Fragment implements TasksAdapter.TaskItemClickListener {

    public static final String FRAGMENT_OPEN_TASKS = "TasksOpenFragment";

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ImageView mIvTaskSettings;
    private TextView mTvNewTasks;
    /**
     * Holds one child at a time: either the tasks_no_open placeholder or the generic recycler view
     * layout.
     */
    private FrameLayout mOpenTaskContainer;

    /**
     * Looked up again on every non-empty load, because each load replaces the container's child
     * with a newly inflated view.
     */
    RecyclerView mTasksRv;
    TasksAdapter mTasksAdapter;

    private TasksViewModel tasksViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tasks_open, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void init(@NonNull View view) {
        mTvNewTasks = view.findViewById(R.id.tv_open_task_new_tasks);
        mTvNewTasks.setText("");
        mIvTaskSettings = view.findViewById(R.id.iv_tasks_settings);
        mIvTaskSettings.setOnClickListener(tempView -> {
            NavigationHandler.goTasksPreferencesActivity(getActivity());
        });
        mSwipeRefreshLayout = view.findViewById(R.id.open_task_swipe_refresh);
        mOpenTaskContainer = view.findViewById(R.id.open_task_container);

        // The placeholder stays until the first result arrives.
        loadOpenTaskContainer(R.layout.tasks_no_open);

        // The refresh listener uses tasksViewModel, which registerObservers assigns next. A pull
        // can only come after init has returned, so the field is set by then.
        configSwipeRefresh(view);

        registerObservers();

    }

    private void configSwipeRefresh(@NonNull View view) {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            tasksViewModel.refreshOpenTasks();
        });

    }

    private void registerObservers() {
        // Scoped to the host activity, so the fragments of that activity share the same instance
        // and its open-task data. Observing with the view lifecycle owner ties the observer to
        // this fragment's view, not to the fragment itself.
        tasksViewModel = new ViewModelProvider(getActivity()).get(TasksViewModel.class);
        tasksViewModel.getOpenTasksLiveData().observe(getViewLifecycleOwner(), listResource -> {

            // A null resource only stops the spinner; the container keeps what it shows.
            if (listResource == null) {
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }

            switch (listResource.status) {
                case SUCCESS: {
                    // The data may be null or empty, and loadOpenTasks picks the placeholder in
                    // that case.
                    loadOpenTasks(listResource.data);

                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                }
                case LOADING:
                    break;
                // An error swaps in the placeholder and stops the spinner. mTvNewTasks keeps
                // whatever text it last had.
                case ERROR: {
                    loadOpenTaskContainer(R.layout.tasks_no_open);

                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    break;
                }
            }
        });

        // Shows the spinner and requests data at once, so the first load needs no pull. The result
        // comes back through the observer registered above.
        mSwipeRefreshLayout.setRefreshing(true);
        tasksViewModel.refreshOpenTasks();
    }

    private void loadOpenTasks(List<TaskVO> data) {
        // With no tasks the placeholder is shown and the counter text is left as it was. With
        // three tasks the counter reads "3 new open task".
        if (data == null || data.size() <= 0) {
            loadOpenTaskContainer(R.layout.tasks_no_open);
        } else {
            mTvNewTasks.setText(data.size() + " new open task");
            loadOpenTaskContainer(R.layout.generic_recycler_view);
            // The container's child was just replaced, so the recycler view is found again. The
            // divider, layout manager, adapter and swipe helper are all built fresh for that new
            // view on every load.
            mTasksRv = getView().findViewById(R.id.recyclerview_generic);

            final DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            mTasksRv.addItemDecoration(divider);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mTasksRv.setLayoutManager(linearLayoutManager);

            mTasksAdapter = new TasksAdapter(getContext(),
                    data,
                    this, TasksAdapter.TaskAdapterType.OPEN_TASKS);
            mTasksRv.setAdapter(mTasksAdapter);


            // ItemTouchHelper passes row swipe gestures to TaskRecyclerViewSwipeController.
            final TaskRecyclerViewSwipeController swipeController = new TaskRecyclerViewSwipeController();
            final ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
            itemTouchhelper.attachToRecyclerView(mTasksRv);

        }
    }

    @Override
    public void onTaskItemClickListener(TaskModel taskModel, View view, Integer page) {

    }

    @Override
    public void onTaskDetailClickListener(TaskModel taskModel) {
        Bundle bundle = new Bundle();
        // The task id is sent under TaskHistoryActivity's key. The value 10 is passed to
        // goTaskOpenDetailSummary as given.
        bundle.putString(TaskHistoryActivity.TASK_DETAIL_SUMMARY_TASK_ID,  taskModel.getId().toString());

        NavigationHandler.goTaskOpenDetailSummary(getActivity(), 10, bundle);
    }

    @Override
    public void onMapClickListener(TaskVO taskModel) {
        // The task is stored in the activity-scoped view model before openMapFragment(true) is
        // called on the host.
        tasksViewModel.setSelectedTask(taskModel);
        ((TasksActivity) getActivity()).openMapFragment(true);
    }

    @Override
    public void onAcceptClickListener(TaskModel taskModel) {
        // Asks for confirmation first. The claim starts only on OK, and cancel just dismisses the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(R.drawable.ic_exclamation_circle_warning);
        builder.setTitle(R.string.dlg_confirm_task);
        builder.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
            // Observes the claim result; the item is removed only once the claim succeeds, so a
            // loading or refused claim leaves it in the list.
            tasksViewModel.claimTask(taskModel).observe(getViewLifecycleOwner(), resource -> {
                switch (resource.status) {
                    case SUCCESS: {
                        AndroidUtils.showConfirmDialog(getContext(), "Claim task", getString(R.string.dlg_task_assigned));
                        mTasksAdapter.removeItem(taskModel);
                        break;
                    }
                    case LOADING: {
                        break;
                    }
                    case ERROR: {
                        // An error shows the resource's message and leaves the list unchanged.
                        AndroidUtils.showErrorDialog(getContext(), resource.message);
                        break;
                    }
                }
            });
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();


    }

    /**
     * Each call discards the container's current child, including any earlier recycler view and
     * its adapter. The new layout is then inflated with no parent and added.
     */
    private void loadOpenTaskContainer(int layoutId) {
        mOpenTaskContainer.removeAllViews();
        View staticView = getLayoutInflater().inflate(layoutId, null);
        mOpenTaskContainer.addView(staticView);
    }
}
