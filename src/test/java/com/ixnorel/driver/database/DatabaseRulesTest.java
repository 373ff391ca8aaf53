package com.ixnorel.driver.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.ixnorel.driver.AppTestBase;
import com.ixnorel.driver.database.daos.OfflineActionDAO;
import com.ixnorel.driver.database.daos.TaskDAO;
import com.ixnorel.driver.models.Contact;
import com.ixnorel.driver.models.ConversationMessageModel;
import com.ixnorel.driver.models.CoordModel;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.models.OfflineActionModel;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.VehicleModel;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AppUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/** Rules of the app's own database that the task jobs rest on, through the real DAOs. */
public class DatabaseRulesTest extends AppTestBase {

    @Test
    public void tasksComeBackWithTheirWaypointsByStatusAndByAcceptedDay() throws Exception {
        // Noon UTC stays on the same UTC day that the stored day queries compare against.
        Date day1 = noonUtcInDays(1), day2 = noonUtcInDays(2);
        TaskModel first = task(11, "ACCEPTED", waypoint("a1", "PICKUP", day1), waypoint("a2", "DROPOFF", day1));
        TaskModel second = task(12, "ACCEPTED", waypoint("b1", "DROPOFF", day2));
        // An OPEN task must not come back from any of the accepted queries below.
        TaskModel open = task(13, "OPEN", waypoint("c1", "PICKUP", day1));
        onDisk(() -> dao().insertTasksAndWaypoints(Arrays.asList(first, second, open)));

        List<TaskVO> accepted = await(dao().getTasksByStatus("ACCEPTED"));
        assertEquals(Arrays.asList(11, 12), ids(accepted));
        TaskVO vo = accepted.get(0);
        assertEquals(2, vo.getTaskWaypoints().size());
        assertEquals("Sender a1", vo.getSender());
        assertEquals("Receiver a2", vo.getReceiver());
        assertEquals(3.1, vo.getOriginCoordLatLng().getLatitude(), 1e-9);
        assertEquals(day1, vo.getWaypointFirstPickup().getScheduledAt());
        // Waypoints are numbered across tasks in insertion order: a1 = 1, a2 = 2, b1 = 3.
        assertEquals(Integer.valueOf(3), accepted.get(1).getTaskWaypoints().get(0).getOrderUI());

        // The day queries match on the UTC "yyyy-MM-dd" of each waypoint's scheduledAt.
        assertEquals(Arrays.asList(11), ids(await(dao().getTasksVOAcceptedByDate(utcDay(day1)))));
        assertEquals(Arrays.asList(12), ids(await(dao().getTasksVOAcceptedByDate(utcDay(day2)))));
        assertEquals(Arrays.asList(11, 12), ids(await(dao().getTasksVOAcceptedAnyDate())));
        assertEquals(new HashSet<>(Arrays.asList(utcDay(day1), utcDay(day2))),
                new HashSet<>(await(dao().getAllDatesWithAcceptedTaskWaypoints())));
    }

    @Test
    public void upsertsUpdateExistingRowsInsteadOfDuplicating() throws Exception {
        onDisk(() -> {
            dao().upsertTasks(Arrays.asList(task(21, "PENDING")));
            dao().upsertWaypoints(Arrays.asList(waypoint("w1", "PICKUP", noonUtcInDays(1))));
        });
        TaskModel accepted = task(21, "ACCEPTED");
        TaskWaypoint started = waypoint("w1", "PICKUP", noonUtcInDays(1));
        started.setStatus("S");
        onDisk(() -> {
            dao().upsertTasks(Arrays.asList(accepted, task(22, "ACCEPTED")));
            // w2 has no scheduledAt; the upsert must accept a null date.
            dao().upsertWaypoints(Arrays.asList(started, waypoint("w2", "DROPOFF", null)));
        });

        List<TaskModel> tasks = onDisk(() -> dao().getTasksSync());
        assertEquals(2, tasks.size());
        assertEquals("ACCEPTED", find(tasks, 21).getStatus());
        List<TaskWaypoint> waypoints = onDisk(() -> dao().getWaypointsSync());
        assertEquals(2, waypoints.size());
        // The upsert replaced w1's row, so the new status "S" is kept and no second w1 exists.
        assertEquals("S", onDisk(() -> dao().getWaypointByIdSync("w1")).getStatus());

        // A fresh download replaces what was stored and numbers the waypoints again from 1.
        onDisk(() -> dao().insertTasksAndWaypoints(Arrays.asList(task(21, "ACCEPTED", waypoint("w1", "PICKUP", null)))));
        // Task 22 from the upsert is gone, because the fresh download replaces every stored task.
        assertEquals(1, onDisk(() -> dao().getTasksSync()).size());
        assertEquals(Integer.valueOf(1), onDisk(() -> dao().getWaypointByIdSync("w1")).getOrderUI());
    }

    @Test
    public void movingAWaypointKeepsTheOthersInTheirOrder() throws Exception {
        onDisk(() -> dao().insertTasksAndWaypoints(Arrays.asList(
                task(31, "ACCEPTED", waypoint("p1", "PICKUP", null), waypoint("d1", "DROPOFF", null)),
                task(32, "ACCEPTED", waypoint("p2", "PICKUP", null), waypoint("d2", "DROPOFF", null)))));
        // order() lists the waypoints in the order getWaypointsSync returns them, which follows
        // orderUI 1 to 4 here.
        assertEquals(Arrays.asList("p1", "d1", "p2", "d2"), order());

        // p1 takes p2's place (3), and the waypoints between them, d1 and p2, each move up one.
        onDisk(() -> dao().updateOrderUIWaypoints(dao().getWaypointByIdSync("p1"), dao().getWaypointByIdSync("p2")));
        assertEquals(Arrays.asList("d1", "p2", "p1", "d2"), order());

        // Moving backwards works too: d2 takes d1's place (1), and the rest shift down one.
        onDisk(() -> dao().updateOrderUIWaypoints(dao().getWaypointByIdSync("d2"), dao().getWaypointByIdSync("d1")));
        assertEquals(Arrays.asList("d2", "d1", "p2", "p1"), order());
        List<Integer> positions = new ArrayList<>();
        for (TaskWaypoint w : onDisk(() -> dao().getWaypointsSync())) positions.add(w.getOrderUI());
        // Every move must leave the four orderUI values distinct.
        assertEquals(4, new HashSet<>(positions).size());
    }

    @Test
    public void offlineActionsQueueAndComeBackInOrder() throws Exception {
        OfflineActionDAO queue = VelbenoApp.app.getDb().offlineActionDAO();
        onDisk(() -> {
            queue.insertOfflineAction(new OfflineActionModel(41, "w1", "start", null, null, "{}"));
            queue.insertOfflineAction(new OfflineActionModel(41, "w1", "checkin", null, null, "{}"));
            queue.insertOfflineAction(new OfflineActionModel(42, "w9", "issue", "{\"note\":\"late\"}", null, "{}"));
        });
        // The queue is read oldest first, and a new action starts with 0 attempts.
        List<OfflineActionModel> all = await(queue.getOfflineActions());
        assertEquals(3, all.size());
        OfflineActionModel head = await(queue.getFirstOfflineAction());
        assertEquals("start", head.getAction());
        assertEquals(Integer.valueOf(0), head.getNumberOfAttempts());

        onDisk(() -> queue.updateNumberOfAttempts(head.getId(), 1));
        assertEquals(Integer.valueOf(1), await(queue.getFirstOfflineAction()).getNumberOfAttempts());
        onDisk(() -> queue.deleteOfflineAction(head.getId()));
        OfflineActionModel next = await(queue.getFirstOfflineAction());
        assertEquals("checkin", next.getAction());
        assertEquals("w1", next.getWaypoint_id());
        assertEquals(Integer.valueOf(41), next.getTask_id());
    }

    @Test
    public void aRefusedOfflineActionIsRetriedThreeTimesThenDropped() throws Exception {
        Driver driver = newDriver();
        signIn(driver);
        // The task is not assigned to this driver, so the server refuses every sync of the queued
        // action.
        int notMine = server.createTask(driver.company, unique("CN"), 8, "Shop", 3.1, 101.6, "Home", 3.2, 101.7);
        OfflineActionDAO queue = VelbenoApp.app.getDb().offlineActionDAO();
        String device = AppUtils.getDeviceInfoAsJson(new LatLng(3.1, 101.6));
        onDisk(() -> queue.insertOfflineAction(new OfflineActionModel(notMine, "w1", "S", null, null, device)));

        // Calls 1 to 3 each raise the attempt count to the call's number; the fourth call removes
        // the action, leaving the queue empty.
        for (int attempt = 1; attempt <= 4; attempt++) {
            TaskRepository.getInstance().syncOfflineAction(await(queue.getFirstOfflineAction()));
            // A copy is needed because the lambda may only capture effectively final locals.
            int expected = attempt;
            // The sync finishes asynchronously, so the test polls for its effect.
            waitFor(() -> {
                List<OfflineActionModel> left = await(queue.getOfflineActions());
                return expected == 4 ? left.isEmpty() : left.get(0).getNumberOfAttempts() == expected;
            });
        }
    }

    @Test
    public void cleaningTheSessionEmptiesEveryTableOfTheUser() throws Exception {
        Driver driver = newDriver();
        signIn(driver);
        onDisk(() -> {
            AppDatabase db = VelbenoApp.app.getDb();
            db.taskDao().insertTasksAndWaypoints(Arrays.asList(task(51, "ACCEPTED", waypoint("x1", "PICKUP", null))));
            VehicleModel vehicle = new VehicleModel();
            vehicle.setId(7);
            db.vehicleDao().insertVehicle(vehicle);
            InboxModel conversation = new InboxModel();
            conversation.setConversationId("c1");
            db.conversationDao().insertConversation(conversation);
            ConversationMessageModel message = new ConversationMessageModel();
            message.setId("m1");
            message.setConversationId("c1");
            db.conversationMessageDao().insertMessage(message);
        });
        // AuthModel, UserModel and DriverModel are filled by signIn; the other tables are filled
        // by the inserts above.
        String[] tables = {"AuthModel", "UserModel", "DriverModel", "TaskModel", "TaskWaypoint", "VehicleModel",
                "conversations", "ConversationMessageModel"};
        for (String table : tables) assertTrue(table + " filled", onDisk(() -> rows(table)) > 0);

        UserSession.getInstance().cleanUserSession();
        // The in-memory session is cleared at once, while the tables are polled below until they
        // empty.
        assertNull(UserSession.getInstance().getDriver());
        assertNull(UserSession.getInstance().loadTokenFromPreferences());
        for (String table : tables) waitFor(() -> onDisk(() -> rows(table)) == 0);
    }

    // ---------------------------------------------------------------- helpers

    private static TaskDAO dao() {
        return VelbenoApp.app.getDb().taskDao();
    }

    /**
     * Lets void lambdas throw checked exceptions, which Runnable does not allow.
     */
    private interface Work {
        void run() throws Exception;
    }

    private static void onDisk(Work work) throws Exception {
        onDisk(() -> {
            work.run();
            return null;
        });
    }

    /** Runs database work on the app's disk executor, as the app does, and waits for it. */
    private static <T> T onDisk(Callable<T> work) throws Exception {
        Object[] out = new Object[2];
        AtomicBoolean done = new AtomicBoolean();
        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                out[0] = work.call();
            } catch (Throwable t) {
                out[1] = t;
            }
            done.set(true);
        });
        waitFor(done::get);
        if (out[1] != null) throw new AssertionError(out[1]);
        @SuppressWarnings("unchecked") T result = (T) out[0];
        return result;
    }

    /**
     * count(*) always yields one row, so moveToFirst never lands on an empty cursor.
     */
    private static int rows(String table) {
        try (Cursor c = VelbenoApp.app.getDb().query("SELECT count(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static List<String> order() throws Exception {
        List<String> ids = new ArrayList<>();
        for (TaskWaypoint w : onDisk(() -> dao().getWaypointsSync())) ids.add(w.getId());
        return ids;
    }

    private static TaskModel task(int id, String status, TaskWaypoint... waypoints) {
        TaskModel t = new TaskModel();
        t.setId(id);
        t.setStatus(status);
        // The sequence simply repeats the id, so each test task has a distinct value.
        t.setSequence(id);
        t.setCn("CN" + id);
        // The waypoint list is copied into an ArrayList so the DAO gets a list it can change.
        t.setTaskWaypoint(new ArrayList<>(Arrays.asList(waypoints)));
        return t;
    }

    private static TaskWaypoint waypoint(String id, String type, Date scheduledAt) {
        TaskWaypoint w = new TaskWaypoint();
        w.setId(id);
        w.setType(type);
        w.setStatus("P");
        w.setNote(""); // the server always sends one; the row binding reads it through nl2br
        w.setScheduledAt(scheduledAt);
        Contact contact = new Contact();
        contact.setName(("PICKUP".equals(type) ? "Sender " : "Receiver ") + id);
        w.setContact(contact);
        w.setCoord(new CoordModel("3.1", "101.6"));
        return w;
    }

    private static List<Integer> ids(List<TaskVO> tasks) {
        List<Integer> ids = new ArrayList<>();
        for (TaskVO vo : tasks) ids.add(vo.getTask().getId());
        return ids;
    }

    private static TaskModel find(List<TaskModel> tasks, int id) {
        for (TaskModel t : tasks) if (t.getId() == id) return t;
        throw new AssertionError("no task " + id);
    }

    /** Noon UTC some days from now: the stored day queries compare UTC days. */
    private static Date noonUtcInDays(int days) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static String utcDay(Date date) {
        // Uses the same UTC "yyyy-MM-dd" day form that the day queries return. A new formatter is
        // made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
