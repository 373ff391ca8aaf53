package com.ixnorel.driver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.ixnorel.driver.controllers.SignupViewModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.SignupModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.requests.FirebaseTokenRequestModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;

/**
 * Last sign-up step: a verification code is sent to the new account's phone or e-mail and checked;
 * then the push token is registered and the driver goes on to activation (or the tasks list).
 */
public class SignupCodeValidationFragment extends Fragment {

    /**
     * A new code can be asked for once this time has passed.
     */
    private static final long RESEND_WAIT_MS = 60000;

    private SignupViewModel signupViewModel;
    private EditText mEtCode;
    private Button mBtnSendSms;
    private Button mBtnSendEmail;
    private ProgressBar mPbStatus;
    private CountDownTimer timer;

    public SignupCodeValidationFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_code_validation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is activity scope, so the SignupModel filled in by the earlier sign-up steps is
        // shared here.
        signupViewModel = new ViewModelProvider(getActivity()).get(SignupViewModel.class);
        getActivity().setTitle(R.string.verification_code);

        // getSignup() must not be null here, because its fields are read directly below.
        SignupModel signup = signupViewModel.getSignup();
        TextView mTvPhone = view.findViewById(R.id.tv_code_validation_phone);
        TextView mTvEmail = view.findViewById(R.id.tv_code_validation_email);
        mTvPhone.setText(signup.getMobile());
        mTvEmail.setText(signup.getEmail());
        mEtCode = view.findViewById(R.id.et_verification_code);
        mBtnSendSms = view.findViewById(R.id.btn_send_code_sms);
        mBtnSendEmail = view.findViewById(R.id.btn_send_code_email);
        mPbStatus = view.findViewById(R.id.pb_code_validation);
        Button mBtnVerify = view.findViewById(R.id.btn_verify_code);

        // The registration has logged the new user in, so the session knows the user and company.
        mBtnSendSms.setOnClickListener(v -> sendCode(signupViewModel.sendVerificationCodeToPhone(
                UserSession.getInstance().getUserId(), UserSession.getInstance().getCompanyId(), signup.getMobile())));
        mBtnSendEmail.setOnClickListener(v -> sendCode(signupViewModel.sendVerificationCodeToEmail(
                UserSession.getInstance().getUserId(), UserSession.getInstance().getCompanyId(), signup.getEmail())));
        mBtnVerify.setOnClickListener(v -> verifyCode(signup));
    }

    private void sendCode(LiveData<Resource<MessageModel>> request) {
        // The wait starts before the request, so both send buttons stay disabled while it runs. An
        // error re-enables them at once.
        startTimer();
        mPbStatus.setVisibility(View.VISIBLE);
        // LOADING needs no branch because the progress bar is already shown.
        request.observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case SUCCESS:
                    mPbStatus.setVisibility(View.GONE);
                    // A snackbar is shown only when the server sent a message.
                    if (resource.data != null && resource.data.getMessage() != null)
                        AndroidUtils.showSnackbar(getView(), resource.data.getMessage());
                    break;
                case ERROR:
                    mPbStatus.setVisibility(View.GONE);
                    stopTimer();
                    AndroidUtils.showErrorDialog(getActivity(), resource.message);
                    break;
            }
        });
    }

    /**
     * The account is named by its company code and its login, the mobile number.
     */
    private void verifyCode(SignupModel signup) {
        String code = mEtCode.getText().toString().trim();
        if (code.isEmpty()) {
            mEtCode.setError(getString(R.string.empty_field_error));
            return;
        }
        mPbStatus.setVisibility(View.VISIBLE);
        // The company id comes from the session; the company code and login come from the sign-up
        // form.
        signupViewModel.verifyCode(UserSession.getInstance().getCompanyId(), signup.getCompanyCode(), signup.getMobile(), code)
                .observe(getViewLifecycleOwner(), resource -> {
                    switch (resource.status) {
                        case SUCCESS:
                            // The countdown stops here. The progress bar stays up until the token
                            // request ends.
                            stopTimer();
                            addFirebaseToken();
                            break;
                        case ERROR:
                            mPbStatus.setVisibility(View.GONE);
                            AndroidUtils.showErrorDialog(getActivity(), resource.message);
                            break;
                    }
                });
    }

    /**
     * A failed token upload does not block entry, as in LoginFragment.
     */
    private void addFirebaseToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        FirebaseTokenRequestModel firebaseTokenRequestModel = new FirebaseTokenRequestModel();
        firebaseTokenRequestModel.setDevice("android");
        // If no token was ever stored, an empty string is sent.
        firebaseTokenRequestModel.setToken(prefs.getString("firebase_token", ""));
        signupViewModel.addFirebaseTokenToUser(firebaseTokenRequestModel).observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                // Both outcomes lead on, so a failed token upload still lets the driver in.
                case SUCCESS:
                case ERROR:
                    mPbStatus.setVisibility(View.GONE);
                    DriverModel driver = UserSession.getInstance().getDriver();
                    // A null or 0 profile sends the driver to activation; any other value goes to
                    // tasks.
                    if (driver != null && driver.getProfile() != null && driver.getProfile() != 0) {
                        NavigationHandler.goTasksActivity(getActivity());
                    } else {
                        NavigationHandler.goActivateAccountActivity(getActivity());
                    }
                    // Finishing means Back does not return to the sign-up flow.
                    getActivity().finish();
                    break;
            }
        });
    }

    private void startTimer() {
        signupViewModel.setTimerRunning(true);
        mBtnSendSms.setEnabled(false);
        mBtnSendEmail.setEnabled(false);
        // Ticks once a second. The label shows whole seconds left, e.g. 45300 ms shows 45.
        timer = new CountDownTimer(RESEND_WAIT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only the SMS button shows the countdown. The e-mail button stays disabled with
                // its own text.
                mBtnSendSms.setText(getString(R.string.resend_code_in, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                stopTimer();
            }
        }.start();
    }

    /**
     * Cancelling is harmless when called from onFinish, and it is needed when an error or success
     * ends the wait early.
     */
    private void stopTimer() {
        if (timer != null) timer.cancel();
        signupViewModel.setTimerRunning(false);
        mBtnSendSms.setEnabled(true);
        mBtnSendEmail.setEnabled(true);
        mBtnSendSms.setText(R.string.send_code);
    }

    @Override
    public void onDestroyView() {
        // Cancels without calling stopTimer, so no tick or reset touches buttons whose views are
        // gone. The view model flag is still cleared.
        if (timer != null) timer.cancel();
        signupViewModel.setTimerRunning(false);
        super.onDestroyView();
    }
}
