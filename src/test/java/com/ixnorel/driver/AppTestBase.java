package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ixnorel.driver.models.LoginModel;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.repositories.UserRepository;
import com.ixnorel.driver.rest.resources.TasksResource;
import com.ixnorel.driver.rest.utils.LiveDataCallAdapterFactory;
import com.ixnorel.driver.stubs.courierapi.CourierApiServer;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the app under Robolectric against the courier API replacement, which listens where the
 * "courier.api" system property (set by the pom) points the app. Each test starts like a fresh
 * process: the app's singletons are dropped, so they pick up the new Application's database.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowNavigateUp.class)
public abstract class AppTestBase {

    /**
     * Started once and kept for the whole JVM, so its data outlives each test; hence the unique
     * names.
     */
    protected static CourierApiServer server;
    private static int counter;

    @Before
    public void startFresh() throws Exception {
        if (server == null) {
            // The port comes from the same property as the app's address, so both agree.
            server = CourierApiServer.start(URI.create(System.getProperty("courier.api")).getPort());
        }
        // Each listed class keeps itself in a static field named "instance". Clearing it makes
        // getInstance build anew against this test's Application. A listed class without that
        // field fails every test here.
        for (String name : new String[]{"singletons.UserSession", "repositories.VehicleRepository",
                "repositories.UserRepository", "repositories.ReferralRepository", "repositories.SummaryRepository",
                "repositories.ChatRepository", "repositories.LovsRepository", "repositories.TaskRepository",
                "repositories.DriverRepository", "repositories.WalletRepository", "repositories.ExamRepository",
                "repositories.ScanBagRepository", "repositories.ProfileRepository", "preferences.PreferenceManager"}) {
            java.lang.reflect.Field field = Class.forName("com.ixnorel.driver." + name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A name no other test has used in this run, for users, companies and codes. */
    protected static String unique(String prefix) {
        // For example, counter 3 with nanoTime ending in 12345 gives "co312345".
        return prefix + (++counter) + System.nanoTime() % 100000;
    }

    /** A registered, verified and approved driver of a new company; fields as seeded at the server. */
    protected static class Driver {
        public String company, name, email, mobile, password = "secret123";
        public int id;
    }

    protected static Driver newDriver() {
        Driver d = new Driver();
        d.company = unique("co");
        server.addCompany(d.company, "Company " + d.company, "MYR");
        d.name = unique("Driver ");
        d.email = unique("driver") + "@mail.example";
        // The remainder is taken before the addition, so the suffix is 1000000 to 9999999, always
        // seven digits. For example, counter 2 gives 1015838, so the mobile is "12021015838".
        // Since 7919 is prime and shares no factor with 9000000, counters below 9000000 never
        // repeat a suffix.
        d.mobile = "1202" + (1000000 + counter * 7919 % 9000000);
        d.id = server.registerUser(d.company, d.name, d.email, d.mobile, d.password);
        // Without activation the login below would not succeed for this driver.
        server.activateDriver(d.id);
        return d;
    }

    /** Logs the driver in through the app's own login call and session (what LoginFragment runs). */
    protected static void signIn(Driver d) throws Exception {
        LoginModel credentials = new LoginModel();
        credentials.setUsername(d.mobile);
        credentials.setPassword(d.password);
        credentials.setCompanyCode(d.company);
        LiveData<Resource<String>> result = UserRepository.getInstance().login(credentials);
        // Fails here, not later in the test, when the login is refused.
        assertEquals(Status.SUCCESS, await(result).status);
    }

    /** Observes a LiveData until it holds a value that is not LOADING, and returns that value. */
    protected static <T> T await(LiveData<T> data) throws Exception {
        Object[] last = new Object[1];
        Observer<T> observer = value -> last[0] = value;
        data.observeForever(observer);
        try {
            // LOADING resources are skipped. Any other type returns on its first non-null value.
            waitFor(() -> last[0] != null && !(last[0] instanceof Resource && ((Resource<?>) last[0]).status == Status.LOADING));
        } finally {
            // Removed so the observer does not keep the LiveData active after this call.
            data.removeObserver(observer);
        }
        @SuppressWarnings("unchecked") T value = (T) last[0];
        return value;
    }

    /** Runs the main looper and lets the app's background work finish until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 20 seconds, after which the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs what is posted to the main thread, such as LiveData deliveries. Background
            // threads run for real, hence the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            // A null result counts as not yet met.
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started last, launched for real (created, started, resumed). */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started by " + from.getClass().getSimpleName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The texts that show on the screen, one line per visible TextView (buttons included). */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Calls the replacement server as the signed-in driver (JSON in and out), for seeding and checks the app has no screen for. */
    protected static com.google.gson.JsonObject api(String method, String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "v1.0/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + com.ixnorel.driver.singletons.UserSession.getInstance().getToken());
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Error responses have their body on the error stream. "\\A" reads the whole body as one
        // token, and an empty body parses as "{}".
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (java.util.Scanner sc = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A")) {
            com.google.gson.JsonObject out = com.google.gson.JsonParser.parseString(sc.hasNext() ? sc.next() : "{}").getAsJsonObject();
            // Raised after parsing so the message carries the server's reply.
            if (c.getResponseCode() >= 400) throw new AssertionError(method + " " + path + ": " + out);
            return out;
        }
    }

    /** Opens a page of the server as a browser or the app's WebView would (posting the form when given) and follows its redirects: the address it ends at, and the page. */
    protected static String[] browse(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // HttpURLConnection follows redirects within the same protocol by default. Anything but
        // 200 at the end fails the test.
        assertEquals(url, 200, c.getResponseCode());
        try (java.util.Scanner sc = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // getURL gives the address after the redirects.
            return new String[]{c.getURL().toString(), sc.next()};
        }
    }

    /** Runs a call on a background thread and returns its result (Room refuses the main thread). */
    protected static <T> T offMain(Callable<T> call) throws Exception {
        java.util.concurrent.ExecutorService ex = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            // Waits at most 20 seconds and then throws TimeoutException.
            return ex.submit(call).get(20, java.util.concurrent.TimeUnit.SECONDS);
        } finally {
            ex.shutdown();
        }
    }

    /** Puts the given tasks resource in TaskRepository's place for the app's task calls, and returns the one it replaced. */
    protected static TasksResource tasksResource(TasksResource replacement) throws Exception {
        java.lang.reflect.Field field = TaskRepository.class.getDeclaredField("tasksResource");
        field.setAccessible(true);
        // The previous resource is returned so the caller can put it back.
        TasksResource previous = (TasksResource) field.get(TaskRepository.getInstance());
        field.set(TaskRepository.getInstance(), replacement);
        return previous;
    }

    /** The task API of the app pointed at a port where nothing listens: every call fails as offline. */
    protected static TasksResource unreachable() throws Exception {
        int port;
        // Port 0 gets a free port, and closing the socket leaves nothing listening there, so
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The LiveData call adapter and Gson converter make the interface's declared return types
        // work.
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/v1.0/").client(new OkHttpClient())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create())
                .build().create(TasksResource.class);
    }
}
