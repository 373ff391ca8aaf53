/*
 * Runs the account-switch flow for a list of company accounts. A dialog lists the accounts.
 * Picking one opens a password dialog that carries that account's code. Confirming logs the
 * current user in under that company through LoginViewModel. On success it stores the company
 * code, registers the device's Firebase token and moves to the tasks screen. The controller acts
 * as the listener for both dialogs, and showAccountDialog must run first because it builds the
 * adapter that the selection callback reads.
 */
package com.ixnorel.driver.controllers;

import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.ixnorel.driver.R;
import com.ixnorel.driver.adapters.AccountAdapter;
import com.ixnorel.driver.dialogs.ChangeAccountDialogFragment;
import com.ixnorel.driver.dialogs.ChangeAccountSetPasswordDialogFragment;
import com.ixnorel.driver.models.AccountModel;
import com.ixnorel.driver.models.LoginModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.requests.FirebaseTokenRequestModel;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;

import java.util.List;

public class AccountDialogController implements ChangeAccountDialogFragment.ChangeAccountDialogListener, ChangeAccountSetPasswordDialogFragment.ChangeAccountSetPasswordDialogListener {

    private FragmentActivity activity;
    private List<AccountModel> companyList;
    /**
     * Built in showAccountDialog. onDialogSelectAccountClick indexes into it, so that callback
     * only works after the dialog was shown through this controller.
     */
    private AccountAdapter accountAdapter;

    public AccountDialogController(FragmentActivity activity, List<AccountModel> companyList) {
        this.activity = activity;
        this.companyList = companyList;
    }

    public void showAccountDialog() {
        accountAdapter = new AccountAdapter(activity, companyList, 65);
        // The controller hands itself in as listener, so the dialog's add and select clicks come
        // back to the methods below.
        ChangeAccountDialogFragment dialog = new ChangeAccountDialogFragment(AccountDialogController.this);
        dialog.setAdapter(accountAdapter);
        dialog.show(activity.getSupportFragmentManager(), "ChangeAccountDialogFragment");
    }

    @Override
    public void onDialogAddAccountClick(DialogFragment dialog) {
        NavigationHandler.goAddCompanyAccountActivity(activity);
    }

    @Override
    public void onDialogSelectAccountClick(DialogFragment dialog, int position) {
        // The list dialog is closed before the password dialog opens, so only one of them is on
        // screen.
        dialog.dismiss();
        // The position refers to the adapter built in showAccountDialog.
        AccountModel selectedAccount = accountAdapter.getItem(position);

        // Only the account code is passed on. It comes back as companyCode in onDialogOkClick
        // together with the typed password.
        ChangeAccountSetPasswordDialogFragment passwordDialog = new ChangeAccountSetPasswordDialogFragment(AccountDialogController.this, selectedAccount.getCode());
        passwordDialog.show(activity.getSupportFragmentManager(), "ChangeAccountSetPasswordDialogFragment");
    }

    @Override
    public void onDialogOkClick(DialogFragment dialog, String companyCode, String password) {

        LoginModel loginModel = new LoginModel();
        // The username is the mobile number of the user already in the session, so switching keeps
        // the same person and changes only the company and password. A user must be present in
        // UserSession.
        loginModel.setUsername(UserSession.getInstance().getUser().getMobile());
        loginModel.setPassword(password);
        loginModel.setCompanyCode(companyCode);
        // A provider scoped to the activity returns the same LoginViewModel instance for every
        // call made within that activity.
        LoginViewModel loginViewModel = new ViewModelProvider(activity).get(LoginViewModel.class);
        loginViewModel.login(loginModel).observe(activity,
                resource -> {
                    // Statuses other than SUCCESS and ERROR, such as loading emissions, match no
                    // case and are ignored.
                    switch(resource.status){
                        case SUCCESS:
                            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.putString("company_code",companyCode);
                            // commit writes synchronously, so the new company code is stored
                            // before the token request below is built.
                            editor.commit();

                            FirebaseTokenRequestModel firebaseTokenRequestModel = new FirebaseTokenRequestModel();
                            firebaseTokenRequestModel.setDevice("android");
                            // The token is read from the same preferences under "firebase_token".
                            // If none was ever saved, an empty string is sent.
                            firebaseTokenRequestModel.setToken(sharedPrefs.getString("firebase_token", ""));
                            loginViewModel.addFirebaseTokenToUser(firebaseTokenRequestModel).observe(
                                    activity, resource1 -> {
                                        switch (resource1.status) {
                                            case SUCCESS:
                                                if(resource1!=null){
                                                    NavigationHandler.goTasksActivity(activity);
                                                    activity.finish();
                                                }
                                                else{
                                                    AndroidUtils.showErrorDialog(activity, activity.getResources().getString(R.string.internet_connection_error));
                                                    UserSession.getInstance().cleanUserSession();
                                                }
                                                break;
                                            case ERROR:
                                                // Token registration errors show the API's message
                                                // with a prefix, unlike login errors below, which
                                                // show the message unchanged.
                                                AndroidUtils.showErrorDialog(activity, "API message: " + resource1.message);
                                                break;
                                        }
                                    });

                            NavigationHandler.goTasksActivity(activity);
                            activity.finish();

                            break;
                        case ERROR:
                            AndroidUtils.showErrorDialog(activity, resource.message);
                            break;
                    }
                });
    }

    @Override
    public void onDialogCancelClick(DialogFragment dialog) {

    }

}
