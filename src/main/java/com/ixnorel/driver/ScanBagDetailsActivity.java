/*
 * Drives a three-step bag scan screen: scan a master code, scan items, then submit. The scanned
 * codes live in ScanBagDetailsViewModel. An observer on the scanned-code count moves the step
 * badges and counters forward, and the single button first ends scanning, then uploads. The scan
 * type is read from the launch intent and handed to the view model before any view is bound. The
 * first code in the view model's list is treated as the master code and every later code as an
 * item.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.ScanItemsAdapter;
import com.ixnorel.driver.controllers.ScanBagDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

public class ScanBagDetailsActivity extends BaseActivity{

    /**
     * Intent extra key whose string value becomes the view model's scan type; SCAN_TYPE_CHECK_IN
     * is used when the intent carries no extras at all.
     */
    public static final String SCAN_TYPE = "scan_type";
    public static final String SCAN_TYPE_CHECK_IN = "check-in";
    public static final String SCAN_TYPE_CHECK_OUT = "check-out";
    private ScanBagDetailsViewModel viewModel;
    public static final Integer REQUEST_CODE = 1;


    FragmentContainerView fragmentContainerViewScanner;
    private ImageView imageViewBadgeOne, imageViewBadgeTwo, imageViewBadgeThree;
    private TextView tvScanMasterTitle, tvScanMasterDetail, tvScanItemsTitle, tvScanItemsDetail, tvSubmit, tvScanning,  tvMasterCode;
    private Button btnNext;
    private RecyclerView recycler;
    private ScanItemsAdapter adapter;
    private LinearLayout linearLayoutStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bag_details_scan);

        // When extras exist but lack the SCAN_TYPE key, getString returns null, and that null is
        // what reaches setScanType.
        String sqnScanType = null;
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            sqnScanType = extras.getString(SCAN_TYPE);
        } else sqnScanType = SCAN_TYPE_CHECK_IN;

        // The view model is scoped to this activity, so the scanned codes outlive configuration
        // changes; the scan type is set on it before any observer is attached.
        viewModel = new ViewModelProvider(this).get(ScanBagDetailsViewModel.class);
        viewModel.setScanType(sqnScanType);

        // init must run before registerObservers, because the count observer writes to views that
        // init binds.
        init();
        registerObservers();

    }

    private void init(){
        fragmentContainerViewScanner = findViewById(R.id.scanner_fragment);
        imageViewBadgeOne = findViewById(R.id.imageViewBadgeOne);
        imageViewBadgeTwo = findViewById(R.id.imageViewBadgeTwo);
        imageViewBadgeThree = findViewById(R.id.imageViewBadgeThree);
        tvScanMasterTitle = findViewById(R.id.textViewScanMasterTitle);
        tvScanMasterDetail = findViewById(R.id.textViewScanMasterDetail);
        tvScanItemsTitle = findViewById(R.id.textViewScanItemsTitle);
        tvScanItemsDetail = findViewById(R.id.textViewScanItemsDetail);
        tvSubmit = findViewById(R.id.textViewSubmitTitle);
        tvScanning = findViewById(R.id.textViewScanning);

        btnNext = findViewById(R.id.btn_continue);
        // One button serves two steps, picked by the view model's processFinished value: null
        // means scanning is still under way, true means the bag is ready to upload.
        btnNext.setOnClickListener(v -> {

            if(viewModel.getProcessFinished().getValue() == null) {

                imageViewBadgeTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_two_green, null));
                tvScanItemsTitle.setTextColor(getResources().getColor(R.color.badgeGreen, null));
                tvScanItemsDetail.setTextColor(getResources().getColor(R.color.badgeGreen, null));

                imageViewBadgeThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_three_blue, null));
                tvSubmit.setTextColor(getResources().getColor(R.color.badgeBlue, null));

                btnNext.setText(getResources().getString(R.string.submit));

                // initCodeList runs before finishScan and reads the code list as it stands at this
                // tap.
                initCodeList();

                viewModel.finishScan();

                // Once scanning ends, the scanner container is hidden and this activity drops its
                // reference to it.
                fragmentContainerViewScanner.setVisibility(View.INVISIBLE);
                fragmentContainerViewScanner = null;

            }else{
                // Any other non-null value, such as false, makes the tap do nothing.
                if(viewModel.getProcessFinished().getValue().equals(true)){
                    // The button stays disabled while the upload runs, so a second tap cannot start
                    // another; an error enables it again.
                    btnNext.setEnabled(false);
                    // uploadBag hands back a LiveData observed with this activity as owner; only
                    // SUCCESS and ERROR are handled, so any other status leaves the button
                    // disabled.
                    viewModel.uploadBag().observe(this, resource -> {
                        switch (resource.status) {
                            case SUCCESS:
                                Toast.makeText(getApplicationContext(), "Bag uploaded!", Toast.LENGTH_LONG).show();
                                // On success the activity navigates up and is then finished.
                                onNavigateUp();
                                finish();
                                break;
                            case ERROR:
                                btnNext.setEnabled(true);
                                Toast.makeText(getApplicationContext(), "Error: " + resource.message, Toast.LENGTH_LONG).show();
                                break;
                        }
                    });
                }
            }
        });
    }

    private void registerObservers(){
        // Quantity 1 means only the master code is in, 2 means the first item arrived, and higher
        // values show the code list size minus one; for example, a list of 5 codes shows "4
        // items".
        viewModel.getScannedCodesQuantity().observe(this, quantity -> {
            switch (quantity) {
                case 1:
                    imageViewBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_one_green, null));
                    tvScanMasterTitle.setTextColor(getResources().getColor(R.color.badgeGreen, null));
                    tvScanMasterDetail.setTextColor(getResources().getColor(R.color.badgeGreen, null));
                    String masterCode = viewModel.getCodeList().get(0);
                    // Shows only the last five characters. A master code shorter than five
                    // characters is shown whole.
                    tvScanMasterDetail.setText("**" + masterCode.substring(Math.max(0, masterCode.length() - 5)));

                    imageViewBadgeTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_two_blue, null));
                    tvScanItemsTitle.setTextColor(getResources().getColor(R.color.badgeBlue, null));
                    tvScanItemsDetail.setTextColor(getResources().getColor(R.color.badgeBlue, null));
                    tvScanning.setText("SCANNING (0 items)");
                    break;
                case 2:
                    tvScanItemsDetail.setText("1 item");
                    // The Next button first becomes visible only once at least one item follows
                    // the master code.
                    btnNext.setVisibility(View.VISIBLE);
                    tvScanning.setText("SCANNING (1 item)");
                    break;
                default:
                    // This branch counts from the code list's size, not from the observed
                    // quantity.
                    tvScanItemsDetail.setText(viewModel.getCodeList().size() - 1 + " items");
                    tvScanning.setText("SCANNING (" + (viewModel.getCodeList().size() - 1) + " items)");
                    break;
            }
        });
    }



    /**
     * Called from the first button tap; it swaps the scanning status area for the master code
     * heading and the item list.
     */
    private void initCodeList(){
        tvMasterCode = findViewById(R.id.textViewMasterCode);
        recycler = findViewById(R.id.recyclerViewScannedItems);
        linearLayoutStatus = findViewById(R.id.linearLayoutStatus);
        linearLayoutStatus.setVisibility(View.GONE);


        // Index 0 is always the master code, shown with a leading "#".
        tvMasterCode.setText("#"+viewModel.getCodeList().get(0));
        configRecyclerView();
    }

    private void configRecyclerView(){
        adapter = new ScanItemsAdapter();
        // The list is copied, so removing the master code at index 0 leaves the view model's list
        // untouched; for example, [M, A, B] gives the adapter [A, B].
        List<String> codeList = new ArrayList<>(viewModel.getCodeList());
        codeList.remove(0);
        adapter.setCodeList(codeList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back goes up the navigation hierarchy instead of simply finishing.
        onNavigateUp();
    }
}
