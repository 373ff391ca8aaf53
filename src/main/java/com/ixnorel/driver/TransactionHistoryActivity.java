/*
 * Lists the driver's past transactions, loaded through TransactionHistoryViewModel. onCreate sets
 * up the ViewModel and views, then observes the transaction stream. LOADING shows the progress
 * bar, SUCCESS hides it and fills the list when there are entries, and ERROR hides it and shows
 * the message in a dialog.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.TransactionHistoryAdapter;
import com.ixnorel.driver.controllers.TransactionHistoryViewModel;
import com.ixnorel.driver.rest.models.responses.TransactionHistoryResponseModel;
import com.ixnorel.driver.utils.AndroidUtils;

import java.util.List;

public class TransactionHistoryActivity extends BaseActivity {
    private RecyclerView recycler;
    private TransactionHistoryViewModel viewModel;
    private ProgressBar pbStatus;
    private TransactionHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);

        init();
        registerObservers();
    }

    private void init(){
        // Scoped to this activity, so the ViewModel instance survives configuration changes such
        // as rotation.
        viewModel = new ViewModelProvider(this).get(TransactionHistoryViewModel.class);

        recycler = findViewById(R.id.recyclerViewTransactions);
        pbStatus = findViewById(R.id.pbStatus);
    }

    private void registerObservers(){
        viewModel.getTransactions().observe(this, resource -> {
            switch (resource.status){
                case LOADING:
                    pbStatus.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    pbStatus.setVisibility(View.GONE);
                    // A null or empty list leaves the recycler without an adapter, so no rows are
                    // shown.
                    if(resource.data != null && resource.data.size() > 0){
                        configRecyclerView(resource.data);
                    }
                    break;
                case ERROR:
                    pbStatus.setVisibility(View.GONE);
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });
    }

    /**
     * Builds a new adapter holding the given list and attaches it to the recycler with a vertical
     * divider and a linear layout manager.
     */
    private void configRecyclerView(List<TransactionHistoryResponseModel> dataSet){
        adapter = new TransactionHistoryAdapter(this);
        adapter.setDataSet(dataSet);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        LinearLayoutManager lm = new LinearLayoutManager(this);

        recycler.addItemDecoration(divider);
        recycler.setLayoutManager(lm);
        recycler.setAdapter(adapter);
    }
}
