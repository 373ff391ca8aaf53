package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnorel.driver.models.LocationModel;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointAction;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Status;

import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

/** Shared set-up for the task and waypoint jobs: a driver on duty with accepted tasks stored on the device. */
public abstract class WaypointTestBase extends AppTestBase {

    /**
     * The driver that the task helpers create tasks for and sign in as. Set by onDuty.
     */
    protected Driver driver;
    /**
     * The device's location fix. It is sent with every confirmation and waypoint action, so onDuty
     * must run before acceptedTask or act.
     */
    protected LocationModel here;

    /** A signed-in driver with a location fix on the device. */
    protected void driverOnDuty() throws Exception {
        onDuty(newDriver());
    }

    protected void onDuty(Driver d) throws Exception {
        driver = d;
        signIn(driver);
        // These coordinates equal the default pickup in acceptedTask, so the driver starts at the
        // first stop.
        here = new LocationModel();
        here.setLatitude(3.1);
        here.setLongitude(101.6);
        here.setCreatedAt(new Date());
        // The insert runs on its own thread through background(), not on the test thread.
        background(() -> {
            VelbenoApp.app.getDb().locationDao().insertLocation(here);
            return null;
        });
    }

    /** A task assigned by operations and confirmed by the driver; the extras go into the waypoints' JSON. */
    protected int acceptedTask(String pickupExtra, String dropExtra) throws Exception {
        // Defaults: the pickup is at the driver's fix and the drop-off is 0.1 degree north and
        // east. An empty extra adds nothing to the JSON.
        return acceptedTask(3.1, 101.6, 3.2, 101.7, "", pickupExtra, dropExtra);
    }

    /**
     * Each extra is pasted after the last field of its object, so a non-empty extra must start
     * with a comma, as in ",\"note\":\"x\"". Coordinates go out as JSON strings, and unique("CN")
     * keeps each task's cn distinct.
     */
    protected int acceptedTask(double pLat, double pLng, double dLat, double dLng, String taskExtra, String pickupExtra, String dropExtra) throws Exception {
        int id = server.createTask(driver.company, "{\"cn\":\"" + unique("CN") + "\",\"driverId\":" + driver.id
                + ",\"price\":{\"amount\":12,\"currency\":\"MYR\"}" + taskExtra + ",\"taskWaypoint\":["
                + "{\"type\":\"PICKUP\",\"contact\":{\"name\":\"Sender Lim\",\"mobile\":\"+60111222\"},\"coord\":{\"lat\":\"" + pLat + "\",\"lng\":\"" + pLng + "\"}" + pickupExtra + "},"
                + "{\"type\":\"DROPOFF\",\"contact\":{\"name\":\"Receiver Tan\",\"mobile\":\"+60133444\"},\"coord\":{\"lat\":\"" + dLat + "\",\"lng\":\"" + dLng + "\"}" + dropExtra + "}]}");
        // Only the id is set; the confirmation refers to the task the server just created.
        TaskModel task = new TaskModel();
        task.setId(id);
        assertEquals(Status.SUCCESS, await(TaskRepository.getInstance().confirmTask(task, here)).status);
        return id;
    }

    /** Sends a waypoint action the way the lists do, before the screen under test opens. */
    protected void act(int taskId, String waypointId, TaskWaypointAction action) throws Exception {
        // The nine trailing nulls leave every optional field of the action empty.
        assertEquals(Status.SUCCESS, await(TaskRepository.getInstance().updateTask(String.valueOf(taskId), waypointId, action,
                here.getLocationAsLatLng(), null, null, null, null, null, null, null, null, null)).status);
    }

    /**
     * Loads my tasks into the device database as the main screen does, after the list's 5-second
     * fetch window has passed (a later load in the same test would otherwise read the stale rows).
     */
    protected void loadMyTasks() throws Exception {
        // The field is found by its private name "rateLimiter", so renaming it makes this throw
        // NoSuchFieldException.
        java.lang.reflect.Field limiter = TaskRepository.class.getDeclaredField("rateLimiter");
        limiter.setAccessible(true);
        @SuppressWarnings("unchecked") com.ixnorel.driver.rest.utils.RateLimiter<String> window =
                (com.ixnorel.driver.rest.utils.RateLimiter<String>) limiter.get(TaskRepository.getInstance());
        // "noDate" is the key that is reset because the load below passes no date.
        window.reset("noDate");
        await(TaskRepository.getInstance().getAcceptedTasksByDate(null, true));
    }

    /**
     * Parses the server's JSON again on every call, so the result reflects the server's state at
     * that moment.
     */
    protected static JsonObject task(int id) {
        return JsonParser.parseString(server.taskJson(id)).getAsJsonObject();
    }

    /**
     * Tasks made by acceptedTask send the pickup first, so index 0 is the pickup and index 1 the
     * drop-off.
     */
    protected static JsonObject waypoint(int taskId, int index) {
        JsonArray wps = task(taskId).getAsJsonArray("taskWaypoint");
        return wps.get(index).getAsJsonObject();
    }

    protected static String waypointId(int taskId, int index) {
        return waypoint(taskId, index).get("id").getAsString();
    }

    /**
     * Runs the work on a new thread and joins it. Results go through one-element arrays because
     * the lambda may only capture effectively final locals. An Error thrown by the work is not
     * caught here, and the method then returns null.
     */
    protected static <T> T background(Callable<T> work) throws Exception {
        Object[] out = new Object[1];
        Exception[] failure = new Exception[1];
        Thread t = new Thread(() -> {
            try {
                out[0] = work.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        t.start();
        t.join();
        if (failure[0] != null) throw failure[0];
        @SuppressWarnings("unchecked") T value = (T) out[0];
        return value;
    }

    protected static TaskWaypoint storedWaypoint(String id) throws Exception {
        return background(() -> VelbenoApp.app.getDb().taskDao().getWaypointByIdSync(id));
    }

    protected static RouteFlowActivity openWaypoint(int taskId, String waypointId) {
        Intent intent = new Intent(VelbenoApp.app, RouteFlowActivity.class);
        intent.putExtra("requesTaskId", String.valueOf(taskId));
        intent.putExtra("requesWaypointkId", waypointId);
        return launch(RouteFlowActivity.class, intent);
    }

    /**
     * Advances the main looper's clock by 700 ms, running the posted work and animations due in
     * that time.
     */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Drags the swipe button's left knob to the right end (right = true) or its right knob to the left end. */
    protected static void swipe(Activity activity, int buttonId, boolean right) throws Exception {
        swipe(activity.getWindow().getDecorView(), buttonId, right);
    }

    /** The same inside a view tree, such as a dialog's. */
    protected static void swipe(View root, int buttonId, boolean right) throws Exception {
        // The frames let layout give the button a width; before layout, getWidth() returns 0.
        waitFor(() -> root.findViewById(buttonId) != null);
        frames();
        View button = root.findViewById(buttonId);
        int w = button.getWidth();
        float y = button.getHeight() / 2f;
        // Start and end stay 1 px inside the edges and pass through the middle. For w = 400 a
        // right swipe goes 1, 200, 399.
        float[] xs = right ? new float[]{1, w / 2f, w - 1} : new float[]{w - 1, w / 2f, 1};
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, xs[1], y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, xs[2], y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, xs[2], y, 0));
        frames();
    }

    /** The texts of the dialog shown last (title, message, list and buttons). */
    protected static String dialogText() {
        // Returns "" when no dialog is showing, so a text assertion fails cleanly instead of
        // throwing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder out = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Walks the tree depth-first. Buttons are TextViews, so their labels are included, and hidden
     * views are not skipped.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
    }

    /** The waypoint actions waiting in the offline queue. */
    protected static java.util.List<com.ixnorel.driver.models.OfflineActionModel> queued() throws Exception {
        return await(VelbenoApp.app.getDb().offlineActionDAO().getOfflineActions());
    }
}
