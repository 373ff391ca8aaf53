/*
 * Builds and fills one waypoint row of a task route list. The constructor looks up each child view
 * once and keeps it in a field, and bindData then fills those views from a WaypointTaskVO. The
 * direction icon and its tint depend on whether the waypoint is a pickup, and the text fields come
 * from the task and the waypoint data. When the layout has a double swipe button, bindData also
 * turns the waypoint status into the button's label, colours and icons, or hides the button.
 * Calling bindData again for another waypoint writes over the same views.
 */
package com.ixnorel.driver.components;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbeno.doubleswippebutton.DoubleSwipeButton;
import com.ixnorel.driver.R;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypointStatus;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.singletons.VelbenoApp;

import java.lang.ref.WeakReference;

public class WaypointItem {
    /**
     * Held weakly so this helper does not by itself keep the row alive. It is read only in init,
     * while the constructor's caller still holds the view.
     */
    private final WeakReference<View> view;
    private LinearLayout mTasksRouteContainer;
    private ImageView ivRouteDirection;
    private TextView mDistance;
    private TextView mEstimatedTime;
    private TextView mHour;
    private TextView mCn;
    private TextView mAddress;
    private TextView mContact;
    private TextView mDueTime;
    private TextView mCod;
    private TextView mDocument;

    private FrameLayout frameLayout;
    private DoubleSwipeButton doubleSwipeButton;


    public WaypointItem(View view) {
        this.view = new WeakReference<>(view);
        init();
    }

    /**
     * Looks up each child by id once, so bindData needs no repeated searches. findViewById returns
     * null for an id the layout lacks, and of these fields only the swipe button is checked for
     * that later.
     */
    private void init() {
        View v = this.view.get();

        mTasksRouteContainer = v.findViewById(R.id.ll_tasks_my_routes_item);
        ivRouteDirection = v.findViewById(R.id.iv_my_task_route_image_direction);
        mDistance = v.findViewById(R.id.tv_route_distance);
        mEstimatedTime = v.findViewById(R.id.tv_route_estimated_time);
        mHour = v.findViewById(R.id.tv_route_time);
        mCn = v.findViewById(R.id.tv_route_cn);
        mAddress = v.findViewById(R.id.tv_route_address);
        mContact = v.findViewById(R.id.tv_route_contact);
        mDueTime = v.findViewById(R.id.tv_route_due_time);
        mCod = v.findViewById(R.id.tv_route_cod);
        mDocument = v.findViewById(R.id.tv_route_document);
        frameLayout=v.findViewById(R.id.frameLayoutDoubleSwipeButton);
        doubleSwipeButton=v.findViewById(R.id.doubleSwipeButton);

    }

    /**
     * Expects data, its getData() and getTask() results and the waypoint type to be non-null,
     * since each is dereferenced without a check.
     */
    public void bindData(WaypointTaskVO data) {

        // Only an exact PICKUP type gets the up arrow. Every other type, an unknown one included,
        // takes the down-arrow branch.
        if (data.getData().getType().equals(TaskWaypointType.PICKUP.getType())) {
            ivRouteDirection.setImageResource(R.drawable.ic_arrow_circle_up);
            // Both branches set a tint, so a reused row never keeps the other branch's colour.
            ivRouteDirection.setImageTintList(ColorStateList.valueOf(Color.parseColor("#E91E63")));
        }else{
            ivRouteDirection.setImageResource(R.drawable.ic_arrow_circle_down);
            ivRouteDirection.setImageTintList(ColorStateList.valueOf(Color.parseColor("#00c853")));
        }

        TaskModel taskModel = data.getTask();

        mCn.setText(taskModel.getCn());
        mDistance.setText(taskModel.getEstimatedDistance());
        mEstimatedTime.setText(taskModel.getEstimatedDuration());
        mHour.setText(data.getData().getMinutesRemaining());

        mAddress.setText(data.getData().getFullAddress());
        mContact.setText(data.getData().getContactName());
        mDueTime.setText(data.getData().getDueTime());
        mCod.setText(data.getData().getCollectOnDelivery());
        mDocument.setText(data.getData().getSummaryInventory());

        // Rows whose layout has no swipe button skip all status handling and show only the text
        // fields.
        if(doubleSwipeButton!=null){
            // Colours and drawables are read from the application's resources with a null theme,
            // so no activity theme affects them.
            Resources resources=VelbenoApp.app.getApplicationContext().getResources();
            TaskWaypointType waypointType=TaskWaypointType.getType(data.getData().getType());
            String status=data.getData().getStatus();
            // map raw status strings onto the status enum's own values
            switch (status) {
                case "pending":
                    status=TaskWaypointStatus.PENDING.getStatus();
                    break;
                case "checked-in":
                    status=TaskWaypointStatus.CHECKED_IN.getStatus();
                    break;
                case "checked-out":
                    status=TaskWaypointStatus.CHECKED_OUT.getStatus();
                    break;
                case "done":
                    status=TaskWaypointStatus.DONE.getStatus();
                    break;
                default:
                    break;
            }
            // A string not matched by the switch above reaches getStatus unchanged. For example,
            // "checked-in" becomes CHECKED_IN's own status string, resolves to CHECKED_IN, and the
            // button then reads "DONE " followed by the type's action text.
            TaskWaypointStatus taskWaypointStatus=TaskWaypointStatus.getStatus(status);
            // typeText is the action text for the waypoint type. It is appended to each visible
            // label.
            String typeText=TaskWaypointType.getTypeAction(waypointType.getType());
            // A null result from getStatus would throw in this switch. Checked-out and done rows
            // hide the button, so no action from a recycled row shows.
            doubleSwipeButton.setVisibility(View.VISIBLE);
            switch(taskWaypointStatus) {
                case PENDING:
                    // Each visible case sets the label, both colours, one icon used for both the
                    // enabled and the disabled state on each side, and the centre text colour, so
                    // nothing carries over from an earlier bind.
                    doubleSwipeButton.setText("START "+typeText);
                    doubleSwipeButton.setColors(resources.getColor(R.color.start_background,null), resources.getColor(R.color.start_left_button,null));
                    doubleSwipeButton.setRightDisabledDrawable(resources.getDrawable(R.drawable.ic_times_yellow,null));
                    doubleSwipeButton.setRightEnabledDrawable(resources.getDrawable(R.drawable.ic_times_yellow,null));
                    doubleSwipeButton.setCenterTextColor(VelbenoApp.app.getApplicationContext(),R.color.black);
                    doubleSwipeButton.setLeftEnabledDrawable(resources.getDrawable(R.drawable.ic_check_brown_24dp,null));
                    doubleSwipeButton.setLeftDisabledDrawable(resources.getDrawable(R.drawable.ic_check_brown_24dp,null));
                    break;
                case CHECKED_IN:
                    doubleSwipeButton.setText("DONE "+typeText);
                    doubleSwipeButton.setColors(resources.getColor(R.color.done_background,null), resources.getColor(R.color.done_left_button,null));
                    doubleSwipeButton.setRightDisabledDrawable(resources.getDrawable(R.drawable.ic_times_green,null));
                    doubleSwipeButton.setRightEnabledDrawable(resources.getDrawable(R.drawable.ic_times_green,null));
                    doubleSwipeButton.setCenterTextColor(VelbenoApp.app.getApplicationContext(),R.color.white);
                    doubleSwipeButton.setLeftEnabledDrawable(resources.getDrawable(R.drawable.ic_check_white_24dp,null));
                    doubleSwipeButton.setLeftDisabledDrawable(resources.getDrawable(R.drawable.ic_check_white_24dp,null));

                    break;
                case START:
                    doubleSwipeButton.setText("ARRIVED FOR "+typeText);
                    doubleSwipeButton.setColors(resources.getColor(R.color.arrive_background,null), resources.getColor(R.color.arrive_left_button,null));
                    doubleSwipeButton.setRightDisabledDrawable(resources.getDrawable(R.drawable.ic_times_purple,null));
                    doubleSwipeButton.setRightEnabledDrawable(resources.getDrawable(R.drawable.ic_times_purple,null));
                    doubleSwipeButton.setCenterTextColor(VelbenoApp.app.getApplicationContext(),R.color.white);
                    doubleSwipeButton.setLeftEnabledDrawable(resources.getDrawable(R.drawable.ic_check_white_24dp,null));
                    doubleSwipeButton.setLeftDisabledDrawable(resources.getDrawable(R.drawable.ic_check_white_24dp,null));

                    break;
                case CHECKED_OUT:
                case DONE:
                    doubleSwipeButton.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The setters only swap which view a field points to. Later bindData calls write into the new
     * view, and the layout itself is not changed.
     */
    public LinearLayout getmTasksRouteContainer() {
        return mTasksRouteContainer;
    }

    public void setmTasksRouteContainer(LinearLayout mTasksRouteContainer) {
        this.mTasksRouteContainer = mTasksRouteContainer;
    }

    public ImageView getIvRouteDirection() {
        return ivRouteDirection;
    }

    public void setIvRouteDirection(ImageView ivRouteDirection) {
        this.ivRouteDirection = ivRouteDirection;
    }

    public TextView getmDistance() {
        return mDistance;
    }

    public void setmDistance(TextView mDistance) {
        this.mDistance = mDistance;
    }

    public TextView getmEstimatedTime() {
        return mEstimatedTime;
    }

    public void setmEstimatedTime(TextView mEstimatedTime) {
        this.mEstimatedTime = mEstimatedTime;
    }

    public TextView getmHour() {
        return mHour;
    }

    public void setmHour(TextView mHour) {
        this.mHour = mHour;
    }

    public TextView getmCn() {
        return mCn;
    }

    public void setmCn(TextView mCn) {
        this.mCn = mCn;
    }

    public TextView getmAddress() {
        return mAddress;
    }

    public void setmAddress(TextView mAddress) {
        this.mAddress = mAddress;
    }

    public TextView getmContact() {
        return mContact;
    }

    public void setmContact(TextView mContact) {
        this.mContact = mContact;
    }
}
