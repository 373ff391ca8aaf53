/*
 * Robolectric tests that drive the tasks screen and a task's detail screens against a test server.
 * Each test makes a driver with newDriver and signs in, seeds tasks and assignments through server
 * or api calls, and stores a location fix with atLocation before launching the activity. It then
 * touches views and polls with waitFor until the screen, the server's driver or task JSON and the
 * local database all show the expected state. The helpers at the end read the lists' adapters,
 * reach the route list's drag callback, send a swipe gesture by hand and collect the text of the
 * dialog on top.
 */
package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.ixnorel.driver.adapters.RouteAdapter;
import com.ixnorel.driver.adapters.TasksAdapter;
import com.ixnorel.driver.controllers.TasksMapViewModel;
import com.ixnorel.driver.controllers.TasksViewModel;
import com.ixnorel.driver.models.LocationModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.velbeno.doubleswippebutton.DoubleSwipeButton;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The main tasks screen (online switch, vehicle, my tasks, my route, open tasks, map) and a task's details. */
public class TaskJobsTest extends AppTestBase {

    @Test
    public void goOnlineAndOffline() throws Exception {
        Driver d = newDriver();
        signIn(d);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        SwitchCompat online = screen.findViewById(R.id.sw_tasks_online);

        // The switch is turned off first, so the next turn-on is a change from off whatever state
        // the screen opened in. Each wait checks both the server's driver JSON and the session
        // flag.
        online.setChecked(false);
        waitFor(() -> server.driverJson(d.id).contains("\"online\":0") && !UserSession.getInstance().getUserStatus());
        online.setChecked(true);
        waitFor(() -> server.driverJson(d.id).contains("\"online\":1") && UserSession.getInstance().getUserStatus());
    }

    @Test
    public void inactiveDriverIsRefusedAndSwitchGoesBack() throws Exception {
        Driver d = newDriver();
        signIn(d);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        SwitchCompat online = screen.findViewById(R.id.sw_tasks_online);
        online.setChecked(false);
        waitFor(() -> !UserSession.getInstance().getUserStatus());
        // The driver is deactivated on the server only after going offline, so the refusal is met
        // on the way back online.
        server.updateDriver(d.id, "{\"status\":0}");

        online.setChecked(true);
        // The refused attempt must show a dialog and put the switch back off; the server and the
        // session must both still say offline.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !online.isChecked());
        assertTrue(server.driverJson(d.id).contains("\"online\":0"));
        assertFalse(UserSession.getInstance().getUserStatus());
    }

    @Test
    public void chooseVehicleWhenGoingOnline() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // Two vehicles are registered so the chooser has two rows; the Van's id is taken from the
        // response's data.id to check the server's vehicleId later.
        api("POST", "driver/" + d.id + "/vehicle", "{\"vehicle\":{\"name\":\"Bike\",\"regNo\":\"B1\",\"type\":\"MOTORCYCLE\"}}");
        int van = api("POST", "driver/" + d.id + "/vehicle", "{\"vehicle\":{\"name\":\"Van\",\"regNo\":\"V2\",\"type\":\"CAR\"}}")
                .getAsJsonObject("data").get("id").getAsInt();
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        SwitchCompat online = screen.findViewById(R.id.sw_tasks_online);
        online.setChecked(false);
        waitFor(() -> !UserSession.getInstance().getUserStatus());
        online.setChecked(true);

        // The chooser is found by its fragment tag first, so the latest shown dialog read next is
        // that chooser.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("ChooseVehicleDialogFragment") != null);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView vehicles = dialog.findViewById(R.id.lv_choose_vehicle);
        assertEquals(2, vehicles.getAdapter().getCount());
        // Position 1 is the second row, which the checks below expect to be the Van.
        vehicles.performItemClick(vehicles.getChildAt(1), 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TextView shown = screen.findViewById(R.id.tv_tasks_vehicle);
        waitFor(() -> "Van".equals(shown.getText().toString()));
        assertTrue(server.driverJson(d.id).contains("\"vehicleId\":" + van));
        assertEquals("Van", UserSession.getInstance().getVehicleSelected().getName());

        shadowOf(screen).clickMenuItem(R.id.menu_tasks_logout); // the next driver starts with no vehicle
        waitFor(() -> UserSession.getInstance().getToken() == null);
        assertNull(UserSession.getInstance().getVehicleSelected());
    }

    @Test
    public void myTasksSortedByPrice() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // Prices 5 and 40 are assigned to this driver; the 90 task belongs to another driver and
        // is never assigned here.
        int cheap = task(d, unique("CHEAP"), 5, 3.10, 101.60);
        int dear = task(d, unique("DEAR"), 40, 3.12, 101.62);
        task(newDriver(), unique("OTHER"), 90, 3.1, 101.6);
        server.assignTask(cheap, d.id);
        server.assignTask(dear, d.id);
        atLocation(3.1, 101.6);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        RecyclerView list = waitForList(screen, R.id.fl_my_task_container);
        // Only the two assigned tasks are listed, with the cheaper one first in the order they
        // were claimed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(cns(list).get(0).startsWith("CHEAP")); // sequence order: claimed first

        Spinner sorter = screen.findViewById(R.id.sv_my_task_sorter);
        sorter.setSelection(2); // Price
        // After choosing Price the 40 task leads, so this sorter puts the higher price first.
        waitFor(() -> cns(waitForList(screen, R.id.fl_my_task_container)).get(0).startsWith("DEAR"));
        assertEquals("Price", sorter.getSelectedItem());
        // Both assigned tasks are also stored in the local database.
        assertEquals(2, (int) offMain(() -> VelbenoApp.app.getDb().taskDao().getTasksSync().size()));
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void myRouteReorderedByDrag() throws Exception {
        Driver d = newDriver();
        signIn(d);
        int first = task(d, unique("R1-"), 5, 3.10, 101.60);
        int second = task(d, unique("R2-"), 6, 3.20, 101.70);
        server.assignTask(first, d.id);
        server.assignTask(second, d.id);
        atLocation(3.1, 101.6);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        waitForList(screen, R.id.fl_my_task_container);
        ((RadioButton) screen.findViewById(R.id.radioRoutes)).setChecked(true);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.my_task_swipe_refresh);
        // Waits until the refresh has ended and the list has switched to the route adapter before
        // reading the route order.
        waitFor(() -> !refresh.isRefreshing() && waitForList(screen, R.id.fl_my_task_container).getAdapter() instanceof RouteAdapter);
        RecyclerView list = waitForList(screen, R.id.fl_my_task_container);
        // The route starts in assignment order: first, then second.
        assertEquals(Arrays.asList(first, second), routeTasks(list));

        // Long-press drag of the first row onto the second, as ItemTouchHelper reports it; the new
        // order is stored (a later reload sorts by the chosen route sorter again).
        ItemTouchHelper.Callback drag = dragCallback(list);
        // The same two view holders are reused for every simulated drag below.
        RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(0), next = list.findViewHolderForAdapterPosition(1);
        // A drag dropped back where it started, then one released without moving, store nothing.
        String w1 = currentWaypoint(first);
        // The stored order of the first task's current waypoint is read before any drag so it can
        // be compared afterwards.
        Integer loaded = AccountJobsTest.onDisk(() -> VelbenoApp.app.getDb().taskDao().getWaypointByIdSync(w1).getOrderUI());
        drag.onSelectedChanged(top, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(list, top, next);
        drag.onMove(list, top, next);
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        drag.onSelectedChanged(next, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        // Neither the returned drag nor the release without a move changed the stored order.
        assertEquals(loaded, AccountJobsTest.onDisk(() -> VelbenoApp.app.getDb().taskDao().getWaypointByIdSync(w1).getOrderUI()));

        drag.onSelectedChanged(top, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(list, top, next);
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        // The adapter shows the swapped order as soon as the drag is released.
        assertEquals(Arrays.asList(second, first), routeTasks(list));

        // The stored order is checked by walking all waypoints in the order the database returns
        // them and keeping the task ids of the two current waypoints; polling allows for an
        // asynchronous write.
        String w2 = currentWaypoint(second);
        waitFor(() -> offMain(() -> {
            List<Integer> order = new ArrayList<>();
            for (TaskWaypoint w : VelbenoApp.app.getDb().taskDao().getWaypointsSync())
                if (w.getId().equals(w1) || w.getId().equals(w2)) order.add(w.getTaskId());
            return order.equals(Arrays.asList(second, first));
        }));
    }

    @Test
    public void myRouteSortedByProximity() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // From the fix at 3.1, 101.6 the NEAR pickup at 3.11, 101.61 is much closer than the FAR
        // one at 3.50, 101.90.
        int far = task(d, unique("FAR"), 5, 3.50, 101.90);
        int near = task(d, unique("NEAR"), 6, 3.11, 101.61);
        server.assignTask(far, d.id);
        server.assignTask(near, d.id);
        atLocation(3.1, 101.6);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        waitForList(screen, R.id.fl_my_task_container);
        ((RadioButton) screen.findViewById(R.id.radioRoutes)).setChecked(true);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.my_task_swipe_refresh);
        waitFor(() -> !refresh.isRefreshing() && waitForList(screen, R.id.fl_my_task_container).getAdapter() instanceof RouteAdapter);
        // The default route order is the assignment order, with FAR first.
        assertEquals(Arrays.asList(far, near), routeTasks(waitForList(screen, R.id.fl_my_task_container)));

        Spinner sorter = screen.findViewById(R.id.sv_my_task_sorter);
        sorter.setSelection(1); // Proximity
        // The wait covers the reload ending, the route adapter returning and the new order, near
        // first.
        waitFor(() -> !refresh.isRefreshing() && waitForList(screen, R.id.fl_my_task_container).getAdapter() instanceof RouteAdapter
                && routeTasks(waitForList(screen, R.id.fl_my_task_container)).equals(Arrays.asList(near, far)));
        assertEquals("Proximity", sorter.getSelectedItem());
    }

    @Test
    public void browseAndClaimOpenTask() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // Two open tasks are in this driver's company, one at the fix and one farther away; the
        // ELSEWHERE task is made for another driver and must not appear.
        int near = task(d, unique("OPEN"), 12, 3.10, 101.60);
        task(d, unique("OPEN"), 15, 3.50, 101.90);
        task(newDriver(), unique("ELSEWHERE"), 30, 3.1, 101.6);
        atLocation(3.1, 101.6);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        ((TabLayout) screen.findViewById(R.id.tl_tasks)).getTabAt(1).select();
        RecyclerView open = waitForList(screen, R.id.open_task_container);
        assertEquals(2, open.getAdapter().getItemCount());
        assertEquals("2 new open task", ((TextView) screen.findViewById(R.id.tv_open_task_new_tasks)).getText().toString());
        // The open task at the driver's location is listed first.
        assertEquals(near, (int) ((TasksAdapter) open.getAdapter()).getTasksList().get(0).getTask().getId());

        // The adapter is kept so the next check watches the list the claim was made from, even if
        // a reload sets a new adapter.
        TasksAdapter shown = (TasksAdapter) open.getAdapter();
        // The row's action button asks for confirmation; the positive button sends the claim.
        open.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_task_item_action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown.getItemCount() == 1); // the claimed row leaves the list it was claimed from
        waitFor(() -> server.taskJson(near).contains("\"driverId\":" + d.id));
        // A claimed task is assigned to the driver with status PENDING.
        assertTrue(server.taskJson(near).contains("\"status\":\"PENDING\""));
        waitFor(() -> offMain(() -> VelbenoApp.app.getDb().taskDao().getTaskByIdSync(near)) != null);
        // After the claimed task leaves, the reloaded list still holds only the farther task.
        waitFor(() -> waitForList(screen, R.id.open_task_container).getAdapter().getItemCount() == 1);
    }

    @Test
    public void openTasksRefreshThatFailsStopsAndShowsNoTasks() throws Exception {
        Driver d = newDriver();
        signIn(d);
        task(d, unique("OPEN"), 12, 3.10, 101.60);
        atLocation(3.1, 101.6);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        ((TabLayout) screen.findViewById(R.id.tl_tasks)).getTabAt(1).select();
        waitForList(screen, R.id.open_task_container);

        tasksResource(unreachable()); // the network drops, then the driver pulls the list to refresh
        SwipeRefreshLayout refresh = screen.findViewById(R.id.open_task_swipe_refresh);
        // ViewModelProvider on the activity returns the screen's own TasksViewModel, so this
        // refresh drives the spinner and list on screen.
        refresh.setRefreshing(true);
        new ViewModelProvider(screen).get(TasksViewModel.class).refreshOpenTasks();
        // The failing call must end the refresh, and the empty text must then be on screen.
        waitFor(() -> !refresh.isRefreshing());
        assertTrue(screenText(screen).contains(screen.getString(R.string.no_open_tasks)));
    }

    @Test
    public void taskClaimedByAnotherDriverIsRefused() throws Exception {
        Driver d = newDriver();
        signIn(d);
        int taken = task(d, unique("TAKEN"), 12, 3.10, 101.60);
        atLocation(3.1, 101.6);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        ((TabLayout) screen.findViewById(R.id.tl_tasks)).getTabAt(1).select();
        RecyclerView open = waitForList(screen, R.id.open_task_container);
        // The rival is created and given the task after the list has loaded, so the row is still
        // shown while the server already assigns it to someone else.
        int rival = server.registerUser(d.company, "Rival", unique("rival") + "@mail.example", null, "secret123");
        server.activateDriver(rival);
        server.assignTask(taken, rival);

        open.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_task_item_action).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a new dialog to replace the confirmation before reading its text.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        // The dialog text is passed as the failure message, so a failing run shows what was
        // displayed.
        assertTrue(shownDialogText(), shownDialogText().contains("no longer open"));
        assertTrue(server.taskJson(taken).contains("\"driverId\":" + rival));
        // The refused claim leaves the row in the list.
        assertEquals(1, open.getAdapter().getItemCount()); // the refused task stays listed
    }

    @Test
    public void tasksOnTheMap() throws Exception {
        Driver d = newDriver();
        signIn(d);
        int mine = task(d, unique("MINE"), 5, 3.10, 101.60);
        server.assignTask(mine, d.id);
        int open = task(d, unique("OPEN"), 9, 3.30, 101.80);
        atLocation(3.1, 101.6);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        ((CheckBox) screen.findViewById(R.id.chk_tasks_my_tasks)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.chk_tasks_open_tasks)).setChecked(true);
        Fragment map = screen.getSupportFragmentManager().findFragmentByTag(TasksMapFragment.FRAGMENT_MAP_TASKS);
        // The map's view model is taken with the map fragment as owner, which gives that
        // fragment's own instance.
        TasksMapViewModel markers = new ViewModelProvider(map).get(TasksMapViewModel.class);
        // The markers are collected by task id until both the assigned and the open task have one.
        waitFor(() -> {
            List<Integer> tasks = new ArrayList<>();
            for (WaypointTaskVO w : markers.getMarkersStore().values()) tasks.add(w.getTask().getId());
            return tasks.contains(mine) && tasks.contains(open);
        });
    }

    @Test
    public void taskDetailsFromMyTasks() throws Exception {
        Driver d = newDriver();
        signIn(d);
        String cn = unique("DET");
        int id = task(d, cn, 25, 3.10, 101.60);
        server.assignTask(id, d.id);
        atLocation(3.1, 101.6);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        RecyclerView list = waitForList(screen, R.id.fl_my_task_container);
        // Waits until the routes radio label includes 1 before opening the first row.
        waitFor(() -> ((TextView) screen.findViewById(R.id.radioRoutes)).getText().toString().contains("1"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_task__item_detail).performClick();
        TaskDetailsSummaryActivity details = (TaskDetailsSummaryActivity) follow(screen);
        waitFor(() -> cn.equals(((TextView) details.findViewById(R.id.textViewCn)).getText().toString()));
        RecyclerView waypoints = details.findViewById(R.id.recyclerViewWaypointsDetails);
        // The details list two waypoints, the sender's and the receiver's that task creates.
        waitFor(() -> waypoints.getAdapter() != null && waypoints.getAdapter().getItemCount() == 2);
        // The task's price of 25 is shown as "MYR 25.00".
        assertTrue(screenText(details), screenText(details).contains("MYR 25.00"));
    }

    @Test
    public void confirmAssignedTaskFromIncomingPush() throws Exception {
        Driver d = newDriver();
        signIn(d);
        int id = task(d, unique("PUSH"), 25, 3.10, 101.60);
        server.assignTask(id, d.id);
        atLocation(3.1, 101.6);
        // The accept-before time is written as UTC with milliseconds and a literal Z; setting the
        // UTC zone is what makes that Z true.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The push extras carry the task id as a string, the push origin and an accept-before time
        // 30 × 60000 = 1,800,000 ms from now.
        Intent push = new Intent()
                .putExtra(TaskOpenDetailsSummaryActivity.TASK_DETAIL_SUMMARY_TASK_ID, String.valueOf(id))
                .putExtra(TaskOpenDetailsSummaryActivity.TASK_DETAIL_SUMMARY_FROM, TaskOpenDetailsSummaryActivity.CALL_FROM_PUSH)
                .putExtra(TaskOpenDetailsSummaryActivity.OPEN_TASK_ACCEPT_BEFORE, utc.format(new Date(System.currentTimeMillis() + 30 * 60000)));
        TaskOpenDetailsSummaryActivity screen = launch(TaskOpenDetailsSummaryActivity.class, push);
        waitFor(() -> screen.findViewById(R.id.swipe_task_accept_task) != null);

        // A full swipe of the accept button confirms the task, which the server then records as
        // ACCEPTED.
        swipeRight(screen.findViewById(R.id.swipe_task_accept_task));
        waitFor(() -> server.taskJson(id).contains("\"status\":\"ACCEPTED\""));
        waitFor(() -> shownDialogText().contains("Task has been confirmed."));
    }

    // ---------------------------------------------------------------- helpers

    /** The device's last fix, as LocationListeningCallback stores it; the lists wait for one. */
    static void atLocation(double lat, double lng) throws Exception {
        LocationModel l = new LocationModel();
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setCreatedAt(new Date());
        // The insert runs through offMain, as the other database reads in this class do.
        offMain(() -> {
            VelbenoApp.app.getDb().locationDao().insertLocation(l);
            return null;
        });
    }

    static int task(Driver d, String cn, double price, double lat, double lng) {
        // The receiver sits 0.01 degrees beyond the sender on both axes, so a task at 3.10, 101.60
        // delivers to 3.11, 101.61.
        return server.createTask(d.company, cn, price, "Sender " + cn, lat, lng, "Receiver " + cn, lat + 0.01, lng + 0.01);
    }

    static String currentWaypoint(int taskId) {
        // Reads currentWaypointId from the server's task JSON as a string.
        return JsonParser.parseString(server.taskJson(taskId)).getAsJsonObject().get("currentWaypointId").getAsString();
    }

    /** The list in a container once the list has replaced the loading or empty view. */
    static RecyclerView waitForList(TasksActivity screen, int containerId) throws Exception {
        // A one-element array lets the polling lambda hand the found list back out.
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            // While the loading or empty view is shown this lookup is null, or the list has no
            // adapter yet.
            found[0] = screen.findViewById(containerId).findViewById(R.id.recyclerview_generic);
            return found[0] != null && found[0].getAdapter() != null;
        });
        return found[0];
    }

    static List<String> cns(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Returns the cn of each task in the adapter's order.
        for (TaskVO t : ((TasksAdapter) list.getAdapter()).getTasksList()) out.add(t.getTask().getCn());
        return out;
    }

    static List<Integer> routeTasks(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        // Returns the task id of each waypoint in the route adapter's order.
        for (WaypointTaskVO w : ((RouteAdapter) list.getAdapter()).getWaypointsList()) out.add(w.getData().getTaskId());
        return out;
    }

    /** The callback of the ItemTouchHelper the route list attached. */
    static ItemTouchHelper.Callback dragCallback(RecyclerView list) throws Exception {
        // ItemTouchHelper attaches itself as an item decoration, so the decorations are scanned;
        // when several match, the last is used.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++)
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        // The callback sits in a private field with no public getter, so it is read by reflection.
        java.lang.reflect.Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        return (ItemTouchHelper.Callback) f.get(helper);
    }

    /** Slides the left knob of a swipe button across, as the driver does. */
    static void swipeRight(DoubleSwipeButton button) {
        // All events share down time t and move forward 50 ms at a time: press 2 px in from the
        // left edge at mid-height, move to the middle, then to the last pixel and lift.
        long t = SystemClock.uptimeMillis();
        float y = button.getHeight() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, button.getWidth() / 2f, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, button.getWidth() - 1, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, button.getWidth() - 1, y, 0));
        // Idling the main looper for a second lets the button's follow-up work run before the test
        // checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts of the dialog on top, or "" when none is showing. */
    static String shownDialogText() {
        // The latest dialog may already be dismissed, which also yields "".
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder out = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        // Walks the view tree depth-first; each TextView, buttons included, adds its text and a
        // newline.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
