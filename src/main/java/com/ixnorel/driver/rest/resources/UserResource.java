/*
 * Declares the account and authentication endpoints for a Retrofit client: login, logout,
 * registration, password reset, verification codes, the profile and its photo, push-token
 * registration, social token exchange and token refresh. Methods returning LiveData rely on a
 * registered call adapter, and Call methods are run by the caller.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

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
import com.ixnorel.driver.rest.models.responses.RefreshTokenResponseModel;
import com.ixnorel.driver.rest.responses.ApiResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserResource {

    @GET("user")
    LiveData<ApiResponse<UserModel>> getUserAccount();

    /**
     * This method and getUser both return a Call for the same GET as getUserAccount. The caller
     * runs them with execute() or enqueue().
     */
    @GET("user")
    Call<ApiResponse<UserModel>> getUserAccountSynchronus();

        @GET("user")
    Call<ApiResponse<UserModel>> getUser();

    @PATCH("user")
    LiveData<ApiResponse<UserModel>> updateUserAccount(@Body UpdateUserRequestModel updateUserRequestModel);

    @POST("auth/login")
    LiveData<ApiResponse<AuthModel>> login(@Body LoginModel loginModel);

    @POST("auth/logout")
    LiveData<ApiResponse<AuthModel>> logout(@Body LoginModel loginModel);

    @POST("user/register")
    LiveData<ApiResponse<AuthModel>> register(@Body SignupModel signupModel);

    @POST("user/forgotPassword")
    LiveData<ApiResponse<MessageModel>> forgotPassword(@Body ForgotPwdRequestModel forgotPwdRequestModel);

    @POST("user/resetPassword")
    LiveData<ApiResponse<MessageModel>> resetPassword(@Body ForgotPwdRequestModel forgotPwdRequestModel);

    /**
     * Unlike the other auth paths, this one starts with '/', so it ignores any path in the base
     * URL.
     */
    @POST("/auth/verify")
    LiveData<ApiResponse<MessageModel>> verifyCode(@Body VerifyUserRequestModel verifyUserRequestModel);

    @POST("auth/verify/email")
    LiveData<ApiResponse<MessageModel>> sendCodeToEmail(@Body VerifyUserRequestModel verifyUserRequestModel);

    @POST("auth/verify/mobile")
    LiveData<ApiResponse<MessageModel>> sendCodeToPhone(@Body VerifyUserRequestModel verifyUserRequestModel);

    /**
     * The single photo part is added unchanged, so it must carry its own form name.
     */
    @POST("/user/{USER_ID}/photo")
    @Multipart
    LiveData<ApiResponse<ProfilePhotoResponseModel>> uploadProfilePhoto(@Path("USER_ID") String id, @Part MultipartBody.Part photo);

    @POST("auth/getCompany")
    LiveData<ApiResponse<CompanyListModel>> getCompanyList(@Body UserNameModel userNameModel);

    @POST("user/fcmToken")
    LiveData<ApiResponse<FirebaseTokenResponseModel>> addFirebaseTokenToUser(@Body FirebaseTokenRequestModel tokenRequestModel);

    /**
     * A null token omits the query parameter, so the DELETE would be sent without one.
     */
    @DELETE("user/fcmToken")
    LiveData<ApiResponse<Boolean>> deleteFirebaseToken(@Query("token") String token);

    /**
     * The provider string becomes a path segment, and a null value throws
     * IllegalArgumentException.
     */
    @POST("/auth/exchangeToken/{social_provider}")
    LiveData<ApiResponse<AuthModel>> exchangeToken(@Path("social_provider") String socialProvider,@Body TokenExchangeModel tokenModel);

    /**
     * Returns a Call rather than LiveData, so the refresh can be executed directly, and execute()
     * blocks the calling thread.
     */
    @POST("auth/refreshToken")
    Call<ApiResponse<RefreshTokenResponseModel>> refreshToken(@Body AuthModel authModel);

}
