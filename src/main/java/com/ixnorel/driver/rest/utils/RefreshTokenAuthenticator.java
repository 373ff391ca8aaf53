package com.ixnorel.driver.rest.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixnorel.driver.OnBoardActivity;
import com.ixnorel.driver.models.AuthModel;
import com.ixnorel.driver.rest.models.responses.RefreshTokenResponseModel;
import com.ixnorel.driver.rest.resources.UserResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * OkHttp authenticator that refreshes the access token on 401 and retries the request with the new
 * bearer header.
 */
public class RefreshTokenAuthenticator implements Authenticator {

    /**
     * Shared across all requests of the client, so failed refreshes count down globally and are
     * never reset here.
     */
    private Integer maxAttempts = 5;

    /**
     * Set on the calling thread while the synchronous refresh call is running.
     */
    private final ThreadLocal<Boolean> refreshing = new ThreadLocal<>();

    @Nullable
    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        if(response.code() == 401){
            if(Boolean.TRUE.equals(refreshing.get())){
                return null;
            }
            AuthModel authModel = UserSession.getInstance().getAuthModel();
            if(authModel == null){
                // fall back to the auth record stored for the saved token
                String savedToken =  UserSession.getInstance().loadTokenFromPreferences();

                if(savedToken!=null){
                    authModel = VelbenoApp.app.getDb().userDao().getAuthByToken(savedToken);
                }

                if(authModel == null){
                    // With no auth record the request is resent unchanged; OkHttp's own follow-up
                    // limit ends the loop.
                    return response.request().newBuilder().build();
                }
            }

            // Synchronous call on the OkHttp thread; it goes through the same client, so its 401
            // re-enters this authenticator, which then gives up on it instead of refreshing again.
            retrofit2.Response<ApiResponse<RefreshTokenResponseModel>> refreshResult;
            refreshing.set(true);
            try {
                refreshResult = VelbenoApp.app.getApi().create(UserResource.class).refreshToken(authModel).execute();
            } finally {
                refreshing.remove();
            }

            if(refreshResult != null && refreshResult.code() == 200){
                RefreshTokenResponseModel model = refreshResult.body().getData();

                if(model.getAccessToken() == null){
                    return response.request().newBuilder().build();
                }else{
                    authModel.setAccessToken(model.getAccessToken());
                    // Token is persisted to both the database and preferences, since the request
                    // interceptor reads the preferences copy.
                    VelbenoApp.app.getDb().userDao().insertAuth(authModel);
                    UserSession.getInstance().saveTokenInPreference(model.getAccessToken());
                    return response.request().newBuilder()
                            .header("Authorization", "Bearer " + authModel.getAccessToken())
                            .build();
                }
            }else{
                // log the user out once the retry attempts are used up
                if(maxAttempts == 0){
                    logOutUser();
                    return null;
                }

                maxAttempts--;
            }
        }

        return response.request().newBuilder().build();
    }

    private void logOutUser() {
        // clear the session and return to the onboarding screen
        UserSession.getInstance().cleanUserSession();

        Context context = VelbenoApp.app.getApplicationContext();

        Intent intent = new Intent(context, OnBoardActivity.class);
        // NEW_TASK is required to start an activity from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
