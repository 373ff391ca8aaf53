package com.ixnorel.driver.rest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.ixnorel.driver.AppTestBase;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.rest.resources.TasksResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;

import org.junit.Test;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The network plumbing every job's call goes through, against the courier API replacement. */
public class PlumbingRulesTest extends AppTestBase {

    @Test
    public void rateLimiterLetsOneFetchPerKeyPerWindow() {
        // The window runs on the clock that idling the paused main looper advances, so idleFor
        // stands in for waiting here.
        RateLimiter<String> limiter = new RateLimiter<>(5, TimeUnit.SECONDS);
        assertTrue(limiter.shouldFetch("2026-03-07"));
        assertFalse(limiter.shouldFetch("2026-03-07"));
        assertTrue(limiter.shouldFetch("noDate"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // 4 s after the first fetch, still inside the 5 s window.
        assertFalse(limiter.shouldFetch("2026-03-07"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // 5.1 s after the first fetch the key is free again; this fetch starts a new window, so
        // the next call is refused.
        assertTrue(limiter.shouldFetch("2026-03-07"));
        assertFalse(limiter.shouldFetch("2026-03-07"));
        // reset frees only the key given; other keys keep their windows.
        limiter.reset("noDate");
        assertTrue(limiter.shouldFetch("noDate"));
    }

    @Test
    public void networkBoundResourceLoadsThenServesTheServersTasksFromTheDatabase() throws Exception {
        Driver driver = newDriver();
        signIn(driver);
        int taskId = server.createTask(driver.company, unique("CN"), 12.5, "Shop", 3.1, 101.6, "Home", 3.2, 101.7);
        server.assignTask(taskId, driver.id);

        List<Resource<List<TaskVO>>> seen = record(TaskRepository.getInstance().getAcceptedTasksByDate(null, true));
        // The first value is always LOADING; record stops at the first value that is not.
        assertEquals(Status.LOADING, seen.get(0).status);
        List<TaskVO> tasks = seen.get(seen.size() - 1).data;
        assertEquals(1, tasks.size());
        assertEquals(Integer.valueOf(taskId), tasks.get(0).getTask().getId());
        assertEquals("Shop", tasks.get(0).getSender());
        assertEquals("Home", tasks.get(0).getReceiver());
        assertEquals(Integer.valueOf(taskId), tasks.get(0).getTaskWaypoints().get(0).getTaskId());
    }

    @Test
    public void networkBoundResourceEndsInTheServersErrorMessage() throws Exception {
        signIn(newDriver());
        LiveData<Resource<TaskVO>> data = new NetworkBoundResource<TaskVO, TaskModel>() {
            @Override
            protected void saveCallResult(TaskModel item) {
                VelbenoApp.app.getDb().taskDao().insertTask(item);
            }

            @Override
            protected boolean shouldFetch(TaskVO stored) {
                return stored == null;
            }

            @NonNull
            @Override
            protected LiveData<TaskVO> loadFromDb() {
                // No task with this id is ever created, so the server answers 404.
                return VelbenoApp.app.getDb().taskDao().getTaskById("987654");
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<TaskModel>> createCall() {
                return tasks().getTaskById("987654", "waypoint");
            }
        }.asLiveData();
        List<Resource<TaskVO>> seen = record(data);
        assertEquals(Status.LOADING, seen.get(0).status);
        Resource<TaskVO> last = seen.get(seen.size() - 1);
        assertEquals(Status.ERROR, last.status);
        // NetworkBoundResource passes on the server's message as it stands, without the status
        // code that DirectNetworkBoundResource puts in front (compare "404: No task 987654"
        // below).
        assertEquals("No task 987654", last.message);
        // Nothing was stored and the fetch failed, so the error carries no data.
        assertNull(last.data);
    }

    @Test
    public void directResourceGivesTheServersDataOrItsStatusAndMessage() throws Exception {
        Driver driver = newDriver();
        signIn(driver);
        String cn = unique("CN");
        int taskId = server.createTask(driver.company, cn, 8, "Shop", 3.1, 101.6, "Home", 3.2, 101.7);

        List<Resource<TaskModel>> seen = record(TaskRepository.getInstance().getTaskById(String.valueOf(taskId)));
        assertEquals(Status.LOADING, seen.get(0).status);
        Resource<TaskModel> found = seen.get(seen.size() - 1);
        assertEquals(Status.SUCCESS, found.status);
        assertEquals(cn, found.data.getCn());
        assertEquals(2, found.data.getTaskWaypoint().size());

        Resource<TaskModel> missing = await(TaskRepository.getInstance().getTaskById("987654"));
        assertEquals(Status.ERROR, missing.status);
        assertEquals("404: No task 987654", missing.message);
    }

    @Test
    public void callAdapterTurnsAnErrorBodyIntoAnErrorResponse() throws Exception {
        signIn(newDriver());
        ApiResponse<TaskModel> response = await(tasks().getTaskById("987654", "waypoint"));
        assertFalse(response.isSuccessful());
        assertEquals(404, response.getStatusCode());
        assertEquals("No task 987654", response.getError().getMessage());
        assertNull(response.getData());
    }

    @Test
    public void connectionFailureComesBackAsTheOfflineStatus() throws Exception {
        // Binding port 0 gets a free port; closing the socket leaves nothing listening there, so
        // the call is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        TasksResource offline = VelbenoApp.app.getApi().newBuilder()
                .baseUrl("http://127.0.0.1:" + closedPort + "/v1.0/").build().create(TasksResource.class);

        ApiResponse<TaskModel> response = await(offline.getTaskById("1", "waypoint"));
        assertFalse(response.isSuccessful());
        // The call adapter turns a connection failure into a response with status 400 rather than
        // an exception.
        assertEquals(400, response.getStatusCode());

        // The task screens queue the action offline when the message starts with "400:".
        Resource<TaskModel> resource = await(new DirectNetworkBoundResource<TaskModel, TaskModel>() {
            @Override
            protected TaskModel processResponse(ApiResponse<TaskModel> answer) {
                return answer.getData();
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<TaskModel>> createCall() {
                return offline.getTaskById("1", "waypoint");
            }
        }.asLiveData());
        assertEquals(Status.ERROR, resource.status);
        // Only the text before the first colon is compared, the same "400" prefix the screens look
        // for.
        assertEquals("400", resource.message.substring(0, resource.message.indexOf(':')));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallGoesThrough() throws Exception {
        Driver driver = newDriver();
        signIn(driver);
        int taskId = server.createTask(driver.company, unique("CN"), 8, "Shop", 3.1, 101.6, "Home", 3.2, 101.7);
        String before = UserSession.getInstance().loadTokenFromPreferences();
        // The next call fails on its access token and must go through the refresh-token path to
        // succeed.
        server.expireAccessTokens();

        Resource<TaskModel> task = await(TaskRepository.getInstance().getTaskById(String.valueOf(taskId)));
        assertEquals(Status.SUCCESS, task.status);
        String after = UserSession.getInstance().loadTokenFromPreferences();
        assertNotEquals(before, after);
        // The new token must reach both the preferences and the database auth row; the row is read
        // off the main thread.
        assertEquals(after, offMain(() -> VelbenoApp.app.getDb().userDao().getAuthByToken(after).getAccessToken()));
    }

    // ---------------------------------------------------------------- helpers

    private static TasksResource tasks() {
        return VelbenoApp.app.getApi().create(TasksResource.class);
    }

    /** Every value the LiveData gives until it holds a value that is not LOADING. */
    private static <T> List<Resource<T>> record(LiveData<Resource<T>> data) throws Exception {
        List<Resource<T>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, and the observer is never removed.
        data.observeForever(seen::add);
        // Returns at the first value that is not LOADING, so values given later are not checked.
        waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).status != Status.LOADING);
        return seen;
    }
}
