/*
 * Runs a four-step acceptance flow for one order. The user first gets a code by camera scan or by
 * typing it. The customer the code belongs to is then looked up and shown, the user picks a status
 * and fills in the fields that status needs, and finally reviews a summary and submits. The
 * current step is stored in ScanAcceptanceViewModel: updateState shows one panel per step and
 * records it there, and the Next/Submit button and the back key move forward and backward in enum
 * order. On creation the activity starts loading status codes, countries, service companies,
 * issues and item types, and each list fills its own spinner once its first result arrives. The
 * chosen status code ("100", "655", "700" or any other) decides which fields are shown, which
 * checks must pass, what the summary lists and what the request carries.
 */
package com.ixnorel.driver;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixnorel.driver.adapters.ScanAcceptanceSummaryAdapter;
import com.ixnorel.driver.components.device.VelbenoPhoneStateListener;
import com.ixnorel.driver.controllers.ScanAcceptanceViewModel;
import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.Contact;
import com.ixnorel.driver.models.Dimension;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.ScanAcceptanceSummaryModel;
import com.ixnorel.driver.models.ServiceCompany;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskStatusModel;
import com.ixnorel.driver.models.Weight;
import com.ixnorel.driver.rest.models.requests.ScanAcceptanceTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanTaskRequestModel;
import com.ixnorel.driver.rest.models.responses.CountryModel;
import com.ixnorel.driver.rest.models.responses.CustomerResponseModel;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Views are looked up once in initView and kept in fields. The step, the order code and the
 * customer are read back from the view model rather than held here.
 */
public class ScanAcceptanceActivity extends BaseActivity {

    /**
     * Assigned in initView through ViewModelProvider, so it is scoped to this activity. It must be
     * set before registerObservers or any click handler runs, because all of them read it straight
     * away. It holds the current step, the order code and the customer found for that code.
     */
    ScanAcceptanceViewModel viewModel;
    /**
     * In every branch of updateState exactly one of the first four panels is visible.
     * relativeLayoutEnterOrder is hidden on each step change and shown only by the enter-number
     * toggle.
     */
    RelativeLayout relativeLayoutScan, relativeLayoutCustomerDetails, relativeLayoutStatusSelect, relativeLayoutSummarySubmit, relativeLayoutEnterOrder;
    LinearLayout buttonScanCode, buttonEnterNo;
    LinearLayout linearLayoutScan, linearLayoutButtonNextSubmit;
    TextView textViewScanCode, textViewEnterNo;
    Button buttonEnterNoNext, buttonNextSubmit;
    EditText editTextCustomerAccount, editTextCustomerName, editTextCustomerEmail, editTextCustomerPhone, editTextCustomerBalance, editTextCustomerStatus;
    EditText editTextOrderNo, editTextOriginPostcode, editTextDestinationPostcode, editTextWeight, editTextWidth, editTextHeight, editTextLength, editTextQuantity, editTextRemarks;
    EditText editTextReceiverName, editTextReceiverIdentification, editTextReceiverContactNo;
    Spinner spinnerStatusCode, spinnerIssue, spinnerOriginCountry, spinnerDestinationCountry, spinnerItemType, spinnerService;
    FragmentContainerView fragmentContainerViewScanner;

    /**
     * Each row here pairs with a label on the next line. updateStatusForms toggles label and row
     * together, so a label does not show without its input.
     */
    LinearLayout layoutOrigin, layoutDestination, layoutItemType, layoutWeight, layoutDimension, layoutQuantity, layoutService, layoutIssue, layoutReceiverName, layoutReceiverIdentification, layoutReceiverContactNo;
    TextView labelOrigin, labelDestination, labelItemType, labelWeight, labelDimension, labelQuantity, labelService, labelIssue, labelReceiverName, labelReceiverIdentification, labelReceiverContactNo;

    TextView labelSummaryAccountNo, labelSummaryAccountName, textSummaryOrderNo, textSummaryStatus;
    /**
     * Filled by fillUpSummaryDetails, which gives it a new adapter and layout manager each time
     * the summary step is reached.
     */
    private RecyclerView recyclerSummary;
    private ScanAcceptanceSummaryAdapter summaryAdapter;
    /**
     * Registered for signal-strength updates in onCreate. What it does with them is up to
     * VelbenoPhoneStateListener.
     */
    VelbenoPhoneStateListener signalListener;
    TelephonyManager telephonyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, since every findViewById there searches this layout.
        setContentView(R.layout.activity_scan_acceptance);

        /**
         * Signal strength listener
         */

        signalListener = new VelbenoPhoneStateListener();
        telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // Only LISTEN_SIGNAL_STRENGTHS is requested, so the listener receives signal-strength
        // callbacks and no other phone-state events.
        telephonyManager.listen(signalListener,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        // initView must run first because it creates viewModel, which registerObservers reads at
        // once. Swapping the two calls would dereference a null field.
        initView();
        registerObservers();
    }

    private void initView() {
        // ViewModelProvider returns the existing instance after a configuration change, so the
        // stored step, code and customer outlive the activity being recreated.
        viewModel = new ViewModelProvider(this).get(ScanAcceptanceViewModel.class);

        relativeLayoutScan = findViewById(R.id.relativeLayoutScan);
        relativeLayoutCustomerDetails = findViewById(R.id.relativeLayoutCustomerDetails);
        relativeLayoutStatusSelect = findViewById(R.id.relativeLayoutStatusSelect);
        relativeLayoutSummarySubmit = findViewById(R.id.relativeLayoutSummarySubmit);
        relativeLayoutEnterOrder = findViewById(R.id.relativeLayoutEnterOrder);
        linearLayoutScan = findViewById(R.id.linearLayoutScan);
        buttonScanCode = findViewById(R.id.buttonScanCode);
        buttonEnterNo = findViewById(R.id.buttonEnterNo);
        linearLayoutButtonNextSubmit = findViewById(R.id.layoutButtonNextSubmit);

        editTextOrderNo  = findViewById(R.id.editTextOrderNo);
        // Asks the keyboard to capitalise every character of the order number as it is typed.
        editTextOrderNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        editTextCustomerAccount = findViewById(R.id.editTextCustomerAccount);
        editTextCustomerName = findViewById(R.id.editTextCustomerName);
        editTextCustomerEmail = findViewById(R.id.editTextCustomerEmail);
        editTextCustomerPhone = findViewById(R.id.editTextCustomerPhone);
        editTextCustomerBalance = findViewById(R.id.editTextCustomerBalance);
        editTextCustomerStatus = findViewById(R.id.editTextCustomerStatus);
        editTextReceiverName = findViewById(R.id.editTextReceiverName);
        editTextReceiverIdentification = findViewById(R.id.editTextReceiverIdentification);
        editTextReceiverContactNo = findViewById(R.id.editTextReceiverContactNo);
        editTextOriginPostcode = findViewById(R.id.editTextOriginPostCode);
        editTextDestinationPostcode = findViewById(R.id.editTextDestinationPostCode);
        editTextWeight = findViewById(R.id.editTextWeight);
        editTextHeight = findViewById(R.id.editTextHeight);
        editTextWidth = findViewById(R.id.editTextWidth);
        editTextLength = findViewById(R.id.editTextLength);
        editTextQuantity = findViewById(R.id.editTextQuantity);
        editTextRemarks = findViewById(R.id.editTextStatusRemarks);

        textViewScanCode = findViewById(R.id.textScanCode);
        textViewEnterNo = findViewById(R.id.textEnterCode);
        buttonEnterNoNext = findViewById(R.id.buttonEnterNoNext);
        buttonNextSubmit = findViewById(R.id.buttonNextSubmit);

        spinnerStatusCode = findViewById(R.id.spinnerStatusCode);
        spinnerIssue = findViewById(R.id.spinnerIssue);
        spinnerOriginCountry = findViewById(R.id.spinnerOriginCountry);
        spinnerDestinationCountry = findViewById(R.id.spinnerDestinationCountry);
        spinnerItemType = findViewById(R.id.spinnerItemType);
        spinnerService = findViewById(R.id.spinnerService);

        // Kept as a field, but the scanner it holds is only switched on and off through
        // viewModel.setScannerActive.
        fragmentContainerViewScanner = findViewById(R.id.scanner_fragment);

        labelIssue = findViewById(R.id.labelIssue);
        labelReceiverName = findViewById(R.id.labelReceiverName);
        labelReceiverIdentification = findViewById(R.id.labelIdentification);
        labelReceiverContactNo = findViewById(R.id.labelReceiverContactNo);
        labelOrigin = findViewById(R.id.labelOrigin);
        labelDestination = findViewById(R.id.labelDestination);
        labelItemType = findViewById(R.id.labelItemType);
        labelWeight = findViewById(R.id.labelWeight);
        labelDimension = findViewById(R.id.labelDimension);
        labelQuantity = findViewById(R.id.labelQuantity);
        labelService = findViewById(R.id.labelService);

        layoutIssue = findViewById(R.id.layoutIssue);
        layoutReceiverName = findViewById(R.id.layoutReceiverName);
        layoutReceiverIdentification = findViewById(R.id.layoutReceiverIdentification);
        layoutReceiverContactNo = findViewById(R.id.layoutReceiverContactNo);
        layoutOrigin = findViewById(R.id.layoutOrigin);
        layoutDestination = findViewById(R.id.layoutDestination);
        layoutItemType = findViewById(R.id.layoutItemType);
        layoutWeight = findViewById(R.id.layoutWeight);
        layoutDimension = findViewById(R.id.layoutDimension);
        layoutQuantity = findViewById(R.id.layoutQuantity);
        layoutService = findViewById(R.id.layoutService);

        labelSummaryAccountNo = findViewById(R.id.labelSummaryCustomerAccountNo);
        labelSummaryAccountName = findViewById(R.id.labelSummaryCustomerAccountName);
        recyclerSummary = findViewById(R.id.recyclerSummary);

        // All status-specific rows start hidden, so nothing extra shows until a real status is
        // chosen in spinnerStatusCode.
        labelOrigin.setVisibility(View.GONE);
        layoutOrigin.setVisibility(View.GONE);
        labelDestination.setVisibility(View.GONE);
        layoutDestination.setVisibility(View.GONE);
        labelItemType.setVisibility(View.GONE);
        layoutItemType.setVisibility(View.GONE);
        labelWeight.setVisibility(View.GONE);
        layoutWeight.setVisibility(View.GONE);
        labelDimension.setVisibility(View.GONE);
        layoutDimension.setVisibility(View.GONE);
        labelQuantity.setVisibility(View.GONE);
        layoutQuantity.setVisibility(View.GONE);
        labelService.setVisibility(View.GONE);
        layoutService.setVisibility(View.GONE);

        labelIssue.setVisibility(View.GONE);
        layoutIssue.setVisibility(View.GONE);
        labelReceiverName.setVisibility(View.GONE);
        layoutReceiverName.setVisibility(View.GONE);
        labelReceiverIdentification.setVisibility(View.GONE);
        layoutReceiverIdentification.setVisibility(View.GONE);
        labelReceiverContactNo.setVisibility(View.GONE);
        layoutReceiverContactNo.setVisibility(View.GONE);

        // Scan mode is the default entry mode, matching what the buttonScanCode handler sets.
        viewModel.setScannerActive(true);
        // Shows the scan panel and records the first step before any click listener is attached.
        updateState(ScanAcceptanceStepType.STEP_SCAN_OR_ENTER_CODE);
        initClicks();
        // The listener is attached before any adapter exists. The status list arrives later
        // through getStatusList, and setting its adapter selects position 0, which
        // updateStatusForms ignores.
        initSpinners();
    }

    private void registerObservers() {
        // Each code emitted by the view model starts a new customer lookup. A repeated code
        // triggers a repeated lookup, since nothing here filters duplicates.
        viewModel.getScannedCode().observe(this,
                code -> postCheckCustomer(code));
        // The five lists load independently, and each spinner is configured when its own result
        // comes back, so the order of these calls does not matter.
        getStatusList();
        getCountries();
        getServiceCompanies();
        getIssues();
        getItemTypes();
    }

    private void initClicks() {
        // The two toggles mirror each other: each shows its own panel, colours its own label
        // badgeBlue and the other black, and switches the scanner on or off.
        buttonScanCode.setOnClickListener(v -> {
            linearLayoutScan.setVisibility(View.VISIBLE);
            relativeLayoutEnterOrder.setVisibility(View.GONE);
            textViewScanCode.setTextColor(ContextCompat.getColor(this, R.color.badgeBlue));
            textViewEnterNo.setTextColor(ContextCompat.getColor(this, R.color.black));
            viewModel.setScannerActive(true);
        });
        buttonEnterNo.setOnClickListener(v -> {
            linearLayoutScan.setVisibility(View.GONE);
            relativeLayoutEnterOrder.setVisibility(View.VISIBLE);
            textViewScanCode.setTextColor(ContextCompat.getColor(this, R.color.black));
            textViewEnterNo.setTextColor(ContextCompat.getColor(this, R.color.badgeBlue));
            viewModel.setScannerActive(false);
        });
        buttonEnterNoNext.setOnClickListener(v -> {
            // Only an empty check is made, so any non-empty text, even a single space, is passed
            // to addCode. No request is sent from this click directly.
            if (!editTextOrderNo.getText().toString().isEmpty()){
                viewModel.addCode(editTextOrderNo.getText().toString());
            }
            else
            {
                Toast.makeText(getApplicationContext(), "Please enter Order No.", Toast.LENGTH_LONG).show();
            }
        });
        buttonNextSubmit.setOnClickListener(v -> {
            // Dispatches on the step stored in the view model, not on which panel is visible.
            // STEP_SCAN_OR_ENTER_CODE has no case; on that step the button row is hidden.
            switch(viewModel.currentStep()) {
                case STEP_SCAN_CHECK_CUSTOMER_DETAILS:
                    // The customer panel takes no input, so this step advances with no check.
                    updateState(ScanAcceptanceStepType.STEP_SCAN_SELECT_STATUS);
                    break;
                case STEP_SCAN_SELECT_STATUS:
                    // Only the status step validates. For example, with status "655" and no issue
                    // chosen, the error dialog shows and the step does not change.
                    if (isScanItemReady()) {
                        // The summary list is rebuilt each time the form passes, so it always
                        // matches the current form when the summary step is shown.
                        fillUpSummaryDetails((TaskStatusModel) spinnerStatusCode.getSelectedItem());
                        updateState(ScanAcceptanceStepType.STEP_SUMMARY_OR_SUBMIT);
                    } else {
                        AndroidUtils.showErrorDialog(this, getResources().getString(R.string.incomplete_form));
                    }
                    break;
                case STEP_SUMMARY_OR_SUBMIT:
                    // Submission and leaving the screen are both handled inside updateScanItemApi;
                    // the step does not change here.
                    updateScanItemApi();
                    break;
            }
        });
    }

    private void initSpinners() {
        spinnerStatusCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateStatusForms();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows only the rows the selected status needs and hides the rest. "100" shows origin,
     * destination, item type, weight, dimension and service; "655" shows the issue; "700" shows
     * the three receiver rows; any other code shows none. The quantity row is hidden in every
     * branch.
     */
    private void updateStatusForms() {
        // Position 0 is the placeholder added in configStatusSpinner. Choosing it changes nothing,
        // so rows shown for the previous status stay visible.
        if (spinnerStatusCode.getSelectedItemPosition() > 0) {
            TaskStatusModel selectedItem = (TaskStatusModel) spinnerStatusCode.getSelectedItem();
            String code = selectedItem.getCode();
            // Codes are compared as exact strings, so for example "0100" would fall through to the
            // default branch, not the "100" one.
            switch (code) {
                case "100": {
                    labelOrigin.setVisibility(View.VISIBLE);
                    layoutOrigin.setVisibility(View.VISIBLE);
                    labelDestination.setVisibility(View.VISIBLE);
                    layoutDestination.setVisibility(View.VISIBLE);
                    labelItemType.setVisibility(View.VISIBLE);
                    layoutItemType.setVisibility(View.VISIBLE);
                    labelWeight.setVisibility(View.VISIBLE);
                    layoutWeight.setVisibility(View.VISIBLE);
                    labelDimension.setVisibility(View.VISIBLE);
                    layoutDimension.setVisibility(View.VISIBLE);
                    labelService.setVisibility(View.VISIBLE);
                    layoutService.setVisibility(View.VISIBLE);

                    labelQuantity.setVisibility(View.GONE);
                    layoutQuantity.setVisibility(View.GONE);

                    labelIssue.setVisibility(View.GONE);
                    layoutIssue.setVisibility(View.GONE);
                    labelReceiverName.setVisibility(View.GONE);
                    layoutReceiverName.setVisibility(View.GONE);
                    labelReceiverIdentification.setVisibility(View.GONE);
                    layoutReceiverIdentification.setVisibility(View.GONE);
                    labelReceiverContactNo.setVisibility(View.GONE);
                    layoutReceiverContactNo.setVisibility(View.GONE);
                }
                break;
                case "655": {
                    labelIssue.setVisibility(View.VISIBLE);
                    layoutIssue.setVisibility(View.VISIBLE);

                    labelOrigin.setVisibility(View.GONE);
                    layoutOrigin.setVisibility(View.GONE);
                    labelDestination.setVisibility(View.GONE);
                    layoutDestination.setVisibility(View.GONE);
                    labelItemType.setVisibility(View.GONE);
                    layoutItemType.setVisibility(View.GONE);
                    labelWeight.setVisibility(View.GONE);
                    layoutWeight.setVisibility(View.GONE);
                    labelDimension.setVisibility(View.GONE);
                    layoutDimension.setVisibility(View.GONE);
                    labelQuantity.setVisibility(View.GONE);
                    layoutQuantity.setVisibility(View.GONE);
                    labelService.setVisibility(View.GONE);
                    layoutService.setVisibility(View.GONE);

                    labelReceiverName.setVisibility(View.GONE);
                    layoutReceiverName.setVisibility(View.GONE);
                    labelReceiverIdentification.setVisibility(View.GONE);
                    layoutReceiverIdentification.setVisibility(View.GONE);
                    labelReceiverContactNo.setVisibility(View.GONE);
                    layoutReceiverContactNo.setVisibility(View.GONE);
                }
                break;
                case "700": {
                    labelReceiverName.setVisibility(View.VISIBLE);
                    layoutReceiverName.setVisibility(View.VISIBLE);
                    labelReceiverIdentification.setVisibility(View.VISIBLE);
                    layoutReceiverIdentification.setVisibility(View.VISIBLE);
                    labelReceiverContactNo.setVisibility(View.VISIBLE);
                    layoutReceiverContactNo.setVisibility(View.VISIBLE);

                    labelIssue.setVisibility(View.GONE);
                    layoutIssue.setVisibility(View.GONE);
                    labelOrigin.setVisibility(View.GONE);
                    layoutOrigin.setVisibility(View.GONE);
                    labelDestination.setVisibility(View.GONE);
                    layoutDestination.setVisibility(View.GONE);
                    labelItemType.setVisibility(View.GONE);
                    layoutItemType.setVisibility(View.GONE);
                    labelWeight.setVisibility(View.GONE);
                    layoutWeight.setVisibility(View.GONE);
                    labelDimension.setVisibility(View.GONE);
                    layoutDimension.setVisibility(View.GONE);
                    labelQuantity.setVisibility(View.GONE);
                    layoutQuantity.setVisibility(View.GONE);
                    labelService.setVisibility(View.GONE);
                    layoutService.setVisibility(View.GONE);
                }
                break;
                default: {
                    labelOrigin.setVisibility(View.GONE);
                    layoutOrigin.setVisibility(View.GONE);
                    labelDestination.setVisibility(View.GONE);
                    layoutDestination.setVisibility(View.GONE);
                    labelItemType.setVisibility(View.GONE);
                    layoutItemType.setVisibility(View.GONE);
                    labelWeight.setVisibility(View.GONE);
                    layoutWeight.setVisibility(View.GONE);
                    labelDimension.setVisibility(View.GONE);
                    layoutDimension.setVisibility(View.GONE);
                    labelQuantity.setVisibility(View.GONE);
                    layoutQuantity.setVisibility(View.GONE);
                    labelService.setVisibility(View.GONE);
                    layoutService.setVisibility(View.GONE);

                    labelIssue.setVisibility(View.GONE);
                    layoutIssue.setVisibility(View.GONE);
                    labelReceiverName.setVisibility(View.GONE);
                    layoutReceiverName.setVisibility(View.GONE);
                    labelReceiverIdentification.setVisibility(View.GONE);
                    layoutReceiverIdentification.setVisibility(View.GONE);
                    labelReceiverContactNo.setVisibility(View.GONE);
                    layoutReceiverContactNo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each case sets all six panels, so the result does not depend on the previous step. It then
     * records the step in the view model, where onBackPressed and the Next/Submit handler read it.
     */
    private void updateState(ScanAcceptanceStepType step) {
        switch(step) {
            case STEP_SCAN_OR_ENTER_CODE:
                relativeLayoutScan.setVisibility(View.VISIBLE);
                relativeLayoutCustomerDetails.setVisibility(View.GONE);
                relativeLayoutStatusSelect.setVisibility(View.GONE);
                relativeLayoutSummarySubmit.setVisibility(View.GONE);
                // The button row is hidden on the first step, where the flow moves on through a
                // code lookup instead.
                linearLayoutButtonNextSubmit.setVisibility(View.GONE);
                relativeLayoutEnterOrder.setVisibility(View.GONE);
                viewModel.updateCurrentStep(ScanAcceptanceStepType.STEP_SCAN_OR_ENTER_CODE);
                break;
            case STEP_SCAN_CHECK_CUSTOMER_DETAILS:
                // Called on entering the customer step, because the keyboard may still be up from
                // typing the order number.
                hideSoftKeyboard(editTextOrderNo);
                relativeLayoutScan.setVisibility(View.GONE);
                relativeLayoutCustomerDetails.setVisibility(View.VISIBLE);
                relativeLayoutStatusSelect.setVisibility(View.GONE);
                relativeLayoutSummarySubmit.setVisibility(View.GONE);
                linearLayoutButtonNextSubmit.setVisibility(View.VISIBLE);
                relativeLayoutEnterOrder.setVisibility(View.GONE);
                viewModel.updateCurrentStep(ScanAcceptanceStepType.STEP_SCAN_CHECK_CUSTOMER_DETAILS);
                break;
            case STEP_SCAN_SELECT_STATUS:
                relativeLayoutScan.setVisibility(View.GONE);
                relativeLayoutCustomerDetails.setVisibility(View.GONE);
                relativeLayoutStatusSelect.setVisibility(View.VISIBLE);
                relativeLayoutSummarySubmit.setVisibility(View.GONE);
                linearLayoutButtonNextSubmit.setVisibility(View.VISIBLE);
                relativeLayoutEnterOrder.setVisibility(View.GONE);
                viewModel.updateCurrentStep(ScanAcceptanceStepType.STEP_SCAN_SELECT_STATUS);
                break;
            case STEP_SUMMARY_OR_SUBMIT:
                relativeLayoutScan.setVisibility(View.GONE);
                relativeLayoutCustomerDetails.setVisibility(View.GONE);
                relativeLayoutStatusSelect.setVisibility(View.GONE);
                relativeLayoutSummarySubmit.setVisibility(View.VISIBLE);
                linearLayoutButtonNextSubmit.setVisibility(View.VISIBLE);
                relativeLayoutEnterOrder.setVisibility(View.GONE);
                viewModel.updateCurrentStep(ScanAcceptanceStepType.STEP_SUMMARY_OR_SUBMIT);
                // Only this branch sets the button's text; the other branches leave it as it is.
                buttonNextSubmit.setText("SUBMIT");
                break;
        }
    }

    /**
     * Sends the code to checkCustomer and advances only on SUCCESS with a non-null body and a
     * non-null id. SUCCESS without them and ERROR both show the same not-found dialog and leave
     * the step unchanged. Any other status, such as loading, is ignored.
     */
    private void postCheckCustomer(String code) {
        ScanTaskRequestModel scanTaskRequestModel = new ScanTaskRequestModel();
        scanTaskRequestModel.setConsignmentNo(code);
        Observer<Resource<CustomerResponseModel>> observer = new Observer<Resource<CustomerResponseModel>>() {
            @Override
            public void onChanged(Resource<CustomerResponseModel> resource) {
                switch(resource.status) {
                    case SUCCESS:
                        if (resource.data != null && resource.data.getId() != null) {
                            // The customer is stored in the view model here. fillUpSummaryDetails
                            // and updateScanItemApi read it later, so it must be stored before the
                            // user can reach those steps, which this branch ensures.
                            updateState(ScanAcceptanceStepType.STEP_SCAN_CHECK_CUSTOMER_DETAILS);
                            fillUpCustomerDetails(resource.data);
                            viewModel.addCustomerResponseModel(resource.data);
                            // For code "AB123" the title becomes "#AB123". requireNonNull throws
                            // if the activity has no action bar.
                            Objects.requireNonNull(getSupportActionBar()).setTitle("#" + code);
                        } else {
                            AndroidUtils.showErrorDialog(ScanAcceptanceActivity.this, getResources().getString(R.string.error_find_record));
                        }
                        break;
                    case ERROR:
                        AndroidUtils.showErrorDialog(ScanAcceptanceActivity.this, getResources().getString(R.string.error_find_record));
                        break;
                }
            }
        };

        // Each lookup gets its own LiveData and observer, tied to this activity's lifecycle.
        viewModel.checkCustomer(scanTaskRequestModel).observe(this, observer);
    }

    private void fillUpCustomerDetails(CustomerResponseModel customerResponseModel) {
        // The customer fields are disabled, so the data shown is read-only on this step.
        editTextCustomerAccount.setEnabled(false);
        editTextCustomerName.setEnabled(false);
        editTextCustomerEmail.setEnabled(false);
        editTextCustomerPhone.setEnabled(false);
        editTextCustomerBalance.setEnabled(false);
        editTextCustomerStatus.setEnabled(false);
        // Account no
        if (customerResponseModel.getAccountNo() != null) {
            // For example, account number "A100" and id "42" give "A100 / 42". When the account
            // number is null, only the id is shown.
            editTextCustomerAccount.setText(customerResponseModel.getAccountNo() + " / " + customerResponseModel.getId(), TextView.BufferType.NORMAL);
        } else {
            editTextCustomerAccount.setText(customerResponseModel.getId(), TextView.BufferType.NORMAL);
        }

        // Name
        editTextCustomerName.setText(customerResponseModel.getName(), TextView.BufferType.NORMAL);
        // Email
        editTextCustomerEmail.setText(customerResponseModel.getEmail(), TextView.BufferType.NORMAL);
        // Phone
        editTextCustomerPhone.setText(customerResponseModel.getPhone(), TextView.BufferType.NORMAL);
        // Balance
        editTextCustomerBalance.setText("MYR " + customerResponseModel.getWalletBalance(), TextView.BufferType.NORMAL);
    }

    protected void hideSoftKeyboard(EditText editText){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given field's window token, and flag 0 puts no condition on the hide request.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * All five loaders follow one pattern. They observe the list, drop the observer on the first
     * SUCCESS or ERROR so the spinner is configured at most once, and still use data that arrives
     * with an ERROR. The server message is shown only when there is no data. Any other status
     * keeps the observer in place.
     */
    private void getStatusList() {
        LiveData<Resource<List<TaskStatusModel>>> listLiveData = viewModel.getTaskStatusCodeList();

        listLiveData.observe(this, resources -> {
            switch (resources.status) {
                case SUCCESS: {
                    // Removing the observer before configuring means a later emission cannot set a
                    // new adapter and reset the user's choice.
                    listLiveData.removeObservers(this);

                    // SUCCESS with null data leaves the spinner without an adapter and shows no
                    // message.
                    if (resources.data == null)
                        return;

                    configStatusSpinner(resources.data);
                    break;
                }
                case ERROR: {
                    // remove the observer
                    listLiveData.removeObservers(this);
                    // Data that comes with an ERROR is used as if it were a normal result, and no
                    // dialog is shown.
                    if (resources.data != null) {
                        configStatusSpinner(resources.data);
                        break;
                    }

                    // Reached only for ERROR without data. It is the last case in the switch, so
                    // no break is needed.
                    AndroidUtils.showErrorDialog(this,
                            "Can't load item types from server. API message: "
                                    + resources.message);
                }
            }
        });
    }

    /**
     * Configures both the origin and the destination spinner from one result. Each gets its own
     * list copy and adapter, so their selections stay independent.
     */
    private void getCountries() {
        LiveData<Resource<List<CountryModel>>> listLiveData = viewModel.getCountriesList();

        listLiveData.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS: {
                    listLiveData.removeObservers(this);
                    if (resource.data == null)
                        return;

                    configCountryCodeFromSpinner(resource.data);
                    configCountryCodeToSpinner(resource.data);

                    break;
                }
                case ERROR: {
                    // remove the observer
                    listLiveData.removeObservers(this);
                    if (resource.data != null) {
                        configCountryCodeFromSpinner(resource.data);
                        configCountryCodeToSpinner(resource.data);
                        break;
                    }

                    AndroidUtils.showErrorDialog(this,
                            "Can't load item types from server. API message: "
                                    + resource.message);
                }
            }
        });
    }

    /**
     * Follows the same pattern as getStatusList and fills only the service spinner.
     */
    private void getServiceCompanies() {
        LiveData<Resource<List<ServiceCompany>>> listLiveData = viewModel.getServiceCompaniesList();

        listLiveData.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS: {
                    listLiveData.removeObservers(this);
                    if (resource.data == null)
                        return;
                    configServiceSpinner(resource.data);

                    break;
                }
                case ERROR: {
                    // remove the observer
                    listLiveData.removeObservers(this);
                    if (resource.data != null) {
                        configServiceSpinner(resource.data);
                        break;
                    }

                    AndroidUtils.showErrorDialog(this,
                            "Can't load item types from server. API message: "
                                    + resource.message);
                }
            }
        });
    }

    /**
     * Follows the same pattern and fills the issue spinner, which gets a placeholder in front of
     * the loaded issues.
     */
    private void getIssues() {
        LiveData<Resource<List<TaskIssue>>> listLiveData = viewModel.getTaskIssuesList();

        listLiveData.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS: {
                    listLiveData.removeObservers(this);
                    if (resource.data == null)
                        return;
                    configIssueSpinner(resource.data);

                    break;
                }
                case ERROR: {
                    // remove the observer
                    listLiveData.removeObservers(this);
                    if (resource.data != null) {
                        configIssueSpinner(resource.data);
                        break;
                    }

                    AndroidUtils.showErrorDialog(this,
                            "Can't load item types from server. API message: "
                                    + resource.message);
                }
            }
        });
    }

    /**
     * Follows the same pattern and fills the item-type spinner with names only.
     */
    private void getItemTypes() {
        LiveData<Resource<List<ItemType>>> listLiveData = viewModel.getItemTypesList();

        listLiveData.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS: {
                    listLiveData.removeObservers(this);
                    if (resource.data == null)
                        return;
                    configItemTypesSpinner(resource.data);

                    break;
                }
                case ERROR: {
                    // remove the observer
                    listLiveData.removeObservers(this);
                    if (resource.data != null) {
                        configItemTypesSpinner(resource.data);
                        break;
                    }

                    AndroidUtils.showErrorDialog(this,
                            "Can't load item types from server. API message: "
                                    + resource.message);
                }
            }
        });
    }

    /**
     * Sorts a copy by numeric code, so the caller's list keeps its order. Codes "700", "100",
     * "655" become "100", "655", "700". Every code must parse as an int, or Integer.valueOf throws
     * NumberFormatException.
     */
    private void configStatusSpinner(List<TaskStatusModel> list) {
        List<TaskStatusModel> list2 = new ArrayList<>(list);
        Collections.sort(list2, new Comparator<TaskStatusModel>() {
            @Override
            public int compare(TaskStatusModel taskStatusModel1, TaskStatusModel taskStatusModel2) {
                return Integer.valueOf(taskStatusModel1.getCode()).compareTo(Integer.valueOf(taskStatusModel2.getCode()));
            }
        });

        // The placeholder is added after sorting, so its empty code is never parsed.
        // updateStatusForms, isScanItemReady and updateScanItemApi all treat only positions above
        // 0 as a real status.
        list2.add(0, new TaskStatusModel("", getResources().getString(R.string.status)));
        ArrayAdapter<TaskStatusModel> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, list2);
        spinnerStatusCode.setAdapter(arrayAdapter);
    }

    /**
     * Selects the country whose toString equals the saved "country_name", ignoring case, and uses
     * "Malaysia" when no value is saved. If none match, the spinner stays on its first item. If
     * several match, the last one wins, since the loop does not stop early.
     */
    private void configCountryCodeFromSpinner(List<CountryModel> list) {
        ArrayList<CountryModel> list1 = new ArrayList<>(list);

        ArrayAdapter<CountryModel> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, list1);

        spinnerOriginCountry.setAdapter(arrayAdapter);

        // Reads the default shared preferences through the application context held by
        // VelbenoApp.app, not this activity.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        String country_name = prefs.getString("country_name", "Malaysia");

        for (int i = 0; i < spinnerOriginCountry.getCount(); i++) {
            if (spinnerOriginCountry.getItemAtPosition(i).toString().equalsIgnoreCase(country_name)) {
                spinnerOriginCountry.setSelection(i);
            }
        }
    }

    /**
     * Works the same as the origin spinner, reading the same saved country, so both start on the
     * same country.
     */
    private void configCountryCodeToSpinner(List<CountryModel> list) {
        ArrayList<CountryModel> list1 = new ArrayList<>(list);

        ArrayAdapter<CountryModel> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, list1);

        spinnerDestinationCountry.setAdapter(arrayAdapter);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        String country_name = prefs.getString("country_name", "Malaysia");

        for (int i = 0; i < spinnerDestinationCountry.getCount(); i++) {
            if (spinnerDestinationCountry.getItemAtPosition(i).toString().equalsIgnoreCase(country_name)) {
                spinnerDestinationCountry.setSelection(i);
            }
        }
    }

    /**
     * There is no placeholder, so a non-empty list always gives a real service selection.
     * isScanItemReady therefore only checks that something is selected.
     */
    private void configServiceSpinner(List<ServiceCompany> list) {
        ArrayList<ServiceCompany> list1 = new ArrayList<>(list);

        ArrayAdapter<ServiceCompany> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, list1);

        spinnerService.setAdapter(arrayAdapter);
        spinnerService.setSelection(0);
    }

    /**
     * The placeholder with an empty id sits at position 0. isScanItemReady requires position 1 or
     * above, and updateScanItemApi sends an issue id only for positions above 0.
     */
    private void configIssueSpinner(List<TaskIssue> list) {
        List<TaskIssue> list2 = new ArrayList<>();

        list2.add(new TaskIssue("", getResources().getString(R.string.issue)));
        list2.addAll(list);

        ArrayAdapter<TaskIssue> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, list2);

        spinnerIssue.setAdapter(arrayAdapter);
        spinnerIssue.setSelection(0);
    }

    /**
     * Only names are kept, so the adapter holds Strings. updateScanItemApi casts the selected item
     * to String and sends that name.
     */
    private void configItemTypesSpinner(List<ItemType> list) {
        List<String> list2 = new ArrayList<>();
        // The no-item placeholder takes position 0, which isScanItemReady rejects with its check
        // of position 1 or above.
        list2.add(getResources().getString(R.string.no_item_selected));
        for (ItemType itemType : list) {
            list2.add(itemType.getName());
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, list2);
        spinnerItemType.setAdapter(arrayAdapter);
    }

    /**
     * Returns false while the status placeholder is selected. Otherwise it applies the rule for
     * the chosen code. Every branch requires remarks of at least two characters, so "OK" passes
     * and "K" fails.
     */
    private Boolean isScanItemReady() {
        if (spinnerStatusCode.getSelectedItemPosition() > 0) {
            TaskStatusModel selectedItem = (TaskStatusModel) spinnerStatusCode.getSelectedItem();

            switch (selectedItem.getCode()) {
                case "100": {
                    // For "100", both postcodes need at least two characters, all three value
                    // spinners need a selection, the item type must not be the placeholder, and
                    // the weight must be non-empty. Width, height and length are not checked.
                    return (editTextOriginPostcode.getText().length() >= 2 &&
                            editTextDestinationPostcode.getText().length() >= 2 &&
                            spinnerOriginCountry.getSelectedItem() != null &&
                            spinnerDestinationCountry.getSelectedItem() != null &&
                            spinnerService.getSelectedItem() != null &&
                            spinnerItemType.getSelectedItemPosition() >= 1 &&
                            !editTextWeight.getText().toString().isEmpty() &&
                            editTextRemarks.getText().length() >= 2);
                }
                case "655": {
                    // For "655", a real issue must be chosen.
                    return (spinnerIssue.getSelectedItemPosition() >= 1 &&
                            editTextRemarks.getText().length() >= 2);
                }
                case "700": {
                    // For "700", the receiver name, identification and contact number each need at
                    // least two characters.
                    return (editTextReceiverName.getText().length() >= 2 &&
                            editTextReceiverIdentification.getText().length() >= 2 &&
                            editTextReceiverContactNo.getText().length() >= 2 &&
                            editTextRemarks.getText().length() >= 2);
                }
                default: {
                    return editTextRemarks.getText().length() >= 2;
                }
            }
        }
        return false;
    }

    /**
     * Builds the request from the order code in the view model plus the fields of the selected
     * status. It is sent only when the chosen branch sets isUpdateScanItemReady. With the
     * placeholder selected, a generic error dialog shows instead.
     */
    private void updateScanItemApi() {
        String scanTaskID = viewModel.getCode();

        ScanAcceptanceTaskRequestModel scanAcceptanceTaskRequestModel = new ScanAcceptanceTaskRequestModel();
        scanAcceptanceTaskRequestModel.setConsignmentNo(scanTaskID);

        if (spinnerStatusCode.getSelectedItemPosition() > 0) {
            TaskStatusModel status = (TaskStatusModel) spinnerStatusCode.getSelectedItem();
            // Only the "655" branch can leave this false, when no issue is chosen. In that case
            // nothing is sent and no message is shown.
            Boolean isUpdateScanItemReady = false;

            switch(status.getCode()) {
                case "100": {
                    isUpdateScanItemReady = true;
                    scanAcceptanceTaskRequestModel.setStatus(status.getCode());
                    scanAcceptanceTaskRequestModel.setStatusCode(status.getCode());
                    scanAcceptanceTaskRequestModel.setNote(editTextRemarks.getText().toString());
                    // The cast to String works because configItemTypesSpinner fills the adapter
                    // with names.
                    scanAcceptanceTaskRequestModel.setItemType((String) spinnerItemType.getSelectedItem());

                    Weight weight = new Weight();
                    weight.setUnit("kg");
                    // Sent in "kg". isScanItemReady has already required non-empty text, so for
                    // example "2.5" becomes 2.5.
                    weight.setValue(Double.parseDouble(editTextWeight.getText().toString()));
                    scanAcceptanceTaskRequestModel.setWeight(weight);

                    Dimension dimension = new Dimension();
                    dimension.setUnit("cm");
                    // Each dimension defaults to 0 and is replaced only when its field has text.
                    // Width "30", empty length and height "10" give 30 × 0 × 10 cm.
                    // Integer.parseInt accepts whole numbers only.
                    dimension.setWidth(0);
                    dimension.setLength(0);
                    dimension.setHeight(0);
                    if (!editTextWidth.getText().toString().isEmpty()) {
                        dimension.setWidth(Integer.parseInt(editTextWidth.getText().toString()));
                    }
                    if (!editTextLength.getText().toString().isEmpty()) {
                        dimension.setLength(Integer.parseInt(editTextLength.getText().toString()));
                    }
                    if (!editTextHeight.getText().toString().isEmpty()) {
                        dimension.setHeight(Integer.parseInt(editTextHeight.getText().toString()));
                    }
                    scanAcceptanceTaskRequestModel.setDimension(dimension);

                    Cash cash = new Cash();
                    cash.setCurrency("MYR");
                    // The cash amount is the stored customer's wallet balance parsed as a double,
                    // not user input, and the currency is fixed to "MYR".
                    cash.setAmount(Double.parseDouble(viewModel.getCustomerResponseModel().getWalletBalance()));
                    scanAcceptanceTaskRequestModel.setCash(cash);

                    // The cast works because configServiceSpinner's adapter holds ServiceCompany
                    // objects.
                    scanAcceptanceTaskRequestModel.setServiceId(((ServiceCompany) spinnerService.getSelectedItem()).getId());

                    Contact originContact = new Contact();
                    originContact.setPostCode(editTextOriginPostcode.getText().toString());
                    // Countries are sent as CountryModel codes, while the summary shows their
                    // toString text.
                    originContact.setCountry(((CountryModel) spinnerOriginCountry.getSelectedItem()).getCountryCode());
                    scanAcceptanceTaskRequestModel.setOrigin(originContact);

                    Contact destinationContact = new Contact();
                    destinationContact.setPostCode(editTextDestinationPostcode.getText().toString());
                    destinationContact.setCountry(((CountryModel) spinnerDestinationCountry.getSelectedItem()).getCountryCode());
                    scanAcceptanceTaskRequestModel.setDestination(destinationContact);
                }
                break;
                case "655": {
                    scanAcceptanceTaskRequestModel.setStatus(status.getCode());
                    scanAcceptanceTaskRequestModel.setStatusCode(status.getCode());
                    scanAcceptanceTaskRequestModel.setNote(editTextRemarks.getText().toString());
                    if (spinnerIssue.getSelectedItemPosition() > 0) {
                        isUpdateScanItemReady = true;
                        scanAcceptanceTaskRequestModel.setIssue(((TaskIssue) spinnerIssue.getSelectedItem()).getId());
                    }
                }
                break;
                case "700": {
                    isUpdateScanItemReady = true;
                    scanAcceptanceTaskRequestModel.setStatus(status.getCode());
                    scanAcceptanceTaskRequestModel.setStatusCode(status.getCode());
                    scanAcceptanceTaskRequestModel.setNote(editTextRemarks.getText().toString());

                    // The receiver details go into the request's pod fields and are sent as typed.
                    scanAcceptanceTaskRequestModel.setPodName(editTextReceiverName.getText().toString());
                    scanAcceptanceTaskRequestModel.setPodNRIC(editTextReceiverIdentification.getText().toString());
                    scanAcceptanceTaskRequestModel.setPodMobile(editTextReceiverContactNo.getText().toString());
                }
                break;
                default: {
                    isUpdateScanItemReady = true;
                    scanAcceptanceTaskRequestModel.setStatus(status.getCode());
                    scanAcceptanceTaskRequestModel.setStatusCode(status.getCode());
                    scanAcceptanceTaskRequestModel.setNote(editTextRemarks.getText().toString());
                }
            }

            if (isUpdateScanItemReady) {
                // The progress dialog cannot be dismissed by back or by touching outside it. Only
                // the result handler below closes it.
                MaterialDialog pDialog = new MaterialDialog.Builder(this)
                        .title("Submitting")
                        .content("Please wait...")
                        .progress(true, 0)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .build();

                // Posting with zero delay queues show for a later turn of this thread's message
                // loop, so the dialog appears after this click handler returns, not during it.
                new Handler().postDelayed(pDialog::show, 0);


                // update server
                viewModel.scanTaskAcceptance(scanAcceptanceTaskRequestModel).observe(this, resource -> {
                    // Dismissed on every emission before the status is checked, so the dialog
                    // closes whatever the result.
                    pDialog.dismiss();
                    switch (resource.status) {
                        case SUCCESS:
                            // if empty, let user know that
                            if (resource.data == null)
                            {
                                // SUCCESS with no body is reported as an unknown code, and the
                                // activity stays open.
                                AndroidUtils.showErrorDialog(this, getResources().getString(R.string.scan_code_not_exists));
                            } else {
                                AndroidUtils.showSuccessDialog(this, getResources().getString(R.string.success));
                                // close after a short delay
                                new Handler().postDelayed(this::finish, 500);
                            }
                            break;
                        case ERROR:
                            // let user know there's an error
                            AndroidUtils.showErrorDialog(this, resource.message);
                    }

                });
            }
        } else {
            // Reached when Submit is pressed while the status spinner is on its placeholder.
            AndroidUtils.showErrorDialog(this, getString(R.string.error));
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves one step earlier in enum order; only the first step lets the activity close
        // normally. Form values are kept, since updateState changes only visibility.
        switch(viewModel.currentStep()) {
            case STEP_SCAN_OR_ENTER_CODE:
                super.onBackPressed();
                break;
            case STEP_SCAN_CHECK_CUSTOMER_DETAILS:
                updateState(ScanAcceptanceStepType.STEP_SCAN_OR_ENTER_CODE);
                break;
            case STEP_SCAN_SELECT_STATUS:
                updateState(ScanAcceptanceStepType.STEP_SCAN_CHECK_CUSTOMER_DETAILS);
                break;
            case STEP_SUMMARY_OR_SUBMIT:
                updateState(ScanAcceptanceStepType.STEP_SCAN_SELECT_STATUS);
                break;
        }
    }

    /**
     * Rebuilds the rows from the current form and the stored customer on each call and gives the
     * recycler a new adapter. Seven common rows come first, then the status rows. "655" adds Issue
     * and Remarks for nine rows, "100" adds seven rows for fourteen, "700" adds four for eleven,
     * and other codes add Remarks for eight.
     */
    private void fillUpSummaryDetails(TaskStatusModel taskStatusModel) {
        // Account no
        if (viewModel.getCustomerResponseModel().getAccountNo() != null) {
            // Uses the same account format as fillUpCustomerDetails, "account / id" or the id
            // alone when the account number is null.
            labelSummaryAccountNo.setText(viewModel.getCustomerResponseModel().getAccountNo() + " / " + viewModel.getCustomerResponseModel().getId(), TextView.BufferType.NORMAL);
        } else {
            labelSummaryAccountNo.setText(viewModel.getCustomerResponseModel().getId(), TextView.BufferType.NORMAL);
        }

        // Name
        labelSummaryAccountName.setText(viewModel.getCustomerResponseModel().getName(), TextView.BufferType.NORMAL);

        // Setup adapter
        summaryAdapter = new ScanAcceptanceSummaryAdapter(this);

        // Setup data
        ArrayList<ScanAcceptanceSummaryModel> summaryList = new ArrayList<>();
        // The row shows the status label, not its code.
        summaryList.add(new ScanAcceptanceSummaryModel("Status", taskStatusModel.getLabel()));
        summaryList.add(new ScanAcceptanceSummaryModel("Order No", this.viewModel.getCode()));
        summaryList.add(new ScanAcceptanceSummaryModel("Customer Account ID", viewModel.getCustomerResponseModel().getId()));
        summaryList.add(new ScanAcceptanceSummaryModel("Customer Name", viewModel.getCustomerResponseModel().getName()));
        summaryList.add(new ScanAcceptanceSummaryModel("Customer Email", viewModel.getCustomerResponseModel().getEmail()));
        summaryList.add(new ScanAcceptanceSummaryModel("Customer Phone", viewModel.getCustomerResponseModel().getPhone()));
        summaryList.add(new ScanAcceptanceSummaryModel("Customer Balance", "MYR " + viewModel.getCustomerResponseModel().getWalletBalance()));
        switch(taskStatusModel.getCode()) {
            case "100":
                // The origin row joins the postcode and the country's toString, for example
                // "50000, Malaysia".
                summaryList.add(new ScanAcceptanceSummaryModel("Origin", editTextOriginPostcode.getText().toString() + ", " + spinnerOriginCountry.getSelectedItem().toString()));
                summaryList.add(new ScanAcceptanceSummaryModel("Destination", editTextDestinationPostcode.getText().toString() + ", " + spinnerDestinationCountry.getSelectedItem().toString()));
                summaryList.add(new ScanAcceptanceSummaryModel("Item", spinnerItemType.getSelectedItem().toString()));
                summaryList.add(new ScanAcceptanceSummaryModel("Weight", editTextWeight.getText().toString() + " kg"));
                // Prints the fields as entered, in height, width, length order. For example, "10",
                // "30", "20" become "10cm (H) x 30cm (W) x 20cm (L)".
                summaryList.add(new ScanAcceptanceSummaryModel("Dimension", editTextHeight.getText().toString() + "cm (H) x " + editTextWidth.getText().toString() + "cm (W) x " + editTextLength.getText().toString() + "cm (L)"));
                summaryList.add(new ScanAcceptanceSummaryModel("Service", spinnerService.getSelectedItem().toString()));
                summaryList.add(new ScanAcceptanceSummaryModel("Remarks", editTextRemarks.getText().toString()));
                break;
            case "655":
                summaryList.add(new ScanAcceptanceSummaryModel("Issue", spinnerIssue.getSelectedItem().toString()));
                summaryList.add(new ScanAcceptanceSummaryModel("Remarks", editTextRemarks.getText().toString()));
                break;
            case "700":
                summaryList.add(new ScanAcceptanceSummaryModel("Receiver Name", editTextReceiverName.getText().toString()));
                summaryList.add(new ScanAcceptanceSummaryModel("Receiver Identification", editTextReceiverIdentification.getText().toString()));
                summaryList.add(new ScanAcceptanceSummaryModel("Receiver Contact No", editTextReceiverContactNo.getText().toString()));
                summaryList.add(new ScanAcceptanceSummaryModel("Remarks", editTextRemarks.getText().toString()));
                break;
            default:
                summaryList.add(new ScanAcceptanceSummaryModel("Remarks", editTextRemarks.getText().toString()));
        }

        // The list is handed over whole, so the recycler shows rows in the order they were added
        // above.
        summaryAdapter.setData(summaryList);

        // Setup recycler
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerSummary.setLayoutManager(linearLayoutManager);
        recyclerSummary.setAdapter(summaryAdapter);
    }

    /**
     * The declaration order is the flow order. The Next/Submit handler moves to the following step
     * and onBackPressed to the previous one, so a new step needs cases in updateState, that
     * handler and onBackPressed.
     */
    public static enum ScanAcceptanceStepType {
        STEP_SCAN_OR_ENTER_CODE,
        STEP_SCAN_CHECK_CUSTOMER_DETAILS,
        STEP_SCAN_SELECT_STATUS,
        STEP_SUMMARY_OR_SUBMIT,
    }
}
