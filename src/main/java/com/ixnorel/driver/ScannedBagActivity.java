/*
 * Displays a bag passed in the intent: its tracking number, the status label given in the type
 * extra and a list of its children's tracking numbers. The bag arrives as a JSON string under the
 * bag extra, and Gson turns it back into a BagModel before init fills the views.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.ScanItemsAdapter;
import com.ixnorel.driver.models.BagChildModel;
import com.ixnorel.driver.models.BagModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ScannedBagActivity extends BaseActivity {
    private TextView tvMasterCode;
    private RecyclerView recycler;
    private ScanItemsAdapter adapter;
    private TextView tvStatus;
    private String scanType;

    /**
     * These are the extra keys the starting intent must supply. onCreate reads the bag with the
     * literal "bag", which equals BAG.
     */
    public static final String BAG = "bag";
    public static final String SCAN_TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_bag);
        Bundle bundle = getIntent().getExtras();
        BagModel bagModel = new Gson().fromJson(bundle.getString("bag"), BagModel.class);
        scanType = bundle.getString(SCAN_TYPE);
        init(bagModel);
    }

    private void init(BagModel bagModel)
    {
        tvMasterCode = findViewById(R.id.textViewMasterCode);
        tvStatus = findViewById(R.id.textViewStatus);
        recycler = findViewById(R.id.recyclerViewScannedItems);

        tvMasterCode.setText("#" + bagModel.getTrackingNo());
        tvStatus.setText("STATUS: " + scanType);

        // A bag with no children leaves the list without an adapter, so it shows nothing.
        if (bagModel.getChildrens().size() > 0)
        {
            configRecyclerView(bagModel.getChildrens());
        }
    }
    private void configRecyclerView(List<BagChildModel> models)
    {
        adapter = new ScanItemsAdapter();

        // Only each child's tracking number is shown, in the order the bag lists them.
        ArrayList<String> codes = new ArrayList<>();
        for (BagChildModel model : models)
        {
            codes.add(model.getTrackingNo());
        }
        adapter.setCodeList(codes);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recycler.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recycler.addItemDecoration(dividerItemDecoration);
        recycler.setAdapter(adapter);
    }
}
