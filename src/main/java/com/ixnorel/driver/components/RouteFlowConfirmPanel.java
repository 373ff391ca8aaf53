/*
 * Fills a contact panel in the activity's own layout with the details of a reached waypoint: the
 * contact name, the role label, the amount to collect and the service name. It also wires the call
 * and SMS icons to the contact's mobile number. Views are looked up on every bindData call and the
 * activity is held weakly, so the activity must still be alive when bindData runs and when the
 * icons are tapped.
 */
package com.ixnorel.driver.components;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.utils.ContactUtils;

import java.lang.ref.WeakReference;

public class RouteFlowConfirmPanel {
    private final WeakReference<Activity> ctx;

    public RouteFlowConfirmPanel(Activity ctx) {
        this.ctx = new WeakReference<>(ctx);
    }

    public void bindData(WaypointTaskVO completedPoint)
    {
        TextView textViewName = (TextView)ctx.get().findViewById(R.id.textViewContactName2);
        TextView textViewSR = (TextView)ctx.get().findViewById(R.id.textViewSenderReceiver);
        TextView textViewPaymentAmount = (TextView)ctx.get().findViewById(R.id.textViewPaymentAmount);
        TextView textViewServiceType = (TextView)ctx.get().findViewById(R.id.textViewServiceType);
        ImageView imageViewPhone = (ImageView)ctx.get().findViewById(R.id.imageViewContactPhone);
        ImageView imageViewMessage = (ImageView)ctx.get().findViewById(R.id.imageViewContactMessage);

        textViewName.setText(completedPoint.getData().getContact().getName());
        // Only a dropoff point sets the receiver label; for any other type, the text from the
        // layout or from an earlier bind stays.
        if(TaskWaypointType.DROPOFF.getType().equals(completedPoint.data.getType())){
            textViewSR.setText(ctx.get().getResources().getString(R.string.receiver));
        }
        textViewPaymentAmount.setText(completedPoint.getData().getCollectOnDelivery());
        textViewServiceType.setText(completedPoint.getTask().getServiceName());

        // The mobile number is read at tap time from the bound waypoint, so the listeners follow
        // the last completedPoint passed in.
        imageViewPhone.setOnClickListener(v -> ContactUtils.callContact(ctx.get(), completedPoint.getData().getContact().getMobile()));
        imageViewMessage.setOnClickListener(v -> ContactUtils.sendSMS(ctx.get(), completedPoint.getData().getContact().getMobile()));
    }
}
