/*
 * Shows an account-activation checklist in which each step button opens its own screen, and a
 * Continue button is pointed at the next step to do. Driver data reaches the screen through the
 * profile view model's live data. On each successful load, the driver is stored in the view model
 * and the session, the status and step marks are applied, and the driver's vehicles and documents
 * are queried by driver id. Each check that passes draws a check icon on its button and replaces
 * Continue's click listener. Because of this, Continue goes wherever the last check to run sent
 * it.
 */
package com.ixnorel.driver;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.CompleteProfileViewModel;
import com.ixnorel.driver.controllers.UploadDocumentsViewModel;
import com.ixnorel.driver.controllers.VehiclesViewModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.DriverStatus;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Status;

import java.util.List;

public class ActivateAccountActivity extends BaseActivity {

    private static final String TAG = ActivateAccountActivity.class.getSimpleName();

    private Button mBtnVehicleDetails;
    private Button mBtnCompleteProfile;
    private Button mBtnUploadDocuments;
    private Button mBtnPaymentsDetails;
    private Button mBtnPartnerGuide;
    private Button mBtnPartnerExam;
    private Button mBtnContinue;
    private Button mBtnSkip;
    private LinearLayout mWelcomeContainer;
    private TextView mWelcomeText;
    private TextView mWelcomeDescText;

    private Drawable circleCheck;

    private CompleteProfileViewModel profileViewModel;
    private UploadDocumentsViewModel uploadDocsViewModel;
    private VehiclesViewModel vehiclesViewModel;

    /**
     * The session singleton is shared with other screens; each successful driver load writes the
     * driver into it.
     */
    private UserSession userSession;


    public ActivateAccountActivity() {
        userSession = UserSession.getInstance();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_account);
        init();

    }

    /**
     * Each return to this screen, such as coming back from a step screen, reloads the driver so
     * the check marks reflect current progress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (profileViewModel != null) profileViewModel.refreshDriver();
    }

    /**
     * The views must be found before the listeners and observers are registered, because both of
     * those read these fields.
     */
    private void init() {
        mWelcomeContainer = findViewById(R.id.activate_acc_welcome_container);
        mWelcomeText = findViewById(R.id.tv_acc_account_welcome);
        mWelcomeDescText = findViewById(R.id.tv_acc_account_welcome_desc);
        mBtnVehicleDetails = findViewById(R.id.btn_add_vehicle);
        mBtnCompleteProfile = findViewById(R.id.btn_activate_acc_profile);
        mBtnUploadDocuments = findViewById(R.id.btn_activate_acc_documents);
        mBtnPaymentsDetails = findViewById(R.id.btn_activate_acc_pay_details);
        mBtnPartnerGuide = findViewById(R.id.btn_activate_acc_training);
        mBtnPartnerExam = findViewById(R.id.btn_activate_acc_exam);
        mBtnContinue = findViewById(R.id.btn_activate_acc_continue);
        mBtnSkip = findViewById(R.id.btn_activate_acc_skip);
        // One drawable instance serves as the check mark on every completed step button.
        circleCheck = AndroidUtils.getDrawable(getResources(), R.drawable.ic_check_circle_32dp);

        registerListeners();
        registerObservers();
    }

    private void registerListeners() {

        mBtnVehicleDetails.setOnClickListener(view ->
                NavigationHandler.goVehicleDetailsActivity(ActivateAccountActivity.this, null));

        mBtnCompleteProfile.setOnClickListener(view ->
                NavigationHandler.goCompleteProfileActivity(ActivateAccountActivity.this));
        mBtnUploadDocuments.setOnClickListener(view ->
                NavigationHandler.goUploadDocumentsActivity(ActivateAccountActivity.this));
        mBtnPaymentsDetails.setOnClickListener(view ->
                NavigationHandler.goPaymentDetailsActivity(ActivateAccountActivity.this, null));
        mBtnPartnerGuide.setOnClickListener(view ->
                NavigationHandler.goPartnerGuideActivity(ActivateAccountActivity.this));
        mBtnPartnerExam.setOnClickListener(view ->
                NavigationHandler.goPartnerExamActivity(ActivateAccountActivity.this));

        // Skip opens the tasks screen and then finishes this one, so Back does not return to the
        // checklist.
        mBtnSkip.setOnClickListener(view -> {
            NavigationHandler.goTasksActivity(ActivateAccountActivity.this);
            finish();
        });
        // Continue starts on the vehicle step; the checks below replace this listener as steps are
        // found done.
        mBtnContinue.setOnClickListener(view ->
                NavigationHandler.goVehicleDetailsActivity(ActivateAccountActivity.this, null));
    }

    private void registerObservers() {

        // These view models are scoped to this activity, so they are kept across configuration
        // changes.
        profileViewModel = new ViewModelProvider(ActivateAccountActivity.this).get(CompleteProfileViewModel.class);
        uploadDocsViewModel = new ViewModelProvider(ActivateAccountActivity.this).get(UploadDocumentsViewModel.class);
        vehiclesViewModel = new ViewModelProvider(ActivateAccountActivity.this).get(VehiclesViewModel.class);

        profileViewModel.getDriverLiveData().observe(ActivateAccountActivity.this, resource -> {
            // Any status other than SUCCESS is ignored, which leaves the buttons as they were.
            if (resource.status.equals(Status.SUCCESS)) {
                profileViewModel.setDriverModel(resource.data);
                userSession.setDriver(resource.data);
                checkAccountStatus(resource.data);
                getVehicles(resource.data);

                // The id comes from the session driver, which was set to this same result two
                // lines above.
                uploadDocsViewModel.getDriverDocumentsByDriver(userSession.getDriver().getId())
                        .observe(ActivateAccountActivity.this, documentsResource -> {

                            // The documents button is marked, and Continue sent to tasks, only
                            // when the fetch succeeds and the view model accepts the returned
                            // documents.
                            if (documentsResource.status.equals(Status.SUCCESS) &&
                                    uploadDocsViewModel.checkDriverDocuments(documentsResource.data)) {
                                // Check drawable
                                mBtnUploadDocuments
                                        .setCompoundDrawablesWithIntrinsicBounds(circleCheck, null, null, null);
                                mBtnContinue.setOnClickListener(view ->
                                        NavigationHandler.goTasksActivity(ActivateAccountActivity.this));
                            }
                        });

            }
        });
    }

    /**
     * Marks the vehicle step when the driver has at least one vehicle; an empty list or a failed
     * fetch changes nothing.
     */
    private void getVehicles(DriverModel driverModel) {

        vehiclesViewModel.findDriverVehicles(driverModel.getId()).observe(ActivateAccountActivity.this, resource -> {

            switch (resource.status) {
                case SUCCESS:
                    if (resource.data.size() > 0) {
                        // Check drawable
                        mBtnVehicleDetails
                                .setCompoundDrawablesWithIntrinsicBounds(circleCheck, null, null, null);
                        // Continue is first pointed at the profile step, and then
                        // checkAccountStatus runs again so that later completed steps override
                        // this target.
                        mBtnContinue.setOnClickListener(view ->
                                NavigationHandler.goCompleteProfileActivity(ActivateAccountActivity.this));
                        checkAccountStatus(driverModel);
                    }
                    break;
            }
        });
    }

    /**
     * Applies the status first and then the steps in order: profile, pay details, training, exam.
     * Every step that passes overwrites Continue's listener, so the last match wins. For example,
     * an ACTIVE driver with profile 1, pay account and bank set, training 0 and exam 0 has
     * Continue sent to tasks, then to payment details, and finally to upload documents.
     */
    private void checkAccountStatus(DriverModel driver) {

        if (driver == null) return;

        if (driver.getStatus() != null && driver.getStatus().equals(DriverStatus.ACTIVE.getStatus())) {
            setActivatedAccount();
        }
        if (driver.getStatus() != null && driver.getStatus().equals(DriverStatus.PENDING.getStatus())) {
            setPendingAccount();
        }
        // The null check is needed before comparing the profile flag to 1; a driver with no
        // profile value is treated as not done.
        if (driver.getProfile() != null && driver.getProfile() == 1) {
            mBtnCompleteProfile
                    .setCompoundDrawablesWithIntrinsicBounds(circleCheck, null, null, null);

            mBtnContinue.setOnClickListener(view ->
                    NavigationHandler.goPaymentDetailsActivity(ActivateAccountActivity.this, null));
        }
        // Both the pay account and the pay bank must be non-empty for the payment step to count.
        if (!TextUtils.isEmpty(driver.getPayAccount())
                && !TextUtils.isEmpty(driver.getPayBank())) {
            // Check drawable
            mBtnPaymentsDetails
                    .setCompoundDrawablesWithIntrinsicBounds(circleCheck, null, null, null);

            mBtnContinue.setOnClickListener(view ->
                    NavigationHandler.goUploadDocumentsActivity(ActivateAccountActivity.this));
        }
        if (driver.getTraining() == 1) {
            mBtnPartnerGuide
                    .setCompoundDrawablesWithIntrinsicBounds(circleCheck, null, null, null);

            mBtnContinue.setOnClickListener(view ->
                    NavigationHandler.goPartnerExamActivity(ActivateAccountActivity.this));
        }
        if (driver.getExam() == 1) {
            mBtnPartnerExam.setCompoundDrawablesWithIntrinsicBounds(circleCheck, null, null, null);
            // Check drawable

            mBtnContinue.setOnClickListener(view ->
                    NavigationHandler.goTasksActivity(ActivateAccountActivity.this));
        }
    }

    /**
     * A pending account disables Continue and greys it out; only setActivatedAccount enables it
     * again.
     */
    private void setPendingAccount() {
        mWelcomeText.setText(R.string.activate_acc_pending);
        mWelcomeDescText.setText(R.string.activate_acc_pending_desc);
        mBtnContinue.setEnabled(false);
        mBtnContinue.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSuperLightGrey));
    }

    /**
     * Enables Continue and points it at tasks, then turns the welcome header and the status bar to
     * the success colour.
     */
    private void setActivatedAccount() {
        mBtnContinue.setOnClickListener(view -> NavigationHandler.goTasksActivity(ActivateAccountActivity.this));
        Drawable d = mBtnContinue.getBackground();
        mBtnContinue.setEnabled(true);
        mBtnContinue.setBackground(d);

        mWelcomeText.setText(R.string.activate_acc_complete);
        mWelcomeDescText.setText(R.string.activate_acc_complete_desc);
        mWelcomeContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSuccess));
        AndroidUtils.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.colorSuccess));
    }
}
