/*
 * Exercises what a signed-in driver does with the session under Robolectric against the test
 * server: switching or adding company accounts from the tasks menu, logging out, refused and
 * expired token refreshes, the terms page, password and language changes, and the data loaded at
 * sign-in. Tests use the helpers of AccountJobsTest and of the base class, and poll with waitFor
 * because requests and Room work end on background executors. Several tests also reach the server
 * directly, by raw HTTP or repository calls, to prove an effect outside the UI.
 */
package com.ixnorel.driver;

import static com.ixnorel.driver.AccountJobsTest.completeProfile;
import static com.ixnorel.driver.AccountJobsTest.latestDialogMessage;
import static com.ixnorel.driver.AccountJobsTest.onDisk;
import static com.ixnorel.driver.AccountJobsTest.password;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnorel.driver.models.AccountModel;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.LoginModel;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.repositories.UserRepository;
import com.ixnorel.driver.rest.models.requests.FirebaseTokenRequestModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Locale;

/**
 * Session jobs: switch or add a company account, log out and forced log-out, terms, change password
 * and language, token refresh, session bootstrap and LOV cache.
 */
public class AccountSessionTest extends AppTestBase {

    @Before
    public void initFacebookSdk() {
        // The same SDK start as AccountJobsTest, needed before any screen here opens.
        AccountJobsTest.facebookSdkAsOnADevice();
    }

    /**
     * The second account shares the mobile, so the tasks menu lists two accounts; choosing the
     * other and giving its password must restart the tasks screen with the other company's id and
     * code.
     */
    @Test
    public void switchToTheOtherCompanyAccountFromTheTasksMenu() throws Exception {
        Driver d = newDriver();
        completeProfile(d);
        String other = unique("co");
        String otherId = server.addCompany(other, "Company " + other, "MYR");
        // Registered with no e-mail, so the two accounts share only the mobile.
        server.registerUser(other, d.name, null, d.mobile, "other123");
        signIn(d);
        prefs().edit().putString(VelbenoApp.PHONE_EMAIL, d.mobile).commit(); // what LoginFragment stores

        TasksActivity tasks = launch(TasksActivity.class, new Intent());
        shadowOf(tasks).clickMenuItem(R.id.menu_tasks_change_account);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog accounts = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter rows = accounts.getListView().getAdapter();
        assertEquals(2, rows.getCount());
        // The adapter's order is not fixed, so the row is picked by its company code.
        shadowOf(accounts).clickOnItem(((AccountModel) rows.getItem(0)).getCode().equals(other) ? 0 : 1);
        // The password prompt replaces the account list, so the wait is for a newer dialog than
        // the list.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != accounts);
        AlertDialog pwd = ShadowAlertDialog.getLatestAlertDialog();
        ((TextInputLayout) pwd.findViewById(R.id.textInputLayoutPassword)).getEditText().setText("other123");
        pwd.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The switch finishes the old tasks screen before a new one is started.
        waitFor(tasks::isFinishing);

        assertNotNull(started(tasks, TasksActivity.class));
        assertEquals(otherId, UserSession.getInstance().getCompanyId());
        assertEquals(other, prefs().getString("company_code", null));
    }

    /**
     * The positive button of the accounts dialog starts AddCompanyAccountActivity; passing its two
     * steps must lead to activation.
     */
    @Test
    public void addCompanyAccountLeadsToActivation() throws Exception {
        Driver d = newDriver();
        completeProfile(d);
        signIn(d);
        prefs().edit().putString(VelbenoApp.PHONE_EMAIL, d.mobile).commit();
        TasksActivity tasks = launch(TasksActivity.class, new Intent());
        shadowOf(tasks).clickMenuItem(R.id.menu_tasks_change_account);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Robolectric only records the start, so the recorded intent is launched for real here.
        Activity add = launch(AddCompanyAccountActivity.class, started(tasks, AddCompanyAccountActivity.class));
        add.findViewById(R.id.btn_frgAddCompanyAccountNext).performClick();
        waitFor(() -> add.findViewById(R.id.btn_frgAddCompanyAccountCodeValid) != null);
        add.findViewById(R.id.btn_frgAddCompanyAccountCodeValid).performClick();
        assertEquals(ActivateAccountActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Logout must clear the stored token, delete its auth row, end the token at the server, and
     * restart onboarding, which then goes to the welcome screen.
     */
    @Test
    public void logoutFromTheTasksMenuEndsTheSession() throws Exception {
        Driver d = newDriver();
        completeProfile(d);
        signIn(d);
        String token = UserSession.getInstance().loadTokenFromPreferences();
        TasksActivity tasks = launch(TasksActivity.class, new Intent());
        shadowOf(tasks).clickMenuItem(R.id.menu_tasks_logout);
        // A one-element array so the lambda can hand out the intent it found.
        Intent[] restart = new Intent[1];
        waitFor(() -> (restart[0] = started(tasks, OnBoardActivity.class)) != null);

        assertNull(UserSession.getInstance().loadTokenFromPreferences());
        // The auth row is deleted in the background, so the check is polled.
        waitFor(() -> onDisk(() -> VelbenoApp.app.getDb().userDao().getAuthByToken(token)) == null);
        // A raw request with the old token proves the server side ended, independent of the app's
        // own state.
        java.net.HttpURLConnection user = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "v1.0/user").openConnection();
        user.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(401, user.getResponseCode()); // the server ended the old token
        Activity onBoard = launch(OnBoardActivity.class, restart[0]);
        waitFor(onBoard::isFinishing);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(onBoard).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * After the server ends the session, the next authenticated call fails its refresh, which must
     * clear token and user and start onboarding as a new task.
     */
    @Test
    public void refreshRefusedLogsOutAndRestartsOnBoarding() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // The server ends the session (here through the app's own logout call): its refresh token no longer works.
        assertEquals(Status.SUCCESS, await(UserRepository.getInstance().logout(new LoginModel())).status);

        Resource<?> call = await(UserRepository.getInstance().addFirebaseTokenToUser(fcmToken("fcm-" + d.id)));
        assertEquals(Status.ERROR, call.status);
        // The restart is started from the application, not an activity, hence the NEW_TASK flag
        // checked below.
        Intent restart = shadowOf(VelbenoApp.app).getNextStartedActivity();
        assertEquals(OnBoardActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(UserSession.getInstance().loadTokenFromPreferences());
        assertNull(UserSession.getInstance().getUser());
    }

    @Test
    public void termsOfServiceOpenFromTheSignupForm() throws Exception {
        SignupActivity signup = launch(SignupActivity.class, new Intent());
        ((EditText) signup.findViewById(R.id.editTextUrl)).setText(unique("co"));
        signup.findViewById(R.id.btn_frgSignupPartnerNext).performClick();
        waitFor(() -> signup.findViewById(R.id.terms_service) != null);
        signup.findViewById(R.id.terms_service).performClick();

        Activity terms = follow(signup);
        assertEquals(TermsServiceActivity.class, terms.getClass());
        assertEquals(terms.getString(R.string.terms_of_service), String.valueOf(((TermsServiceActivity) terms).getSupportActionBar().getTitle()));
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.terms_webview)).getLastLoadedUrl().endsWith("/system/terms"));
        // The page at the loaded URL is fetched from the server and must contain the terms
        // heading.
        assertTrue(browse(shadowOf((WebView) terms.findViewById(R.id.terms_webview)).getLastLoadedUrl(), null)[1].contains("<h1>Terms of service</h1>"));
    }

    @Test
    public void changePasswordRefusesWrongOldPasswordThenChangesIt() throws Exception {
        Driver d = newDriver();
        signIn(d);
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class, new Intent(VelbenoApp.app, ChangePasswordActivity.class)
                .putExtra(ChangePasswordActivity.PREVOIOUS_ACTIVITY, "ProfileAccountActivity"));
        password(screen, R.id.tv_change_password_old, "not-my-password");
        password(screen, R.id.tv_change_password_new, "changed789");
        // The confirmation differs from the new password in its last digit, so this first try is
        // refused locally with the confirm-password message.
        password(screen, R.id.tv_change_password_confirm, "changed780");
        screen.findViewById(R.id.btn_change_password_continue).performClick();
        assertEquals(screen.getString(R.string.invalid_confirm_password), latestDialogMessage());

        password(screen, R.id.tv_change_password_confirm, "changed789");
        screen.findViewById(R.id.btn_change_password_continue).performClick();
        // With matching passwords the request reaches the server, which refuses the wrong old
        // password.
        waitFor(() -> String.valueOf(latestDialogMessage()).contains("old password is wrong"));

        password(screen, R.id.tv_change_password_old, d.password);
        // Clearing dialogs lets assertNull below prove the final attempt raised none.
        ShadowAlertDialog.reset();
        screen.findViewById(R.id.btn_change_password_continue).performClick();
        d.password = "changed789";
        // loginWorks calls the server directly, so it succeeds only once the change is stored
        // there.
        waitFor(() -> loginWorks(d)); // the server takes the new password once the change went through
        assertNull(latestDialogMessage());
        waitFor(screen::isFinishing);
    }

    @Test
    public void changeLanguageStoresItAndRestartsTheApp() throws Exception {
        // The default locale is saved and restored in finally, because changing the language
        // alters the JVM default for later tests.
        Locale before = Locale.getDefault();
        try {
            Activity screen = launch(ChangeLanguageActivity.class, new Intent());
            screen.findViewById(R.id.txtLangMa).performClick();
            screen.findViewById(R.id.buttonConfirm).performClick();
            assertEquals("ms", prefs().getString("SELECTED_LANGUAGE", null));
            // The screen's own configuration already uses the chosen language before any restart.
            assertEquals("ms", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
            Intent restart = shadowOf(screen).getNextStartedActivity();
            assertEquals(OnBoardActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

            // A new process starts in the device's language; the app's start applies the saved one.
            Locale.setDefault(before);
            // Resetting qualifiers and re-running the application's onCreate mimics a new process,
            // so the saved language must come from preferences alone.
            RuntimeEnvironment.setQualifiers("en-rUS");
            VelbenoApp.app.onCreate();
            Activity launcher = launch(OnBoardActivity.class, new Intent());
            waitFor(launcher::isFinishing);
            String welcome = screenText(follow(launcher));
            // Both texts can only come from the saved language's resources, as the device
            // qualifiers are English.
            assertTrue(welcome.contains("Log masuk"));
            assertTrue(welcome.contains("Daftar")); // the layout's sign-up label
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallSucceeds() throws Exception {
        Driver d = newDriver();
        signIn(d);
        String before = UserSession.getInstance().loadTokenFromPreferences();
        // Only access tokens expire, so the refresh token still works and the next call must
        // refresh and then succeed.
        server.expireAccessTokens();

        Resource<?> call = await(UserRepository.getInstance().addFirebaseTokenToUser(fcmToken("fcm-" + d.id)));
        assertEquals(Status.SUCCESS, call.status);
        String after = UserSession.getInstance().loadTokenFromPreferences();
        // A new access token must replace the old one in preferences and have its own auth row.
        assertNotEquals(before, after);
        assertNotNull(onDisk(() -> VelbenoApp.app.getDb().userDao().getAuthByToken(after)));
    }

    @Test
    public void loginLoadsTheSessionAndTheLookupLists() throws Exception {
        Driver d = newDriver();
        // Lookup names carry the company code, so rows left over from other tests' companies can
        // be told apart.
        server.addLookup(d.company, "itemType", "{\"name\":\"Parcel " + d.company + "\"}");
        server.addLookup(d.company, "itemType", "{\"name\":\"Document " + d.company + "\"}");
        server.addLookup(d.company, "issue", "{\"code\":\"DAMAGED\",\"label\":\"Item damaged\"}");
        signIn(d);

        assertEquals(d.name, UserSession.getInstance().getUser().getName());
        assertEquals(d.id, (int) UserSession.getInstance().getDriver().getId());
        assertNotNull(onDisk(() -> VelbenoApp.app.getDb().driverDao().getDriverByUserIdSynchronus(UserSession.getInstance().getUserId())));
        // Item types are read through the Room LiveData and waited for until both rows are there.
        List<ItemType> types = observeUntil(VelbenoApp.app.getDb().lovsDao().getItemTypes(), 2);
        assertTrue(types.get(0).getName().endsWith(d.company));
        List<TaskIssue> issues = observeUntil(VelbenoApp.app.getDb().lovsDao().getTasksIssues(), 1);
        assertEquals("DAMAGED", issues.get(0).getId());
        assertEquals("Item damaged", issues.get(0).getValue());
        // The lookups went out with the bearer token, and no request log holds it.
        String bearer = "Bearer " + UserSession.getInstance().loadTokenFromPreferences();
        // Waits until the request log shows the itemTypes call, so the check below sees a logged
        // authenticated request.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.tag.startsWith("OKPRFL") && log.msg.contains("itemTypes")));
        // No log message may contain the bearer header value.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(bearer)));
    }

    // ---------------------------------------------------------------- helpers

    /** The next activity of this type that one started; skips others (TasksActivity also asks for permissions). */
    private static Intent started(Activity from, Class<?> type) {
        // Consumes every started intent it passes, so skipped ones are gone for later calls on the
        // same activity.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
        }
        return null;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app);
    }

    /**
     * Builds the body of addFirebaseTokenToUser; any authenticated call serves to trigger a token
     * refresh.
     */
    private static FirebaseTokenRequestModel fcmToken(String token) {
        FirebaseTokenRequestModel model = new FirebaseTokenRequestModel();
        model.setDevice("android");
        model.setToken(token);
        return model;
    }

    /**
     * Logs in straight through UserRepository with the company code, so it can be polled inside
     * waitFor.
     */
    private static boolean loginWorks(Driver d) throws Exception {
        LoginModel credentials = new LoginModel();
        credentials.setUsername(d.mobile);
        credentials.setPassword(d.password);
        credentials.setCompanyCode(d.company);
        return await(UserRepository.getInstance().login(credentials)).status == Status.SUCCESS;
    }

    /** Observes a Room list until it holds the given number of rows. */
    private static <T> List<T> observeUntil(LiveData<List<T>> data, int size) throws Exception {
        // A one-element array so the observer lambda can store the latest value.
        Object[] last = new Object[1];
        androidx.lifecycle.Observer<List<T>> observer = value -> last[0] = value;
        data.observeForever(observer);
        try {
            // Waits for exactly this size; a list that grows past it never ends the wait.
            waitFor(() -> last[0] != null && ((List<?>) last[0]).size() == size);
        } finally {
            // Removed in finally so a failed wait leaves no observer attached to the LiveData.
            data.removeObserver(observer);
        }
        @SuppressWarnings("unchecked") List<T> list = (List<T>) last[0];
        return list;
    }
}
