/*
 * Hosts the signup flow and chooses its first screen from the default_company string resource. If
 * that resource is non-empty, its value is preset as the company code on the shared
 * SignupViewModel and SignupFragment is shown. Otherwise SignupPartnerFragment is shown. Both up
 * and back pop the fragment back stack while it holds more than one entry.
 */
package com.ixnorel.driver;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.SignupViewModel;
import com.ixnorel.driver.utils.FragmentUtils;

public class SignupActivity extends BaseActivity {

    private static final String TAG = "SignupActivity";

    private SignupViewModel signupViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        init();
    }

    private void init() {
        signupViewModel = new ViewModelProvider(this).get(SignupViewModel.class);

        if (!getResources().getString(R.string.default_company).isEmpty()) {
            // The company code is set on the view model before the fragment is added, so
            // SignupFragment can read it from the same activity-scoped instance.
            signupViewModel.getSignup().setCompanyCode(getResources().getString(R.string.default_company));
            FragmentUtils.changeFragment(this, R.id.frgSignupContainer, new SignupFragment(), true, true);
        } else {
            FragmentUtils.changeFragment(this, R.id.frgSignupContainer, new SignupPartnerFragment(), true, false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With one entry or fewer, nothing is popped and the default up handling runs instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            return true;
        }

        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the up logic and never calls super.onBackPressed, so back and up
        // behave the same way.
        onSupportNavigateUp();
    }
}
