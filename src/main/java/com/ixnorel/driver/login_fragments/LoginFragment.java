/*
 * Shows the login screen and sends the login request through the LoginViewModel, which is shared
 * across the activity and holds the selected company and the phone or email. onViewCreated wires
 * the views in init and then builds the Saripaar validator; the login button reads that validator
 * only when tapped, so building it second is enough. When validation passes, the fragment builds a
 * LoginModel from the view model's phone or email, the typed password and the company code, then
 * observes the result. On success it saves the account details, registers the push token and
 * routes by driver profile; the error code ERR_AUTH_U00 leads to the login code validation screen
 * instead.
 */
package com.ixnorel.driver.login_fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.ixnorel.driver.ForgotPasswordFragment;
import com.ixnorel.driver.LoginCodeValidationFragment;
import com.ixnorel.driver.R;
import com.ixnorel.driver.components.validators.TextInputLayoutValidatorAdapter;
import com.ixnorel.driver.controllers.LoginViewModel;
import com.ixnorel.driver.controllers.SignupViewModel;
import com.ixnorel.driver.models.AccountModel;
import com.ixnorel.driver.models.LoginModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.requests.FirebaseTokenRequestModel;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.FragmentUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class LoginFragment extends Fragment implements Validator.ValidationListener{
    private LoginViewModel loginViewModel;
    private SignupViewModel signupViewModel;

    private TextView tvLoggingAgree, tvCompanyUrl;
    /**
     * Saripaar checks these annotated fields through the TextInputLayout adapter registered in
     * configValidator; an empty one sends control to onValidationFailed and no request is made.
     */
    @NotEmpty private TextInputLayout mPhone;
    @NotEmpty private TextInputLayout mPassword;
    private TextView mForgotPwd;
    private Button btnLogin;
    private Validator validator;

    public LoginFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_login,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        init(view);
        configValidator();
    }

    private void init(@NonNull View v){
        // Scoped to the activity, so values set by other fragments of the same activity, such as
        // the selected company, are visible here.
        loginViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        loginViewModel.changeTitle(getString(R.string.login));

        // A non-empty default_company string preselects that company, passing the same value as
        // both constructor arguments and replacing any earlier selection.
        if (!getResources().getString(R.string.default_company).isEmpty()) {
            loginViewModel.setSelectedCompany(new AccountModel(getResources().getString(R.string.default_company), getResources().getString(R.string.default_company)));
            Toast.makeText(getActivity(), loginViewModel.getSelectedCompany().toString(), Toast.LENGTH_LONG);
        }

        mPassword = v.findViewById(R.id.til_login_pwd);
        mPhone = v.findViewById(R.id.til_login_phone);
        // The field shows the stored value with a leading "+", but the login request takes the
        // view model's value, not this field's text.
        mPhone.getEditText().setText("+"+loginViewModel.getEmailPhone());

        btnLogin = v.findViewById(R.id.btn_login);
        // Tapping only runs validation; the request itself starts in onValidationSucceeded.
        btnLogin.setOnClickListener(view-> validator.validate());

        mForgotPwd = v.findViewById(R.id.login_forgot_pwd);
        mForgotPwd.setOnClickListener(view->{
            // Needs a selected company: a null selection throws here.
            ForgotPasswordFragment fragment = new ForgotPasswordFragment(loginViewModel.getSelectedCompany().getCode());
            FragmentUtils.changeFragment(getActivity(),R.id.frgLoginContainer,fragment,true,true);
        });

        tvCompanyUrl = (TextView) v.findViewById(R.id.textViewCompanyUrl);
        // With no selected company the URL label keeps its text from the layout.
        if (loginViewModel.getSelectedCompany() != null) {
            tvCompanyUrl.setText(loginViewModel.getSelectedCompany().getCode()+".dispatchhub.example");
        }

        // Highlight the link words in the primary color
        String mForgotPwdText = mForgotPwd.getText().toString();
        Spannable mForgotPwdSpannable = new SpannableString(mForgotPwdText);
        // The span starts at the first occurrence of the word and covers its six letters, so for
        // "Forgot password?" it colors indices 0 to 6, end exclusive.
        int mForgotPwdTextForgotFrom = mForgotPwdText.indexOf("Forgot");
        mForgotPwdSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary, null)), mForgotPwdTextForgotFrom, mForgotPwdTextForgotFrom + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mForgotPwd.setText(mForgotPwdSpannable, TextView.BufferType.SPANNABLE);

        tvLoggingAgree = (TextView) v.findViewById(R.id.textViewAgree);
        // The whole TextView reacts to taps, not only the colored phrases.
        tvLoggingAgree.setOnClickListener(view->{
            NavigationHandler.goTermsOfService(getActivity());
        });
        String mAgreeText = tvLoggingAgree.getText().toString();
        Spannable mLoggingAgreeSpannable = new SpannableString(mAgreeText);
        int mAgreeTermsFrom = mAgreeText.indexOf("Terms of Services");
        // The lengths 17 and 14 equal the lengths of the searched phrases, so each span ends right
        // after its phrase.
        mLoggingAgreeSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary, null)), mAgreeTermsFrom, mAgreeTermsFrom + 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int mAgreePrivacyFrom = mAgreeText.indexOf("Privacy Policy");
        mLoggingAgreeSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary, null)), mAgreePrivacyFrom, mAgreePrivacyFrom + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoggingAgree.setText(mLoggingAgreeSpannable, TextView.BufferType.SPANNABLE);

    }

    private void configValidator(){
        validator = new Validator(this);
        validator.registerAdapter(TextInputLayout.class,new TextInputLayoutValidatorAdapter());
        // Runs for each view that passes, clearing any error left from an earlier failed attempt
        // so the field stops showing it.
        validator.setViewValidatedAction(view -> {
            if(view instanceof TextInputLayout){
                TextInputLayout input = (TextInputLayout) view;
                input.setError("");
                input.setErrorEnabled(false);
            }
        });
        // Results come back through this fragment's onValidationSucceeded and onValidationFailed.
        validator.setValidationListener(this);
    }

    @Override
    public void onValidationSucceeded() {
        // Login needs a company; without one only an error dialog appears and the button stays
        // enabled.
        if (loginViewModel.getSelectedCompany() != null) {
            loginViewModel.setProgressBarVisible(true);
            LoginModel userCredentials = new LoginModel();
            userCredentials.setUsername(loginViewModel.getEmailPhone());
            userCredentials.setPassword(mPassword.getEditText().getText().toString());
            userCredentials.setCompanyCode(loginViewModel.getSelectedCompany().getCode());
            // Disabled while the request runs to block repeat submissions; only the error branches
            // enable it again, since the success path leaves the screen.
            btnLogin.setEnabled(false);
            Log.e("DEVLOG", "LOGTEST_ID usercredentials :: " + loginViewModel.getEmailPhone() + " / " + loginViewModel.getSelectedCompany().getCode());
            // Observed with the view's lifecycle owner, so updates stop when the view is
            // destroyed; statuses other than ERROR and SUCCESS match no case and do nothing.
            loginViewModel.login(userCredentials).observe(getViewLifecycleOwner(), listResource -> {
                switch (listResource.status) {
                    case ERROR:
                        btnLogin.setEnabled(true);
                        loginViewModel.setProgressBarVisible(false);
                        // On error, data is compared against an error code string while message
                        // holds the text shown to the user.
                        if (listResource.data != null) {
                            Log.e("DEVLOG", "LOGTEST_ID data not null");
                            // This error code means the login has to be confirmed with a code
                            if (listResource.data.equals("ERR_AUTH_U00")) {
                                Log.e("DEVLOG", "LOGTEST_ID data not null :: " + listResource.data);
                                AndroidUtils.showWarnDialog(getActivity(), listResource.message);
                                LoginCodeValidationFragment validationFragment = new LoginCodeValidationFragment();
                                FragmentUtils.changeFragment(getActivity(), R.id.frgLoginContainer, validationFragment, true, true);
                            } else {
                                Log.e("DEVLOG", "LOGTEST_ID data not null error :: " + listResource.message);
                                AndroidUtils.showErrorDialog(getActivity(), listResource.message);
                            }
                        } else {
                            // Without data, the string form of the whole resource is shown as the
                            // warning.
                            Log.e("DEVLOG", "LOGTEST_ID data null :: " + listResource.toString());
                            AndroidUtils.showWarnDialog(getActivity(), listResource.toString());
                        }
                        break;
                    case SUCCESS:
                        // commit writes these values synchronously, so they are stored before the
                        // token request is sent.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("company_code", loginViewModel.getSelectedCompany().getCode());
                        editor.putString("phone_email", loginViewModel.getEmailPhone());
                        editor.putString("country_code", loginViewModel.getCountryCode());
                        editor.putString("country_name", loginViewModel.getCountryName());
                        editor.commit();

                        FirebaseTokenRequestModel firebaseTokenRequestModel = new FirebaseTokenRequestModel();
                        firebaseTokenRequestModel.setDevice("android");
                        // Falls back to an empty string when no token was saved under
                        // firebase_token.
                        firebaseTokenRequestModel.setToken(prefs.getString("firebase_token", ""));
                        loginViewModel.addFirebaseTokenToUser(firebaseTokenRequestModel).observe(this.getViewLifecycleOwner(), success->{
                            switch (success.status) {
                                case SUCCESS: {
                                    if (success != null) {
                                        // A driver whose profile is neither null nor 0 goes to
                                        // tasks; a missing driver or a profile of null or 0 goes
                                        // to account activation.
                                        if ((UserSession.getInstance().getDriver() != null && UserSession.getInstance().getDriver().getProfile() != null && UserSession.getInstance().getDriver().getProfile() != 0)) {
                                            NavigationHandler.goTasksActivity(getActivity());
                                        } else {
                                            NavigationHandler.goActivateAccountActivity(getActivity());
                                        }
                                    } else {
                                        AndroidUtils.showErrorDialog(getActivity(), getResources().getString(R.string.internet_connection_error));
                                        UserSession.getInstance().cleanUserSession();
                                    }
                                    loginViewModel.setProgressBarVisible(false);
                                    break;
                                }
                                // A failed token registration does not stop the login: the button
                                // is enabled again and the same profile check picks the next
                                // screen.
                                case ERROR: {
                                    btnLogin.setEnabled(true);
                                    loginViewModel.setProgressBarVisible(false);
                                    if ((UserSession.getInstance().getDriver() != null && UserSession.getInstance().getDriver().getProfile() != null && UserSession.getInstance().getDriver().getProfile() != 0)) {
                                        NavigationHandler.goTasksActivity(getActivity());
                                    } else {
                                        NavigationHandler.goActivateAccountActivity(getActivity());
                                    }
                                    break;
                                }
                            }
                        });

                        break;
                }
            });
        } else {
            AndroidUtils.showErrorDialog(getContext(), "Company required.");
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // The errors go to a shared helper for display, and no request is sent.
        AndroidUtils.handleError(getActivity(),errors);
    }
}
