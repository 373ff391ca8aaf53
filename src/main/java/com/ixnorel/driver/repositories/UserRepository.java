/*
 * Singleton repository for account work: password login and social token exchange, company lookup,
 * logout, push token registration and removal, verification codes, password recovery, sign-up, and
 * reading or changing the user profile. Most methods wrap one UserResource call in a
 * DirectNetworkBoundResource whose processResponse passes the response data straight through.
 * login, socialLogin and registerUser also hand the returned AuthModel to UserSession.login.
 * getUserAccount serves the user from the local database and goes to the network only when no row
 * is found. Profile changes are written back to the local user table on an executor, while
 * getUserAccountSynchronus and getUserAccountFromDB return their result directly to the caller.
 */
package com.ixnorel.driver.repositories;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ixnorel.driver.models.AuthModel;
import com.ixnorel.driver.models.LoginModel;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.SignupModel;
import com.ixnorel.driver.models.TokenExchangeModel;
import com.ixnorel.driver.models.UserModel;
import com.ixnorel.driver.models.VerifyUserRequestModel;
import com.ixnorel.driver.rest.models.requests.FirebaseTokenRequestModel;
import com.ixnorel.driver.rest.models.requests.ForgotPwdRequestModel;
import com.ixnorel.driver.rest.models.requests.UpdateUserRequestModel;
import com.ixnorel.driver.rest.models.requests.UserNameModel;
import com.ixnorel.driver.rest.models.responses.CompanyListModel;
import com.ixnorel.driver.rest.models.responses.FirebaseTokenResponseModel;
import com.ixnorel.driver.rest.models.responses.ProfilePhotoResponseModel;
import com.ixnorel.driver.rest.resources.UserResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.rest.utils.NetworkBoundResource;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class UserRepository extends BaseRepository {

    private static final String TAG = "velbeno.UserRepository";
    private static UserRepository instance;
    /**
     * Taken once, when the singleton is built, and used by registerUser and uploadProfilePhoto;
     * login and socialLogin fetch their own local copy instead.
     */
    private UserSession userSession = UserSession.getInstance();

    /**
     * Creates the instance lazily, and the second null check inside the class lock keeps two
     * threads that race on the first call from each building one.
     */
    public static UserRepository getInstance() {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Maps the raw login response into the session's login result through switchMap, so observers
     * see whatever LiveData UserSession.login returns rather than the API response itself.
     */
    public LiveData<Resource<String>> login(LoginModel loginModel) {
        UserSession userSession = UserSession.getInstance();
        LiveData<ApiResponse<AuthModel>> resource = VelbenoApp.app.getApi().create(UserResource.class).login(loginModel);
        return Transformations.switchMap(resource, input -> {
            if (input != null) {
                // On 200, the error message is passed along too, or null when the response has no
                // error object, so UserSession.login can receive a message even when the call
                // succeeded.
                if (input.getStatusCode() == 200) {
                    return userSession.login(input.getData(), input.getError() != null ? input.getError().getMessage() : null);
                } else {
                    MutableLiveData<Resource<String>> errorLiveData = new MutableLiveData<>();
                    // A non-200 reply becomes an error Resource whose text wraps the server
                    // message, for example "Invalid password" becomes "Error on login: Invalid
                    // password " with a trailing space, together with the error code and the error
                    // object.
                    errorLiveData.postValue(Resource.error("Error on login: " + input.getError().getMessage() + " ", input.getError().getCode(), input.getError()));
                    return errorLiveData;
                }
            } else {
                // Returning null from the switchMap function leaves the result with no source, so
                // a null API emission produces no value at all.
                return null;
            }
        });
    }

    /**
     * Works the same way as login, except that the credentials are a provider name plus a token
     * exchange model sent to the exchangeToken endpoint.
     */
    public LiveData<Resource<String>> socialLogin(String provider, TokenExchangeModel tokenExchangeModel) {
        UserSession userSession = UserSession.getInstance();
        LiveData<ApiResponse<AuthModel>> resource = VelbenoApp.app.getApi().create(UserResource.class).exchangeToken(provider, tokenExchangeModel);
        return Transformations.switchMap(resource, input -> {
            if (input != null) {
                if (input.getStatusCode() == 200) {
                    return userSession.login(input.getData(), input.getError() != null ? input.getError().getMessage() : null);
                } else {
                    MutableLiveData<Resource<String>> errorLiveData = new MutableLiveData<>();
                    errorLiveData.postValue(Resource.error("Error on login: " + input.getError().getMessage() + " ", input.getError().getCode(), input.getError()));
                    return errorLiveData;
                }
            } else {
                return null;
            }
        });
    }

    /**
     * Looks up the companies tied to a user name, returning the CompanyListModel from the response
     * unchanged.
     */
    public LiveData<Resource<CompanyListModel>> getCompanyList(final UserNameModel userNameModel) {
        return new DirectNetworkBoundResource<CompanyListModel, CompanyListModel>() {

            @Override
            protected CompanyListModel processResponse(ApiResponse<CompanyListModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<CompanyListModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).getCompanyList(userNameModel);
            }
        }.asLiveData();
    }

    /**
     * Sends the logout request and returns the server's AuthModel as it is; no session state is
     * touched here.
     */
    public LiveData<Resource<AuthModel>> logout(LoginModel loginModel) {
        return new DirectNetworkBoundResource<AuthModel, AuthModel>() {
            @Override
            protected AuthModel processResponse(ApiResponse<AuthModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<AuthModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).logout(loginModel);
            }
        }.asLiveData();
    }

    public LiveData<Resource<FirebaseTokenResponseModel>> addFirebaseTokenToUser(final FirebaseTokenRequestModel firebaseTokenRequestModel) {

        return new DirectNetworkBoundResource<FirebaseTokenResponseModel, FirebaseTokenResponseModel>() {


            @Override
            protected FirebaseTokenResponseModel processResponse(ApiResponse<FirebaseTokenResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<FirebaseTokenResponseModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).addFirebaseTokenToUser(firebaseTokenRequestModel);
            }
        }.asLiveData();

    }

    /**
     * Asks the server to drop the given push token, and the Boolean result comes straight from the
     * response data.
     */
    public LiveData<Resource<Boolean>> deleteFirebaseToken(final String token) {

        return new DirectNetworkBoundResource<Boolean, Boolean>() {


            @Override
            protected Boolean processResponse(ApiResponse<Boolean> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<Boolean>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).deleteFirebaseToken(token);
            }
        }.asLiveData();

    }

    /**
     * Builds the request with user id, company id and mobile only; the email variant below sets
     * the email field instead of the mobile.
     */
    public LiveData<Resource<MessageModel>> sendVerificationCodeToPhone(String userId, String companyId, String number) {
        VerifyUserRequestModel verify = new VerifyUserRequestModel();
        verify.setUserId(userId);
        verify.setCompanyId(companyId);
        verify.setMobile(number);
        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).sendCodeToPhone(verify);
            }
        }.asLiveData();
    }

    public LiveData<Resource<MessageModel>> sendVerificationCodeToEmail(String userId, String companyId, String email) {
        VerifyUserRequestModel verify = new VerifyUserRequestModel();
        verify.setUserId(userId);
        verify.setCompanyId(companyId);
        verify.setEmail(email);
        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).sendCodeToEmail(verify);
            }
        }.asLiveData();
    }

    /**
     * Unlike the send methods, this request identifies the user by company id, company code and
     * username and does not set a user id.
     */
    public LiveData<Resource<MessageModel>> verifyCode(String companyId, String companyCode, String username, String code) {
        VerifyUserRequestModel verify = new VerifyUserRequestModel();
        verify.setCompanyId(companyId);
        verify.setCompanyCode(companyCode);
        verify.setUsername(username);
        verify.setCode(code);
        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).verifyCode(verify);
            }
        }.asLiveData();
    }

    /**
     * Sends company code, username and email through the three-argument ForgotPwdRequestModel
     * constructor.
     */
    public LiveData<Resource<MessageModel>> forgotPassword(String companyCode, String username, String email) {
        ForgotPwdRequestModel reqModel = new ForgotPwdRequestModel(companyCode, username, email);
        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).forgotPassword(reqModel);
            }
        }.asLiveData();
    }

    /**
     * Calls the same forgotPassword endpoint as above but uses the two-argument constructor, so no
     * email goes into the request.
     */
    public LiveData<Resource<MessageModel>> forgotPasswordWhitelabel(String companyCode, String username) {
        ForgotPwdRequestModel reqModel = new ForgotPwdRequestModel(companyCode, username);
        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).forgotPassword(reqModel);
            }
        }.asLiveData();
    }

    /**
     * The five-argument constructor adds the received code and both password fields; matching the
     * password with its confirmation is not checked here.
     */
    public LiveData<Resource<MessageModel>> resetPassword(String companyCode, String username, String code, String password, String confirmPassword) {
        ForgotPwdRequestModel reqModel = new ForgotPwdRequestModel(companyCode, username, code, password, confirmPassword);
        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).resetPassword(reqModel);
            }
        }.asLiveData();
    }

    public LiveData<Resource<AuthModel>> registerUser(final SignupModel signup) {
        return new DirectNetworkBoundResource<AuthModel, AuthModel>() {
            @Override
            protected AuthModel processResponse(ApiResponse<AuthModel> response) {
                // Starts a session from the sign-up response before returning its data; the
                // LiveData that UserSession.login returns is not observed here.
                userSession.login(response.getData(), response.getError() != null ? response.getError().getMessage() : null);
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<AuthModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).register(signup);
            }
        }.asLiveData();
    }

    /**
     * Queues the update on the networkIO executor and returns without waiting, so the row may
     * change after the caller moves on.
     */
    public void updateUserLocal(UserModel user) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            VelbenoApp.app.getDb().userDao().updateUser(user);
        });
    }

    /**
     * Reads the user by id from the database and only calls the server when that read gives null,
     * storing the fetched user with insertUser; a stored row is never refreshed from here.
     */
    public LiveData<Resource<UserModel>> getUserAccount(final String userId) {
        return new NetworkBoundResource<UserModel, UserModel> () {
            @Override
            protected void saveCallResult(UserModel data) {
                VelbenoApp.app.getDb().userDao().insertUser(data);
            }

            @Override
            protected boolean shouldFetch(UserModel data) {
                return data == null;
            }

            @Override
            protected LiveData<UserModel> loadFromDb() {
                return VelbenoApp.app.getDb().userDao().getUserById(userId);
            }

            @Override
            protected LiveData<ApiResponse<UserModel>> createCall() {
                // The account call carries no user id, so the server decides which account comes
                // back, whatever userId was used for the local read.
                return VelbenoApp.app.getApi().create(UserResource.class).getUserAccount();
            }
        }.asLiveData();
    }

    /**
     * Blocks the calling thread on both the HTTP call and the database insert, so it must run off
     * the main thread.
     */
    public UserModel getUserAccountSynchronus () {
        Call<ApiResponse<UserModel>> userModelCallApi = VelbenoApp.app.getApi().create(UserResource.class).getUserAccountSynchronus();
        try {
            Response<ApiResponse<UserModel>> userModelResponse = userModelCallApi.execute();
            // Only a successful HTTP status reaches the insert; any other status, or any exception
            // raised by the request or the insert, ends in null.
            if (userModelResponse.isSuccessful()) {
                UserModel userModel = userModelResponse.body().getData();
                VelbenoApp.app.getDb().userDao().insertUser(userModel);
                return userModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the user by username directly from the DAO and gives back its result without any
     * network call.
     */
    public UserModel getUserAccountFromDB (String userName) {
        return VelbenoApp.app.getDb().userDao().getUserByUserNameSynchronus(userName);
    }

    public LiveData<Resource<UserModel>> updateUserAccount(final UpdateUserRequestModel user) {

        return new DirectNetworkBoundResource<UserModel, UserModel> () {
            @Override
            protected UserModel processResponse(ApiResponse<UserModel> response) {
                // Writes the updated user on the diskIO executor, while the same data is returned
                // at once without waiting for that write.
                AppExecutors.getInstance().diskIO().execute(() -> {
                    VelbenoApp.app.getDb().userDao().updateUser(response.getData());
                });
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<UserModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).updateUserAccount(user);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ProfilePhotoResponseModel>> uploadProfilePhoto(String userId, Uri fileUri) {
        // The multipart part is built when this method is called, before any request is made,
        // under the form field name "profilePic".
        MultipartBody.Part filePart = AndroidUtils.prepareFilePart(VelbenoApp.app.getApplicationContext(), "profilePic", fileUri);
        return new DirectNetworkBoundResource<ProfilePhotoResponseModel, ProfilePhotoResponseModel>() {
            @Override
            protected ProfilePhotoResponseModel processResponse(ApiResponse<ProfilePhotoResponseModel> response) {
                // Copies the new photo path onto the session's user and saves that object to the
                // local table through updateUserLocal.
                UserModel user = userSession.getUser();
                user.setProfilePic(response.getData().getPhotoPath());
                updateUserLocal(user);
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<ProfilePhotoResponseModel>> createCall() {
                return VelbenoApp.app.getApi().create(UserResource.class).uploadProfilePhoto(userId, filePart);
            }
        }.asLiveData();
    }

}
