/*
 * Collects an email address for password recovery, checks it against the annotation rules on the
 * input field, and asks the login view model to start recovery for the company code carried in the
 * fragment arguments. A button click only runs the validator. Success sends the request, whose
 * status stream drives the progress bar and then either replaces this screen with the recovery
 * confirmation or shows an error dialog. The validator is built in configValidator, which
 * onViewCreated calls right after init, so it exists before any click can reach the listener.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.validators.TextInputLayoutValidatorAdapter;
import com.ixnorel.driver.controllers.LoginViewModel;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.FragmentUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class ForgotPasswordFragment extends Fragment implements Validator.ValidationListener{

    /**
     * The validator reads these annotations and checks this field through the adapter registered
     * for TextInputLayout; breaking either rule routes to onValidationFailed instead of sending a
     * request.
     */
    @NotEmpty
    @Email
    private TextInputLayout mEmail;
    private Button mBtnNext;
    private LoginViewModel loginViewModel;
    private Validator validator;
    /**
     * The company chosen in the login flow (the default company when one is set), sent with the
     * request.
     */
    private String companyCode;
    private TextView tvUrl;
    ProgressBar progressBar;

    public ForgotPasswordFragment() { }

    /**
     * The company code is kept in the arguments, so a fragment recreated by the system through the
     * no-argument constructor still has it.
     */
    public ForgotPasswordFragment(String companyCode) {
        Bundle arguments = new Bundle();
        arguments.putString("companyCode", companyCode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        configValidator();
    }

    private void init(View view) {
        // The one-argument constructor is the only shown path that puts this key into the
        // arguments.
        companyCode = getArguments().getString("companyCode");
        // Scoped to the host activity rather than this fragment, so this screen shares one view
        // model instance with the other fragments of the same activity.
        loginViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        loginViewModel.changeTitle(getString(R.string.recover_password));
        progressBar = view.findViewById(R.id.pbStatus);

        mEmail = view.findViewById(R.id.recover_pwd_email);
        tvUrl = view.findViewById(R.id.editTextUrl);

        mBtnNext = view.findViewById(R.id.btn_recover_pwd);
        LinearLayout layoutCompanyUrl = view.findViewById(R.id.layoutCompanyUrl);
        // The company URL row is hidden on this screen; the company code comes from the login
        // flow instead of user input.
        layoutCompanyUrl.setVisibility(View.GONE);
        tvUrl.setVisibility(View.GONE);
        // The click only starts validation; the network request is made from
        // onValidationSucceeded.
        mBtnNext.setOnClickListener(v -> validator.validate());
    }

    private void configValidator(){
        validator = new Validator(this);
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutValidatorAdapter());
        // Runs for each view that passes its rules, clearing any error message a previous failed
        // attempt left on that field.
        validator.setViewValidatedAction(view -> {
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setError("");
                ((TextInputLayout) view).setErrorEnabled(false);
            }
        });
        validator.setValidationListener(this);
    }


    @Override
    public void onValidationSucceeded() {
        // Each successful validation calls forgotPassword again and observes the new LiveData with
        // the view lifecycle owner, so the observer goes away when this fragment's view is
        // destroyed.
        loginViewModel.forgotPassword(companyCode, mEmail.getEditText().getText().toString())
                .observe(getViewLifecycleOwner(), resource -> {

            switch (resource.status) {
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    ForgotPasswordRecoverFragment forgotPasswordRecoverFragment = new ForgotPasswordRecoverFragment();
                    // Replaces whatever the login container shows with the confirmation screen.
                    FragmentUtils.changeFragment(getActivity(), R.id.frgLoginContainer, forgotPasswordRecoverFragment, false, true);
                    break;
                case ERROR:
                    progressBar.setVisibility(View.GONE);
                    AndroidUtils.showErrorDialog(getContext(),resource.message);
                    break;
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // The list holds one entry per failed view and rule; presenting them is left to
        // AndroidUtils.handleError.
        AndroidUtils.handleError(getContext(),errors);
    }
}
