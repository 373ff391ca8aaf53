/*
 * Lists checked-in bags in a RecyclerView and opens a bag's detail screen when one is tapped. The
 * ScanBagViewModel comes from the hosting activity's ViewModelProvider, so this fragment and
 * ScanBagOutFragment share one instance within the same activity. onViewCreated binds the
 * RecyclerView and then subscribes to getScannedBags. Each SUCCESS result builds a new adapter,
 * and the adapter reports taps back through ScanBagItemListener.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.ScanBagAdapter;
import com.ixnorel.driver.controllers.ScanBagViewModel;
import com.ixnorel.driver.models.BagModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.google.gson.Gson;

import java.util.List;

/**
 * For Scan in
*/
public class ScanBagInFragment extends Fragment implements ScanBagAdapter.ScanBagItemListener {

    private RecyclerView mScanInRecycler;
    private ScanBagViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_bag_in, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();

        registerObservers();
    }

    /**
     * Runs from onViewCreated because getView() only returns the layout once onCreateView has
     * inflated it.
     */
    private void init(){
        viewModel = new ViewModelProvider(getActivity()).get(ScanBagViewModel.class);
        mScanInRecycler = getView().findViewById(R.id.scan_bag_rv_scan_in);
    }

    private void registerObservers(){
        // Observing with getViewLifecycleOwner stops delivery when the view is destroyed, even if
        // the fragment itself lives on; only SUCCESS is acted on, and every other status is
        // ignored.
        viewModel.getScannedBags("checked-in").observe(getViewLifecycleOwner(), listResource -> {
            switch (listResource.status){
                case SUCCESS:
                    configRecyclerView(listResource.data);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Builds a fresh adapter over the given bags for each SUCCESS, passing this fragment as the
     * click listener.
     */
    private void configRecyclerView(List<BagModel> bags){
        ScanBagAdapter adapter = new ScanBagAdapter(bags, ScanBagInFragment.this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mScanInRecycler.addItemDecoration(dividerItemDecoration);
        mScanInRecycler.setLayoutManager(linearLayoutManager);
        mScanInRecycler.setAdapter(adapter);
    }

    @Override
    public void onScanBagItemClickListener(BagModel scannedBag) {
        // The bag goes to the next screen as a Gson JSON string under "bag", with "type" set to
        // "CHECK IN" to mark which list it came from.
        String contentIntent = new Gson().toJson(scannedBag);
        Bundle intentBag = new Bundle();
        intentBag.putString("bag", contentIntent);
        intentBag.putString("type", "CHECK IN");
        NavigationHandler.goBagScannedActivity(getActivity(), intentBag);
    }
}
