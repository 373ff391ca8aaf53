/*
 * Lists four document types: identification card, driving licence, road tax and vehicle insurance.
 * Tapping a row opens the detail screen for that type. It also watches the driver's uploaded
 * documents and turns each matching badge to uploaded. The Continue button moves on to payment
 * details. The four request code constants are shared with UploadDocumentDetailActivity, which
 * reads the one passed under REQUEST_CODE to choose its document type.
 */
package com.ixnorel.driver;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.UploadDocumentsViewModel;
import com.ixnorel.driver.models.DriverDocumentsType;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;

public class UploadDocumentsActivity extends BaseActivity {
    /**
     * Each code is both the activity request code and the REQUEST_CODE extra, and must match a
     * case in UploadDocumentDetailActivity.setTitleMsg.
     */
    public static final int REQUEST_IDENTIFICATION_CARD = 1;
    public static final int REQUEST_DRIVING_LICENCE = 2;
    public static final int REQUEST_ROAD_TAX = 3;
    public static final int REQUEST_VEHICLE_INSURANCE = 4;
    public static final String REQUEST_CODE = "requestCode";
    /**
     * Status keys that setBadge switches on to choose a badge background.
     */
    private static final String BADGE_MISSING = "missing";
    private static final String BADGE_UPLOADED = "uploaded";
    private LinearLayout mLLnIdentificationCard;
    private LinearLayout mLLDrivingLicense;
    private LinearLayout mLLRoadTax;
    private LinearLayout mLLVehicleInsurance;
    private Button mBtnContinue;
    private TextView mBadgeIdentificationCard;
    private TextView mBadgeDrivingLicense;
    private TextView mBadgeRoadTax;
    private TextView mBadgeVehicleInsurance;
    private UserSession userSession = UserSession.getInstance();
    private UploadDocumentsViewModel uploadDocsViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_documents);
        init();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one straight after init, so returning from a
        // detail screen queries the documents again and refreshes the badges.
        super.onResume();
        registerListeners();
        registerObservers();
    }

    private void init() {
        uploadDocsViewModel = new ViewModelProvider(this).get(UploadDocumentsViewModel.class);
        mLLnIdentificationCard = findViewById(R.id.ll_upload_docs_id_card);
        mLLDrivingLicense = findViewById(R.id.ll_upload_docs_driving_license);
        mLLRoadTax = findViewById(R.id.ll_upload_docs_road_tax);
        mLLVehicleInsurance = findViewById(R.id.ll_upload_docs_vehicle_insurance);
        mBtnContinue = findViewById(R.id.btn_upload_docs_continue);
        mBadgeIdentificationCard = findViewById(R.id.badge_upload_docs_id_card);
        mBadgeDrivingLicense = findViewById(R.id.badge_upload_docs_driving_license);
        mBadgeRoadTax = findViewById(R.id.badge_upload_docs_road_tax);
        mBadgeVehicleInsurance = findViewById(R.id.badge_upload_docs_vehicle_insurance);
        registerListeners();
        registerObservers();
    }

    private void registerListeners() {
        // Each row passes its code twice: as the request code, and inside the bundle, where the
        // detail screen reads it.
        mLLnIdentificationCard.setOnClickListener(v -> {
            Bundle params = new Bundle();
            params.putInt(REQUEST_CODE, REQUEST_IDENTIFICATION_CARD);
            NavigationHandler.goUploadDocumentsDetailActivity(this, REQUEST_IDENTIFICATION_CARD, params);
        });
        mLLDrivingLicense.setOnClickListener(v -> {
            Bundle params = new Bundle();
            params.putInt(REQUEST_CODE, REQUEST_DRIVING_LICENCE);
            NavigationHandler.goUploadDocumentsDetailActivity(this, REQUEST_DRIVING_LICENCE, params);
        });
        mLLRoadTax.setOnClickListener(v -> {
            Bundle params = new Bundle();
            params.putInt(REQUEST_CODE, REQUEST_ROAD_TAX);
            NavigationHandler.goUploadDocumentsDetailActivity(this, REQUEST_ROAD_TAX, params);
        });
        mLLVehicleInsurance.setOnClickListener(v -> {
            Bundle params = new Bundle();
            params.putInt(REQUEST_CODE, REQUEST_VEHICLE_INSURANCE);
            NavigationHandler.goUploadDocumentsDetailActivity(this, REQUEST_VEHICLE_INSURANCE, params);
        });
        mBtnContinue.setOnClickListener(v -> continueNavigation());
    }

    private void registerObservers() {
        // With no driver in the session, an error is shown and nothing is observed, so every badge
        // keeps its layout state.
        if (userSession.getDriver() == null) {
            AndroidUtils.showErrorDialog(this, "No driver register yet, please complete profile first");
            return;
        }
        // Takes the ViewModel from the same provider as init, which hands back the instance scoped
        // to this activity.
        uploadDocsViewModel = new ViewModelProvider(this).get(UploadDocumentsViewModel.class);
        uploadDocsViewModel.getDriverDocumentsByDriver(userSession.getDriver().getId()).observe(this, resource -> {
            Log.d("TESTTT", "UploadDocumentsActivity. Driverdocument emitio un valor " + resource.data);
            // Only SUCCESS updates the screen. Each of the four types is checked on its own. A
            // badge only ever moves to uploaded here and is never reset.
            switch (resource.status) {
                case SUCCESS:
                    //load uploaded documents
                    if (uploadDocsViewModel.isDocumentLoaded(DriverDocumentsType.USER_NRIC, resource.data)) {
                        setUploadedBadge(mBadgeIdentificationCard);
                    }
                    if (uploadDocsViewModel.isDocumentLoaded(DriverDocumentsType.USER_DRIVING_LICENSE, resource.data)) {
                        setUploadedBadge(mBadgeDrivingLicense);
                    }
                    if (uploadDocsViewModel.isDocumentLoaded(DriverDocumentsType.VEHICLE_INSURANCE, resource.data)) {
                        setUploadedBadge(mBadgeVehicleInsurance);
                    }
                    if (uploadDocsViewModel.isDocumentLoaded(DriverDocumentsType.VEHICLE_ROAD_TAX, resource.data)) {
                        setUploadedBadge(mBadgeRoadTax);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void continueNavigation() {
        NavigationHandler.goPaymentDetailsActivity(this, null);
    }

    private void setMissingBadge(TextView badge) {
        badge.setText(R.string.missing);
        setBadge(badge, BADGE_MISSING);
    }

    private void setUploadedBadge(TextView badge) {
        badge.setText(R.string.uploaded);
        setBadge(badge, BADGE_UPLOADED);
    }

    /**
     * Starts from the error style, so a status matching neither key keeps it. Uploaded switches to
     * the warning style.
     */
    private void setBadge(TextView badge, String status) {
        Drawable backDrawable = AndroidUtils.getDrawable(getResources(), R.drawable.badge_error_style);
        switch (status) {
            case BADGE_MISSING:
                backDrawable = AndroidUtils.getDrawable(getResources(), R.drawable.badge_error_style);
                break;
            case BADGE_UPLOADED:
                backDrawable = AndroidUtils.getDrawable(getResources(), R.drawable.badge_warning_style);
        }
        badge.setBackground(backDrawable);
    }
}
