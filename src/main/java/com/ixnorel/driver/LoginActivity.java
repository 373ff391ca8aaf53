package com.ixnorel.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.LoginViewModel;
import com.ixnorel.driver.login_fragments.SetEmailFragment;
import com.ixnorel.driver.utils.FragmentUtils;

/**
 * Log-in host. Starts with the phone step; the fragments share this activity's LoginViewModel and
 * set the title and the progress bar through it.
 */
public class LoginActivity extends BaseActivity {

    private LoginViewModel loginViewModel;
    private ProgressBar mPbLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mPbLogin = findViewById(R.id.pb_login);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginViewModel.getTitleLiveData().observe(this, this::setTitle);
        loginViewModel.getProgressBarVisible().observe(this, visible ->
                mPbLogin.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE));

        // Restored fragments come back on their own after a configuration change.
        if (savedInstanceState == null) {
            FragmentUtils.changeFragment(this, R.id.frgLoginContainer, new SetEmailFragment(), false, false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
