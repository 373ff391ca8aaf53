/*
 * Keeps the signed-in driver's session as one process-wide instance: the access token is persisted
 * in the default SharedPreferences, and the auth record, user and driver are restored from the
 * local database or fetched synchronously through the repositories. initSession and login do their
 * work on the disk IO executor. They store the token first, then load the user and only then the
 * driver, because loadDriverInSession reads the userId and user that loadUserInSession sets.
 * Results go back through a UserSessionListener or a LiveData Resource. The two cleanup methods
 * reset the fields, remove the three preference keys and clear the session's tables; the session
 * also keeps an online status flag and a reminder flag in preferences.
 */
package com.ixnorel.driver.singletons;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import com.ixnorel.driver.database.AppDatabase;
import com.ixnorel.driver.exceptions.UserException;
import com.ixnorel.driver.models.AuthModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.UserModel;
import com.ixnorel.driver.models.VehicleModel;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.repositories.LovsRepository;
import com.ixnorel.driver.repositories.UserRepository;
import com.ixnorel.driver.rest.utils.RateLimiter;
import com.ixnorel.driver.vo.Resource;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class UserSession implements Serializable {

    /**
     * Preference keys for the token, the status flag and the reminder flag; both cleanup methods
     * remove all three.
     */
    private static final String TOKEN = "velbenoToken";
    private static final String USER_STATUS = "velbenoUserStatus";
    private static final String REMINDER_USER_STATUS = "velbenoReminderUserStatus";

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile UserSession instance;
    /**
     * Static, so the listener set by the latest initSession call is shared by every instance and
     * is what the no-argument constructor passes on.
     */
    private static UserSessionListener mListener;
    private String token;
    private String userId;
    private String companyId;
    private UserModel user;
    private DriverModel driver;
    /**
     * Starts true, matching the default that the status preference reads return when the key is
     * absent.
     */
    private boolean userStatus = true;
    /**
     * Throttles driver-profile network fetches per key; it is built with 10 and TimeUnit.SECONDS
     * and used only with the key "driverProfile".
     */
    private RateLimiter<String> rateLimiter = new RateLimiter<>(10, TimeUnit.SECONDS);

    private VehicleModel vehicleSelected;

    AuthModel authModel;

    /**
     * initSession only queues work, so the constructor returns before the user or driver is
     * loaded; with no stored token, nothing is reported to any listener.
     */
    private UserSession() {
        token = loadTokenFromPreferences();
        if (token != null) {
            initSession(mListener);
        }
    }

    /**
     * With no stored token, failure is reported at once on the calling thread, so the listener
     * must not be null in that case.
     */
    private UserSession(UserSessionListener userSessionListener) {
        token = loadTokenFromPreferences();
        if (token != null) {
            initSession(userSessionListener);
        } else {
            userSessionListener.onInitSession(false, "Can´t get user data");
        }
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call builds the instance, and the constructor starts the load. Each later
     * call runs initSession again to register the new listener, so every call here triggers a
     * fresh database and network reload.
     */
    public static synchronized UserSession getInstance(UserSessionListener userSessionListener) {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession(userSessionListener);
                    return instance;
                }
            }
        }
        // sets listener
        instance.initSession(userSessionListener);
        return instance;
    }

    /**
     * Makes deserialization return the shared instance, so a restored copy never becomes a second
     * live session.
     */
    protected UserSession readResolve() {
        // instead of the one flagged by the JVM
        return getInstance();
    }


    /**
     * Re-reads the token from preferences rather than trusting the field. If there is no token or
     * no stored auth row for it, the listener gets (false, "Can´t get user data"). Otherwise the
     * auth is written back, and the user and then the driver are loaded. On success the listener
     * gets (true, "OK"); on a UserException it gets that exception's message. Callbacks run on the
     * disk IO thread, not the main thread.
     */
    public void initSession(UserSessionListener userSessionListener) {
        mListener = userSessionListener;
        AppExecutors.getInstance().diskIO().execute(() -> {
            token = loadTokenFromPreferences();

            if (token == null) {
                if (userSessionListener != null) userSessionListener.onInitSession(false, "Can´t get user data");
                return;
            }
            // Restore the stored auth for the saved token
            AuthModel authModel = VelbenoApp.app.getDb().userDao().getAuthByToken(token);
            if (authModel == null) {
                if (userSessionListener != null) userSessionListener.onInitSession(false, "Can´t get user data");
                return;
            }
            saveTokenInPreference(authModel.getAccessToken());
            setToken(authModel.getAccessToken());

            setAuthModel(authModel);
            VelbenoApp.app.getDb().userDao().insertAuth(authModel);
            try {
                loadUserInSession();
                loadDriverInSession();
                if (userSessionListener != null) userSessionListener.onInitSession(true, "OK");
            } catch (UserException e) {
                if (userSessionListener != null) userSessionListener.onInitSession(false, e.getMessage());
            }
        });
    }

    /**
     * Returns the LiveData at once; its single value is posted later from the IO thread. A null
     * authModel posts the given error, or a default message when error is null or empty. Any
     * exception during loading is caught and posted as an error Resource.
     */
    public LiveData<Resource<String>> login(AuthModel authModel, String error) {
        MutableLiveData<Resource<String>> lvData = new MutableLiveData<>();
        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                if (authModel == null) {
                    if (error != null && !error.isEmpty()) lvData.postValue(Resource.error(error, null, null));
                    else lvData.postValue(Resource.error("Error retrieving user data", null, null));
                    return;
                }
                // Must run before the new token is saved, because the wipe removes the token
                // preference and the auth table; the other order would erase the new login.
                cleanUserSessionSync();
                saveTokenInPreference(authModel.getAccessToken());
                setToken(authModel.getAccessToken());

                setAuthModel(authModel);
                VelbenoApp.app.getDb().userDao().insertAuth(authModel);

                loadUserInSession();
                loadDriverInSession();
                // Runs only on login, not on initSession, so these lists are prefetched once per
                // sign-in.
                loadInitialLovs();
                if (driver == null)
                    lvData.postValue(Resource.error("Not driver registered for user " + user.getName(), null, null));
                else lvData.postValue(Resource.success("OK", null));
            } catch (Exception ex) {
                ex.printStackTrace();
                lvData.postValue(Resource.error("Error on login " + ex.getMessage(), null, null));
            }
        });
        return lvData;
    }

    /**
     * Needs token to be set first, since it parses that JWT for its "userId" claim. It looks for
     * the account in the database and falls back to a synchronous fetch; if both give null, it
     * throws UserException. On success it sets userId, user and companyId together.
     */
    public void loadUserInSession() throws UserException {
        JWT parsed = new JWT(token);
        Claim userIdFromToken = parsed.getClaim("userId");
        UserModel userModel = UserRepository.getInstance().getUserAccountFromDB(userIdFromToken.asString());
        if (userModel == null) userModel = UserRepository.getInstance().getUserAccountSynchronus();
        if (userModel == null) throw new UserException();
        userId = userModel.getId();
        user = userModel;
        companyId = userModel.getCompanyId();
    }

    /**
     * Must follow loadUserInSession, because it looks up the driver by userId and writes the
     * picture into user.
     */
    public void loadDriverInSession() throws UserException {
        // use the local driver while the rate limiter blocks a new fetch
        if (!rateLimiter.shouldFetch("driverProfile")) {
            // The limiter says not to fetch yet, so the cached row is used; otherwise driver is
            // set to null to force the network call below.
            driver = DriverRepository.getInstance().getDriverFromDB(userId);
        } else {
            driver = null;
        }

        if (driver == null) driver = DriverRepository.getInstance().getDriverProfileSynchronus();
        // If the network call gives nothing, this falls back to the database even when the limiter
        // allowed a fetch.
        if (driver == null) driver = DriverRepository.getInstance().getDriverFromDB(userId);
        if (driver == null) throw new UserException();

        // Set the profile pic
        user.setProfilePic(driver.getPic());
    }


    /**
     * Fetches item types and task issues synchronously and ignores the results; the repositories
     * are expected to cache them.
     */
    private void loadInitialLovs() {
        LovsRepository.getInstance().getItemTypesSynchronus();
        LovsRepository.getInstance().getTaskIssuesSynchronus();
    }

    /**
     * Does everything on the calling thread. Login calls it from its IO task, so all tables are
     * cleared before the new auth row is inserted.
     */
    private void cleanUserSessionSync() {
        token = null;
        user = null;
        userId = null;
        authModel = null;
        driver = null;
        vehicleSelected = null;

        removeTokenFromPreference();
        removeStatusFromPreference();
        removeReminderStatusFromPreference();

        AppDatabase db = VelbenoApp.app.getDb();
        db.userDao().clearAuth();
        db.userDao().clearUser();
        db.driverDao().clearDriver();
        db.driverDao().clearDocuments();
        db.vehicleDao().clearVehicles();
        db.taskDao().deleteAllTasks();
        db.taskDao().deleteAllWaypoints();
        db.conversationMessageDao().clearConversationMessages();
        db.conversationDao().clearConversations();
    }

    /**
     * Fields and preferences are cleared right away, since commit writes synchronously. The table
     * wipes are only queued on the disk IO executor and may still be running when this method
     * returns.
     */
    public void cleanUserSession() {
        token = null;
        user = null;
        userId = null;
        authModel = null;
        driver = null;
        vehicleSelected = null;

        cleanDataFromDB();
        removeTokenFromPreference();
        removeStatusFromPreference();
        removeReminderStatusFromPreference();
    }

    /**
     * Sets the in-memory token as well as the preference; commit blocks until the write is done.
     */
    public void saveTokenInPreference(String token) {
        this.token = token;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(TOKEN, token);
        editor.commit();
    }

    /**
     * Returns null when no token is stored; the constructors and initSession treat that as having
     * no session.
     */
    public String loadTokenFromPreferences() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        return pref.getString(TOKEN, null);
    }

    private void removeTokenFromPreference() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(TOKEN);
        editor.commit();
    }

    private void cleanDataFromDB() {
        AppExecutors.getInstance().diskIO().execute(() -> {
            AppDatabase db = VelbenoApp.app.getDb();
            db.userDao().clearAuth();
            db.userDao().clearUser();
            db.driverDao().clearDriver();
            db.driverDao().clearDocuments();
            db.vehicleDao().clearVehicles();
            db.taskDao().deleteAllTasks();
            db.taskDao().deleteAllWaypoints();
            db.conversationMessageDao().clearConversationMessages();
            db.conversationDao().clearConversations();
        });
    }

    /**
     * Updates both the cached flag and the stored preference, so the two agree.
     */
    public void saveStatusInPreference(boolean status) {
        this.userStatus = status;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(USER_STATUS, status);
        editor.commit();
    }

    public boolean loadStatusFromPreferences() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        return pref.getBoolean(USER_STATUS, true);
    }

    /**
     * Reads the preference only when the cached value is false; a cached true is returned as is.
     * For example, after a cleanup removes the key, a cached false is replaced by the default true
     * and cached.
     */
    public boolean getUserStatus() {
        if (userStatus == false) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
            userStatus = pref.getBoolean(USER_STATUS, true);
        }
        return userStatus;
    }

    private void removeStatusFromPreference() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(USER_STATUS);
        editor.commit();
    }

    /**
     * No field caches this flag; the load method reads it fresh each time and defaults to false.
     */
    public void saveReminderStatusInPreference(boolean status) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(REMINDER_USER_STATUS, status);
        editor.commit();
    }

    public boolean loadReminderStatusFromPreferences() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        return pref.getBoolean(REMINDER_USER_STATUS, false);
    }

    private void removeReminderStatusFromPreference() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(REMINDER_USER_STATUS);
        editor.commit();
    }

    public String getToken() {
        return token;
    }

    /**
     * Changes memory only; use saveTokenInPreference to keep the token across restarts.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public AuthModel getAuthModel() {
        return authModel;
    }

    public void setAuthModel(AuthModel authModel) {
        this.authModel = authModel;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public DriverModel getDriver() {
        return driver;
    }

    public void setDriver(DriverModel driver) {
        this.driver = driver;
    }

    /**
     * Returns the raw cached flag, without the preference fallback that getUserStatus applies.
     */
    public boolean isUserStatus() {
        return userStatus;
    }

    /**
     * Memory only; the stored preference is unchanged.
     */
    public void setUserStatus(boolean userStatus) {
        this.userStatus = userStatus;
    }

    public VehicleModel getVehicleSelected() {
        return vehicleSelected;
    }

    /**
     * Held only in memory and reset to null by both cleanup methods.
     */
    public void setVehicleSelected(VehicleModel vehicleSelected) {
        this.vehicleSelected = vehicleSelected;
    }

    /**
     * The message is "OK" on success or the failure reason. It is called from the disk IO thread
     * by initSession, or from the calling thread by the listener constructor when no token is
     * stored.
     */
    public interface UserSessionListener {
        void onInitSession(boolean hasUserSession, String message);
    }


}
