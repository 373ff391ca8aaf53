/*
 * Runs a three-step bulk scan: the user picks a task status from a list loaded from the server,
 * scans codes, then reviews and submits them together. updateStep switches between the three
 * panels and recolors the numbered step badges, and every step change goes through it. The
 * ViewModel holds the state the steps share: the selected status, the scanned codes and their
 * count, and the processFinished value that decides what the continue button does. The status list
 * and the scanned-count observer are registered once in onCreate, after init has looked up the
 * views they write to.
 */
package com.ixnorel.driver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.ScanItemsAdapter;
import com.ixnorel.driver.adapters.StatusCodesAdapter;
import com.ixnorel.driver.controllers.ScanBulkViewModel;
import com.ixnorel.driver.models.TaskStatusModel;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScanBulkActivity extends BaseActivity {
    /**
     * Obtained from ViewModelProvider in onCreate, so its selected status and scanned codes
     * survive configuration changes of this activity.
     */
    private ScanBulkViewModel viewModel;

    private RelativeLayout relativeLayoutSelectStatus;
    private RelativeLayout relativeLayoutScan;
    private RelativeLayout relativeLayoutScanSummary;
    private LinearLayout linearLayoutHeaderSummary;
    private LinearLayout linearLayoutHeaderStepFlow;
    private TextView tvScanStatusSummary;
    private RecyclerView recyclerSelectStatus;
    private RecyclerView recycler;
    private Button btnScannedItemListSubmit;
    private Button btnNext;
    FragmentContainerView fragmentContainerViewScanner;

    //barometer
    private ImageView imageViewBadgeOne; private TextView tvSelectStatusTitle;
    private ImageView imageViewBadgeTwo; private TextView tvScanItemsTitle; private TextView tvScanItemsDetail;
    private ImageView imageViewBadgeThree; private TextView tvSubmit;

    private TextView tvScanning;
    
    /**
     * Created only when the summary step is first reached, through initCodeList, and null while
     * the user is still selecting a status or scanning.
     */
    private ScanItemsAdapter adapter;
    private StatusCodesAdapter statusSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bulk);
        viewModel = new ViewModelProvider(this).get(ScanBulkViewModel.class);
        // init must run first, because the observers registered here write to views and to
        // statusSelectAdapter, which init creates.
        init();
        registerObservers();
    }

    private void init()
    {
        relativeLayoutSelectStatus = findViewById(R.id.relativeLayoutSelectStatus);
        relativeLayoutScan = findViewById(R.id.relativeLayoutScan);
        relativeLayoutScanSummary = findViewById(R.id.relativeLayoutScanSummary);
        linearLayoutHeaderSummary = findViewById(R.id.linearLayoutHeaderSummary);
        linearLayoutHeaderStepFlow = findViewById(R.id.linearLayout17);

        tvScanStatusSummary = findViewById(R.id.textViewStatus);
        recyclerSelectStatus = findViewById(R.id.recyclerViewSelectStatus);
        btnScannedItemListSubmit = findViewById(R.id.btnScannedItemListSubmit);
        fragmentContainerViewScanner = findViewById(R.id.scanner_fragment);

        imageViewBadgeOne = findViewById(R.id.imageViewBadgeOne);
        imageViewBadgeTwo = findViewById(R.id.imageViewBadgeTwo);
        imageViewBadgeThree = findViewById(R.id.imageViewBadgeThree);

        tvSelectStatusTitle = findViewById(R.id.textViewSelectStatusTitle);
        tvScanItemsTitle = findViewById(R.id.textViewScanItemsTitle);
        tvScanItemsDetail = findViewById(R.id.textViewScanItemsDetail);
        tvSubmit = findViewById(R.id.textViewSubmitTitle);

        tvScanning = findViewById(R.id.textViewScanning);

        btnNext = findViewById(R.id.btn_continue);
        // A tap's effect depends on processFinished. Null means scanning is still open, true means
        // the bag can be uploaded, and false only resets the scan texts.
        btnNext.setOnClickListener((view -> {
            // First tap: the scanned codes are copied into the summary list before the summary
            // step is shown, and finishScan is then called on the ViewModel.
            if (viewModel.getProcessFinished().getValue() == null) {
                initCodeList();
                updateStep(ScanBulkStepType.STEP_SCAN_SUMMARY);
                viewModel.finishScan();
            } else if (viewModel.getProcessFinished().getValue()) {
                if (viewModel.getProcessFinished().getValue().equals(true)) {
                    // The button stays disabled while the upload runs, so a second tap cannot start
                    // another; an error enables it again.
                    btnNext.setEnabled(false);
                    // The uploadBag result is observed for the activity's lifetime. Only SUCCESS
                    // and ERROR are handled, so any other status leaves the button disabled.
                    viewModel.uploadBag().observe(this, resBag -> {
                        switch (resBag.status) {
                            case SUCCESS: {
                                Toast.makeText(getApplicationContext(), "Bag uploaded!", Toast.LENGTH_LONG).show();
                                // Success leaves the screen through onNavigateUp, and finish then
                                // closes this activity as well.
                                onNavigateUp();
                                finish();
                                break;
                            }
                            case ERROR: {
                                btnNext.setEnabled(true);
                                Toast.makeText(getApplicationContext(), "Error: " + resBag.message, Toast.LENGTH_LONG).show();
                                break;
                            }
                        }
                    });
                }
            } else if (!viewModel.getProcessFinished().getValue()) {
                tvScanItemsDetail.setText("0 item");
                tvScanning.setText("SCANNING");
            }
        }));

        configStatusSelectRecyclerView();

        // The screen always opens on status selection, with badge one blue and the later badges
        // grey.
        updateStep(ScanBulkStepType.STEP_SELECT_STATUS);
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    private void configStatusSelectRecyclerView()
    {
        statusSelectAdapter = new StatusCodesAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerSelectStatus.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerSelectStatus.addItemDecoration(dividerItemDecoration);
        recyclerSelectStatus.setAdapter(statusSelectAdapter);
        statusSelectAdapter.setOnItemClickListener(new StatusCodesAdapter.StatusCodeItemListener() {
            @Override
            public void onStatusClickListener(TaskStatusModel model)
            {
                // updateStep runs before setSelectedStatus, so the nullScan call for the scan step
                // happens before the new status is stored. The summary step reads the stored
                // status later for its header.
                updateStep(ScanBulkStepType.STEP_SCAN_BULK);
                viewModel.setSelectedStatus(model);
            }
        });
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    private void registerObservers()
    {
        getStatusList();
        viewModel.getScannedCodesQuantity().observe(this, (its) -> {
            // Exactly one code gets the singular label, as in "1 item" and "SCANNING (1 item)".
            if (its == 1) {
                tvScanItemsDetail.setText("1 item");
                tvScanning.setText("SCANNING (" + 1 + " item)");
            } else {
                // For other counts the number shown is the size of the ViewModel's code list read
                // now, not the emitted value, so three codes give "3 items".
                tvScanItemsDetail.setText(viewModel.getCodeList().size() + " items");
                tvScanning.setText("SCANNING (" + viewModel.getCodeList().size() + " items)");
            }
           // Re-applied on each count so the badges show step one done and step two current while
           // codes arrive.
           imageViewBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_one_green, null));
           tvSelectStatusTitle.setTextColor(getResources().getColor(R.color.badgeGreen, null));
           imageViewBadgeTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_two_blue, null));
           tvScanItemsTitle.setTextColor(getResources().getColor(R.color.badgeBlue, null));
           tvScanItemsDetail.setTextColor(getResources().getColor(R.color.badgeBlue, null));
            // The continue button becomes visible only after a count has been emitted, and
            // resetScanBulkView hides it again.
            btnNext.setVisibility(View.VISIBLE);
        });
    }
    /**
     * Called only from the continue button's first tap, and the RecyclerView is looked up here
     * rather than in init.
     */
    private void initCodeList() {
       recycler = findViewById(R.id.recyclerViewScannedItems);
        configRecyclerView();
    }
    private void configRecyclerView()
    {
        adapter = new ScanItemsAdapter();

       // The adapter receives a new ArrayList copied from the ViewModel's list at this moment, so
       // codes added afterwards are not in it.
       adapter.setCodeList(new ArrayList<String>(viewModel.getCodeList()));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recycler.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recycler.addItemDecoration(dividerItemDecoration);
        recycler.setAdapter(adapter);
    }
    @Override
    public void onBackPressed() {
            onNavigateUp();
    }
    /**
     * Shows the panel for the given step, hides the other two and recolors the badges: blue marks
     * the current step, green a finished one and grey one not yet reached.
     */
    private void updateStep(ScanBulkStepType stepType)
    {
        switch (stepType){
            case STEP_SELECT_STATUS: {
                relativeLayoutSelectStatus.setVisibility(View.VISIBLE);
                relativeLayoutScan.setVisibility(View.GONE);
                relativeLayoutScanSummary.setVisibility(View.GONE);
                imageViewBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_one_blue, null));
                tvSelectStatusTitle.setTextColor(getResources().getColor(R.color.badgeBlue, null));

                imageViewBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_one_blue, null));
                tvSelectStatusTitle.setTextColor(getResources().getColor(R.color.badgeBlue, null));
                imageViewBadgeTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_two_gray, null));
                tvScanItemsTitle.setTextColor(getResources().getColor(R.color.badgeGrey, null));
                tvScanItemsDetail.setTextColor(getResources().getColor(R.color.badgeGrey, null));
                imageViewBadgeThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_three_gray, null));
                tvSubmit.setTextColor(getResources().getColor(R.color.badgeGrey, null));
                break;
            }
            case STEP_SCAN_BULK: {
                relativeLayoutSelectStatus.setVisibility(View.GONE);
                relativeLayoutScan.setVisibility(View.VISIBLE);
                relativeLayoutScanSummary.setVisibility(View.GONE);
                // Called every time the scan step is entered, including after a reset and a new
                // status choice.
                viewModel.nullScan();

                imageViewBadgeOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_one_green, null));
                tvSelectStatusTitle.setTextColor(getResources().getColor(R.color.badgeGreen, null));
                imageViewBadgeTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_two_blue, null));
                tvScanItemsTitle.setTextColor(getResources().getColor(R.color.badgeBlue, null));
                tvScanItemsDetail.setTextColor(getResources().getColor(R.color.badgeBlue, null));
                break;
            }
            case STEP_SCAN_SUMMARY: {
                relativeLayoutSelectStatus.setVisibility(View.GONE);
                relativeLayoutScan.setVisibility(View.GONE);
                relativeLayoutScanSummary.setVisibility(View.VISIBLE);
                imageViewBadgeTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_two_green, null));
                tvScanItemsTitle.setTextColor(getResources().getColor(R.color.badgeGreen, null));
                tvScanItemsDetail.setTextColor(getResources().getColor(R.color.badgeGreen, null));
                imageViewBadgeThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_badge_three_blue, null));
                tvSubmit.setTextColor(getResources().getColor(R.color.badgeBlue, null));
                // The status tap stores the selection before the scan step, and the scan step
                // comes before this one, so here it holds the user's choice.
                tvScanStatusSummary.setText("STATUS : " + viewModel.getSelectedStatus().getLabel().toUpperCase());

                // The listener is replaced each time the summary step is entered. One button does
                // two jobs: it submits the codes while the result header is hidden and starts a
                // new scan once the header is shown.
                btnScannedItemListSubmit.setOnClickListener((view) -> {
                    if (linearLayoutHeaderSummary.getVisibility() == View.GONE) {
                        // Disabled until the upload answers so a second tap cannot send the codes
                        // twice. Both SUCCESS and ERROR enable it again.
                        btnScannedItemListSubmit.setEnabled(false);
                        viewModel.scanBulk().observe(this, (res) -> {
                            switch (res.status) {
                                case SUCCESS: {
                                    btnScannedItemListSubmit.setEnabled(true);
                                    Toast.makeText(getApplicationContext(), "Scan Bulk uploaded!", Toast.LENGTH_LONG).show();
                                    // After success the result header replaces the step flow and
                                    // the button reads SCAN AGAIN. The next tap checks the
                                    // header's visibility.
                                    linearLayoutHeaderSummary.setVisibility(View.VISIBLE);
                                    linearLayoutHeaderStepFlow.setVisibility(View.GONE);
                                    btnScannedItemListSubmit.setText("SCAN AGAIN");
                                    break;
                                }
                                case ERROR: {
                                    btnScannedItemListSubmit.setEnabled(true);
                                    // With a null message the button is only re-enabled: no toast
                                    // is shown and the view stays as it was.
                                    if (res.message != null) {
                                        // An error message containing BEGIN_OBJECT is handled the
                                        // same way as success, with the same toast, header and
                                        // button text.
                                        if (res.message.contains("BEGIN_OBJECT")) {
                                            Toast.makeText(getApplicationContext(), "Scan Bulk uploaded!", Toast.LENGTH_LONG).show();
                                            linearLayoutHeaderSummary.setVisibility(View.VISIBLE);
                                            linearLayoutHeaderStepFlow.setVisibility(View.GONE);
                                            btnScannedItemListSubmit.setText("SCAN AGAIN");
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Error: " + res.message, Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    break;
                                }
                            }
                        });
                    } else {
                        // A visible header means the codes were already submitted, so this tap
                        // resets the screen for another scan.
                        resetScanBulkView();
                    }
                });
                break;
            }
            default: {
                break;
            }
        }
    }
    private void getStatusList()
    {
        LiveData<Resource<List<TaskStatusModel>>> liveData = viewModel.getTaskStatusCodeList();
        liveData.observe(this, res -> {
            switch (res.status) {
                case SUCCESS: {
                    // Observers are removed on the first SUCCESS or ERROR, so a later emission
                    // from the same LiveData does not rebuild the list or show another dialog.
                    liveData.removeObservers(this);
                    // SUCCESS without data leaves the status list empty and shows nothing.
                    if (res.data == null) break;
                    ArrayList<TaskStatusModel> v1 = new ArrayList<>(res.data);
                        // Sorted numerically on a copy of the data, so codes 10, 2 and 7 appear as
                        // 2, 7, 10.
                        Collections.sort(v1,  (p1, p2) ->Integer.valueOf(p1.getCode()).compareTo(Integer.valueOf(p2.getCode())));
                    statusSelectAdapter.setStatusList(v1);
                    break;
                }
                case ERROR: {
                    liveData.removeObservers(this);
                    // The dialog appears only when the error carries no data. An error that has
                    // data shows nothing and does not fill the list.
                    if (res.data == null) {
                        AndroidUtils.showErrorDialog(this, "Can't load item types from server. API message: " + res.message);
                    }
                    break;
                }
            }
        });
    }
    /**
     * Returns to the first step and empties the codes. It is reachable only from the summary's
     * submit button, by which time initCodeList has created adapter.
     */
    private void resetScanBulkView()
    {
        linearLayoutHeaderSummary.setVisibility(View.GONE);
        linearLayoutHeaderStepFlow.setVisibility(View.VISIBLE);
        updateStep(ScanBulkStepType.STEP_SELECT_STATUS); // reset view
        adapter.clearList(); // clear list for ui
        viewModel.clearScan();
        viewModel.clearCodes();
        // INVISIBLE keeps the button's space in the layout, and the button shows again when the
        // next count is emitted.
        btnNext.setVisibility(View.INVISIBLE);
    }
    /**
     * The three steps in screen order, and updateStep has a case for each.
     */
    public enum ScanBulkStepType {STEP_SELECT_STATUS, STEP_SCAN_BULK, STEP_SCAN_SUMMARY }
}
