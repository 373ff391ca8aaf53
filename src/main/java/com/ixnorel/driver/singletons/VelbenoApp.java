/*
 * Application subclass that, at startup, publishes itself in a static field, applies the saved
 * locale, and builds the shared Room database, Retrofit client and Mapbox instance that other
 * classes reach through the getters. The Retrofit client wraps an OkHttp client that attaches the
 * stored bearer token to each request and hands 401 responses to the token-refresh authenticator.
 */
package com.ixnorel.driver.singletons;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import com.androidnetworking.AndroidNetworking;
import com.ixnorel.driver.R;
import com.ixnorel.driver.database.AppDatabase;
import com.ixnorel.driver.rest.utils.DateTypeAdapter;
import com.ixnorel.driver.rest.utils.LiveDataCallAdapterFactory;
import com.ixnorel.driver.rest.utils.RefreshTokenAuthenticator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor;
import com.mapbox.mapboxsdk.Mapbox;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VelbenoApp extends Application {

    public static final String API_VERSION = "v1.0";
    // The "courier.api" and "courier.files" system properties point the app at other servers.
    private static final String API_HOST = System.getProperty("courier.api", "https://api.courier.example/");
    /**
     * Built from the bare host without the version segment, unlike URL_API.
     */
    public static final String TOPUP_URL = API_HOST + "wallet/reload/personnel";
    /**
     * Retrofit requires a base URL that ends in a slash, hence the trailing "/" after the version.
     */
    public static final String URL_API = API_HOST+API_VERSION+"/";
    public static final String URL_API_FILES = System.getProperty("courier.files", "https://cdn.courier.example/");

    public static final String GglApiRefreskToken = "gart";
    public static final String GglApiAccessToken = "gat";
    /**
     * TOKEN is the preference key the request interceptor below reads the access token from; the
     * other keys are not used in this class.
     */
    public static final String TOKEN = "velbenoToken";
    public static final String FIREBASE_TOKEN  = "firebase_token";
    public static final String PHONE_EMAIL  = "phone_email";
    public static final String LAST_OFFLINE_UPDATE  = "last_offline_update";

    public static final String LAST_LOCATION_LAT = "last_location_lat";
    public static final String LAST_LOCATION_LNG = "last_location_lng";

    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_CODE = "country_code";
    public static final String COMPANY = "company_code";
    private AppDatabase db;
    private Retrofit apiConfig;
    private Mapbox mapbox;
    private Activity mCurrentActivity = null;
    private OkHttpClient okHttpClient;
    /**
     * Set at the start of onCreate so code outside this class, such as the token authenticator,
     * can reach the database and Retrofit instance statically; it stays null until the application
     * is created.
     */
    public static VelbenoApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Applies the language saved by ChangeLanguageActivity, the way its setLocale does.
        Locale locale = new Locale(PreferenceManager.getDefaultSharedPreferences(this).getString("SELECTED_LANGUAGE", "en"));
        Locale.setDefault(locale);
        Configuration conf = new Configuration(getResources().getConfiguration());
        conf.setLocale(locale);
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        db = configDB();
        apiConfig = configAPI();
        mapbox = configMapboxInstance();
        AndroidNetworking.initialize(getApplicationContext());
    }

    private Retrofit configAPI(){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.BODY);
        interceptor.redactHeader("Authorization");

        // Application interceptors run in the order added (profiler, token header, then logging),
        // so the logging interceptor sees the header and relies on redactHeader to mask it.
        okHttpClient =  new OkHttpClient()
                .newBuilder()
                // Added before the token is attached, so the profiler's full header logs never hold it.
                .addInterceptor(new OkHttpProfilerInterceptor())
                .addInterceptor(chain -> {

            Request.Builder builder = chain.request().newBuilder();
            // Read from preferences on every request rather than captured once, so a token saved
            // after a refresh applies to the next request without rebuilding the client; with no
            // stored token the request goes out without the header.
            String token = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString(VelbenoApp.TOKEN, null);

            if(token != null){
                builder.header("Authorization", "Bearer " + token);
            }

            return chain.proceed(builder.build());

        })
                        .authenticator(new RefreshTokenAuthenticator())
                        .addInterceptor(interceptor)
                        .cache(null)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .build();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson here maps only fields marked @Expose, and Date fields go through the adapter that
        // reads and writes UTC timestamp strings.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        Gson gson = gsonBuilder.create();

        // Retrofit consults the added call adapter factory before its built-in ones, and response
        // bodies are converted with the Gson configured above.
        return new Retrofit.Builder()
                .baseUrl(URL_API).client(okHttpClient)
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    private AppDatabase configDB(){

        // Room opens the velbenoDB file with MIGRATION_4_5 registered; any upgrade with no
        // registered migration path drops and recreates the tables, losing stored rows.
        return Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "velbenoDB")
                .fallbackToDestructiveMigration()
                .addMigrations(AppDatabase.MIGRATION_4_5)
                .build();
    }

    private Mapbox configMapboxInstance(){
        return Mapbox.getInstance(getApplicationContext(),
                getString(R.string.mapbox_access_token));
    }

    /**
     * Returns whatever activity was last passed to setCurrentActivity; this class never sets or
     * clears it itself, so it is null until a caller does.
     */
    public Activity getCurrentActivity(){
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity){
        this.mCurrentActivity = mCurrentActivity;
    }

    public String getUrlApi() {
        return URL_API;
    }

    public AppDatabase getDb() {
        return db;
    }

    public Retrofit getApi() {
        return apiConfig;
    }

    public Mapbox getMapbox() {
        return mapbox;
    }

    public OkHttpClient getHttpClient() {
        return okHttpClient;
    }

    public String getURL_API_FILES() {
        return URL_API_FILES;
    }

    public static String getTopupUrl() {
        return TOPUP_URL;
    }

}
