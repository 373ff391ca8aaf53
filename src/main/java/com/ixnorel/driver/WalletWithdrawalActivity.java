/*
 * Lets a driver withdraw an amount from their wallet balance to the bank account on file. On
 * create, the views are looked up, the view model's driver data is observed until its first
 * result, and a Saripaar validator is set up whose only rule is that the amount field is not
 * empty. The driver from that first SUCCESS is stored back in the view model, and a later
 * withdrawal reads its balance and bank data from there. Confirm runs validation; on success the
 * amount is checked, a request is sent, and its result updates the screen, the session driver and
 * the local database.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.validators.TextInputLayoutValidatorAdapter;
import com.ixnorel.driver.controllers.WalletWithdrawalViewModel;
import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.requests.WithdrawRequestModel;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

/**
 * Registered as its own validation listener in configValidator, so the validate call made on
 * Confirm ends in onValidationSucceeded or onValidationFailed.
 */
public class WalletWithdrawalActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * Sent under the callingActivity key when opening the payment details screen from here.
     */
    public static final String CURRENT_ACTIVITY = "WalletWithdrawalActivity";

    private WalletWithdrawalViewModel viewModel;
    private TextView textViewBalance;
    private TextView textViewManageAccount;
    private Button buttonConfirm;

    /**
     * The only field with a rule; the TextInputLayout adapter registered in configValidator lets
     * the validator read its text.
     */
    @NotEmpty
    private TextInputLayout textInputLayoutAmount;

    private TextView textViewBankName;
    private TextView textViewAccName;
    private TextView textViewAccNumber;
    private ProgressBar pbStatus;
    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdrawal);
        // init must run first, because the observer registered next writes to the views it finds
        // and uses the view model it creates.
        init();
        registerObservers();
        configValidator();
    }

    private void init(){
        // Scoped to this activity, so the view model and the driver stored in it outlive
        // configuration changes such as rotation.
        viewModel = new ViewModelProvider(this).get(WalletWithdrawalViewModel.class);
        // Init variables
        textViewBalance = findViewById(R.id.tv_withdrawal_balance_amount);

        // Text View Manage Bank Account - init and set listener
        textViewManageAccount = findViewById(R.id.textViewEditBankAccount);
        textViewManageAccount.setOnClickListener(view -> {
            Bundle extras = new Bundle();
            extras.putString("callingActivity", WalletWithdrawalActivity.CURRENT_ACTIVITY);
            NavigationHandler.goPaymentDetailsActivity(this, extras);

        });

        // Init and set listener to Button Confirm
        buttonConfirm = findViewById(R.id.buttonConfirm);
        buttonConfirm.setOnClickListener(view -> {
            confirmOperation();
        });

        textViewBankName = findViewById(R.id.textViewBankName);
        textViewAccName = findViewById(R.id.textViewAccName);
        textViewAccNumber = findViewById(R.id.textViewAccNumber);
        pbStatus = findViewById(R.id.pbStatus);

        textInputLayoutAmount = findViewById(R.id.textInputLayoutAmount);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void registerObservers() {
        LiveData<Resource<DriverModel>> driverLiveData = viewModel.getDriverLiveData();
        // Stays registered through LOADING and is removed on the first ERROR or SUCCESS, so later
        // emissions neither rebind the views nor raise another dialog.
        driverLiveData.observe(this, resource -> {
            switch (resource.status){
                case ERROR:
                    driverLiveData.removeObservers(this);
                    pbStatus.setVisibility(View.INVISIBLE);
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
                case LOADING:
                    pbStatus.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    driverLiveData.removeObservers(this);
                    // onValidationSucceeded reads balance and bank data from this stored copy
                    // rather than from the LiveData.
                    viewModel.setDriver(resource.data);
                    bindData(resource.data);
                    pbStatus.setVisibility(View.INVISIBLE);
                    break;
            }
        });

    }

    private void bindData(DriverModel driver) {
        // With currency EUR and amount 150.0 this shows "EUR 150.0"; with no balance the no_set
        // string is shown.
        textViewBalance.setText(driver.getWalletBalance() != null
                ? driver.getWalletBalance().getCurrency() + " " + driver.getWalletBalance().getAmount()
                : getResources().getText(R.string.no_set));

        textViewBankName.setText(driver.getPayBank());
        textViewAccName.setText(driver.getPayName());
        textViewAccNumber.setText(driver.getPayAccount());
    }

    private void configValidator() {
        // Create validator
        validator = new Validator(this);

        // Register and set adapter
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutValidatorAdapter());
        // Called for each view that passes, clearing an error message and its space left by an
        // earlier failed attempt.
        validator.setViewValidatedAction(view -> {
            if (view instanceof TextInputLayout) {
                // Reset the error message here
                ((TextInputLayout)view).setError("");
                ((TextInputLayout)view).setErrorEnabled(false);
            }
        });

        // Set validation listener
        validator.setValidationListener(this);
    }

    private void confirmOperation() {
        this.validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // Only emptiness is checked by the validator, so text that is not a number is rejected
        // here. The driver and wallet balance from the view model must already be set; before the
        // first SUCCESS they are not, and the request does not go ahead.
        double inputAmount;
        try {
            // Double.parseDouble trims surrounding whitespace, so " 12.5 " gives 12.5, while
            // "12,5" or "abc" throws and ends the attempt with a dialog.
            inputAmount = Double.parseDouble(textInputLayoutAmount.getEditText().getText().toString());
        } catch (NumberFormatException e) {
            AndroidUtils.showErrorDialog(this, "Sorry, the specified amount is not a valid number.");
            return;
        }
        if (viewModel.getDriver() == null || viewModel.getDriver().getWalletBalance() == null) {
            AndroidUtils.showErrorDialog(this, "Sorry, your balance amount is not available.");
            return;
        }
        // Only the upper bound is checked and an amount equal to the balance passes: with a
        // balance of 100.0, 100 continues and 100.01 takes the else branch.
        if (inputAmount <= viewModel.getDriver().getWalletBalance().getAmount()) {
            // Button and field are locked here and unlocked only on ERROR or when bank data is
            // missing; after a SUCCESS they stay disabled.
            pbStatus.setVisibility(View.VISIBLE);
            buttonConfirm.setEnabled(false);
            textInputLayoutAmount.setEnabled(false);

            DriverModel driver = viewModel.getDriver();
            // Bank name, account number and holder name must all be non-null; this check does not
            // look at empty strings.
            if (driver.getPayBank() != null && driver.getPayAccount() != null && driver.getPayName() != null) {
                WithdrawRequestModel request = new WithdrawRequestModel();
                request.setAccountId(viewModel.getDriver().getWalletId());
                request.setAccountName(viewModel.getDriver().getPayName());
                request.setBankName(viewModel.getDriver().getPayBank());
                request.setAccountNumber(viewModel.getDriver().getPayAccount());
                request.setAmount(Double.parseDouble(this.textInputLayoutAmount.getEditText().getText().toString()));
                // A new observer is attached for each confirmed request; it reacts to SUCCESS and
                // ERROR and ignores any other status.
                viewModel.requestWithraw(request).observe(this, resource -> {
                    switch (resource.status) {
                        case SUCCESS: {
                            pbStatus.setVisibility(View.INVISIBLE);
                            // A SUCCESS with null data only hides the spinner, with no dialog.
                            if (resource.data != null) {
                                // If wallet balance is not null then update the balance amount text view and update database value
                                if (resource.data.getWalletBalance() != null) {
                                    textViewBalance.setText(resource.data.getWalletBalance().getCurrency() + " " + resource.data.getWalletBalance().getValue());

                                    // The session driver's Cash object is changed in place and set
                                    // back, so code reading the session afterwards sees the
                                    // returned balance.
                                    Cash cash = UserSession.getInstance().getDriver().getWalletBalance();
                                    cash.setCurrency(resource.data.getWalletBalance().getCurrency());
                                    cash.setAmount(resource.data.getWalletBalance().getValue());
                                    UserSession.getInstance().getDriver().setWalletBalance(cash);

                                    textViewBalance.setText(resource.data.getWalletBalance().getCurrency() + " " + resource.data.getWalletBalance().getValue());

                                    // Update database
                                    AppExecutors.getInstance().diskIO().execute(() -> {
                                        // Runs on the disk IO executor, off the main thread,
                                        // storing the same returned value that was shown on
                                        // screen.
                                        VelbenoApp.app.getDb().driverDao().updateDriverWalletBalanceAmount(UserSession.getInstance().getDriver().getId(), resource.data.getWalletBalance().getValue());
                                    });

                                }
                                // Alert with modal
                                AndroidUtils.showConfirmDialog(this, "Success", "Operation has been completed successfully.");
                            }
                            break;
                        }
                        case ERROR:
                            pbStatus.setVisibility(View.INVISIBLE);
                            AndroidUtils.showErrorDialog(this, resource.message);
                            // Unlocking here lets the user correct the amount and confirm again.
                            buttonConfirm.setEnabled(true);
                            textInputLayoutAmount.setEnabled(true);
                            break;
                    }
                });
            } else {
                AndroidUtils.showErrorDialog(this, "Sorry, missing data for user bank account. " +
                        "Please set your bank data before continue.");
                pbStatus.setVisibility(View.INVISIBLE);
                buttonConfirm.setEnabled(true);
                textInputLayoutAmount.setEnabled(true);
            }


        } else {
            // Nothing was locked on this path, so only the dialog is needed.
            AndroidUtils.showErrorDialog(this, "Sorry, your specified amount can't be higher than your actual balance amount.");
        }

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // With NotEmpty as the only rule, the list can hold at most the error for the amount
        // field.
        AndroidUtils.handleError(this, errors);
    }
}
