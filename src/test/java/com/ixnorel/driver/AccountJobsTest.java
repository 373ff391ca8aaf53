/*
 * Drives the app's sign-in screens under Robolectric against the test server of AppTestBase, and
 * checks where each flow lands, what it writes to shared preferences and the Room database, and
 * which dialogs it shows. Each test makes its own accounts with unique company codes and mobiles,
 * sets them up at the server, then clicks through the real activities and fragments. waitFor polls
 * throughout because requests and disk work finish on background executors. The static helpers at
 * the end are shared with AccountSessionTest.
 */
package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.ixnorel.driver.repositories.UserRepository;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Sign-in jobs: open the app, log in, social log-in, forgotten password, sign up. */
public class AccountJobsTest extends AppTestBase {

    /** Robolectric starts no content providers of the manifest, so the Facebook SDK is initialised here. */
    @Before
    public void initFacebookSdk() {
        // Runs before every test, so any screen that reaches the Facebook SDK finds it already
        // started.
        facebookSdkAsOnADevice();
    }

    /**
     * Package-private and static so AccountSessionTest can call it from its own setup; the
     * application id is set before sdkInitialize, taken from the app's own string resource.
     */
    static void facebookSdkAsOnADevice() {
        com.facebook.FacebookSdk.setApplicationId(VelbenoApp.app.getString(R.string.facebook_app_id));
        com.facebook.FacebookSdk.sdkInitialize(VelbenoApp.app);
    }

    /**
     * Covers both launcher outcomes: with no session, the welcome screen, whose login button
     * starts LoginActivity; after a sign-in and a fresh start, the tasks screen with the user
     * restored into UserSession.
     */
    @Test
    public void openAppGoesToWelcomeWithoutSessionAndToTasksWithOne() throws Exception {
        Activity welcome = openApp();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        welcome.findViewById(R.id.btn_welcome_login).performClick();
        // Only the started intent is checked here; the login screen itself is never launched.
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        Driver d = newDriver();
        // completeProfile runs before signIn so the stored session belongs to a driver with every
        // required profile field filled.
        completeProfile(d);
        signIn(d);
        startFresh(); // a new process: only the preferences and the database remain
        Activity tasks = openApp();
        assertEquals(TasksActivity.class, tasks.getClass());
        // The name can only come from what openApp rebuilt out of preferences and the database,
        // since startFresh dropped the in-memory session.
        assertEquals(d.name, UserSession.getInstance().getUser().getName());
    }

    /**
     * One mobile has accounts at two companies, so the login flow shows a company list; a wrong
     * password must leave no token, the right one stores company code, token and auth row, and the
     * second, unverified account goes through code verification to activation.
     */
    @Test
    public void phoneLoginWithTwoCompaniesRefusesWrongPasswordThenOpensTasks() throws Exception {
        Driver d = newDriver();
        completeProfile(d);
        String other = unique("co");
        server.addCompany(other, "Company " + other, "MYR");
        // The JSON body is built by concatenation, so d.name and d.mobile must hold no quote
        // characters.
        api("POST", "user/register", "{\"companyCode\":\"" + other + "\",\"name\":\"" + d.name + "\",\"mobile\":\"" + d.mobile
                + "\",\"password\":\"other123\"}"); // signed up, not verified yet

        LoginActivity login = launch(LoginActivity.class, new Intent());
        enterPhone(login, d.mobile);
        chooseCompany(login, d.company);
        // The label shows the chosen company's code with a fixed suffix, which proves the row
        // click picked d.company and not the other company.
        assertEquals(d.company + ".dispatchhub.example", ((TextView) login.findViewById(R.id.textViewCompanyUrl)).getText().toString());

        password(login, R.id.til_login_pwd, "wrong-password");
        login.findViewById(R.id.btn_login).performClick();
        // The button coming back enabled marks the end of the refused request; the dialog is read
        // only after that.
        waitFor(() -> login.findViewById(R.id.btn_login).isEnabled());
        assertTrue(latestDialogMessage().contains("Invalid username or password"));
        assertNull(UserSession.getInstance().loadTokenFromPreferences());

        password(login, R.id.til_login_pwd, d.password);
        login.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // with getNextStartedActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(TasksActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app);
        assertEquals(d.company, prefs.getString("company_code", null));
        String token = UserSession.getInstance().loadTokenFromPreferences();
        // Room refuses queries on the main thread, so the auth row is looked up through onDisk.
        assertNotNull(onDisk(() -> VelbenoApp.app.getDb().userDao().getAuthByToken(token)));
        assertEquals(d.email, UserSession.getInstance().getUser().getEmail());

        // The other account is not verified: its login opens the code screen, whose button sends a new code.
        LoginActivity again = launch(LoginActivity.class, new Intent());
        enterPhone(again, d.mobile);
        chooseCompany(again, other);
        password(again, R.id.til_login_pwd, "other123");
        again.findViewById(R.id.btn_login).performClick();
        waitFor(() -> again.findViewById(R.id.btn_send_code) != null);
        // The login of an unverified account has already sent one code; it is kept to tell it
        // apart from the code the button sends.
        String sentAtLogin = server.lastCode(d.mobile);
        again.findViewById(R.id.btn_send_code).performClick();
        // Stops either when a new code reaches the server or when the button is enabled again, so
        // a failed send ends the wait and assertNotEquals reports it.
        waitFor(() -> !sentAtLogin.equals(server.lastCode(d.mobile)) || again.findViewById(R.id.btn_send_code).isEnabled());
        String code = server.lastCode(d.mobile);
        assertNotEquals(sentAtLogin, code);
        ((EditText) again.findViewById(R.id.et_verification_code)).setText(code);
        again.findViewById(R.id.btn_verify_code).performClick();
        // After verification the password step comes back and the password must be typed again.
        waitFor(() -> again.findViewById(R.id.btn_login) != null);
        password(again, R.id.til_login_pwd, "other123");
        again.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(ActivateAccountActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Links a Google id to an account of the social company, signs in with a server auth code the
     * test server issued, and checks session, auth row, the two stored Google token keys, and that
     * an unissued code is refused.
     */
    @Test
    public void googleLoginExchangesTheTokenForASession() throws Exception {
        Driver d = newDriver();
        socialCompany();
        server.registerUser("velbeno", d.name, d.email, d.mobile, d.password);
        String googleId = unique("g");
        server.linkSocialAccount("velbeno", "google", googleId, d.email);

        LoginActivity login = googleLogin(googleId, d.email, server.google.issueCode(d.email));
        waitFor(() -> UserSession.getInstance().getDriver() != null);
        // getId returns a boxed number; the cast lets assertEquals compare it with the server's
        // int id.
        assertEquals(server.driverIdOfUsername("velbeno", d.email), (int) UserSession.getInstance().getDriver().getId());
        assertNotNull(onDisk(() -> VelbenoApp.app.getDb().userDao().getAuthByToken(UserSession.getInstance().getToken())));
        // Next the app swaps the server auth code at Google's token server (its stand-in) and stores the tokens.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(TasksActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app);
        // Only the presence of these two keys is checked, not their values.
        assertNotNull(prefs.getString("gart", null));
        assertNotNull(prefs.getString("gat", null));

        // A code the token server never issued is refused: the driver stays on the login screen.
        LoginActivity refused = googleLogin(googleId, d.email, "4/never-issued");
        // Waits for the exact message rather than any dialog, so an earlier dialog cannot end the
        // wait.
        waitFor(() -> "Error getting Google Refresh Token".equals(latestDialogMessage()));
        assertNull(shadowOf(refused).peekNextStartedActivity());
    }

    /** Taps the Google button; Play services' account chooser answers with this account and server auth code. */
    private static LoginActivity googleLogin(String googleId, String email, String serverAuthCode) throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        waitFor(() -> login.findViewById(R.id.btn_gg) != null);
        login.findViewById(R.id.btn_gg).performClick();
        // The intent is kept so receiveResult below can answer this same request.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // Play services' sign-in screen, started for its result, is an activity of the app's manifest.
        assertNotNull(login.getPackageManager().resolveActivity(shadowOf(login).getNextStartedActivity(), 0));
        // The options the app asked for travel in the config bundle of the intent; the server auth
        // code must be requested for the app's own client id, since the later token exchange uses
        // it.
        GoogleSignInOptions asked = ((SignInConfiguration) signIn.getBundleExtra("config").getParcelable("config")).zzm();
        assertTrue(asked.isServerAuthCodeRequested());
        assertEquals(login.getString(R.string.google_client_id), asked.getServerClientId());
        // Play services' account chooser is not here: its answer is what GoogleSignIn's result intent carries.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", googleAccount(googleId, email, serverAuthCode)));
        return login;
    }

    /**
     * Builds the account from JSON through the library's static factory; expirationTime is in
     * epoch seconds, now plus 3600, one hour ahead. googleId, email and serverAuthCode are
     * concatenated raw, so they must hold no quotes.
     */
    static GoogleSignInAccount googleAccount(String googleId, String email, String serverAuthCode) throws Exception {
        return GoogleSignInAccount.zaa("{\"id\":\"" + googleId + "\",\"tokenId\":\"id-token-" + googleId
                + "\",\"email\":\"" + email + "\",\"serverAuthCode\":\"" + serverAuthCode + "\",\"expirationTime\":\""
                + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[]}");
    }

    /**
     * The Facebook button must start the SDK's own activity; the refusal is then checked by
     * calling LoginViewModel.facebookLogin directly with a fresh id that no account is linked to.
     */
    @Test
    public void unlinkedSocialAccountIsRefused() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_fb).performClick();
        assertEquals(FacebookActivity.class.getName(), shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The company is added after the click because only the view model's call sends its code
        // to the server.
        socialCompany();
        Resource<String> result = await(new com.ixnorel.driver.controllers.LoginViewModel().facebookLogin(unique("fb"), "fb-token", null));
        assertEquals(Status.ERROR, result.status);
        assertTrue(result.message.contains("No account is linked"));
        assertNull(UserSession.getInstance().loadTokenFromPreferences());
    }

    /**
     * Requests a reset code for an e-mail that has accounts at two companies, rotates the form on
     * the way, resets the password through the repository, then checks that the new password works
     * and the old one is refused.
     */
    @Test
    public void forgotPasswordSendsACodeThatSetsANewPassword() throws Exception {
        Driver d = new Driver();
        d.company = unique("co");
        server.addCompany(d.company, "Company " + d.company, "MYR");
        d.email = unique("forgot") + "@example.com"; // the form's e-mail rule wants a known top-level domain
        // A fresh mobile each run: for example a nanoTime remainder of 123456 gives 3123456 and
        // the mobile 12023123456.
        d.mobile = "1202" + (3000000 + (int) (System.nanoTime() % 6000000));
        server.registerUser(d.company, "Forgetful Driver", d.email, d.mobile, d.password);
        String other = unique("co"); // the same e-mail at another company: the request names the chosen one
        server.addCompany(other, "Company " + other, "MYR");
        server.registerUser(other, "Forgetful Driver", d.email, null, d.password);
        // The controller is kept so the same screen can be recreated as on rotation; after
        // recreate only the new instance from get() is used.
        org.robolectric.android.controller.ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        LoginActivity first = screen.get();
        enterPhone(first, d.mobile);
        waitFor(() -> first.findViewById(R.id.login_forgot_pwd) != null);
        first.findViewById(R.id.login_forgot_pwd).performClick();
        waitFor(() -> first.findViewById(R.id.recover_pwd_email) != null);
        // The form is rotated before the e-mail is typed.
        LoginActivity login = screen.recreate().get();
        waitFor(() -> login.findViewById(R.id.recover_pwd_email) != null);
        ((TextInputLayout) login.findViewById(R.id.recover_pwd_email)).getEditText().setText(d.email);
        login.findViewById(R.id.btn_recover_pwd).performClick();
        waitFor(() -> login.findViewById(R.id.recover_pwd_btn_login) != null);
        // The server recorded the reset code against the e-mail, not the mobile.
        String code = server.lastCode(d.email);
        assertNotNull(code);

        // The reset goes straight through UserRepository with the e-mailed code, naming d.company,
        // since two companies share this e-mail.
        Resource<?> reset = await(UserRepository.getInstance().resetPassword(d.company, d.email, code, "fresh4567", "fresh4567"));
        assertEquals(Status.SUCCESS, reset.status);
        // signIn reads d.password, so it is swapped to the new one for the call and swapped back
        // so the old one can be tried on the form.
        String old = d.password;
        d.password = "fresh4567";
        signIn(d);
        d.password = old;
        login.findViewById(R.id.recover_pwd_btn_login).performClick();
        waitFor(() -> login.findViewById(R.id.btn_login) != null);
        password(login, R.id.til_login_pwd, old);
        login.findViewById(R.id.btn_login).performClick();
        // Waits for any dialog; ShadowAlertDialog is not reset in this test, so the message check
        // below relies on this being the newest one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(latestDialogMessage().contains("Invalid username or password"));
    }

    /**
     * Signs up at a fresh company, checks the new driver's status is 0, rejects a wrong SMS code
     * with a dialog, then accepts the right one and leads to activation and a working log-in.
     */
    @Test
    public void signupVerifiesTheMobileWithTheSentCode() throws Exception {
        String company = unique("co");
        server.addCompany(company, "Company " + company, "MYR");
        SignupActivity signup = launch(SignupActivity.class, new Intent());
        ((EditText) signup.findViewById(R.id.editTextUrl)).setText(company);
        signup.findViewById(R.id.btn_frgSignupPartnerNext).performClick();
        waitFor(() -> signup.findViewById(R.id.btn_frgSignupNext) != null);
        String email = unique("new") + "@example.com"; // the form's e-mail rule wants a known top-level domain
        // The national number without country code; with the US picker the server keys codes by
        // "1" + national.
        String national = "202" + (5000000 + (int) (System.nanoTime() % 4000000));
        ((TextInputLayout) signup.findViewById(R.id.tv_signup_name)).getEditText().setText("New Driver");
        ((TextInputLayout) signup.findViewById(R.id.tv_signup_email)).getEditText().setText(email);
        ((CountryCodePicker) signup.findViewById(R.id.ccp)).setCountryForNameCode("US");
        ((EditText) signup.findViewById(R.id.tv_signup_phone)).setText(national);
        password(signup, R.id.tv_signup_pwd, "signup123");
        signup.findViewById(R.id.btn_frgSignupNext).performClick();
        waitFor(() -> signup.findViewById(R.id.btn_verify_code) != null && UserSession.getInstance().getDriver() != null);
        assertEquals(0, (int) UserSession.getInstance().getDriver().getStatus());

        signup.findViewById(R.id.btn_send_code_sms).performClick();
        waitFor(() -> server.lastCode("1" + national) != null);
        String code = server.lastCode("1" + national);
        ((EditText) signup.findViewById(R.id.et_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        signup.findViewById(R.id.btn_verify_code).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(latestDialogMessage().contains("Invalid verification code"));
        // A rejected code keeps the signup screen open.
        assertFalse(signup.isFinishing());

        ((EditText) signup.findViewById(R.id.et_verification_code)).setText(code);
        signup.findViewById(R.id.btn_verify_code).performClick();
        waitFor(signup::isFinishing);
        assertEquals(ActivateAccountActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        Driver d = new Driver();
        d.company = company;
        d.mobile = "1" + national;
        d.password = "signup123";
        // Builds a Driver by hand because this account was made through the form, not newDriver.
        signIn(d); // verified now: the server lets the new account log in
    }

    // ---------------------------------------------------------------- helpers

    /** The company code LoginViewModel sends with every social log-in. */
    private static void socialCompany() {
        // Adding is tried on every call; a RuntimeException is taken to mean the code already
        // exists.
        try {
            server.addCompany("velbeno", "Velbeno", "MYR");
        } catch (RuntimeException alreadyThere) {
            // added by an earlier test of this run
        }
    }

    /** Launches the launcher and returns the screen it leads to, launched for real. */
    private Activity openApp() throws Exception {
        // The launcher finishes itself once it has routed; follow then launches the activity it
        // started and returns it.
        Activity launcher = launch(OnBoardActivity.class, new Intent());
        waitFor(launcher::isFinishing);
        return follow(launcher);
    }

    /** Fills the required profile fields at the server, so the driver counts as activated. */
    static void completeProfile(Driver d) {
        // The JSON holds the profile fields the server needs, keyed by d.id.
        server.updateDriver(d.id, "{\"identity\":\"ID-" + d.id + "\",\"address1\":\"1 Jalan Besar\",\"city\":\"Kuala Lumpur\","
                + "\"country\":\"MY\",\"emergencyContactName\":\"Kin\",\"emergencyContactNo\":\"60123456789\"}");
    }

    /** SetEmailFragment: the US picker plus the national number (newDriver's mobiles are +1 202 ...), then Next. */
    private static void enterPhone(Activity login, String mobile) throws Exception {
        waitFor(() -> login.findViewById(R.id.editTextEmailPhone) != null);
        ((CountryCodePicker) login.findViewById(R.id.ccp)).setCountryForNameCode("US");
        ((EditText) login.findViewById(R.id.editTextEmailPhone)).setText(mobile.substring(1));
        login.findViewById(R.id.btn_frgLoginNext).performClick();
        // One account leads straight to the password step, several to the company list; either
        // ends the wait.
        waitFor(() -> login.findViewById(R.id.btn_login) != null || login.findViewById(R.id.recyclerViewCompany) != null);
    }

    /** SelectAccountFragment: the row of the company with this code, then Next to the password step. */
    private static void chooseCompany(Activity login, String company) throws Exception {
        RecyclerView companies = login.findViewById(R.id.recyclerViewCompany);
        // Expects exactly two rows, as in the only caller's two-company setup.
        waitFor(() -> companies != null && companies.getChildCount() == 2);
        // Row names follow the "Company " + code pattern the tests give every company; if the
        // first row does not match, the second is taken.
        int row = ((TextView) companies.getChildAt(0).findViewById(R.id.tv_acc_name)).getText().toString().equals("Company " + company) ? 0 : 1;
        companies.getChildAt(row).performClick();
        login.findViewById(R.id.btn_frgLoginNext).performClick();
        waitFor(() -> login.findViewById(R.id.btn_login) != null);
    }

    /**
     * layoutId must name the TextInputLayout, not its EditText; the text goes into the inner edit
     * field.
     */
    static void password(Activity activity, int layoutId, String text) {
        ((TextInputLayout) activity.findViewById(layoutId)).getEditText().setText(text);
    }

    static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog has been shown; otherwise the message, with a null message
        // becoming the text "null" through String.valueOf.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Runs a database call on the app's disk executor (Room refuses the main thread) and returns its result. */
    static <T> T onDisk(Callable<T> call) throws Exception {
        // A FutureTask lets the test poll isDone and then get the result, with any exception of
        // the call rethrown wrapped in an ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        AppExecutors.getInstance().diskIO().execute(task);
        waitFor(task::isDone);
        return task.get();
    }
}
