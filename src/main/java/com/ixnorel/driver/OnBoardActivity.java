package com.ixnorel.driver;

import android.os.Bundle;

import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.singletons.UserSession;

/**
 * Launcher. Restores the stored session and opens the tasks list, the activation checklist while
 * the driver profile is not complete, or the welcome screen when there is no session.
 */
public class OnBoardActivity extends BaseActivity implements UserSession.UserSessionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board);
        // The answer comes through onInitSession, from the disk executor or, without a stored
        // token, at once on this thread.
        UserSession.getInstance(this);
    }

    @Override
    public void onInitSession(boolean hasUserSession, String message) {
        runOnUiThread(() -> {
            if (isFinishing()) return;
            if (hasUserSession) {
                DriverModel driver = UserSession.getInstance().getDriver();
                // Same rule as after a login: a non-zero profile counts as activated.
                if (driver != null && driver.getProfile() != null && driver.getProfile() != 0) {
                    NavigationHandler.goTasksActivity(this);
                } else {
                    NavigationHandler.goActivateAccountActivity(this);
                }
            } else {
                NavigationHandler.goWelcomeActivity(this);
            }
            finish();
        });
    }
}
