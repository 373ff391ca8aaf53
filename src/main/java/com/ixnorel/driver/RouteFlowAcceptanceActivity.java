package com.ixnorel.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.RouteFlowAcceptanceViewModel;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskStatusModel;
import com.ixnorel.driver.models.Weight;
import com.ixnorel.driver.rest.models.requests.ScanAcceptanceTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanTaskRequestModel;
import com.ixnorel.driver.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acceptance of parcels at a pickup: type or scan a consignment number, check its customer
 * (POST /v1.0/scan/checkCustomer), then record the status, item type, weight, issue and note
 * (POST /scan). After each accepted parcel the form is ready for the next one.
 */
public class RouteFlowAcceptanceActivity extends BaseActivity {

    private static final int REQUEST_SCAN = 7;
    /**
     * Failed status: it carries an issue instead of item details.
     */
    private static final String STATUS_FAILED = "655";

    private RouteFlowAcceptanceViewModel viewModel;
    private EditText etCn;
    private TextView tvCustomer;
    private LinearLayout llDetails;
    private Spinner spStatus;
    private Spinner spItemType;
    private Spinner spIssue;
    private EditText etWeight;
    private EditText etNote;
    private ProgressBar progressBar;
    /**
     * The consignment number that passed checkCustomer. It is submitted instead of the field's
     * current text, so edits made after the check do not change what is sent.
     */
    private String checkedCn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_flow_acceptance);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewModel = new ViewModelProvider(this).get(RouteFlowAcceptanceViewModel.class);

        etCn = findViewById(R.id.et_acceptance_cn);
        tvCustomer = findViewById(R.id.tv_acceptance_customer);
        llDetails = findViewById(R.id.ll_acceptance_details);
        spStatus = findViewById(R.id.sp_acceptance_status);
        spItemType = findViewById(R.id.sp_acceptance_item_type);
        spIssue = findViewById(R.id.sp_acceptance_issue);
        etWeight = findViewById(R.id.et_acceptance_weight);
        etNote = findViewById(R.id.et_acceptance_note);
        progressBar = findViewById(R.id.pb_acceptance);

        findViewById(R.id.iv_acceptance_scan).setOnClickListener(v ->
                startActivityForResult(new Intent(this, BarCodeScannerActivity.class), REQUEST_SCAN));
        findViewById(R.id.btn_acceptance_check).setOnClickListener(v -> checkCustomer(etCn.getText().toString().trim()));
        findViewById(R.id.btn_acceptance_submit).setOnClickListener(v -> submit());

        registerObservers();
    }

    private void registerObservers() {
        viewModel.getTaskStatusCodeList().observe(this, resource -> {
            // A list fills its spinner whenever data arrives, whatever the status. Null data
            // leaves the spinner as it is.
            if (resource.data != null) setSpinnerItems(spStatus, resource.data);
        });
        viewModel.getItemTypesList().observe(this, resource -> {
            if (resource.data == null) return;
            List<String> names = new ArrayList<>();
            for (ItemType itemType : resource.data) {
                // The spinner holds names, and submit sends the selected name as the item type.
                names.add(itemType.getName());
            }
            setSpinnerItems(spItemType, names);
        });
        viewModel.getTaskIssuesList().observe(this, resource -> {
            if (resource.data != null) setSpinnerItems(spIssue, resource.data);
        });
    }

    private <T> void setSpinnerItems(Spinner spinner, List<T> items) {
        // The spinner shows each item's toString. submit casts the selection back to
        // TaskStatusModel or TaskIssue, so the lists must keep those types.
        ArrayAdapter<T> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void checkCustomer(String cn) {
        if (cn.isEmpty()) {
            etCn.setError(getString(R.string.empty_field_error));
            return;
        }
        ScanTaskRequestModel request = new ScanTaskRequestModel();
        request.setConsignmentNo(cn);
        viewModel.checkCustomer(request).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    // A customer counts as found only with a non-null id. Any other answer is
                    // shown as a missing record.
                    if (resource.data != null && resource.data.getId() != null) {
                        checkedCn = cn;
                        viewModel.setCn(cn);
                        viewModel.setEditable(true);
                        getSupportActionBar().setTitle("#" + cn);
                        // For example, "Name" with account 1001 is shown as "Name (1001)". Without
                        // an account number only the name is shown.
                        tvCustomer.setText(resource.data.getName() + (resource.data.getAccountNo() != null ? " (" + resource.data.getAccountNo() + ")" : ""));
                        llDetails.setVisibility(View.VISIBLE);
                    } else {
                        AndroidUtils.showErrorDialog(this, getString(R.string.error_find_record));
                    }
                    break;
                case ERROR:
                    AndroidUtils.showErrorDialog(this, getString(R.string.error_find_record));
                    break;
            }
        });
    }

    private void submit() {
        TaskStatusModel status = (TaskStatusModel) spStatus.getSelectedItem();
        // Editable is set only after a successful customer check and cleared after each accepted
        // parcel.
        if (!viewModel.isEditable() || status == null) {
            AndroidUtils.showErrorDialog(this, getString(R.string.incomplete_form));
            return;
        }
        ScanAcceptanceTaskRequestModel request = new ScanAcceptanceTaskRequestModel();
        request.setConsignmentNo(checkedCn);
        // The same code is sent as both status and statusCode.
        request.setStatus(status.getCode());
        request.setStatusCode(status.getCode());
        request.setNote(etNote.getText().toString());
        // A failed status needs an issue and sends no item type or weight.
        if (STATUS_FAILED.equals(status.getCode())) {
            TaskIssue issue = (TaskIssue) spIssue.getSelectedItem();
            if (issue == null) {
                AndroidUtils.showErrorDialog(this, getString(R.string.incomplete_form));
                return;
            }
            request.setIssue(issue.getId());
        } else {
            request.setItemType((String) spItemType.getSelectedItem());
            String weightText = etWeight.getText().toString().trim();
            // Weight is optional and always in kg; for example "2.5" becomes 2.5 kg. Unparseable
            // text stops the submit with a field error.
            if (!weightText.isEmpty()) {
                Weight weight = new Weight();
                weight.setUnit("kg");
                try {
                    weight.setValue(Double.parseDouble(weightText));
                } catch (NumberFormatException e) {
                    etWeight.setError(getString(R.string.empty_field_error));
                    return;
                }
                request.setWeight(weight);
            }
        }

        viewModel.scanTaskAcceptance(request).observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    // A success without data means the consignment number is unknown to the
                    // server.
                    if (resource.data == null) {
                        AndroidUtils.showErrorDialog(this, getString(R.string.scan_code_not_exists));
                    } else {
                        AndroidUtils.showSuccessDialog(this, resource.data.getMessage() != null ? resource.data.getMessage() : getString(R.string.success));
                        // The spinner selections are kept, so the next parcel starts with the same
                        // status, type and issue.
                        resetForm();
                    }
                    break;
                case ERROR:
                    progressBar.setVisibility(View.GONE);
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });
    }

    private void resetForm() {
        checkedCn = null;
        viewModel.setEditable(false);
        etCn.setText("");
        etWeight.setText("");
        etNote.setText("");
        tvCustomer.setText("");
        llDetails.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code replaces the typed one and is checked at once.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra(BarCodeScannerActivity.BARCODE_RESULT);
            etCn.setText(code);
            checkCustomer(code);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
