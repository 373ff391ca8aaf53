/*
 * RecyclerView adapter that shows a list of task view objects as cards, each with an expandable
 * detail panel, a nested waypoint list and a status-driven action button. The holder finds its
 * views once, and taps on it are sent to a TaskItemClickListener, with the task looked up by the
 * row's current adapter position. bindData fills each row from the backing list on every bind. The
 * adapter type decides the button label, whether the status badge is shown and whether rows can
 * expand. The backing list is the caller's own instance: removeItem changes it in place, and
 * setTasksList swaps it and redraws every row.
 */
package com.ixnorel.driver.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskStatusCode;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointStatus;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;

import java.util.List;

public class TasksAdapter extends RecyclerView.Adapter<TasksAdapter.TaskViewHolder> {

    private static final String TAG = TasksAdapter.class.getSimpleName();
    /**
     * Backing list, held by the reference the caller passed in. Both getItemCount and every bind
     * read it directly, so it must not be null once the adapter is attached.
     */
    List<TaskVO> tasksList;
    /**
     * Receives every click from every row. It is called without a null check, so it must be set
     * before any tap.
     */
    private final TaskItemClickListener mOnClickListener;
    /**
     * Used for strings, colours, the button tint helper and the nested list's layout manager.
     */
    private Context ctx;
    /**
     * Fixed for the adapter's life, because there is no setter. It is read both in the holder
     * constructor and on every bind.
     */
    private TaskAdapterType adapterType;


    /**
     * The list and listener are stored as given, so later changes to the caller's list show up
     * here only after a notify call.
     */
    public TasksAdapter(Context ctx, List<TaskVO> tasksList, TaskItemClickListener taskItemClickListener, TaskAdapterType adapterType) {
        this.ctx = ctx;
        this.adapterType = adapterType;
        this.tasksList = tasksList;
        this.mOnClickListener = taskItemClickListener;
    }

    /**
     * Returns the live backing list. Changing it directly needs a matching notify call from the
     * caller, or the rows drift from the data.
     */
    public List<TaskVO> getTasksList() {
        return tasksList;
    }

    /**
     * Replaces the list and rebinds every row without a diff, so no per-item animation runs.
     */
    public void setTasksList(List<TaskVO> tasksList) {
        this.tasksList = tasksList;
        notifyDataSetChanged();
    }

    /**
     * Removes the row whose view object holds the given task model and animates only that row.
     * Nothing happens when no row holds it.
     */
    public void removeItem(TaskModel taskModel) {
        int index = -1;
        // Matches by reference with ==, not equals, so a different but equal TaskModel instance is
        // not found. The loop stops at the first hit, so if the same model appears twice only the
        // first row is removed.
        for (int i = 0; i < tasksList.size() && index == -1; i++) {
            if (tasksList.get(i).getTask() == taskModel) index = i;
        }
        if (index != -1) {
            tasksList.remove(index);
            // Notified after the removal so the positions shift. For example, removing index 2 of
            // 5 leaves 4 items, and the old rows 3 and 4 become 2 and 3.
            notifyItemRemoved(index);
        }
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params resolve.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tasks_task_item_rv, parent, false);
        return new TaskViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        // The holder passes itself in. bindData uses the parameter only to reach a Context.
        holder.bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.tasksList.size();
    }

    /**
     * OPEN_TASKS shows the accept label, hides the status badge and skips all status and waypoint
     * logic. NO_DETAIL_TASKS stops rows from expanding. MY_TASKS and NO_DETAIL_TASKS both get the
     * status badge and the waypoint-driven button.
     */
    public enum TaskAdapterType {
        MY_TASKS,
        OPEN_TASKS,
        NO_DETAIL_TASKS
    }

    /**
     * Inner class, so it reads the adapter's list, context, type and listener directly. Views are
     * looked up once here and reused across binds.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        LinearLayout taskItemContainer;
        RelativeLayout taskItemActionContainer;
        LinearLayout taskDetail;
        RelativeLayout statusContainer;
        TextView mTaskOrder, mTaskMovility, mTaskOrigin, mTaskDestination, mTaskSender, mTaskReceiver, mPickupDate, mDropOffDate, mEstimatedDistance, mPackage, mCodRm, mPayment, mPaymentType;
        RecyclerView recyclerViewWaypoints;
        TextView btnAcceptTask;
        Button btnActionAcceptTask;
        TextView mDetTaskBrief;
        TextView btnMap;
        TextView btnTaskDetails;
        View viewPadding;
        RelativeLayout actionPanel;
        TextView mStatus;
        TextView mSequence;
        TextView mCreatedTime;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            taskItemContainer = itemView.findViewById(R.id.ll_tasks_task_item);
            taskItemActionContainer = itemView.findViewById(R.id.rl_tasks_task_confirm);
            taskDetail = itemView.findViewById(R.id.ll_task_detail);
            statusContainer = itemView.findViewById(R.id.layoutTaskStatus);
            mTaskOrder = itemView.findViewById(R.id.tv_task_order);
            mTaskMovility = itemView.findViewById(R.id.tv_task_movility);
            mTaskOrigin = itemView.findViewById(R.id.textViewOrigin);
            mTaskDestination = itemView.findViewById(R.id.tv_task_destination);
            mTaskSender = itemView.findViewById(R.id.tv_task_sender);
            mTaskReceiver = itemView.findViewById(R.id.tv_task_receiver);
            mPickupDate = itemView.findViewById(R.id.tv_task_pickup_date);
            mDropOffDate = itemView.findViewById(R.id.tv_task_dropoff_date);
            mEstimatedDistance = itemView.findViewById(R.id.tv_estimated_distance);
            mPackage = itemView.findViewById(R.id.tv_package);
            mCodRm = itemView.findViewById(R.id.tv_cod_rm);
            mPayment = itemView.findViewById(R.id.tv_payment);
            mPaymentType = itemView.findViewById(R.id.tv_tasks_payment_type);
            recyclerViewWaypoints = itemView.findViewById(R.id.recyclerViewWaypoints);
            // The nested waypoint list does not scroll by itself, so drag gestures go to the outer
            // task list.
            recyclerViewWaypoints.setNestedScrollingEnabled(false);
            btnAcceptTask = itemView.findViewById(R.id.btn_task_item_action);
            btnActionAcceptTask = itemView.findViewById(R.id.btn_tasks_task_item_accept);
            mDetTaskBrief = itemView.findViewById(R.id.tv_det_task_brief);
            btnMap = itemView.findViewById(R.id.btn_task_item_map);
            btnTaskDetails = itemView.findViewById(R.id.btn_task__item_detail);
            viewPadding = itemView.findViewById(R.id.viewPadding);
            actionPanel = itemView.findViewById(R.id.task_item_detail_panel_actions);
            mStatus = itemView.findViewById(R.id.badgeTaskStatus);
            mSequence = itemView.findViewById(R.id.tv_sequence);
            mCreatedTime = itemView.findViewById(R.id.tv_created_time);

            // The position is checked first, because a row being removed reports NO_POSITION and
            // get(-1) would throw. The detail panel toggles before the listener is told, so the
            // listener sees the new visibility.
            taskItemContainer.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                this.switchTaskDetails();
                mOnClickListener.onTaskItemClickListener(tasksList.get(getAdapterPosition()).getTask(), v, getAdapterPosition());
            });

            // Tapping the confirm area only makes the card container visible. It does not call the
            // listener.
            taskItemActionContainer.setOnClickListener(v -> taskItemContainer.setVisibility(View.VISIBLE));

            // Set once per holder, since the type never changes. INVISIBLE keeps the badge's space
            // in the layout, so OPEN_TASKS rows keep the same height as the others.
            if (adapterType.equals(TaskAdapterType.OPEN_TASKS)) {
                btnAcceptTask.setText(ctx.getString(R.string.accept));
                statusContainer.setVisibility(View.INVISIBLE);
            } else {
                statusContainer.setVisibility(View.VISIBLE);
                btnAcceptTask.setText(ctx.getString(R.string.start));
            }

            // Each button looks the task up by its current adapter position at click time. A tap
            // while the position is NO_POSITION, during removal animations, is ignored.
            btnMap.setOnClickListener(v -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) mOnClickListener.onMapClickListener(tasksList.get(getAdapterPosition())); });
            btnTaskDetails.setOnClickListener(v -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) mOnClickListener.onTaskDetailClickListener(tasksList.get(getAdapterPosition()).getTask()); });
            btnAcceptTask.setOnClickListener(v -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) mOnClickListener.onAcceptClickListener(tasksList.get(getAdapterPosition()).getTask()); });
            // Both accept controls go to the same callback, so the listener cannot tell which one
            // was tapped. The map button alone passes the whole TaskVO; the others pass only its
            // TaskModel.
            btnActionAcceptTask.setOnClickListener(v -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) mOnClickListener.onAcceptClickListener(tasksList.get(getAdapterPosition()).getTask()); });
        }

        /**
         * Fills text fields from the TaskVO and its TaskModel, rebuilds the nested waypoint list,
         * then styles the badge and action button according to the adapter type. It ends by
         * setting the bottom spacer. Null service name or payment term shows "-", and a null note
         * shows "N/A".
         */
        public void bindData(RecyclerView.ViewHolder holder, int position) {
            TaskVO taskVO = getTasksList().get(position);
            TaskModel task = taskVO.getTask();
            UserSession.getInstance().getVehicleSelected();

            mTaskOrder.setText(task.getCn());
            mTaskMovility.setText(task.getServiceName() != null ? task.getServiceName() : "-");
            mTaskOrigin.setText(taskVO.getOrigin());
            mTaskDestination.setText(taskVO.getDestination());
            mTaskSender.setText(taskVO.getSender());
            mTaskReceiver.setText(taskVO.getReceiver());
            mPickupDate.setText(taskVO.getPickupDate());
            mDropOffDate.setText(taskVO.getDropoffDate());
            mEstimatedDistance.setText(task.getEstimatedDistanceTime());
            mPackage.setText(task.getWeightPackage());
            mCodRm.setText(task.getCollectOnDelivery());
            mPayment.setText(task.getPayment());
            mPaymentType.setText(task.getPaymentTerm() != null ? task.getPaymentTerm() : "-");
            // The note is parsed as HTML, so markup in it is rendered rather than shown as raw
            // text.
            mDetTaskBrief.setText(Html.fromHtml(task.getNote() != null ? task.getNote() : "N/A"));
            mCreatedTime.setText(taskVO.getCreatedDate());

            // Only positive sequences are written; for example, 3 shows "#3". For zero or a
            // negative value the text view is not touched, so it keeps whatever it held before
            // this bind.
            if (task.getSequence() > 0) {
                mSequence.setText("#" + task.getSequence());
            }

            // Runs for every adapter type, before the OPEN_TASKS early return.
            configRecyclerView(taskVO);

            // The return skips the badge and waypoint logic, and also the spacer update at the end
            // of this method. In OPEN_TASKS the spacer keeps its previous visibility.
            if (adapterType.equals(TaskAdapterType.OPEN_TASKS)) {
                btnAcceptTask.setText(ctx.getString(R.string.accept));
                AndroidUtils.changeButtonBackgroundColor(ctx, btnAcceptTask.getBackground(), R.color.colorSuccess);
                return;
            } else {

                // Background drawables are read once and handed to
                // AndroidUtils.changeButtonBackgroundColor with a colour resource for each case
                // below.
                Drawable statusBackGround = mStatus.getBackground();
                Drawable btnTaskBackground = btnAcceptTask.getBackground();

                // A null status code leaves the badge text and colour as they were.
                if (task.getStatusCode() != null) {
                    try {
                        TaskStatusCode statusCode = TaskStatusCode.get(task.getStatusCode());
                        // Each known status sets a label and colour resource that share its code
                        // number. Text is white except for the two on-the-way states, which use
                        // black.
                        switch (statusCode) {
                            case OPEN:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(holder.itemView.getContext().getResources().getString(R.string.status_code_100));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_100);
                                break;
                            case ASSIGNED:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(holder.itemView.getContext().getResources().getString(R.string.status_code_110));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_110);
                                break;
                            case ACCEPTED:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(holder.itemView.getContext().getResources().getString(R.string.status_code_200));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_200);
                                break;
                            case PICKUP_ON_THE_WAY:
                                mStatus.setTextColor(Color.BLACK);
                                mStatus.setText(holder.itemView.getContext().getResources().getString(R.string.status_code_400));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_400);
                                break;
                            case PICKUP_ARRIVED:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(holder.itemView.getContext().getResources().getString(R.string.status_code_450));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_450);
                                break;
                            case PICKUP_FAILED:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_475));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_475);
                                break;
                            case PICKUP_DONE:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_500));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_500);
                                break;
                            case PICKUP_IN_PROGRESS:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_550));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_550);
                                break;
                            case DELIVER_IN_PROGRESS:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_551));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_551);
                                break;
                            case DELIVER_ON_THE_WAY:
                                mStatus.setTextColor(Color.BLACK);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_600));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_600);
                                break;
                            case DELIVER_ARRIVED:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_625));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_625);
                                break;
                            case DELIVER_FAILED:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_650));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_650);
                                break;
                            case DELIVER_DONE:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_700));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_700);
                                break;
                            case CANCELLED:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_900));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_900);
                                break;
                            case COMPLETED:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_1000));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_1000);
                                break;
                            // Any constant not listed above gets the same label and colour as the
                            // catch below.
                            default:
                                mStatus.setTextColor(Color.WHITE);
                                mStatus.setText(ctx.getResources().getString(R.string.status_code_655));
                                AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_655);
                                break;
                        }

                    } catch (Exception e) {
                        mStatus.setTextColor(Color.WHITE);
                        mStatus.setText(ctx.getResources().getString(R.string.status_code_655));
                        AndroidUtils.changeButtonBackgroundColor(ctx, statusBackGround, R.color.status_code_655);
                    }
                }

                // The waypoint list and every waypoint id must be non-null here, since neither is
                // checked, unlike configRecyclerView. The loop does not break, so with duplicate
                // ids the last match wins. If nothing matches, the button keeps its previous look.
                String currentWaypointId = task.getCurrentWaypointId();
                for (TaskWaypoint taskWaypoint : taskVO.getTaskWaypoints()) {
                    if (taskWaypoint.getId().equals(currentWaypointId)) {
                        // Unknown waypoint statuses are passed through unchanged
                        String taskWaypointStatus = taskWaypoint.getStatus();
                        // Switching on a String throws if the status is null. The four literal
                        // names are rewritten to the enum's own status strings before the lookup
                        // below.
                        switch (taskWaypointStatus) {
                            case "pending":
                                taskWaypointStatus = TaskWaypointStatus.PENDING.getStatus();
                                break;
                            case "checked-in":
                                taskWaypointStatus = TaskWaypointStatus.CHECKED_IN.getStatus();
                                break;
                            case "checked-out":
                                taskWaypointStatus = TaskWaypointStatus.CHECKED_OUT.getStatus();
                                break;
                            case "done":
                                taskWaypointStatus = TaskWaypointStatus.DONE.getStatus();
                                break;
                        }
                        // The lookup result is switched on directly, so a null result would throw,
                        // and nothing here catches it.
                        TaskWaypointStatus status = TaskWaypointStatus.getStatus(taskWaypointStatus);
                        // PENDING and ISSUE offer start, CHECKED_IN offers done, and START offers
                        // arrive. Any other status hides the button; INVISIBLE keeps its space.
                        switch (status) {
                            case PENDING:
                            case ISSUE:
                                btnAcceptTask.setVisibility(View.VISIBLE);
                                btnAcceptTask.setTextColor(ctx.getResources().getColor(R.color.black, null));
                                btnAcceptTask.setText(R.string.start);
                                AndroidUtils.changeButtonBackgroundColor(ctx, btnTaskBackground, R.color.start_background);
                                break;
                            case CHECKED_IN:
                                btnAcceptTask.setVisibility(View.VISIBLE);
                                btnAcceptTask.setTextColor(ctx.getResources().getColor(R.color.white, null));
                                btnAcceptTask.setText(R.string.done);
                                AndroidUtils.changeButtonBackgroundColor(ctx, btnTaskBackground, R.color.done_background);
                                break;
                            case START:
                                btnAcceptTask.setVisibility(View.VISIBLE);
                                btnAcceptTask.setTextColor(ctx.getResources().getColor(R.color.white, null));
                                btnAcceptTask.setText(R.string.arrive);
                                AndroidUtils.changeButtonBackgroundColor(ctx, btnTaskBackground, R.color.arrive_background);
                                break;
                            default:
                                btnAcceptTask.setVisibility(View.INVISIBLE);
                                break;
                        }
                    }
                }
            }

            // The spacer shows only under the last row, and only when there are at least two rows.
            // For example, with 4 items, position 3 shows it and positions 0 to 2 hide it. A
            // single-item list hides it.
            if (position == tasksList.size() - 1 && tasksList.size() > 1) {
                this.viewPadding.setVisibility(View.VISIBLE);
            } else {
                this.viewPadding.setVisibility(View.GONE);
            }


        }

        /**
         * A new layout manager and SummarizedWaypointsAdapter are created on each bind. When the
         * waypoint list is null or empty nothing is set, and the nested list keeps whatever
         * adapter it had before.
         */
        private void configRecyclerView(TaskVO taskVO) {
            if (taskVO.getTaskWaypoints() != null && !taskVO.getTaskWaypoints().isEmpty()) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
                recyclerViewWaypoints.setLayoutManager(layoutManager);
                SummarizedWaypointsAdapter waypointsAdapter = new SummarizedWaypointsAdapter(taskVO);
                recyclerViewWaypoints.setAdapter(waypointsAdapter);
            }
        }

        /**
         * Exposes the row's card container to callers that hold this holder.
         */
        public LinearLayout getTaskItemContainer() {
            return taskItemContainer;
        }

        public LinearLayout getTaskDetails() {
            return taskDetail;
        }

        /**
         * In NO_DETAIL_TASKS this does nothing, so those rows never expand. Otherwise each call
         * flips the panel between VISIBLE and GONE.
         */
        public void switchTaskDetails() {
            if (!adapterType.equals(TaskAdapterType.NO_DETAIL_TASKS)) {
                if (taskDetail.getVisibility() != View.VISIBLE) {
                    taskDetail.setVisibility(View.VISIBLE);
                } else {
                    taskDetail.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Unconditional, unlike switchTaskDetails, so it collapses the panel whatever the adapter
         * type.
         */
        public void hideTaskDetails() {
            taskDetail.setVisibility(View.GONE);
        }

    }

    /**
     * bindData never resets the detail panel, so it is collapsed here. Without this, a reused
     * holder would open already expanded for a different task.
     */
    @Override
    public void onViewRecycled(@NonNull TaskViewHolder holder) {
        holder.hideTaskDetails();
        super.onViewRecycled(holder);
    }


    /**
     * One callback per tap target. onTaskItemClickListener also gets the tapped view and the
     * adapter position at tap time. onMapClickListener receives the TaskVO, not a TaskModel,
     * whatever its parameter name says.
     */
    public interface TaskItemClickListener {
        void onTaskItemClickListener(TaskModel taskModel, View v, Integer position);

        void onAcceptClickListener(TaskModel taskModel);

        void onMapClickListener(TaskVO taskModel);

        void onTaskDetailClickListener(TaskModel taskModel);
    }
}
