/*
 * Finds an order from a consignment code, taken either from the camera scanner or typed in, and
 * opens that order's label in an external viewer. Two tabs switch between the modes, and each
 * switch sets the scanner's active flag and the scan type in the ViewModel. Every code the
 * ViewModel emits through getScannedCode starts a lookup, which reads the company id that
 * getServiceCompanies sets from the saved company code. The company list is fetched
 * asynchronously, so a lookup started before it answers uses whatever company id the ViewModel
 * holds at that moment.
 */
package com.ixnorel.driver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.ixnorel.driver.controllers.ScanPrintLabelViewModel;
import com.ixnorel.driver.models.CompanyModel;
import com.ixnorel.driver.rest.models.requests.UserNameModel;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;

public class ScanPrintLabelActivity extends BaseActivity {
    private ScanPrintLabelViewModel viewModel;
    RelativeLayout relativeLayoutScan;
    RelativeLayout relativeLayoutEnterOrder;
    LinearLayout linearLayoutScan;
    LinearLayout buttonScanCode;
    LinearLayout buttonEnterNo;
    EditText editTextOrderNo;
    TextView textViewScanCode;
    TextView textViewEnterNo;
    Button buttonEnterNoNext;
    FragmentContainerView fragmentContainerViewScanner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_print_label);
        viewModel = new ViewModelProvider(this).get(ScanPrintLabelViewModel.class);
        init();

    }


    private void init()
    {
        relativeLayoutScan = findViewById(R.id.relativeLayoutScan);
        relativeLayoutEnterOrder = findViewById(R.id.relativeLayoutEnterOrder);
        linearLayoutScan = findViewById(R.id.linearLayoutScan);
        buttonScanCode = findViewById(R.id.buttonScanCode);
        buttonEnterNo = findViewById(R.id.buttonEnterNo);
        editTextOrderNo = findViewById(R.id.editTextOrderNo);
        textViewScanCode = findViewById(R.id.textScanCode);
        textViewEnterNo = findViewById(R.id.textEnterCode);
        buttonEnterNoNext = findViewById(R.id.buttonEnterNoNext);

        fragmentContainerViewScanner = findViewById(R.id.scanner_fragment);

        // The scanner is active from the start, before either tab is tapped.
        viewModel.setScannerActive(true);

        initClicks();
        registerObservers();
    }
    private void initClicks()
    {
        // Camera tab: shows the scanner panel, highlights its label and turns the scanner on.
        buttonScanCode.setOnClickListener((View view) -> {
            linearLayoutScan.setVisibility(View.VISIBLE);
            relativeLayoutEnterOrder.setVisibility(View.GONE);
            textViewScanCode.setTextColor(ContextCompat.getColor(this, R.color.badgeBlue));
            textViewEnterNo.setTextColor(ContextCompat.getColor(this, R.color.black));
            viewModel.setScannerActive(true);
            viewModel.setScanType(ScanPrintLabelViewModel.ScannerType.CAMERA);

        });
        // Typed tab: hides the scanner and turns it off, so only the entered number is looked up.
        buttonEnterNo.setOnClickListener((View view) -> {
            linearLayoutScan.setVisibility(View.GONE);
            relativeLayoutEnterOrder.setVisibility(View.VISIBLE);
            textViewScanCode.setTextColor(ContextCompat.getColor(this, R.color.black));
            textViewEnterNo.setTextColor(ContextCompat.getColor(this, R.color.badgeBlue));
            viewModel.setScannerActive(false);
            viewModel.setScanType(ScanPrintLabelViewModel.ScannerType.INPUT);
        });
        buttonEnterNoNext.setOnClickListener((View view) -> {
            // Only empty text is rejected, and whitespace-only input is passed to addCode
            // unchanged.
            if (!editTextOrderNo.getText().toString().isEmpty()) {
                viewModel.addCode(editTextOrderNo.getText().toString());
            } else {
                Toast.makeText(getApplicationContext(), "Please enter Order No.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void registerObservers()
    {
        // Each emitted code triggers its own lookup request.
        viewModel.getScannedCode().observe(this, this::getOrderByConsignmentNo);
        getServiceCompanies();
    }
    private void getOrderByConsignmentNo(final String consignmentNo)
    {
        viewModel.getOrderByConsignment(consignmentNo, viewModel.getCompanyId()).observe(this, res -> {
            switch (res.status)
            {
                case SUCCESS: {
                    // When several orders match, only the first one in the result is used.
                    if (res.data.size() > 0) {
                        // get label
                    openWebUrlIntent(this,VelbenoApp.URL_API + "order/" + res.data.get(0).orderId + "/label?companyId=" + viewModel.getCompanyId());
                    } else {
                        AndroidUtils.showErrorDialog(this, getResources().getString(R.string.error_find_record));
                        // In camera mode the scanner is turned back on so another code can be
                        // scanned after a failed match. In typed mode it stays off.
                        if (viewModel.getCurrentScanType() ==  ScanPrintLabelViewModel.ScannerType.CAMERA) viewModel.setScannerActive(true);
                    }
                    break;
                }
                case ERROR: {
                    AndroidUtils.showErrorDialog(this, getResources().getString(R.string.error_find_record));
                    if (viewModel.getCurrentScanType() ==  ScanPrintLabelViewModel.ScannerType.CAMERA) viewModel.setScannerActive(true);
                    break;
                }
            }
        });
    }
    /**
     * Wraps the label address in a Google Docs viewer address and asks the system to view it as
     * text/html. If no app can handle the intent, the exception is caught and the user sees
     * nothing.
     */
    public static void openWebUrlIntent(Context context, String url)
    {
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(Uri.parse("http://docs.google.com/gview?embedded=true&url=" + url), "text/html");
        try {
            context.startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
        }
    }
    private void getServiceCompanies()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());

        // domain is null when "company_code" was never saved. No company is matched in that case.
        String domain = prefs.getString("company_code", null);

        UserNameModel userNameModel = new UserNameModel();
        // The username sent is the saved phone_email value, or an empty string when none is saved.
        userNameModel.setUsername(prefs.getString("phone_email", ""));
        viewModel.getCompanyList(userNameModel).observe(this, res -> {
            switch (res.status)
            {
                case SUCCESS:
                {
                    if (res.data.getListOfCompanies().size() > 0) {

                        for (CompanyModel company : res.data.getListOfCompanies()) {
                            // Case-insensitive substring match, and every match overwrites the id,
                            // so the last matching company in the list wins. With the saved code
                            // "ab", both "AB" and "LAB" match.
                            if (domain != null && company.getCode().toLowerCase().contains(domain.toLowerCase())) {
                                viewModel.setCompanyId(company.getId());
                            }
                        }
                    } else {
                        // An empty list shows a dialog and leaves the company id unset.
                        AndroidUtils.showErrorDialog(this, getString(R.string.no_companies));
                    }
                    break;
                }
                case ERROR:
                {
                    // Any failure to load companies is reported as a connection error, whatever
                    // the cause.
                    AndroidUtils.showErrorDialog(this, getResources().getString(R.string.internet_connection_error));
                    break;
                }
            }
        });

    }
}
