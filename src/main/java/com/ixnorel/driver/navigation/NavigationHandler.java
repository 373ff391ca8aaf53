/*
 * Static entry points that start each screen of the app from a calling Activity. Nearly every
 * method routes through launchActivity, which builds an explicit Intent, attaches a Bundle as
 * extras and chooses between a plain start and a start for result depending on whether a request
 * code is given. Three methods build their Intent by hand instead: two clear the whole back stack
 * so the target becomes the root screen, and one adds a fixed string extra. Results from screens
 * started with a request code come back to the calling Activity's onActivityResult under that
 * code.
 */
package com.ixnorel.driver.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnorel.driver.ActivateAccountActivity;
import com.ixnorel.driver.AddCompanyAccountActivity;
import com.ixnorel.driver.BarCodeScannerActivity;
import com.ixnorel.driver.ChangeLanguageActivity;
import com.ixnorel.driver.ChangePasswordActivity;
import com.ixnorel.driver.CompleteProfileActivity;
import com.ixnorel.driver.EarningsActivity;
import com.ixnorel.driver.EarningsDailyActivity;
import com.ixnorel.driver.EarningsWeeklyActivity;
import com.ixnorel.driver.ExamActivity;
import com.ixnorel.driver.GuideActivity;
import com.ixnorel.driver.GuideDetailActivity;
import com.ixnorel.driver.InboxActivity;
import com.ixnorel.driver.InboxChatActivity;
import com.ixnorel.driver.LoginActivity;
import com.ixnorel.driver.MovementActivity;
import com.ixnorel.driver.OnBoardActivity;
import com.ixnorel.driver.PaymentDetailsActivity;
import com.ixnorel.driver.ProfileActivity;
import com.ixnorel.driver.ProfileManageVehiclesActivity;
import com.ixnorel.driver.ProofDeliveryActivity;
import com.ixnorel.driver.ReferralActivity;
import com.ixnorel.driver.ReferralInviteActivity;
import com.ixnorel.driver.RouteFlowAcceptanceActivity;
import com.ixnorel.driver.RouteFlowActivity;
import com.ixnorel.driver.RouteFlowItemEditActivity;
import com.ixnorel.driver.ScanAcceptanceActivity;
import com.ixnorel.driver.ScanBagActivity;
import com.ixnorel.driver.ScanBagDetailsActivity;
import com.ixnorel.driver.ScanBulkActivity;
import com.ixnorel.driver.ScanPrintLabelActivity;
import com.ixnorel.driver.ScannedBagActivity;
import com.ixnorel.driver.SearchTasksActivity;
import com.ixnorel.driver.SignupActivity;
import com.ixnorel.driver.SummaryActivity;
import com.ixnorel.driver.TaskDetailsSummaryActivity;
import com.ixnorel.driver.TaskHistoryActivity;
import com.ixnorel.driver.TaskOpenDetailsSummaryActivity;
import com.ixnorel.driver.TaskPreferencesActivity;
import com.ixnorel.driver.TasksActivity;
import com.ixnorel.driver.TermsServiceActivity;
import com.ixnorel.driver.TopUpForCustomerActivity;
import com.ixnorel.driver.TopUpForCustomerConfirmActivity;
import com.ixnorel.driver.TopUpForCustomerFinishActivity;
import com.ixnorel.driver.TransactionHistoryActivity;
import com.ixnorel.driver.UploadDocumentDetailActivity;
import com.ixnorel.driver.UploadDocumentsActivity;
import com.ixnorel.driver.WalletTopupWebViewActivity;
import com.ixnorel.driver.WalletWithdrawalActivity;
import com.ixnorel.driver.WelcomeActivity;

public final class NavigationHandler {

    /**
     * Shared launcher: a null bundle becomes an empty one so putExtras always receives a Bundle,
     * and a null requestCode selects startActivity while any value selects startActivityForResult.
     * The same bundle is attached as extras and is also passed as the options argument of the
     * start call.
     */
    private static void launchActivity(Activity activity, Class activityClass, Integer requestCode, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        Intent intent = new Intent(activity, activityClass);
        intent.putExtras(bundle);
        if (requestCode == null) {
            activity.startActivity(intent, bundle);
        } else {
            activity.startActivityForResult(intent, requestCode, bundle);
        }
    }

    /**
     * Builds its own Intent so it can set flags; NEW_TASK together with CLEAR_TASK removes every
     * activity in the existing task, so pressing back from the onboarding screen does not return
     * to earlier screens.
     */
    public static void goOnBoardActivity(Activity activity) {
        Intent intent = new Intent(activity, OnBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void goChangeLanguageActivity(Activity activity) {
        launchActivity(activity, ChangeLanguageActivity.class, null, null);
    }

    /**
     * Passing a request code returns the result of this screen to the caller's onActivityResult;
     * passing null starts it without a result.
     */
    public static void goScanBagDetailsActivity(Activity activity, Integer requestCode, Bundle bundle) {
        launchActivity(activity, ScanBagDetailsActivity.class, requestCode, bundle);
    }

    public static void goScanBulkActivity(Activity activity) {
        launchActivity(activity, ScanBulkActivity.class, null, null);
    }

    public static void goScanPrintLabelActivity(Activity activity) {
        launchActivity(activity, ScanPrintLabelActivity.class, null, null);
    }

    public static void goScanAcceptanceActivity(Activity activity) {
        launchActivity(activity, ScanAcceptanceActivity.class, null, null);
    }

    /**
     * The bundle supplied by the caller becomes the extras read by the scanned-bag screen; with
     * null it gets an empty Bundle.
     */
    public static void goBagScannedActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, ScannedBagActivity.class, null, bundle);
    }

    public static void goTopUpForCustomerConfirmActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, TopUpForCustomerConfirmActivity.class, null, bundle);
    }

    public static void goTopUpForCustomerFinishActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, TopUpForCustomerFinishActivity.class, null, bundle);
    }

    public static void goLoginActivity(Activity activity) {
        launchActivity(activity, LoginActivity.class, null, null);
    }

    public static void goSignupActivity(Activity activity) {
        launchActivity(activity, SignupActivity.class, null, null);
    }

    public static void goWelcomeActivity(Activity activity) {
        launchActivity(activity, WelcomeActivity.class, null, null);
    }

    public static void goAddCompanyAccountActivity(Activity activity) {
        launchActivity(activity, AddCompanyAccountActivity.class, null, null);
    }

    public static void goActivateAccountActivity(Activity activity) {
        launchActivity(activity, ActivateAccountActivity.class, null, null);
    }

    /**
     * Same stack-clearing flags as goOnBoardActivity, making the tasks screen the only activity
     * left in its task after launch.
     */
    public static void goTasksActivity(Activity activity) {
        Intent intent = new Intent(activity, TasksActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void goTasksPreferencesActivity(Activity activity) {
        launchActivity(activity, TaskPreferencesActivity.class, null, null);
    }

    /**
     * Skips the shared launcher, so no options bundle is passed; the FROM_ACTIVITY extra carries a
     * fixed value that the target screen can read to learn where it was opened from.
     */
    public static void goCompleteProfileActivity(Activity activity) {
        Intent intent = new Intent(activity, CompleteProfileActivity.class);
        intent.putExtra("FROM_ACTIVITY", "profile_account_activity");
        activity.startActivity(intent);
    }

    public static void goUploadDocumentsActivity(Activity activity) {
        launchActivity(activity, UploadDocumentsActivity.class, null, null);
    }

    public static void goVehicleDetailsActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, ProfileManageVehiclesActivity.class, null, bundle);
    }

    public static void goPaymentDetailsActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, PaymentDetailsActivity.class, null, bundle);
    }

    public static void goChangePasswordActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, ChangePasswordActivity.class, null, bundle);
    }

    /**
     * Opens the same GuideActivity as goHelpActivity; both start it without extras.
     */
    public static void goPartnerGuideActivity(Activity activity) {
        launchActivity(activity, GuideActivity.class, null, null);
    }

    /**
     * Passes no bundle, so the detail screen receives only an empty extras Bundle from the shared
     * launcher.
     */
    public static void goPartnerGuideDetail(Activity activity) {
        launchActivity(activity, GuideDetailActivity.class, null, null);
    }

    public static void goPartnerExamActivity(Activity activity) {
        launchActivity(activity, ExamActivity.class, null, null);
    }

    /**
     * Like the other result-capable entries, forwarding a non-null requestCode starts the document
     * detail screen for result.
     */
    public static void goUploadDocumentsDetailActivity(Activity activity, Integer requestCode, Bundle bundle) {
        launchActivity(activity, UploadDocumentDetailActivity.class, requestCode, bundle);
    }

    public static void goSearchTasksActivity(Activity activity) {
        launchActivity(activity, SearchTasksActivity.class, null, null);
    }

    /**
     * Both task summary entries accept a request code, letting the caller choose per call whether
     * it wants a result back.
     */
    public static void goTaskDetailSummary(Activity activity, Integer requestCode, Bundle bundle) {
        launchActivity(activity, TaskDetailsSummaryActivity.class, requestCode, bundle);
    }

    public static void goTaskOpenDetailSummary(Activity activity, Integer requestCode, Bundle bundle) {
        launchActivity(activity, TaskOpenDetailsSummaryActivity.class, requestCode, bundle);
    }

    public static void goInboxActivity(Activity activity) {
        launchActivity(activity, InboxActivity.class, null, null);
    }

    public static void goInboxChatActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, InboxChatActivity.class, null, bundle);
    }

    public static void goEarningsActivity(Activity activity) {
        launchActivity(activity, EarningsActivity.class, null, null);
    }

    public static void goSummaryActivity(Activity activity) {
        launchActivity(activity, SummaryActivity.class, null, null);
    }

    public static void goProfileActivity(Activity activity) {
        launchActivity(activity, ProfileActivity.class, null, null);
    }

    public static void goHelpActivity(Activity activity) {
        launchActivity(activity, GuideActivity.class, null, null);
    }

    public static void goTopUpForCustomer(Activity activity) {
        launchActivity(activity, TopUpForCustomerActivity.class, null, null);
    }

    /**
     * The route flow screen can be started either for a result or not, depending on the
     * requestCode the caller passes.
     */
    public static void goRouteFlowActivity(Activity activity, Integer requestCode, Bundle bundle) {
        launchActivity(activity, RouteFlowActivity.class, requestCode, bundle);
    }

    public static void goRouteFlowItemEditActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, RouteFlowItemEditActivity.class, null, bundle);
    }

    public static void goRouteFlowAcceptanceActivity(Activity activity) {
        launchActivity(activity, RouteFlowAcceptanceActivity.class, null, null);
    }

    public static void goProofDeliveryActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, ProofDeliveryActivity.class, null, bundle);
    }

    /**
     * The int parameter is boxed to a non-null Integer, so the scanner is always started for
     * result and its output always reaches the caller's onActivityResult under this code.
     */
    public static void openBarCodeScanner(Activity activity, int requestCode, Bundle bundle) {
        launchActivity(activity, BarCodeScannerActivity.class, requestCode, bundle);
    }

    public static void goMovementActivity(Activity activity) {
        launchActivity(activity, MovementActivity.class, null, null);
    }

    /**
     * The fixed request code 9 is passed, so the top-up screen is always started for result and
     * the caller's onActivityResult sees its result under code 9.
     */
    public static void goWalletTopupActivity(Activity activity) {
        launchActivity(activity, WalletTopupWebViewActivity.class, 9, null);
    }

    public static void goWalletWithdrawal(Activity activity) {
        launchActivity(activity, WalletWithdrawalActivity.class, null, null);
    }

    public static void goReferralInviteActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, ReferralInviteActivity.class, null, bundle);
    }

    public static void goWeeklyEarningsActivity(Activity activity) {
        launchActivity(activity, EarningsWeeklyActivity.class, null, null);
    }

    /**
     * The daily earnings screen reads its parameters from the supplied bundle, which the shared
     * launcher replaces with an empty one when null.
     */
    public static void goDailyEarningsActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, EarningsDailyActivity.class, null, bundle);
    }

    public static void goTransactionHistoryActivity(Activity activity) {
        launchActivity(activity, TransactionHistoryActivity.class, null, null);
    }

    public static void goReferral(Activity activity, Bundle bundle) {
        launchActivity(activity, ReferralActivity.class, null, bundle);
    }

    public static void goTaskHistoryActivity(Activity activity, Bundle bundle) {
        launchActivity(activity, TaskHistoryActivity.class, null, bundle);
    }

    public static void goTermsOfService(Activity activity) {
        launchActivity(activity, TermsServiceActivity.class, null, null);
    }

    /**
     * Starts ScanBagActivity without extras; it is a different screen from ScanBagDetailsActivity
     * and ScannedBagActivity.
     */
    public static void goScanBag(Activity activity) {
        launchActivity(activity, ScanBagActivity.class, null, null);
    }

    /**
     * Opens the same ScanBulkActivity as goScanBulkActivity, likewise without extras or a request
     * code.
     */
    public static void goScanBulk(Activity activity) {
        launchActivity(activity, ScanBulkActivity.class, null, null);
    }
}
