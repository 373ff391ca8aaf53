/*
 * Collects a driver's sign-up details, checks them with Saripaar and registers the user through
 * the activity-scoped SignupViewModel. Name and email can be filled in from a Facebook or Google
 * sign-in. Each provider's button works only when its configuration string resource is non-empty.
 * Facebook results reach the LoginManager callback through mFbCallbackManager, and Google results
 * arrive in onActivityResult under RC_SIGN_UP. Pressing next runs the validator over the annotated
 * fields. On success, updateModel copies the fields into the shared SignupModel and registerUser
 * is observed; a successful registration stores the AuthModel and opens
 * SignupCodeValidationFragment.
 */
package com.ixnorel.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.validators.TextInputLayoutValidatorAdapter;
import com.ixnorel.driver.controllers.SignupViewModel;
import com.ixnorel.driver.models.AuthModel;
import com.ixnorel.driver.models.SignupModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.FragmentUtils;
import com.ixnorel.driver.vo.Resource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class SignupFragment extends Fragment implements Validator.ValidationListener {

    /**
     * Request code for the Google sign-in activity; onActivityResult sends this code to
     * handleSignInResult and every other code to the Facebook callback manager.
     */
    private static final int RC_SIGN_UP = 1;


    /**
     * Obtained from the activity's ViewModelProvider, so the SignupModel filled in on earlier
     * sign-up screens is the same object updated here.
     */
    private SignupViewModel signupViewModel;
    /**
     * Built in configValidator after init has bound the views; Saripaar reads the annotated fields
     * below, so they must be assigned before validate() runs.
     */
    private Validator validator;
    /**
     * Created only when the Facebook scheme resource is non-empty; otherwise it stays null.
     */
    private CallbackManager mFbCallbackManager;
    private GoogleSignInClient mGoogleSignInClient;
    private ProgressBar mPbStatus;
    private Button btnSignUpFacebook,btnSignUpGoogle;

    /**
     * Saripaar reads TextInputLayout fields through the TextInputLayoutValidatorAdapter registered
     * in configValidator.
     */
    @NotEmpty
    @Email
    private TextInputLayout mTvMail;

    @NotEmpty
    private TextInputLayout mTvName;
    /**
     * Not validated itself; it supplies the country code that getFullNumber joins to the number
     * typed in mTvPhone.
     */
    private CountryCodePicker mCountryPicker;

    /**
     * A plain EditText, so Saripaar reads it directly; its error text comes from a string
     * resource.
     */
    @NotEmpty(messageResId = R.string.phone_msg_err_msg)
    private EditText mTvPhone;

    /**
     * Scheme.ANY places no character-class requirement on the password.
     */
    @NotEmpty
    @Password(scheme = Password.Scheme.ANY)
    private TextInputLayout mTvPwd;
    /**
     * Optional: it has no annotation, and updateModel copies it only when it is non-empty.
     */
    private TextInputLayout mTvReferralCode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the email scope so that the account handed to handleSignInResult carries an
        // address for the mail field.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        configValidator();
    }

    private void init(View view) {
        // Scoped to the activity, so every fragment that asks the same activity for
        // SignupViewModel shares this instance, as SignupPartnerFragment does.
        signupViewModel = new ViewModelProvider(getActivity()).get(SignupViewModel.class);
        mPbStatus = view.findViewById(R.id.pbStatus);
        mTvName = view.findViewById(R.id.tv_signup_name);
        mTvMail = view.findViewById(R.id.tv_signup_email);
        mCountryPicker = view.findViewById(R.id.ccp);
        mTvPhone = view.findViewById(R.id.tv_signup_phone);
        mTvPwd = view.findViewById(R.id.tv_signup_pwd);
        mTvReferralCode = view.findViewById(R.id.tv_referral_code);
        btnSignUpFacebook = view.findViewById(R.id.btn_fb);
        btnSignUpGoogle = view.findViewById(R.id.btn_gg);

        // An empty Facebook scheme or Google server token resource means that provider is not set
        // up. Its button is hidden with INVISIBLE, which keeps its layout space, and no click
        // listener is attached to it below.
        if (getString(R.string.fb_login_protocol_scheme) == null || getString(R.string.fb_login_protocol_scheme).equals(""))
            btnSignUpFacebook.setVisibility(View.INVISIBLE);
        if (getString(R.string.server_google_auth_token) == null || getString(R.string.server_google_auth_token).equals(""))
            btnSignUpGoogle.setVisibility(View.INVISIBLE);

        if (!(getString(R.string.fb_login_protocol_scheme) == null || getString(R.string.fb_login_protocol_scheme).equals(""))) {
            // The callback must be registered before login starts; results reach it only when
            // onActivityResult forwards them to this manager.
            mFbCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mFbCallbackManager,configFacebook());
            btnSignUpFacebook.setOnClickListener((View view2)->{
                // Asks for the profile and email permissions, which the Graph request in
                // configFacebook reads.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile","email"));
            });
        }

        if (!(getString(R.string.server_google_auth_token) == null || getString(R.string.server_google_auth_token).equals(""))) {
            btnSignUpGoogle.setOnClickListener((View view2)->{
                googleSignUp();
            });
        }


        // Links the picker to the phone field so that getFullNumber in updateModel returns the
        // chosen country code plus the typed number.
        mCountryPicker.registerCarrierNumberEditText(mTvPhone);
        view.<Button>findViewById(R.id.btn_frgSignupNext).setOnClickListener((View v) -> {
            // The outcome arrives through onValidationSucceeded or onValidationFailed, not as a
            // return value.
            validator.validate();
        });

        view.<TextView>findViewById(R.id.terms_service).setOnClickListener((View v) -> {
            NavigationHandler.goTermsOfService(getActivity());
        });
    }

    private void googleSignUp() {

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result comes back to onActivityResult with RC_SIGN_UP.
        startActivityForResult(signInIntent, RC_SIGN_UP);

    }

    /**
     * Facebook login only fills in name and email; the user still completes and submits the form.
     */
    private FacebookCallback<LoginResult> configFacebook() {
        return new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // A login result carries only an access token, so this Graph "me" request fetches
                // the profile, and its callback fills the fields. A null object means no profile
                // came back, and an error dialog is shown instead.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),(object, response) -> {
                    if (object == null) {
                        AndroidUtils.showErrorDialog(getContext(), getString(R.string.login_fb_error_msg));
                        return;
                    }
                    try {
                        // throws when the profile shares no email
                        object.getString("email");
                        // The name is set only after the email read succeeds, so a profile without
                        // an email changes neither field.
                        mTvName.getEditText().setText(object.getString("name"));
                        mTvMail.getEditText().setText(object.getString("email"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AndroidUtils.showErrorDialog(getContext(), getString(R.string.login_fb_error_msg));
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the Graph response to the listed profile fields.
                parameters.putString("fields", "id,name,email,gender, birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                AndroidUtils.showErrorDialog(getActivity() , getString(R.string.login_fb_cancel_msg));
            }

            @Override
            public void onError(FacebookException exception) {
                AndroidUtils.showErrorDialog(getActivity() , getString(R.string.login_fb_error));
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code other than RC_SIGN_UP is handed to the Facebook callback manager.
        if (requestCode == RC_SIGN_UP) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }else {
            mFbCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult with ApiException.class turns a failed sign-in into an ApiException, whose
            // status code is shown in the dialog.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            mTvName.getEditText().setText(account.getDisplayName());
            mTvMail.getEditText().setText(account.getEmail());

        } catch (ApiException e) {
            AndroidUtils.showErrorDialog(getContext(), "signInResult:failed code=" + e.getStatusCode());
        }
    }

    private void configValidator() {
        validator = new Validator(this);

        // Tells Saripaar how to read the text of TextInputLayout fields, using the custom adapter.
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutValidatorAdapter());
        // Runs for each field that passes and clears an error left from an earlier failed attempt.
        // The plain EditText phone field is not a TextInputLayout, so its error is not cleared
        // here.
        validator.setViewValidatedAction(view -> {

            if (view instanceof TextInputLayout) {
                TextInputLayout editText = (TextInputLayout) view;
                editText.setError("");
                editText.setErrorEnabled(false);
            }
        });
        validator.setValidationListener(this);
    }

    /**
     * Changes and returns the view model's existing SignupModel, so values set earlier, such as
     * the company code, are kept. An empty referral field leaves whatever referral value the model
     * already held.
     */
    private SignupModel updateModel() {
        SignupModel model = signupViewModel.getSignup();
        model.setName(mTvName.getEditText().getText().toString());
        model.setEmail(mTvMail.getEditText().getText().toString());
        model.setMobile(mCountryPicker.getFullNumber());
        model.setPassword(mTvPwd.getEditText().getText().toString());
        if(!mTvReferralCode.getEditText().getText().toString().isEmpty())
            model.setReferralCode(mTvReferralCode.getEditText().getText().toString());
        return model;
    }

    @Override
    public void onValidationSucceeded() {
        // Stores the filled model before registerUser is called.
        signupViewModel.setSignup(updateModel());

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed. Each
        // press of next that passes validation calls registerUser again and adds a new observer.
        signupViewModel.registerUser().observe(getViewLifecycleOwner(), (Resource<AuthModel> resource) -> {
            switch (resource.status) {
                case LOADING:
                    mPbStatus.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    mPbStatus.setVisibility(View.GONE);
                    // The AuthModel is kept in the shared view model so the code-validation screen
                    // opened next can use it.
                    signupViewModel.setAuthModel(resource.data);
                    SignupCodeValidationFragment fragment = new SignupCodeValidationFragment();
                    FragmentUtils.<SignupCodeValidationFragment>changeFragment(getActivity(), R.id.frgSignupContainer, fragment, true, true);
                    break;
                case ERROR:
                    mPbStatus.setVisibility(View.GONE);
                    AndroidUtils.showErrorDialog(getContext(), resource.message);
                    break;
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        AndroidUtils.handleError(this.getContext(), errors);
    }
}
