/*
 * Shows a task's note and its inventory list inside an Activity's layout. bindData finds both
 * views, and setData renders the note as HTML, showing "-" when there is none. setData then gives
 * the RecyclerView a vertical layout and a new InventoryWithCodeAdapter, which receives the
 * inventory, the waypoint's full address and the task's getCn value.
 */
package com.ixnorel.driver.components;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.adapters.InventoryWithCodeAdapter;
import com.ixnorel.driver.models.Inventory;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;

import java.lang.ref.WeakReference;
import java.util.List;

public class RouteFlowPackageDetail {


    TextView mTextViewNote;
    RecyclerView mRecyclerView;

    private WeakReference<Activity> activity;

    public RouteFlowPackageDetail(Activity activity){
        this.activity   =   new WeakReference<>(activity);

    }

    public void bindData(WaypointTaskVO taskVO){

        mTextViewNote       =   activity.get().findViewById(R.id.textViewTaskNoteText);
        mRecyclerView       =   activity.get().findViewById(R.id.recyclerViewInventory);

        setData(taskVO);
    }

    /**
     * taskVO.data and taskVO.getTask() are dereferenced here, so both must be non-null.
     */
    private void setData(WaypointTaskVO taskVO){
        List<Inventory> dataSet                 =   taskVO.data.getInventory();
        mTextViewNote.setText(Html.fromHtml(taskVO.getTask().getNote() != null ? taskVO.getTask().getNote(): "-"));

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(activity.get(), LinearLayoutManager.VERTICAL);
        // addItemDecoration adds to any decorations already set, so each bindData call on the same
        // view adds one more divider.
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        // With nested scrolling off, the list moves with its scrolling parent instead of taking
        // the scroll gesture itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager  mLayoutManager        =   new LinearLayoutManager(activity.get());
        mRecyclerView.setLayoutManager(mLayoutManager);
        InventoryWithCodeAdapter adapter                                =   new InventoryWithCodeAdapter();
        adapter.setDataSet(dataSet, taskVO.data.getFullAddress(), taskVO.getTask().getCn());
        mRecyclerView.setAdapter(adapter);

    }





}
