/*
 * Exercises the main screen's tools and the screens they lead to, under Robolectric against the
 * test server of WaypointTestBase: accepting items by consignment number, searching, scanning a
 * barcode to take a task, optimising the waypoint order, calling operations and viewing the day's
 * history. Each test sets up lookups or tasks on the server, opens a screen, drives its views,
 * menus and dialogs, and then checks the server's task JSON or the intents the screen started.
 * Screens load their data asynchronously, so checks go through waitFor, and frames() runs before a
 * RecyclerView's view holders are looked up.
 */
package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnorel.driver.models.TaskStatusModel;
import com.ixnorel.driver.models.TaskWaypointAction;
import com.ixnorel.driver.rest.resources.TasksResource;
import com.ixnorel.driver.singletons.VelbenoApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finding and handling tasks around the route. */
public class RouteToolsJobsTest extends WaypointTestBase {

    @Test
    public void acceptTheItemsOfAPickup() throws Exception {
        Driver d = newDriver();
        server.addLookup(d.company, "itemType", "{\"name\":\"Parcel\"}");
        // The customer id returned here is spliced into the task JSON without quotes.
        String customer = server.addCustomer(d.company, unique("ACC"), "Kedai Runcit", "kedai@mail.example", "+60355556666");
        onDuty(d);
        String cn = unique("CN");
        // The task is created with this cn, the customer and two bare waypoints but is not
        // accepted; the acceptance screen assigns it.
        int taskId = server.createTask(d.company, "{\"cn\":\"" + cn + "\",\"customerId\":" + customer + ",\"taskWaypoint\":[{\"type\":\"PICKUP\"},{\"type\":\"DROPOFF\"}]}");
        RouteFlowAcceptanceActivity screen = launch(RouteFlowAcceptanceActivity.class, new Intent(VelbenoApp.app, RouteFlowAcceptanceActivity.class));

        ((EditText) screen.findViewById(R.id.et_acceptance_cn)).setText(cn);
        screen.findViewById(R.id.btn_acceptance_check).performClick();
        // Checking the cn shows the task's customer name.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_acceptance_customer)).getText().toString().startsWith("Kedai Runcit"));
        Spinner status = screen.findViewById(R.id.sp_acceptance_status);
        // The lists show the stored lookups first and the server's answer after it.
        waitFor(() -> status.getCount() > 0 && ((Spinner) screen.findViewById(R.id.sp_acceptance_item_type)).getCount() > 0);
        // Selects the status whose code is 500; when none matches the spinner keeps its default.
        for (int i = 0; i < status.getCount(); i++)
            if ("500".equals(((TaskStatusModel) status.getItemAtPosition(i)).getCode())) status.setSelection(i);
        ((EditText) screen.findViewById(R.id.et_acceptance_weight)).setText("2.5");
        screen.findViewById(R.id.btn_acceptance_submit).performClick();

        waitFor(() -> dialogText().contains("Updated"));
        JsonObject task = task(taskId);
        // The server now holds statusCode 500, this driver, Parcel as the only item type and
        // weight 2.5, and the cn field is cleared for the next parcel.
        assertEquals(500, task.get("statusCode").getAsInt());
        assertEquals(d.id, task.get("driverId").getAsInt());
        assertEquals("Parcel", task.get("itemType").getAsString());
        assertEquals(2.5, task.getAsJsonObject("weight").get("value").getAsDouble(), 0.001);
        assertEquals("", ((EditText) screen.findViewById(R.id.et_acceptance_cn)).getText().toString());
    }

    @Test
    public void searchATaskByConsignmentNumber() throws Exception {
        driverOnDuty();
        acceptedTask("", "");
        // Two accepted tasks, so the search has to narrow the list down to one.
        int wanted = acceptedTask("", "");
        String cn = task(wanted).get("cn").getAsString();
        SearchTasksActivity screen = launch(SearchTasksActivity.class, new Intent(VelbenoApp.app, SearchTasksActivity.class));
        // A search that fails (no network) first; the next one still lists its task.
        TasksResource online = tasksResource(unreachable());
        ((EditText) screen.findViewById(R.id.tv_search_task)).setText(cn);
        // The failed search shows the no-tasks view.
        waitFor(() -> screen.findViewById(R.id.tv_search_no_tasks).getVisibility() == View.VISIBLE);
        tasksResource(online);

        ((EditText) screen.findViewById(R.id.tv_search_task)).setText(cn);
        RecyclerView results = screen.findViewById(R.id.rv_search_tasks);
        // Exactly one result: the other accepted task does not match the cn.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1 && screenText(screen).contains(cn));
        frames();
        // Opening the result starts TaskOpenDetailsSummaryActivity with the task id as a string.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_tasks_task_item).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskOpenDetailsSummaryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(wanted), open.getStringExtra(SearchTasksActivity.TASK_DETAIL_SUMMARY_TASK_ID));
    }

    @Test
    public void scanATaskBarcodeFromTheMainScreen() throws Exception {
        driverOnDuty();
        String cn = unique("CN");
        // This task is created but not accepted; the scan is what accepts it.
        int taskId = server.createTask(driver.company, cn, 9.5, "Sender Lim", 3.1, 101.6, "Receiver Tan", 3.2, 101.7);
        // Built through an ActivityController so the activity can be recreated later in the test.
        ActivityController<TasksActivity> controller = Robolectric.buildActivity(TasksActivity.class, new Intent(VelbenoApp.app, TasksActivity.class)).setup();
        TasksActivity main = controller.get();

        shadowOf(main).clickMenuItem(R.id.menu_tasks_scan_task);
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BarCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        // Handing back the task's cn as the barcode accepts it for this driver.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(BarCodeScannerActivity.BARCODE_RESULT, cn));

        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ScanTaskSuccessDialogFragment") != null);
        assertTrue(dialogText().contains("Scanned"));
        JsonObject task = task(taskId);
        assertEquals("ACCEPTED", task.get("status").getAsString());
        assertEquals(driver.id, task.get("driverId").getAsInt());

        // The device turns while the dialog shows: it comes back with its message and its button still opens the scanner.
        TasksActivity turned = controller.recreate().get();
        // After recreate the dialog fragment is back with its Scanned message, and its next button
        // starts the scanner for a result again.
        waitFor(() -> turned.getSupportFragmentManager().findFragmentByTag("ScanTaskSuccessDialogFragment") != null && dialogText().contains("Scanned"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_scan_next).performClick();
        assertEquals(BarCodeScannerActivity.class.getName(), shadowOf(turned).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void optimiseMyRoute() throws Exception {
        driverOnDuty();
        // far has its pickup near the start and its drop-off far away, while both points of near
        // are close by.
        int far = acceptedTask(3.10, 101.60, 3.90, 102.40, "", "", "");
        int near = acceptedTask(3.11, 101.61, 3.12, 101.62, "", "", "");
        TasksActivity main = launch(TasksActivity.class, new Intent(VelbenoApp.app, TasksActivity.class));

        shadowOf(main).clickMenuItem(R.id.menu_tasks_optimise_route);
        waitFor(() -> "Route optimised".equals(ShadowToast.getTextOfLatestToast()));
        // Nearest first from the first pickup: the near task is done before the far drop-off.
        assertEquals(1, waypoint(far, 0).get("no").getAsInt());
        assertEquals(2, waypoint(near, 0).get("no").getAsInt());
        assertEquals(3, waypoint(near, 1).get("no").getAsInt());
        assertEquals(4, waypoint(far, 1).get("no").getAsInt());
    }

    @Test
    public void callTheOperationsTeam() throws Exception {
        Driver d = newDriver();
        // The opsPhone lookup is a JSON string holding one number.
        server.addLookup(d.company, "opsPhone", "\"+60322223333\"");
        onDuty(d);
        TasksActivity main = launch(TasksActivity.class, new Intent(VelbenoApp.app, TasksActivity.class));

        shadowOf(main).clickMenuItem(R.id.menu_tasks_call_operations);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ListView phones = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, phones.getAdapter().getCount());
        assertEquals("+60322223333", phones.getAdapter().getItem(0));
        // Picking the only entry dials that number.
        phones.performItemClick(phones.getAdapter().getView(0, null, phones), 0, 0);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+60322223333", call.getDataString());
    }

    @Test
    public void historyOfTasksDoneToday() throws Exception {
        driverOnDuty();
        int done = acceptedTask("", "");
        int open = acceptedTask("", "");
        // Both waypoints of done are started and completed, after which the server marks the task
        // DONE.
        for (int i = 0; i < 2; i++) {
            act(done, waypointId(done, i), TaskWaypointAction.START);
            act(done, waypointId(done, i), TaskWaypointAction.DONE);
        }
        assertEquals("DONE", task(done).get("status").getAsString());
        Intent intent = new Intent(VelbenoApp.app, TaskHistoryActivity.class);
        // The history date is now, so only tasks finished today are expected.
        intent.putExtra(TaskHistoryActivity.TASK_HISTORY_DATE, System.currentTimeMillis());
        TaskHistoryActivity history = launch(TaskHistoryActivity.class, intent);

        String cn = task(done).get("cn").getAsString();
        RecyclerView list = history.findViewById(R.id.recyclerViewTasks);
        // The list holds only the finished task; the open one is absent.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && screenText(history).contains(cn));
        assertFalse(screenText(history).contains(task(open).get("cn").getAsString()));
        frames();
        // Opening the entry starts TaskDetailsSummaryActivity with the task id as a string.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_tasks_task_item).performClick();
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(TaskDetailsSummaryActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(String.valueOf(done), details.getStringExtra(TaskHistoryActivity.TASK_DETAIL_SUMMARY_TASK_ID));
    }
}
