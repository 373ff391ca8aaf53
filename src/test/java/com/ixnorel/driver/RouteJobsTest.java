/*
 * Drives the route screens end to end under Robolectric against the test server from
 * WaypointTestBase, checking both what the server records for a task and what the app keeps in its
 * local database. A test typically puts a driver on duty, creates an accepted task whose waypoint
 * 0 is the pickup and waypoint 1 the drop-off, moves waypoints forward on the server with act()
 * when the screen under test needs a later state, calls loadMyTasks() and then opens a screen.
 * Network loss is simulated in two ways: tasksResource swaps in an unreachable resource and
 * returns the working one so it can be put back, or the shadow ConnectivityManager is given no
 * active network. Actions taken offline land in the local queue read by queued(), and launching
 * TasksActivity again sends them to the server. sign() and photo() supply the signature stroke and
 * the picture Uri that proof of delivery and issue reports need.
 */
package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.ixnorel.driver.models.OfflineActionModel;
import com.ixnorel.driver.models.TaskWaypointAction;
import com.ixnorel.driver.rest.resources.TasksResource;
import com.ixnorel.driver.singletons.VelbenoApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

/** Working the waypoints of an accepted task on the route screen, and the offline queue. */
public class RouteJobsTest extends WaypointTestBase {

    @Test
    public void startTheTripAndCheckInOnArrival() throws Exception {
        driverOnDuty();
        // The two empty strings add no extra fields; other tests pass JSON fragments starting with
        // a comma, the first for the pickup and the second for the drop-off, as the
        // proof-of-delivery test relies on.
        int taskId = acceptedTask("", "");
        String pickup = waypointId(taskId, 0);
        loadMyTasks();
        RouteFlowActivity screen = openWaypoint(taskId, pickup);
        // Waits until the waypoint details have rendered; the sender name comes from the default
        // task made by acceptedTask.
        waitFor(() -> screenText(screen).contains("Sender Lim"));

        // Swiping the start control moves the server waypoint to S and the task statusCode to 400,
        // while the locally stored waypoint follows asynchronously and so is polled rather than
        // asserted.
        swipe(screen, R.id.swipe_start_pickup_task, true);
        // The arrive control replacing the start control shows that the start round trip has
        // finished, so the server checks after it see the new state.
        waitFor(() -> screen.findViewById(R.id.swipe_arrive_pickup_task) != null);
        assertEquals("S", waypoint(taskId, 0).get("status").getAsString());
        assertEquals(400, task(taskId).get("statusCode").getAsInt());
        waitFor(() -> "S".equals(storedWaypoint(pickup).getStatus()));

        // Checking in sets the waypoint to CI with a checkinTime and moves the task statusCode to
        // 450.
        swipe(screen, R.id.swipe_arrive_pickup_task, true);
        waitFor(() -> screen.findViewById(R.id.swipe_done_pickup_task) != null);
        JsonObject arrived = waypoint(taskId, 0);
        assertEquals("CI", arrived.get("status").getAsString());
        assertTrue(arrived.has("checkinTime"));
        assertEquals(450, task(taskId).get("statusCode").getAsInt());
    }

    @Test
    public void completePickupWithSignedProofOfDelivery() throws Exception {
        driverOnDuty();
        // The pickup asks for signature, contact and scan confirmation; the drop-off asks for
        // customer feedback.
        int taskId = acceptedTask(",\"flag\":{\"confirmSignature\":true,\"confirmContact\":true,\"confirmScan\":true}", ",\"flag\":{\"confirmFeedback\":true}");
        String pickup = waypointId(taskId, 0);
        // Start and arrival are posted straight to the server, so the route screen opens already
        // at the done step.
        act(taskId, pickup, TaskWaypointAction.START);
        act(taskId, pickup, TaskWaypointAction.ARRIVED);
        loadMyTasks();
        // The scan step uses the camera, so the permission is granted before the screen opens.
        shadowOf(VelbenoApp.app).grantPermissions(android.Manifest.permission.CAMERA);
        RouteFlowActivity route = openWaypoint(taskId, pickup);
        swipe(route, R.id.swipe_done_pickup_task, true);
        // The scan comes first; only the scanned consignment number goes on to the proof.
        ShadowActivity.IntentForResult scan = shadowOf(route).getNextStartedActivityForResult();
        // The scanner is started for a result with request code 7, and the route screen stays open
        // until that result comes back.
        assertEquals(7, scan.requestCode);
        assertFalse(route.isFinishing());
        // Handing back the task's own cn as the barcode passes the check, after which the route
        // screen finishes and hands over to proof of delivery.
        shadowOf(route).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(BarCodeScannerActivity.BARCODE_RESULT, task(taskId).get("cn").getAsString()));
        assertTrue(route.isFinishing());

        // follow(route) yields the ProofDeliveryActivity the route screen started.
        ProofDeliveryActivity pod = (ProofDeliveryActivity) follow(route);
        ((EditText) pod.findViewById(R.id.et_pod_name)).setText("Ali Bin Abu");
        ((EditText) pod.findViewById(R.id.et_pod_mobile)).setText("+60129998888");
        sign(pod);
        // A first submit that does not reach the server keeps the photo for the second one.
        pod.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(photo()));
        // The working resource returned here is restored before the second submit, so only the
        // first submit fails.
        TasksResource online = tasksResource(unreachable());
        pod.findViewById(R.id.btn_pod_submit).performClick();
        // The failed submit shows a dialog; only its appearance is awaited, its text is not
        // checked.
        waitFor(() -> !dialogText().isEmpty());
        tasksResource(online);
        pod.findViewById(R.id.btn_pod_submit).performClick();
        waitFor(pod::isFinishing);

        // After the successful submit the server holds CO, statusCode 500, one picture, the typed
        // name and mobile, and a signature.
        JsonObject done = task(taskId);
        assertEquals("CO", waypoint(taskId, 0).get("status").getAsString());
        assertEquals(500, done.get("statusCode").getAsInt());
        // One picture, not two: the first submit never reached the server.
        assertEquals(1, done.getAsJsonArray("podPicture").size());
        assertEquals("Ali Bin Abu", done.get("podName").getAsString());
        assertEquals("+60129998888", done.get("podMobile").getAsString());
        assertTrue(done.has("podSign"));

        // The delivery asks for feedback, and a swipe without a rating says that one is needed.
        String drop = waypointId(taskId, 1);
        act(taskId, drop, TaskWaypointAction.START);
        act(taskId, drop, TaskWaypointAction.ARRIVED);
        loadMyTasks();
        RouteFlowActivity deliver = openWaypoint(taskId, drop);
        swipe(deliver, R.id.swipe_done_deliver_task, true);
        // Completing a delivery that asks for feedback opens the FeedbackDialogFragment instead of
        // finishing at once.
        waitFor(() -> deliver.getSupportFragmentManager().findFragmentByTag("FeedbackDialogFragment") != null);
        android.app.Dialog feedback = ((DialogFragment) deliver.getSupportFragmentManager().findFragmentByTag("FeedbackDialogFragment")).getDialog();
        // The dialog's views live in its own window, so its swipe control is looked up on the
        // dialog's decor view rather than the activity.
        swipe(feedback.getWindow().getDecorView(), R.id.swipe_task_cod_collected_task, true);
        TextView error = feedback.findViewById(R.id.tv_err_feedback);
        // With no rating chosen the dialog stays open and shows the rating error.
        assertTrue(feedback.isShowing() && error.getVisibility() == View.VISIBLE);
        assertEquals("Please choose a rating", error.getText().toString());
    }

    @Test
    public void proofOfDeliveryNeedsSignatureOrTheRightPin() throws Exception {
        driverOnDuty();
        // This overload takes pickup and drop-off coordinates and three JSON fragments; the task
        // carries podPin 4321 and a signature confirmation flag.
        int taskId = acceptedTask(3.1, 101.6, 3.2, 101.7, ",\"podPin\":\"4321\"", ",\"flag\":{\"confirmSignature\":true}", "");
        String pickup = waypointId(taskId, 0);
        act(taskId, pickup, TaskWaypointAction.START);
        // The proof screen is launched directly with the task id as a string, the waypoint id and
        // the PICKUP type, while the pickup is only started.
        Intent intent = new Intent(VelbenoApp.app, ProofDeliveryActivity.class);
        intent.putExtra(ProofDeliveryActivity.TASK_ID, String.valueOf(taskId));
        intent.putExtra(ProofDeliveryActivity.WAYPOINT_ID, pickup);
        intent.putExtra(ProofDeliveryActivity.WAYPOINT_TYPE, "PICKUP");
        ProofDeliveryActivity pod = launch(ProofDeliveryActivity.class, intent);

        // Submitting with neither a signature nor a verified PIN is refused with a dialog.
        pod.findViewById(R.id.btn_pod_submit).performClick();
        waitFor(() -> dialogText().contains("signature or verify the PIN"));
        ((EditText) pod.findViewById(R.id.et_pod_pin)).setText("1111");
        // 1111 does not match the task's PIN and is rejected.
        pod.findViewById(R.id.btn_pod_verify_pin).performClick();
        waitFor(() -> dialogText().contains("Wrong PIN"));
        // A failed PIN check does not count as verification: the submit is still refused and the
        // server waypoint stays at S.
        pod.findViewById(R.id.btn_pod_submit).performClick();
        waitFor(() -> dialogText().contains("signature or verify the PIN"));
        assertEquals("S", waypoint(taskId, 0).get("status").getAsString());

        ((EditText) pod.findViewById(R.id.et_pod_pin)).setText("4321");
        pod.findViewById(R.id.btn_pod_verify_pin).performClick();
        // Only the matching PIN 4321 sets the status text to PIN verified; after that a submit
        // with no signature completes the waypoint to CO.
        waitFor(() -> "PIN verified".contentEquals(((TextView) pod.findViewById(R.id.tv_pod_pin_status)).getText()));
        pod.findViewById(R.id.btn_pod_submit).performClick();
        waitFor(pod::isFinishing);
        assertEquals("CO", waypoint(taskId, 0).get("status").getAsString());
    }

    @Test
    public void reportAnIssueWithAPhoto() throws Exception {
        Driver d = newDriver();
        // The company's single issue lookup is what the reason spinner is expected to list.
        server.addLookup(d.company, "issue", "{\"code\":\"RNA\",\"label\":\"Receiver not around\"}");
        onDuty(d);
        int taskId = acceptedTask("", "");
        String pickup = waypointId(taskId, 0);
        act(taskId, pickup, TaskWaypointAction.START);
        loadMyTasks();
        RouteFlowActivity route = openWaypoint(taskId, pickup);
        // Swiping the arrive control with false instead of true opens the issue report dialog
        // rather than checking in.
        swipe(route, R.id.swipe_arrive_pickup_task, false);

        DialogFragment report = (DialogFragment) route.getSupportFragmentManager().findFragmentByTag("ReportIssueDialogFragment");
        assertNotNull(report);
        Spinner issues = report.getDialog().findViewById(R.id.tv_cancle_issue);
        // The reason spinner fills asynchronously; the wait ends once its one lookup is listed.
        waitFor(() -> issues.getAdapter() != null && issues.getAdapter().getCount() == 1);
        ((EditText) report.getDialog().findViewById(R.id.tv_cancel_note)).setText("Shop closed, nobody answers");
        // The dialog fragment receives the photo result itself, with the same request code 6 the
        // proof screen uses.
        report.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(photo()));
        ((AlertDialog) report.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The report is sent once the IssueSubmittedDialogFragment shows; the server then holds
        // waypoint I, task ISSUE with statusCode 475, the chosen label, the note and one picture.
        waitFor(() -> route.getSupportFragmentManager().findFragmentByTag("IssueSubmittedDialogFragment") != null);
        JsonObject issue = task(taskId);
        assertEquals("I", waypoint(taskId, 0).get("status").getAsString());
        assertEquals("ISSUE", issue.get("status").getAsString());
        assertEquals(475, issue.get("statusCode").getAsInt());
        assertEquals("Receiver not around", issue.get("feedbackIssue").getAsString());
        assertEquals("Shop closed, nobody answers", issue.get("feedbackNote").getAsString());
        assertEquals(1, issue.getAsJsonArray("feedbackPicture").size());
    }

    @Test
    public void startingTheDropOffBeforeThePickupShowsTheRefusal() throws Exception {
        driverOnDuty();
        int taskId = acceptedTask("", "");
        String drop = waypointId(taskId, 1);
        loadMyTasks();
        // The drop-off is opened while the pickup is still P on the server.
        RouteFlowActivity route = openWaypoint(taskId, drop);

        // The server refuses starting the drop-off, and its message appears in a dialog.
        swipe(route, R.id.swipe_start_deliver_task, true);
        waitFor(() -> dialogText().contains("Pick up the parcel first"));
        // After frames() the start control is back, the screen no longer shows the swipe_loading
        // string, and the drop-off is still P.
        frames();
        assertNotNull(route.findViewById(R.id.swipe_start_deliver_task));
        assertFalse(screenText(route), screenText(route).contains(route.getString(R.string.swipe_loading)));
        assertEquals("P", waypoint(taskId, 1).get("status").getAsString());
    }

    @Test
    public void editAnItemAndMeasureItsVolume() throws Exception {
        Driver d = newDriver();
        // Two item types, Box then Envelope, are listed in the edit screen's spinner; index 1 is
        // expected to be Envelope.
        server.addLookup(d.company, "itemType", "{\"name\":\"Box\"}");
        server.addLookup(d.company, "itemType", "{\"name\":\"Envelope\"}");
        onDuty(d);
        // The pickup allows inventory edits and starts with one Box item weighing 1.0.
        int taskId = acceptedTask(",\"flag\":{\"allowEditInventory\":true},\"inventory\":[{\"type\":\"Box\",\"weight\":1.0}]", "");
        String pickup = waypointId(taskId, 0);
        act(taskId, pickup, TaskWaypointAction.START);
        act(taskId, pickup, TaskWaypointAction.ARRIVED);
        loadMyTasks();
        RouteFlowActivity route = openWaypoint(taskId, pickup);
        // The measure and edit entries sit on the done panel, which shows once the waypoint has
        // arrived.
        waitFor(() -> route.findViewById(R.id.tv_done_panel_measure) != null);

        route.findViewById(R.id.tv_done_panel_measure).performClick();
        waitFor(() -> route.getSupportFragmentManager().findFragmentByTag("VolumetricCalculatorDialog") != null);
        android.app.Dialog calc = ((DialogFragment) route.getSupportFragmentManager().findFragmentByTag("VolumetricCalculatorDialog")).getDialog();
        ((TextInputLayout) calc.findViewById(R.id.vol_calc_width)).getEditText().setText("30");
        ((TextInputLayout) calc.findViewById(R.id.vol_calc_length)).getEditText().setText("20");
        ((TextInputLayout) calc.findViewById(R.id.vol_calc_height)).getEditText().setText("10");
        // The expected totals equal width × length × height divided by 5000: 30 × 20 × 10 = 6000
        // gives 1.20 and 10 × 10 × 10 = 1000 gives 0.20, recomputed as soon as the fields change.
        assertEquals("1.20", ((TextView) calc.findViewById(R.id.vol_calc_total)).getText().toString());
        ((TextInputLayout) calc.findViewById(R.id.vol_calc_width)).getEditText().setText("10");
        ((TextInputLayout) calc.findViewById(R.id.vol_calc_length)).getEditText().setText("10");
        ((TextInputLayout) calc.findViewById(R.id.vol_calc_height)).getEditText().setText("10");
        assertEquals("0.20", ((TextView) calc.findViewById(R.id.vol_calc_total)).getText().toString());
        calc.findViewById(R.id.btn_vol_calc_ok).performClick();

        route.findViewById(R.id.tv_done_panel_edit).performClick();
        // follow(route) yields the RouteFlowItemEditActivity the edit entry started.
        RouteFlowItemEditActivity edit = (RouteFlowItemEditActivity) follow(route);
        Spinner types = edit.findViewById(R.id.sp_item_edit_type);
        // Waits for both item types and for the current weight 1.0 to be loaded, so the edits
        // below come after the form has been filled.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2
                && "1.0".equals(((EditText) edit.findViewById(R.id.et_item_edit_weight)).getText().toString()));
        types.setSelection(1);
        ((EditText) edit.findViewById(R.id.et_item_edit_weight)).setText("2.5");
        ((EditText) edit.findViewById(R.id.et_item_edit_note)).setText("Fragile");
        edit.findViewById(R.id.btn_item_edit_save).performClick();
        waitFor(edit::isFinishing);

        // The server keeps the note under pnote; the local copy of the waypoint is updated later,
        // hence the wait on it.
        JsonObject item = waypoint(taskId, 0).getAsJsonArray("inventory").get(0).getAsJsonObject();
        assertEquals("Envelope", item.get("type").getAsString());
        assertEquals(2.5, item.get("weight").getAsDouble(), 0.001);
        assertEquals("Fragile", item.get("pnote").getAsString());
        waitFor(() -> "Envelope".equals(storedWaypoint(pickup).getInventory().get(0).getType()));
    }

    @Test
    public void navigateToTheWaypointAndContactTheCustomer() throws Exception {
        driverOnDuty();
        int taskId = acceptedTask("", "");
        String pickup = waypointId(taskId, 0);
        loadMyTasks();
        RouteFlowActivity route = openWaypoint(taskId, pickup);
        swipe(route, R.id.swipe_start_pickup_task, true);

        // Starting the trip offers navigation; confirming that dialog opens a MaterialDialog
        // listing navigation apps.
        waitFor(() -> route.getSupportFragmentManager().findFragmentByTag("NavigationAppDialogFragment") != null);
        DialogFragment ask = (DialogFragment) route.getSupportFragmentManager().findFragmentByTag("NavigationAppDialogFragment");
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames();
        MaterialDialog apps = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = apps.getRecyclerView();
        frames();
        // The list's second entry opens a VIEW intent for the package com.waze whose URL carries
        // the pickup coordinates 3.1,101.6 and navigate=yes.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        frames();
        Intent nav = shadowOf(route).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("com.waze", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("&ll=3.1,101.6&navigate=yes"));

        // The call and message icons dial and text the waypoint contact's number.
        route.findViewById(R.id.imageViewCall).performClick();
        Intent call = shadowOf(route).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+60111222", call.getDataString());
        route.findViewById(R.id.imageViewMessage).performClick();
        assertEquals("smsto:+60111222", shadowOf(route).getNextStartedActivity().getDataString());
    }

    @Test
    public void startOfflineIsQueuedAndSentLater() throws Exception {
        driverOnDuty();
        int taskId = acceptedTask("", "");
        String pickup = waypointId(taskId, 0);
        loadMyTasks();
        RouteFlowActivity route = openWaypoint(taskId, pickup);
        // Only the tasks resource becomes unreachable; the device still reports a network.
        TasksResource online = tasksResource(unreachable());

        swipe(route, R.id.swipe_start_pickup_task, true);
        // The screen moves on to the arrive step even though the call failed, and tells the driver
        // they can continue without internet.
        waitFor(() -> route.findViewById(R.id.swipe_arrive_pickup_task) != null);
        waitFor(() -> dialogText().contains(route.getString(R.string.no_internet_but_can_continue)));
        // The start sits in the queue as one S action for this pickup; locally the waypoint is S,
        // on the server still P.
        List<OfflineActionModel> queue = queued();
        assertEquals(1, queue.size());
        assertEquals("S", queue.get(0).getAction());
        assertEquals(pickup, queue.get(0).getWaypoint_id());
        assertEquals("S", storedWaypoint(pickup).getStatus());
        assertEquals("P", waypoint(taskId, 0).get("status").getAsString());

        tasksResource(online);
        // Relaunching the main screen with the resource restored sends the queue: the server
        // waypoint becomes S, the queue empties and statusCode reaches 400.
        launch(TasksActivity.class, new Intent(VelbenoApp.app, TasksActivity.class));
        waitFor(() -> "S".equals(waypoint(taskId, 0).get("status").getAsString()));
        waitFor(() -> queued().isEmpty());
        assertEquals(400, task(taskId).get("statusCode").getAsInt());
    }

    @Test
    public void startOfflineWithNoLocationFixIsQueuedWithoutCoordinates() throws Exception {
        driverOnDuty();
        int taskId = acceptedTask("", "");
        String pickup = waypointId(taskId, 0);
        // Clearing the stored location means the queued action's device info must carry no coord
        // entry.
        background(() -> {
            VelbenoApp.app.getDb().locationDao().clearLocation();
            return null;
        });
        loadMyTasks();
        RouteFlowActivity route = openWaypoint(taskId, pickup);
        // The resource is never restored, so the queued start stays queued for the assertions.
        tasksResource(unreachable());

        swipe(route, R.id.swipe_start_pickup_task, true);
        waitFor(() -> queued().size() == 1);
        OfflineActionModel start = queued().get(0);
        assertEquals("S", start.getAction());
        assertFalse(start.getDeviceInfo(), start.getDeviceInfo().contains("coord"));
    }

    @Test
    public void doneWithoutNetworkIsQueuedAndSentLater() throws Exception {
        driverOnDuty();
        int taskId = acceptedTask("", "");
        String pickup = waypointId(taskId, 0);
        act(taskId, pickup, TaskWaypointAction.START);
        act(taskId, pickup, TaskWaypointAction.ARRIVED);
        loadMyTasks();
        RouteFlowActivity route = openWaypoint(taskId, pickup);
        // Here the device itself has no network: the shadow ConnectivityManager reports no active
        // network, and the old NetworkInfo is kept to restore it later.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) VelbenoApp.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        swipe(route, R.id.swipe_done_pickup_task, true);
        // Without a network the done is queued as CO with device info from the stored location,
        // which contains 101.6; locally the waypoint is CO while the server stays CI.
        waitFor(() -> queued().size() == 1);
        OfflineActionModel done = queued().get(0);
        assertEquals("CO", done.getAction());
        assertTrue(done.getDeviceInfo(), done.getDeviceInfo().contains("101.6"));
        waitFor(() -> "CO".equals(storedWaypoint(pickup).getStatus()));
        assertEquals("CI", waypoint(taskId, 0).get("status").getAsString());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Restoring the network and relaunching the main screen sends the CO, empties the queue
        // and moves statusCode to 500.
        launch(TasksActivity.class, new Intent(VelbenoApp.app, TasksActivity.class));
        waitFor(() -> "CO".equals(waypoint(taskId, 0).get("status").getAsString()));
        waitFor(() -> queued().isEmpty());
        assertEquals(500, task(taskId).get("statusCode").getAsInt());
    }

    @Test
    public void deliveryDoneWithoutNetworkStoresTheDeliveredCode() throws Exception {
        driverOnDuty();
        int taskId = acceptedTask("", "");
        // Pickup started and done and drop-off started and arrived on the server, so only the
        // delivery's done remains.
        String pickup = waypointId(taskId, 0), drop = waypointId(taskId, 1);
        act(taskId, pickup, TaskWaypointAction.START);
        act(taskId, pickup, TaskWaypointAction.DONE);
        act(taskId, drop, TaskWaypointAction.START);
        act(taskId, drop, TaskWaypointAction.ARRIVED);
        loadMyTasks();
        RouteFlowActivity route = openWaypoint(taskId, drop);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) VelbenoApp.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        swipe(route, R.id.swipe_done_deliver_task, true);
        // The stored task leaves the arrived code 625 once the offline done is written.
        Callable<Integer> stored = () -> background(() -> VelbenoApp.app.getDb().taskDao().getTaskByIdSync(taskId).getTask().getStatusCode());
        // The wait ends once the code leaves 625, and the one expected in its place is 700.
        waitFor(() -> stored.call() != 625);
        assertEquals(700, (int) stored.call());
    }

    @Test
    public void doneOnTheTaskDetailsWithoutNetworkOrLocationIsQueuedAsDone() throws Exception {
        driverOnDuty();
        // The pickup carries a cash entry of amount 0 in MYR.
        int taskId = acceptedTask(",\"cash\":{\"amount\":0,\"currency\":\"MYR\"}", "");
        String pickup = waypointId(taskId, 0);
        act(taskId, pickup, TaskWaypointAction.START);
        act(taskId, pickup, TaskWaypointAction.ARRIVED);
        background(() -> {
            VelbenoApp.app.getDb().locationDao().clearLocation();
            return null;
        });
        loadMyTasks();
        Intent intent = new Intent(VelbenoApp.app, TaskDetailsSummaryActivity.class);
        intent.putExtra(TaskDetailsSummaryActivity.TASK_DETAIL_SUMMARY_TASK_ID, String.valueOf(taskId));
        // The waypoint id goes under the literal extra key requesWaypointkId.
        intent.putExtra("requesWaypointkId", pickup);
        TaskDetailsSummaryActivity details = launch(TaskDetailsSummaryActivity.class, intent);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) VelbenoApp.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        // The same done swipe on the details screen, with neither network nor location, queues a
        // CO whose JSON body has status CO and whose device info has no coord.
        swipe(details, R.id.swipe_done_pickup_task, true);
        waitFor(() -> queued().size() == 1);
        OfflineActionModel done = queued().get(0);
        assertEquals("CO", done.getAction());
        assertTrue(done.getJsonString(), done.getJsonString().contains("\"status\":\"CO\""));
        assertFalse(done.getDeviceInfo(), done.getDeviceInfo().contains("coord"));
        waitFor(() -> "CO".equals(storedWaypoint(pickup).getStatus()));
    }

    @Test
    public void queuedActionsReplayInOrderAndARefusedOneIsDropped() throws Exception {
        Driver d = newDriver();
        server.addLookup(d.company, "issue", "{\"code\":\"CLS\",\"label\":\"Shop closed\"}");
        onDuty(d);
        int taskId = acceptedTask("", "");
        String pickup = waypointId(taskId, 0), drop = waypointId(taskId, 1);
        // device is the device-info JSON for the test location here, the form every queued action
        // carries.
        String device = com.ixnorel.driver.utils.AppUtils.getDeviceInfoAsJson(here.getLocationAsLatLng());
        // issue is the JSON body of an offline issue report: code CLS with its label, the note
        // Came at 5pm and null as the third argument.
        String issue = new com.google.gson.Gson().toJson(new com.ixnorel.driver.rest.models.requests.ReportIssueOfflineRequestModel(
                new com.ixnorel.driver.models.TaskIssue("CLS", "Shop closed"), "Came at 5pm", null));
        background(() -> {
            // Arriving at the drop-off before the pickup is done is refused by the server.
            VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(new OfflineActionModel(taskId, drop, "CI", "", "", device));
            // The pickup issue is inserted after the refused check-in.
            VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(new OfflineActionModel(taskId, pickup, "I", issue, "", device));
            return null;
        });

        // Launching the main screen replays both: the refused check-in leaves the drop-off at P,
        // the issue is applied to the pickup, and the queue ends empty either way.
        launch(TasksActivity.class, new Intent(VelbenoApp.app, TasksActivity.class));
        waitFor(() -> "I".equals(waypoint(taskId, 0).get("status").getAsString()));
        waitFor(() -> queued().isEmpty());
        JsonObject task = task(taskId);
        assertEquals("ISSUE", task.get("status").getAsString());
        assertEquals("Shop closed", task.get("feedbackIssue").getAsString());
        assertEquals("Came at 5pm", task.get("feedbackNote").getAsString());
        assertEquals("P", waypoint(taskId, 1).get("status").getAsString());
    }

    /**
     * Draws one stroke on the first child of fl_pod_signature: down at (5,5), move to (50,40), up
     * at (80,60), 10 ms apart; frames() first lets pending UI work run before the pad is looked
     * up.
     */
    private static void sign(ProofDeliveryActivity pod) {
        frames();
        View pad = ((FrameLayout) pod.findViewById(R.id.fl_pod_signature)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 60, 0));
    }

    /** A photo in the app's pictures folder, as the gallery hands it back. */
    private static Uri photo() throws Exception {
        // Robolectric starts no content providers of the manifest.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Writes a 40 × 30 bitmap as a JPEG at quality 80 into issue.jpg in the app's external
        // pictures folder, creating the folder when it is missing.
        File file = new File(VelbenoApp.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "issue.jpg");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // FileProvider keeps the folders of the first test that asked; each test has its own.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a static map inside FileProvider; clearing it through reflection makes
        // getUriForFile read the roots for the current test's app again.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The Uri is built with the app's fileprovider authority.
        Uri uri = FileProvider.getUriForFile(VelbenoApp.app, "com.ixnorel.driver.mypickup.fileprovider", file);
        // Read through a plain stream: closing the provider's file descriptor needs --add-opens java.base/java.io.
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        // The shadow content resolver answers reads of this Uri from a copy of the file's bytes.
        shadowOf(VelbenoApp.app.getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(bytes));
        return uri;
    }
}
