/*
 * Shows the confirmation step after a recovery request succeeds and offers one button back to the
 * login form. It sets the same title through the activity-scoped login view model, and the button
 * replaces the contents of the login container with a new LoginFragment.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.LoginViewModel;
import com.ixnorel.driver.login_fragments.LoginFragment;
import com.ixnorel.driver.utils.FragmentUtils;

public class ForgotPasswordRecoverFragment extends Fragment {

    private LoginViewModel loginViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password_recover,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private void init(View view) {
        loginViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        loginViewModel.changeTitle(getString(R.string.recover_password));
        Button btnLogin = view.findViewById(R.id.recover_pwd_btn_login);

        btnLogin.setOnClickListener(v -> {
            LoginFragment loginFragment = new LoginFragment();
            // Passes true as the first flag, where the forward navigation in
            // ForgotPasswordFragment passes false.
            FragmentUtils.changeFragment(getActivity(), R.id.frgLoginContainer, loginFragment, true, true);
        });
    }
}
