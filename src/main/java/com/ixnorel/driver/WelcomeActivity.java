package com.ixnorel.driver;

import android.os.Bundle;
import android.widget.Button;

import com.ixnorel.driver.navigation.NavigationHandler;

/**
 * First screen without a session: choose to log in or to sign up.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        Button mBtnLogin = findViewById(R.id.btn_welcome_login);
        Button mBtnSignup = findViewById(R.id.btn_welcome_signup);
        mBtnLogin.setOnClickListener(view -> NavigationHandler.goLoginActivity(WelcomeActivity.this));
        mBtnSignup.setOnClickListener(view -> NavigationHandler.goSignupActivity(WelcomeActivity.this));
    }
}
