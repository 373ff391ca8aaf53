/*
 * Backs the login screens: most methods forward credentials, verification codes and push tokens to
 * UserRepository and return its LiveData unchanged, while the class itself keeps screen state such
 * as the title, progress bar flag, entered contact details, chosen company and a timer flag. The
 * service company list is requested once, when the model is created, and that same LiveData is
 * handed to every caller. Social login builds a token exchange with a fixed company code and the
 * provider's lowercase name. saveTokens exchanges a Google authorization code for tokens on a
 * background executor and stores them in the default shared preferences.
 */
package com.ixnorel.driver.controllers;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import com.ixnorel.driver.models.AccountModel;
import com.ixnorel.driver.models.LoginModel;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.ServiceCompany;
import com.ixnorel.driver.models.TokenExchangeModel;
import com.ixnorel.driver.repositories.LovsRepository;
import com.ixnorel.driver.repositories.UserRepository;
import com.ixnorel.driver.rest.models.requests.FirebaseTokenRequestModel;
import com.ixnorel.driver.rest.models.requests.UserNameModel;
import com.ixnorel.driver.rest.models.responses.CompanyListModel;
import com.ixnorel.driver.rest.models.responses.FirebaseTokenResponseModel;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleOAuthConstants;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.IOException;
import java.util.List;

/**
 * Login view model
 */
public class LoginViewModel extends ViewModel {

    private static final String TAG = "velbeno.LoginViewModel";
    /**
     * Each provider carries the lowercase name that socialLogin receives, "facebook" or "google".
     */
    private enum SocialProviders{
        FACEBOOK("facebook"), GOOGLE("google");

        private String name;

        SocialProviders(String name){
            this.name = name;
        }

        public String getName() {
            return name;
        }
    };

    private LovsRepository lovsRepo;

    private LiveData<Resource<List<ServiceCompany>>> serviceCompanyList;

    private MutableLiveData<Boolean> progressBarVisible;

    private AccountModel selectedCompany;

    private UserRepository authRepository;

    private MutableLiveData<String> titleLiveData;

    private String emailPhone;
    private String countryCode;
    private String countryName;

    /**
     * A plain flag, not LiveData, so nothing is notified when it changes; it starts false.
     */
    private Boolean timerRunning = false;

    private List<AccountModel> availableCompanies;

    /**
     * Shared by every saveTokens call: each call posts its outcome here and returns this same
     * object, so an observer also receives results of later calls.
     */
    private MutableLiveData<Boolean> saveTokensSuccess;

    public LoginViewModel(){
        lovsRepo = LovsRepository.getInstance();

        progressBarVisible = new MutableLiveData<>();

        titleLiveData = new MutableLiveData<>();

        saveTokensSuccess = new MutableLiveData<>();

        authRepository = UserRepository.getInstance();

        // setValue runs on the creating thread, so the model must be built on the main thread, as
        // LiveData requires for setValue.
        progressBarVisible.setValue(false);
        // Starts the company request immediately; getServiceCompaniesList later returns this same
        // LiveData instead of issuing a new request.
        serviceCompanyList = lovsRepo.getServiceCompanies();
    }

    public void changeTitle(String title){
        // Uses setValue, so it must be called from the main thread.
        this.titleLiveData.setValue(title);
    }

    /**
     * login with user name and password
     * @param loginModel login credentials
     * @return login token
     */
    public LiveData<Resource<String>> login(LoginModel loginModel){
        return authRepository.login(loginModel);
    }

    /**
     * getCompanyList
     * @param userNameModel username
     * @return company list
     */
    public LiveData<Resource<CompanyListModel>> getCompanyList(UserNameModel userNameModel){
        return authRepository.getCompanyList(userNameModel);
    }

    /**
     * addFirebaseTokenToUser
     */
    public LiveData<Resource<FirebaseTokenResponseModel>> addFirebaseTokenToUser(FirebaseTokenRequestModel firebaseTokenRequestModel){
        return authRepository.addFirebaseTokenToUser(firebaseTokenRequestModel);
    }

    /**
     * deleteFirebaseTokenToUser
     */
    public LiveData<Resource<Boolean>> deleteFirebaseToken(String token){
        return authRepository.deleteFirebaseToken(token);
    }

    /**
     * Facebook login function.
     * @param id social account id
     * @param token social access token
     * @param redirectUrl unused
     * @return login token
     */
    public LiveData<Resource<String>> facebookLogin(String id, String token, String redirectUrl){
        TokenExchangeModel tokenExchangeModel = new TokenExchangeModel();
        tokenExchangeModel.setToken(token);
        tokenExchangeModel.setId(id);
        // The company code is fixed here regardless of selectedCompany, and redirectUrl is not
        // passed on to the repository.
        tokenExchangeModel.setCompanyCode("velbeno");
        return authRepository.socialLogin(SocialProviders.FACEBOOK.getName(), tokenExchangeModel);
    }

    /**
     * Google login function.
     * @param id social account id
     * @param token social access token
     * @param redirectUrl unused
     * @return login token
     */
    public LiveData<Resource<String>> googleLogin(String id, String token, String redirectUrl){
        TokenExchangeModel tokenExchangeModel = new TokenExchangeModel();
        tokenExchangeModel.setToken(token);
        tokenExchangeModel.setId(id);
        tokenExchangeModel.setCompanyCode("velbeno");
        return authRepository.socialLogin(SocialProviders.GOOGLE.getName(), tokenExchangeModel);
    }

    public MutableLiveData<Boolean> saveTokens(String clientId, String clientSecret, String code){
        // The exchange does network and disk work, so it runs on the diskIO executor and reports
        // back with postValue rather than setValue.
        AppExecutors.getInstance().diskIO().execute(() -> {
                    NetHttpTransport transport = new NetHttpTransport();
                    JacksonFactory jsonFactory = new JacksonFactory();

                    GoogleTokenResponse tokenResponse = null;
                    try {
                        // Exchanges the code at Google's token endpoint unless the google.token
                        // system property names another URL; the out-of-band redirect URI must
                        // match the one used when the code was obtained.
                        tokenResponse =
                                new GoogleAuthorizationCodeTokenRequest(
                                        transport,
                                        jsonFactory,
                                        System.getProperty("google.token", GoogleOAuthConstants.TOKEN_SERVER_URL),
                                        clientId,
                                        clientSecret,
                                        code, "urn:ietf:wg:oauth:2.0:oob")
                                        .execute();
                    } catch (IOException e) {
                        // On any IOException nothing is stored and false is posted, so observers
                        // learn of the failure.
                        e.printStackTrace();
                        saveTokensSuccess.postValue(false);
                        return;
                    }

                    String refreshToken = tokenResponse.getRefreshToken();
                    String accessToken = tokenResponse.getAccessToken();

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());

                    //Save to preference
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // Refresh token goes under "gart" and access token under "gat", replacing
                    // values saved by an earlier call.
                    editor.putString("gart", refreshToken);
                    editor.putString("gat", accessToken);
                    // commit blocks until the write finishes; that is tolerable only because this
                    // runs on the background executor, not the UI thread.
                    editor.commit();

                    // Posted only after both tokens are written, so an observer seeing true can
                    // read them from preferences.
                    saveTokensSuccess.postValue(true);
                });

        return this.saveTokensSuccess;
    }

    public MutableLiveData<String> getTitleLiveData() {
        return titleLiveData;
    }

    public LiveData<Resource<MessageModel>> forgotPassword(String companyCode, String username){
        return authRepository.forgotPassword(companyCode, username, null);
    }

    /**
     * Unlike forgotPassword, no company code is sent, only the username.
     */
    public LiveData<Resource<MessageModel>> forgotPasswordWhitelabel(String username){
        return authRepository.forgotPasswordWhitelabel(username, null);
    }

    public LiveData<Resource<MessageModel>> sendVerificationCodeToPhone(String phoneNumber, String countryCode, String otpMethod){
        return authRepository.sendVerificationCodeToPhone(phoneNumber, countryCode, otpMethod);
    }

    public LiveData<Resource<MessageModel>> sendVerificationCodeToEmail(String username, String otpMethod, String companycode) {
        return authRepository.sendVerificationCodeToEmail(username, otpMethod, companycode);
    }

    public LiveData<Resource<MessageModel>> verifyCode(String phoneNumber, String verificationCode, String otpMethod, String countryCode) {
        return authRepository.verifyCode(phoneNumber, verificationCode, otpMethod, countryCode);
    }

    public String getEmailPhone() {
        return emailPhone;
    }

    public void setEmailPhone(String emailPhone) {
        this.emailPhone = emailPhone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public AccountModel getSelectedCompany() {
        return selectedCompany;
    }

    public void setSelectedCompany(AccountModel selectedCompany) {
        this.selectedCompany = selectedCompany;
    }

    public void setProgressBarVisible(boolean visible){
        // Like changeTitle this uses setValue, so call it from the main thread.
        progressBarVisible.setValue(visible);
    }

    public MutableLiveData<Boolean> getProgressBarVisible() {
        return progressBarVisible;
    }

    public List<AccountModel> getAvailableCompanies() {
        return availableCompanies;
    }

    public void setAvailableCompanies(List<AccountModel> availableCompanies) {
        this.availableCompanies = availableCompanies;
    }

    public Boolean getTimerRunning() {
        return timerRunning;
    }

    public void setTimerRunning(Boolean timerRunning) {
        this.timerRunning = timerRunning;
    }

    public LiveData<Resource<List<ServiceCompany>>> getServiceCompaniesList(){
        return this.serviceCompanyList;
    }

}
