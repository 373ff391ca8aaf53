package com.ixnorel.driver;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.LoginViewModel;
import com.ixnorel.driver.login_fragments.LoginFragment;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.FragmentUtils;

/**
 * Verification step opened by LoginFragment when the account is not verified yet (ERR_AUTH_U00):
 * sends a code to the login phone, checks it, then goes back to the password step.
 */
public class LoginCodeValidationFragment extends Fragment {

    /**
     * A new code can be asked for once this time has passed.
     */
    private static final long RESEND_WAIT_MS = 60000;

    private LoginViewModel loginViewModel;
    private EditText mEtCode;
    private Button mBtnSendCode;
    private CountDownTimer timer;

    public LoginCodeValidationFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_code_validation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        loginViewModel.changeTitle(getString(R.string.verification_code));

        TextView mTvPhone = view.findViewById(R.id.tv_code_validation_phone);
        mTvPhone.setText("+" + loginViewModel.getEmailPhone());
        mEtCode = view.findViewById(R.id.et_verification_code);
        mBtnSendCode = view.findViewById(R.id.btn_send_code);
        Button mBtnVerify = view.findViewById(R.id.btn_verify_code);

        mBtnSendCode.setOnClickListener(v -> sendCode());
        mBtnVerify.setOnClickListener(v -> verifyCode());
    }

    /**
     * The user is not logged in, so no user id is known yet: the code is asked for the login phone
     * in the company chosen before.
     */
    private void sendCode() {
        if (loginViewModel.getTimerRunning()) return;
        startTimer();
        loginViewModel.setProgressBarVisible(true);
        loginViewModel.sendVerificationCodeToPhone(null, loginViewModel.getSelectedCompany().getCode(), loginViewModel.getEmailPhone())
                .observe(getViewLifecycleOwner(), resource -> {
                    switch (resource.status) {
                        case SUCCESS:
                            loginViewModel.setProgressBarVisible(false);
                            if (resource.data != null && resource.data.getMessage() != null)
                                AndroidUtils.showSnackbar(getView(), resource.data.getMessage());
                            break;
                        case ERROR:
                            loginViewModel.setProgressBarVisible(false);
                            stopTimer();
                            AndroidUtils.showErrorDialog(getActivity(), resource.message);
                            break;
                    }
                });
    }

    /**
     * The company code and the login name identify the account being verified.
     */
    private void verifyCode() {
        String code = mEtCode.getText().toString().trim();
        if (code.isEmpty()) {
            mEtCode.setError(getString(R.string.empty_field_error));
            return;
        }
        loginViewModel.setProgressBarVisible(true);
        loginViewModel.verifyCode(null, loginViewModel.getSelectedCompany().getCode(), loginViewModel.getEmailPhone(), code)
                .observe(getViewLifecycleOwner(), resource -> {
                    switch (resource.status) {
                        case SUCCESS:
                            loginViewModel.setProgressBarVisible(false);
                            stopTimer();
                            AndroidUtils.showSuccessDialog(getActivity(), resource.data != null && resource.data.getMessage() != null
                                    ? resource.data.getMessage() : getString(R.string.success));
                            // Pops back to the password step already on the back stack.
                            FragmentUtils.changeFragment(getActivity(), R.id.frgLoginContainer, new LoginFragment(), true, true);
                            break;
                        case ERROR:
                            loginViewModel.setProgressBarVisible(false);
                            AndroidUtils.showErrorDialog(getActivity(), resource.message);
                            break;
                    }
                });
    }

    private void startTimer() {
        loginViewModel.setTimerRunning(true);
        mBtnSendCode.setEnabled(false);
        timer = new CountDownTimer(RESEND_WAIT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnSendCode.setText(getString(R.string.resend_code_in, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                stopTimer();
            }
        }.start();
    }

    private void stopTimer() {
        if (timer != null) timer.cancel();
        loginViewModel.setTimerRunning(false);
        mBtnSendCode.setEnabled(true);
        mBtnSendCode.setText(R.string.send_code);
    }

    @Override
    public void onDestroyView() {
        if (timer != null) timer.cancel();
        loginViewModel.setTimerRunning(false);
        super.onDestroyView();
    }
}
