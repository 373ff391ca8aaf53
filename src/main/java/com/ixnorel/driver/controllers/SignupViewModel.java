/*
 * Keeps sign-up form state across configuration changes and forwards the registration,
 * verification-code and push-token calls to the shared user repository. It returns the
 * repository's LiveData unchanged. The SignupModel created in the constructor is the object that
 * registerUser sends, so screens fill it through getSignup, or replace it with setSignup, before
 * they register. authModel and timerRunning are only stored here for screens to read back.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.AuthModel;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.SignupModel;
import com.ixnorel.driver.repositories.UserRepository;
import com.ixnorel.driver.rest.models.requests.FirebaseTokenRequestModel;
import com.ixnorel.driver.rest.models.responses.FirebaseTokenResponseModel;
import com.ixnorel.driver.vo.Resource;

public class SignupViewModel extends ViewModel {

    private static final String TAG = "velbeno." + SignupViewModel.class.getSimpleName();

    private UserRepository authRepository;
    private SignupModel signup;
    private AuthModel authModel;
    /**
     * Starts false, so a new view model reports no running countdown until a screen sets it.
     */
    private Boolean timerRunning = false;


    public SignupViewModel() {
        authRepository = UserRepository.getInstance();
        // Created empty here, so getSignup returns a usable object unless setSignup later replaces
        // it with null.
        signup = new SignupModel();
    }

    //BEGIN: FUNCTIONS

    public LiveData<Resource<AuthModel>> registerUser() {
        // Sends the signup as it stands at call time, so every field must be filled before this is
        // called.
        return authRepository.registerUser(signup);
    }

    public LiveData<Resource<MessageModel>> sendVerificationCodeToPhone(String phone, String phoneCountryCode, String token) {
        return authRepository.sendVerificationCodeToPhone(phone, phoneCountryCode, token);
    }

    public LiveData<Resource<MessageModel>> sendVerificationCodeToEmail(String email, String username, String token) {
        return authRepository.sendVerificationCodeToEmail(email, username, token);
    }

    public LiveData<Resource<MessageModel>> verifyCode(String uuid, String type, String phone, String phoneCountryCode) {
        // All four arguments are passed to the repository as given, with no checks here.
        return authRepository.verifyCode(uuid, type, phone, phoneCountryCode);
    }

    public LiveData<Resource<FirebaseTokenResponseModel>> addFirebaseTokenToUser(FirebaseTokenRequestModel firebaseTokenRequestModel) {
        return authRepository.addFirebaseTokenToUser(firebaseTokenRequestModel);
    }

    //END: FUNCTIONS


    //BEGIN: GETTERS AND SETTERS

    public SignupModel getSignup() {
        return signup;
    }

    public void setSignup(SignupModel signup) {
        this.signup = signup;
    }

    public AuthModel getAuthModel() {
        return authModel;
    }

    public void setAuthModel(AuthModel authModel) {
        this.authModel = authModel;
    }

    public Boolean getTimerRunning() {
        return timerRunning;
    }

    public void setTimerRunning(Boolean timerRunning) {
        this.timerRunning = timerRunning;
    }

    //END: GETTERS AND SETTERS
}
