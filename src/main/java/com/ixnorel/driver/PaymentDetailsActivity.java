package com.ixnorel.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.validators.TextInputLayoutValidatorAdapter;
import com.ixnorel.driver.controllers.CompleteProfileViewModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.requests.PaymentDetailsRequestModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

/**
 * Payout bank details of the driver (bank, account number, account holder). Opened from the
 * activation checklist, the documents screen, or the withdrawal screen, which it returns to.
 */
public class PaymentDetailsActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * Extra naming the screen that opened this one; may be absent.
     */
    public static final String CALLING_ACTIVITY = "callingActivity";

    @NotEmpty
    private TextInputLayout mBank;
    @NotEmpty
    private TextInputLayout mAccount;
    @NotEmpty
    private TextInputLayout mName;
    private Button mBtnSave;
    private ProgressBar mPbStatus;
    private Validator validator;

    private CompleteProfileViewModel profileViewModel;
    private String callingActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        if (getIntent().getExtras() != null) callingActivity = getIntent().getExtras().getString(CALLING_ACTIVITY);

        mBank = findViewById(R.id.til_payment_bank);
        mAccount = findViewById(R.id.til_payment_account);
        mName = findViewById(R.id.til_payment_name);
        mPbStatus = findViewById(R.id.pb_payment_details);
        mBtnSave = findViewById(R.id.btn_payment_details_save);
        mBtnSave.setOnClickListener(v -> validator.validate());

        configValidator();
        registerObservers();
    }

    /**
     * The view model loads the driver as it is made; the stored bank details fill the form.
     */
    private void registerObservers() {
        profileViewModel = new ViewModelProvider(this).get(CompleteProfileViewModel.class);
        profileViewModel.getDriverLiveData().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    mPbStatus.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    mPbStatus.setVisibility(View.GONE);
                    profileViewModel.setDriverModel(resource.data);
                    bindData(resource.data);
                    break;
                case ERROR:
                    mPbStatus.setVisibility(View.GONE);
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });
    }

    private void bindData(DriverModel driver) {
        if (driver == null) return;
        mBank.getEditText().setText(driver.getPayBank());
        mAccount.getEditText().setText(driver.getPayAccount());
        mName.getEditText().setText(driver.getPayName());
    }

    private void configValidator() {
        validator = new Validator(this);
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutValidatorAdapter());
        validator.setViewValidatedAction(view -> {
            if (view instanceof TextInputLayout) {
                TextInputLayout input = (TextInputLayout) view;
                input.setError("");
                input.setErrorEnabled(false);
            }
        });
        validator.setValidationListener(this);
    }

    @Override
    public void onValidationSucceeded() {
        DriverModel driver = profileViewModel.getDriverModel() != null ? profileViewModel.getDriverModel() : UserSession.getInstance().getDriver();
        if (driver == null) {
            AndroidUtils.showErrorDialog(this, getString(R.string.driver_not_registered));
            return;
        }
        PaymentDetailsRequestModel request = new PaymentDetailsRequestModel(
                mBank.getEditText().getText().toString(),
                mAccount.getEditText().getText().toString(),
                mName.getEditText().getText().toString());
        mBtnSave.setEnabled(false);
        LiveData<Resource<DriverModel>> update = profileViewModel.updateDriverPaymentDetails(driver.getId(), request);
        update.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    mPbStatus.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    update.removeObservers(this);
                    mPbStatus.setVisibility(View.GONE);
                    mBtnSave.setEnabled(true);
                    if (resource.data != null) UserSession.getInstance().setDriver(resource.data);
                    continueNavigation();
                    break;
                case ERROR:
                    update.removeObservers(this);
                    mPbStatus.setVisibility(View.GONE);
                    mBtnSave.setEnabled(true);
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });
    }

    /**
     * Back to the withdrawal screen when opened from it, otherwise on to the activation checklist.
     */
    private void continueNavigation() {
        if (!WalletWithdrawalActivity.CURRENT_ACTIVITY.equals(callingActivity)) {
            NavigationHandler.goActivateAccountActivity(this);
        }
        finish();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        AndroidUtils.handleError(this, errors);
    }
}
