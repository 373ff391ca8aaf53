/*
 * Collects a phone number on the login screen and then decides the next login step, or signs the
 * user in through Facebook or Google instead. The number, with the country code from the picker,
 * goes into the activity-scoped LoginViewModel. A default company from resources leads straight to
 * LoginFragment. Otherwise the company list is fetched: several companies lead to
 * SelectAccountFragment, exactly one to LoginFragment, and none to an error. A successful social
 * login opens the tasks activity and finishes the host activity. onActivityResult sends Google
 * sign-in results to googleLogin and every other result to the Facebook callback manager.
 */
package com.ixnorel.driver.login_fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.R;
import com.ixnorel.driver.controllers.LoginViewModel;
import com.ixnorel.driver.models.AccountModel;
import com.ixnorel.driver.models.CompanyModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.requests.UserNameModel;
import com.ixnorel.driver.rest.models.responses.CompanyListModel;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class SetEmailFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
    /**
     * onActivityResult matches this request code to recognise the Google sign-in activity; any
     * other request code goes to the Facebook SDK.
     */
    private static final int RC_SIGN_IN = 1;
    //mobile
    private EditText mPhoneNumber;
    //mobile country picker
    private CountryCodePicker mCountryPicker;
    //facebook & gmail btns
    private Button mBtnFb, mBtnGoogle, buttonNext;
    /**
     * Created only when the Facebook scheme string is non-empty; it receives activity results and
     * passes them to the callback from configFacebook.
     */
    private CallbackManager mFbCallbackManager;
    /**
     * Built on each Google button press by openGoogleLoginDialog.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Shared with the host activity; holds the number, country and company choices and runs the
     * login requests.
     */
    private LoginViewModel loginViewModel;

    /**
     * The framework recreates fragments through a public no-argument constructor, so it must stay.
     */
    public SetEmailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_email, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping the ViewModel to the activity, not the fragment, keeps the values set here alive
        // after this fragment is replaced in the same container.
        loginViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        loginViewModel.changeTitle(getString(R.string.login));
        mPhoneNumber = view.findViewById(R.id.editTextEmailPhone);
        mPhoneNumber.setImeActionLabel(getResources().getString(R.string.log_in), KeyEvent.KEYCODE_ENTER);
        // Both the Enter key and the IME Done action take the Next button's path, so validation
        // and navigation live in one place. Returning false leaves the event to the editor's
        // default handling.
        mPhoneNumber.setOnEditorActionListener((view1, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                buttonNext.performClick();
            }
            return false;
        });
        mCountryPicker = view.findViewById(R.id.ccp);
        // Linking the field lets the picker join the selected country code and the typed digits,
        // which getFullNumber reads when Next is pressed.
        mCountryPicker.registerCarrierNumberEditText(mPhoneNumber);
        mBtnFb = view.findViewById(R.id.btn_fb);
        mBtnGoogle = view.findViewById(R.id.btn_gg);
        buttonNext = view.findViewById(R.id.btn_frgLoginNext);
        //hide fb button if without fb id
        if ((getString(R.string.fb_login_protocol_scheme) == null)
                || (getString(R.string.fb_login_protocol_scheme).equals(""))) {
            mBtnFb.setVisibility(View.INVISIBLE);
        }
        //hide google button if without google id
        if ((getString(R.string.server_google_auth_token) == null)
                || getString(R.string.server_google_auth_token).equals("")) {
            mBtnGoogle.setVisibility(View.INVISIBLE);
        }
        // Saves the number and country, then picks the next screen from the default company or
        // from the server's company list.
        buttonNext.setOnClickListener(v -> {
            // Only an empty field is rejected here; any other text is saved as the full
            // international number and shows no error.
            if (!mPhoneNumber.getText().toString().isEmpty()) {
                loginViewModel.setEmailPhone(mCountryPicker.getFullNumber());
                loginViewModel.setCountryCode(mCountryPicker.getSelectedCountryNameCode());
                loginViewModel.setCountryName(mCountryPicker.getSelectedCountryEnglishName());

                //Check if default company is set in resources
                String defCompanyName = getString(R.string.default_company);
                // A non-empty default company skips the network lookup. The resulting AccountModel
                // gets only a name and no code.
                if (!defCompanyName.isEmpty()) {
                    AccountModel defAccount = new AccountModel(getString(R.string.default_company));
                    loginViewModel.setSelectedCompany(defAccount);
                    LoginFragment loginFragment = new LoginFragment();
                    FragmentUtils.changeFragment(getActivity(), R.id.frgLoginContainer, loginFragment, true, true);

                } else {

                    UserNameModel userNameModel = new UserNameModel();
                    userNameModel.setUsername(loginViewModel.getEmailPhone());
                    LiveData<Resource<CompanyListModel>> observable;
                    observable = loginViewModel.getCompanyList(userNameModel);
                    // The observer is tied to the view lifecycle and removed once SUCCESS or ERROR
                    // arrives, so later emissions cannot navigate a second time.
                    observable.observe(getViewLifecycleOwner(), resource -> {
                        switch (resource.status) {
                            case LOADING:
                                // Only LOADING shows the progress bar; the SUCCESS and ERROR
                                // branches hide it once their dialog or navigation has been
                                // started.
                                loginViewModel.setProgressBarVisible(true);
                                break;
                            case SUCCESS:
                                observable.removeObservers(getViewLifecycleOwner());
                                List<CompanyModel> companyList = resource.data.getListOfCompanies();
                                if (companyList != null) {
                                    if (companyList.size() > 0) {
                                        // Example: three companies become three AccountModels,
                                        // each with a name and code, and the user chooses on
                                        // SelectAccountFragment; a single company is selected
                                        // directly; an empty or null list shows the error dialog.
                                        if (companyList.size() > 1) {
                                            List<AccountModel> models = new ArrayList<>();
                                            for (CompanyModel company : companyList) {
                                                AccountModel accountModel = new AccountModel(company.getName());
                                                accountModel.setCode(company.getCode());
                                                models.add(accountModel);
                                            }
                                            loginViewModel.setAvailableCompanies(models);
                                            SelectAccountFragment selectAccountFragment = new SelectAccountFragment();
                                            FragmentUtils.changeFragment(getActivity(), R.id.frgLoginContainer, selectAccountFragment, true, true);
                                        } else {
                                            AccountModel model = new AccountModel(companyList.get(0).getName());
                                            model.setCode(companyList.get(0).getCode());
                                            loginViewModel.setSelectedCompany(model);
                                            LoginFragment loginFragment = new LoginFragment();
                                            FragmentUtils.changeFragment(getActivity(), R.id.frgLoginContainer, loginFragment, true, true);
                                        }
                                    } else {
                                        AndroidUtils.showErrorDialog(getContext(), "Sorry, no company associated.");
                                    }
                                } else {
                                    AndroidUtils.showErrorDialog(getContext(), "Sorry, no company associated.");
                                }
                                loginViewModel.setProgressBarVisible(false);
                                break;
                            case ERROR:
                                observable.removeObservers(getViewLifecycleOwner());
                                AndroidUtils.showErrorDialog(getContext(), resource.message);
                                loginViewModel.setProgressBarVisible(false);
                                break;
                        }
                    });
                }
            } else {
                mPhoneNumber.setError(getResources().getString(R.string.phone_msg_err_msg));
            }
        });
        //adding facebook functions
        if ((getString(R.string.fb_login_protocol_scheme) == null)
                || (getString(R.string.fb_login_protocol_scheme).equals(""))) {
        } else {
            // The callback must be registered before the button can start a login, so the SDK has
            // somewhere to deliver the result.
            mFbCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mFbCallbackManager, configFacebook());
            mBtnFb.setOnClickListener(v -> {
                // Asks for profile and email read permissions; onSuccess needs the email to call
                // the backend.
                LoginManager.getInstance().logInWithReadPermissions(SetEmailFragment.this, Arrays.asList("public_profile", "email"));
            });
        }
        //adding google functions
        if ((getString(R.string.server_google_auth_token) == null)
                || getString(R.string.server_google_auth_token).equals("")) {
        } else {
            mBtnGoogle.setOnClickListener(v -> {
                openGoogleLoginDialog();
            });
        }
    }

    /**
     * Builds the Facebook callback. On success it fetches the user's email from the Graph API and
     * passes it, with the token's user id and token string, to socialFbLogin.
     */
    private FacebookCallback<LoginResult> configFacebook() {
        return new FacebookCallback<LoginResult>() {

            // Shows the progress bar before the request starts. On SUCCESS it opens the tasks
            // activity and finishes the host activity, so Back does not return to the login flow.
            private void socialFbLogin(String userId, String userToken, String email) {
                loginViewModel.setProgressBarVisible(true);
                loginViewModel.facebookLogin(userId, userToken, email).observe(getViewLifecycleOwner(), resource -> {
                    switch (resource.status) {
                        case LOADING:
                            loginViewModel.setProgressBarVisible(true);
                            break;
                        case SUCCESS:
                            loginViewModel.setProgressBarVisible(false);
                            NavigationHandler.goTasksActivity(getActivity());
                            getActivity().finish();
                            break;
                        case ERROR:
                            loginViewModel.setProgressBarVisible(false);
                            AndroidUtils.showErrorDialog(getActivity(), resource.message);
                            break;
                    }
                });
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Graph response object is null when the "me" request fails, and an error
                // dialog is shown instead of a login.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    if (object == null) {
                        AndroidUtils.showErrorDialog(getContext(), getString(R.string.login_fb_error_msg));
                        return;
                    }
                    try {
                        // org.json throws JSONException when the key is absent, for example when
                        // the user denied the email permission, and the catch below shows the
                        // Facebook error dialog.
                        String email = object.getString("email");
                        socialFbLogin(loginResult.getAccessToken().getUserId(), loginResult.getAccessToken().getToken(), email);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AndroidUtils.showErrorDialog(getContext(), getString(R.string.login_fb_error_msg));
                    }
                });
                Bundle parameters = new Bundle();
                // The fields parameter chooses what the Graph request returns; only email is read
                // from the response.
                parameters.putString("fields", "id,name,email,gender, birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                AndroidUtils.showErrorDialog(getActivity(), getString(R.string.login_fb_cancel_msg));
            }

            @Override
            public void onError(FacebookException exception) {
                AndroidUtils.showErrorDialog(getActivity(), getString(R.string.login_fb_error));
            }
        };
    }

    /**
     * Sets up sign-in to return an ID token and a server auth code for the same client id, plus
     * the email and one additional read-only scope, then starts the sign-in activity. The server
     * auth code is exchanged later in googleLogin.
     */
    private void openGoogleLoginDialog() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestServerAuthCode(getString(R.string.google_client_id))
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/contacts.readonly"))
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // Started from the fragment so the result comes back to this fragment's onActivityResult
        // with the same request code.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google results go to googleLogin. Other codes are forwarded so the Facebook SDK can
        // complete its login and call the callback registered in onViewCreated.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            googleLogin(task);
        } else {
            // Pass the activity result back to the Facebook SDK
            mFbCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Logs in to the backend in two stages. First the account id, ID token and email go to the
     * ViewModel. When that succeeds, the server auth code, client id and client secret go to
     * saveTokens, and the user moves on only if that returns true. A failed task shows the task's
     * exception message, and an ApiException from getResult shows its status code.
     */
    private void googleLogin(Task<GoogleSignInAccount> completedTask) {
        try {
            if (completedTask.isSuccessful()) {
                GoogleSignInAccount account = completedTask.getResult(ApiException.class);
                // Signed in successfully, show authenticated UI.
                final String idToken = account.getIdToken();
                String userEmail = account.getEmail();
                getResources().getString(R.string.google_application_id);
                String userId = account.getId();
                loginViewModel.googleLogin(userId, idToken, userEmail).observe(getViewLifecycleOwner(), resource -> {
                    switch (resource.status) {
                        case LOADING:
                            loginViewModel.setProgressBarVisible(true);
                            break;
                        case SUCCESS:
                            String clientId = getResources().getString(R.string.google_client_id);
                            String clientSecret = getResources().getString(R.string.google_client_secret);
                            String code = account.getServerAuthCode();
                            // The exchange only starts after the backend login succeeds because it
                            // reads the account captured in this closure. A false result leaves
                            // the user on this screen with an error dialog.
                            LiveData<Boolean> observable = loginViewModel.saveTokens(clientId, clientSecret, code);
                            observable.observe(getViewLifecycleOwner(), result -> {
                                if (result) {
                                    loginViewModel.setProgressBarVisible(false);
                                    NavigationHandler.goTasksActivity(getActivity());
                                    getActivity().finish();
                                } else {
                                    AndroidUtils.showErrorDialog(getActivity(), "Error getting Google Refresh Token");
                                }
                            });
                            break;
                        case ERROR:
                            loginViewModel.setProgressBarVisible(false);
                            AndroidUtils.showErrorDialog(getActivity(), resource.message);
                            break;
                    }
                });
            } else {
                AndroidUtils.showErrorDialog(getContext(), completedTask.getException().getMessage());
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            AndroidUtils.showErrorDialog(getContext(), "signInResult:failed code="
                    + e.getStatusCode() + " - Missing server side auth token");
        }
    }

    /**
     * Part of the GoogleApiClient listener interfaces this class implements. It shows the
     * connection error message together with its numeric code.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AndroidUtils.showErrorDialog(getContext(), connectionResult.getErrorMessage() + " Error code: " + connectionResult.getErrorCode());
    }

    /**
     * Nothing is done on connect; sign-in here works through GoogleSignInClient and the activity
     * result.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
