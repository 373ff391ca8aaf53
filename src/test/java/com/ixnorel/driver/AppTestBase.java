package com.ixnorel.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnorel.driver.stubs.courierapi.CourierApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the courier API replacement, which listens where the
 * "courier.api" system property (set by the pom) points the app. Each test starts like a fresh
 * process: the app's singletons are dropped, so they pick up the new Application's database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static CourierApiServer server;
    private static int counter;

    @Before
    public void startFresh() throws Exception {
        if (server == null) {
            server = CourierApiServer.start(URI.create(System.getProperty("courier.api")).getPort());
        }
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
        return prefix + (++counter) + System.nanoTime() % 100000;
    }

    /** Runs the main looper and lets the app's background work finish until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
