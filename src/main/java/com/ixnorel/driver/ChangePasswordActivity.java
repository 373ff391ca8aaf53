/*
 * Collects old, new and confirmation passwords and sends a password change for the driver in the
 * session. The continue button runs Saripaar validation of the three @NotEmpty layouts through a
 * TextInputLayout adapter. On success, onValidationSucceeded checks that a driver exists and that
 * new and confirmation match, then builds an UpdateUserRequestModel and observes the LiveData
 * returned by CompleteProfileViewModel.updateUser. The outcome is either an error dialog or
 * navigating up.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.validators.TextInputLayoutValidatorAdapter;
import com.ixnorel.driver.controllers.CompleteProfileViewModel;
import com.ixnorel.driver.rest.models.requests.UpdateUserRequestModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class ChangePasswordActivity extends BaseActivity implements Validator.ValidationListener {
    private UserSession userSession;
    Validator validator;

    /**
     * Saripaar reads these annotations when validate() runs, so the fields must already hold the
     * layouts found in init; the registered adapter lets it read the text inside a
     * TextInputLayout.
     */
    @NotEmpty
    TextInputLayout mOldPassword;

    @NotEmpty
    TextInputLayout mNewPassword;

    @NotEmpty
    TextInputLayout mConfirmNewPassword;

    /**
     * Intent extra key naming the screen that opened this one; it is read in onCreate and only
     * consulted after a successful update.
     */
    public static final String PREVOIOUS_ACTIVITY = "callingActivity";
    private String callingActivity;
    private CompleteProfileViewModel profileViewModel;

    public ChangePasswordActivity() {
        // The session singleton is taken at construction and checked only when validation
        // succeeds, to require a driver before any request is sent.
        userSession = UserSession.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            callingActivity = extras.getString(PREVOIOUS_ACTIVITY);
        }

        init();
    }

    private void init() {
        mOldPassword = findViewById(R.id.tv_change_password_old);
        mNewPassword = findViewById(R.id.tv_change_password_new);
        mConfirmNewPassword = findViewById(R.id.tv_change_password_confirm);

        registerListeners();
        registerObservers();
        configValidator();
    }

    private void registerListeners() {
        Button btnContinue = findViewById(R.id.btn_change_password_continue);
        // validator is assigned later in init by configValidator; this works because the lambda
        // reads the field only when the button is tapped.
        btnContinue.setOnClickListener(v -> validator.validate());
    }

    private void registerObservers() {
        profileViewModel = new ViewModelProvider(this).get(CompleteProfileViewModel.class);
    }

    private void configValidator() {
        validator = new Validator(this);
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutValidatorAdapter());

        // Runs for each view that passes its rules and clears the error left on it by an earlier
        // failed attempt, so a corrected field stops showing its message.
        validator.setViewValidatedAction(view -> {
            if(view instanceof TextInputLayout){
                TextInputLayout textInputLayout = (TextInputLayout) view;
                textInputLayout.setError("");
                textInputLayout.setErrorEnabled(false);
            }
        });
        validator.setValidationListener(this);
    }

    @Override
    public void onValidationSucceeded() {
        // Checks run in order: a driver must be in the session, then new and confirmation must be
        // equal. Each failure shows its own string resource and sends no request.
        if(userSession.getDriver() != null) {
            String newPassword = mNewPassword.getEditText().getText().toString();
            String confirmPassword = mConfirmNewPassword.getEditText().getText().toString();
            if(newPassword.equals(confirmPassword)) {
                UpdateUserRequestModel updateUserRequestModel = new UpdateUserRequestModel();
                updateUserRequestModel.setOldPassword(mOldPassword.getEditText().getText().toString());
                updateUserRequestModel.setPassword(mNewPassword.getEditText().getText().toString());

                final LiveData driverLiveData = profileViewModel.updateUser(updateUserRequestModel);
                // LOADING is ignored. SUCCESS and ERROR both remove the observer first, so a later
                // emission from the same LiveData cannot repeat the dialog or the navigation.
                driverLiveData.observe(this, (Observer<Resource>) resource -> {
                    switch (resource.status) {
                        case LOADING:
                            break;
                        case SUCCESS: {
                            driverLiveData.removeObservers(this);

                            // A SUCCESS resource can still carry an error; that message is shown
                            // instead of navigating.
                            if(resource.error != null) {
                                AndroidUtils.showErrorDialog(this, resource.error.getMessage());
                            } else {
                                // callingActivity is null if the extra was not passed; it is
                                // then switched on as an empty string so the default case
                                // applies.
                                switch(callingActivity != null ? callingActivity : "") {
                                    // Every calling screen, including an unknown or missing one,
                                    // ends in onNavigateUp, so the cases differ only by name.
                                    case "ProfileAccountActivity":
                                        onNavigateUp();
                                        break;
                                    case "WalletWithdrawalActivity":
                                        onNavigateUp();
                                        break;
                                    default:
                                        onNavigateUp();
                                        break;
                                }
                            }

                            break;
                        }
                        case ERROR: {
                            driverLiveData.removeObservers(this);

                            AndroidUtils.showErrorDialog(this, resource.message);
                            break;
                        }
                    }
                });
            } else {
                AndroidUtils.showErrorDialog(this,getString(R.string.invalid_confirm_password));
            }
        } else {
            AndroidUtils.showErrorDialog(this,getString(R.string.driver_not_registered));
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        AndroidUtils.handleError(this, list);
    }
}
