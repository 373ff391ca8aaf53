/*
 * Lists checked-out bags in a RecyclerView, shows an error dialog when loading fails, and opens a
 * bag's detail screen on tap. The ScanBagViewModel comes from the hosting activity's
 * ViewModelProvider, so it is the same instance ScanBagInFragment uses within that activity.
 * onViewCreated binds the RecyclerView first and then subscribes to getScannedBags with the
 * "checked-out" filter. A new adapter is built for each SUCCESS result, and taps come back through
 * ScanBagItemListener.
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
import com.ixnorel.driver.utils.AndroidUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * For Scan out
*/
public class ScanBagOutFragment extends Fragment implements ScanBagAdapter.ScanBagItemListener {

    private RecyclerView mScanOutRecycler;
    private ScanBagViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_bag_out, container, false);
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
        mScanOutRecycler = getView().findViewById(R.id.scan_bag_rv_scan_out);
    }

    private void registerObservers(){
        // Delivery is tied to the view's lifecycle owner, so results stop once the view is
        // destroyed; unlike the check-in list, an ERROR shows a dialog with the resource message,
        // and any other status is ignored.
        viewModel.getScannedBags("checked-out").observe(getViewLifecycleOwner(), listResource -> {
            switch (listResource.status){
                case SUCCESS:
                    configRecyclerView(listResource.data);
                    break;
                case ERROR:
                    AndroidUtils.showErrorDialog(getContext(), listResource.message);
                    break;
            }
        });
    }

    /**
     * Builds a fresh adapter over the given bags for each SUCCESS, passing this fragment as the
     * click listener.
     */
    private void configRecyclerView(List<BagModel> bags){
        ScanBagAdapter adapter = new ScanBagAdapter(bags, ScanBagOutFragment.this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mScanOutRecycler.addItemDecoration(dividerItemDecoration);
        mScanOutRecycler.setLayoutManager(linearLayoutManager);
        mScanOutRecycler.setAdapter(adapter);
    }

    @Override
    public void onScanBagItemClickListener(BagModel scannedBag) {
        // The bag goes to the next screen as a Gson JSON string under "bag", with "type" set to
        // "CHECK OUT" so the detail screen can tell which list it came from.
        String contentIntent = new Gson().toJson(scannedBag);
        Bundle intentBag = new Bundle();
        intentBag.putString("bag", contentIntent);
        intentBag.putString("type", "CHECK OUT");
        NavigationHandler.goBagScannedActivity(getActivity(), intentBag);
    }
}
