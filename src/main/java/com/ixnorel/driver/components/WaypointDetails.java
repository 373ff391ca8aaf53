/*
 * Shows one waypoint's details inside a given View. The constructor resolves the views at once and
 * registers this object as the navigate button's click listener. bindData stores the coordinates
 * and address for later clicks, fills the texts, chooses the pickup or delivery title, icon and
 * tint, and builds the inventory list when there is one. onClick opens the map app with the stored
 * coordinates, or shows an error dialog when none are stored.
 */
package com.ixnorel.driver.components;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.adapters.InventoryAdapter;
import com.ixnorel.driver.controllers.MapController;
import com.ixnorel.driver.models.Inventory;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.utils.AndroidUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.lang.ref.WeakReference;
import java.util.List;

public class WaypointDetails implements View.OnClickListener {

    //View
    private final WeakReference<View> view;

    //UI Elements
    private ImageView mImageViewType;
    private TextView mTextViewType;
    private TextView mTextViewAddress;
    private TextView mTextViewPrice;
    private TextView mTextViewCOD;
    private TextView mTextViewScheduledAt;
    private TextView mTextViewNote;
    private TextView mTextViewBtnNavigate;
    /**
     * Looked up only in configRecyclerView, so this stays null until a waypoint with inventory is
     * bound.
     */
    private RecyclerView mRecycler;

    //Data
    private LatLng wayPointLatLng;
    /**
     * Both this and wayPointLatLng stay null until bindData runs. onClick checks only the
     * coordinates.
     */
    private String fullAddress;

    /**
     * init runs at once, so the view must already contain every id looked up there.
     */
    public WaypointDetails(View view){
        this.view       =   new WeakReference<>(view);
        init();
    }

    private void init(){
        mImageViewType          =   view.get().findViewById(R.id.imageViewType);
        mTextViewType           =   view.get().findViewById(R.id.textViewType);
        mTextViewAddress        =   view.get().findViewById(R.id.textViewAddress);
        mTextViewScheduledAt    =   view.get().findViewById(R.id.textViewScheduledAt);
        mTextViewCOD            =   view.get().findViewById(R.id.textViewCOD);
        mTextViewPrice          =   view.get().findViewById(R.id.textViewPrice);
        mTextViewNote           =   view.get().findViewById(R.id.textViewNoteText);
        mTextViewBtnNavigate    =   view.get().findViewById(R.id.btn_navigate);

        mTextViewBtnNavigate.setOnClickListener(this);
    }


    /**
     * The waypoint and its type must be non-null here, because the type is the receiver of equals.
     */
    public void bindData(TaskWaypoint wp){
        wayPointLatLng      =   wp.getCoordsAsLatLng();
        fullAddress         =   wp.getFullAddress();

        // Any type other than pickup takes the delivery branch, with the down arrow and its own
        // fixed tint. Both branches set the same COD label.
        if (wp.getType().equals(TaskWaypointType.PICKUP.getType())){
            mTextViewType.setText(view.get().getContext().getString(R.string.pickup_details));
            mImageViewType.setImageResource(R.drawable.ic_arrow_circle_up);
            mImageViewType.setImageTintList(ColorStateList.valueOf(Color.parseColor("#E91E63")));
            mTextViewCOD.setText(view.get().getContext().getString(R.string.cod));
        } else {
            mTextViewType.setText(view.get().getContext().getString(R.string.delivery_details));
            mImageViewType.setImageResource(R.drawable.ic_arrow_circle_down);
            mImageViewType.setImageTintList(ColorStateList.valueOf(Color.parseColor("#00c853")));
            mTextViewCOD.setText(view.get().getContext().getString(R.string.cod));
        }

        mTextViewAddress.setText(wp.getFullAddress());
        mTextViewScheduledAt.setText(wp.getDueTime());
        // The price view shows the waypoint's collect-on-delivery value.
        mTextViewPrice.setText(wp.getCollectOnDelivery());
        // The note is rendered as HTML so its markup shows as formatting, and a null note shows
        // "-".
        mTextViewNote.setText(Html.fromHtml(wp.getNote() != null ? wp.getNote(): "-"));

        // With a null inventory, the list is not touched and keeps any adapter from an earlier
        // bind.
        if (wp.getInventory() != null){
            configRecyclerView(wp.getInventory());
        }

    }


    /**
     * Each call adds another divider decoration and sets a new InventoryAdapter.
     */
    private void configRecyclerView(List<Inventory> dataSet){
        mRecycler                               =   view.get().findViewById(R.id.recyclerViewInventory);
        DividerItemDecoration mDividerItemDecoration   =   new DividerItemDecoration(view.get().getContext(), LinearLayoutManager.VERTICAL);
        mRecycler.addItemDecoration(mDividerItemDecoration);

        LinearLayoutManager  mLayoutManager        =   new LinearLayoutManager(view.get().getContext());
        mRecycler.setLayoutManager(mLayoutManager);

        InventoryAdapter adapter                   =   new InventoryAdapter();
        adapter.setDataSet(dataSet);
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the class and reacts only to the navigate button's id.
        int id  =   v.getId();
        if (id == R.id.btn_navigate){

            // Null when bindData has not run or the waypoint gave no coordinates. In that case an
            // error dialog is shown and the map app is not opened.
            if (wayPointLatLng == null){
                AndroidUtils.showErrorDialog(view.get().getContext(), view.get().getContext().getString(R.string.error_no_coords));
                return;
            }

            MapController.openMapAppCoordAddress(view.get().getContext(), wayPointLatLng.getLatitude(), wayPointLatLng.getLongitude(), fullAddress);
        }
    }

}
