package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.ixnorel.driver.controllers.SummaryViewModel;
import com.ixnorel.driver.controllers.TasksViewModel;
import com.ixnorel.driver.firebase.VelbenoFirebaseMsgService;
import com.ixnorel.driver.models.ConversationMessageModel;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.models.LocationHistoryModel;
import com.ixnorel.driver.repositories.SummaryRepository;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.Date;
import java.util.List;

/** Background jobs: location reporting, pushed messages, connectivity changes and the cached summary. */
public class BackgroundJobsTest extends AppTestBase {

    @Test
    public void backgroundServiceSendsLocationFixes() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // The permission is granted before the service is created and started.
        shadowOf(VelbenoApp.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Flags 0 and start id 1, the first start request of a fresh service.
        Robolectric.buildService(BgLocationService.class).create().startCommand(0, 1);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(3.1390);
        fix.setLongitude(101.6869);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) VelbenoApp.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix);

        // One-element array so the polling lambda can store its result, since a lambda may only
        // capture effectively final locals.
        List<LocationHistoryModel>[] history = new List[1];
        // The report reaches the server asynchronously, so poll until the day's history holds at
        // least one entry.
        waitFor(() -> {
            history[0] = await(SummaryRepository.getInstance().getLocationHistory(new Date())).data;
            return history[0] != null && !history[0].isEmpty();
        });
        // The coordinate comes back as text, and the double 3.1390 reads as "3.139" with its
        // trailing zero gone.
        assertEquals("3.139", history[0].get(0).getCoord().getLat());
        assertEquals("101.6869", history[0].get(0).getCoord().getLng());
    }

    @Test
    public void screenLocationFixesReplaceTheStoredLocation() throws Exception {
        Driver d = newDriver();
        signIn(d);
        shadowOf(VelbenoApp.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch(TasksActivity.class, new Intent());
        LocationManager locations = (LocationManager) VelbenoApp.app.getSystemService(Context.LOCATION_SERVICE);
        // Two latitudes in turn; after each, the table must hold only the newest one, so the
        // second replaces the first rather than adding a row.
        for (double lat : new double[]{3.1390, 3.1570}) {
            // The screen takes a fix at most every 100 s.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(3));
            // The same location is reported by both providers, so the check does not depend on
            // which one the screen listens to.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = new Location(provider);
                fix.setLatitude(lat);
                fix.setLongitude(101.6869);
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                shadowOf(locations).simulateLocation(fix);
            }
            // Compares against List.toString of one double, e.g. 3.1570 gives "[3.157]"; an empty
            // table gives "[]" and keeps waiting.
            waitFor(() -> storedLatitudes().equals("[" + lat + "]"));
        }
    }

    /**
     * Reads every stored latitude off the main thread; try-with-resources closes the cursor even
     * when a read throws.
     */
    private static String storedLatitudes() throws Exception {
        return offMain(() -> {
            List<Double> found = new java.util.ArrayList<>();
            try (android.database.Cursor rows = VelbenoApp.app.getDb().query("SELECT latitude FROM LocationModel", null)) {
                while (rows.moveToNext()) found.add(rows.getDouble(0));
            }
            return found.toString();
        });
    }

    @Test
    public void pushedChatMessageIsStoredAndLocationRequestAnswered() throws Exception {
        Driver d = newDriver();
        signIn(d);
        String conversation = server.openConversation(d.id, "Operations");
        // Permission and a last known location are in place before the push asks for the driver's
        // location.
        shadowOf(VelbenoApp.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(3.1390);
        fix.setLongitude(101.6869);
        shadowOf((LocationManager) VelbenoApp.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        RemoteMessage push = new RemoteMessage.Builder("ops@fcm.example")
                .addData("message", "{\"id\":\"m1\",\"conversationId\":\"" + conversation + "\",\"userId\":\"ops\",\"text\":\"Pickup moved to gate 3\"}")
                .addData("name", "Lina").addData("last_name", "Tan").addData("request", "location").addData("id", "where-" + d.id).build();
        VelbenoFirebaseMsgService service = Robolectric.buildService(VelbenoFirebaseMsgService.class).create().get();
        // Delivered off the main thread, as Firebase calls onMessageReceived on a worker thread.
        offMain(() -> {
            service.onMessageReceived(push);
            return null;
        });
        // The radio reports a signal to the listener the location request registered, on a thread of its own.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) VelbenoApp.app.getSystemService(Context.TELEPHONY_SERVICE));
        // The listener only exists once the location request has registered it, so wait before
        // reporting a signal.
        waitFor(() -> phone.getListener() != null);
        offMain(() -> {
            android.os.Looper.prepare();
            phone.setSignalStrength(SignalStrengthBuilder.newBuilder().build());
            return null;
        });

        InboxModel[] stored = new InboxModel[1];
        // The assignment keeps the row that ended the wait, so the asserts below check that same
        // row.
        waitFor(() -> (stored[0] = offMain(() -> VelbenoApp.app.getDb().conversationDao().getConversationByIdSync(conversation))) != null);
        // One push, one unread message.
        assertEquals(1, stored[0].getUnreadMessages());
        assertEquals("Pickup moved to gate 3", stored[0].getLastText());
        ConversationMessageModel message = await(VelbenoApp.app.getDb().conversationMessageDao().getLastMessage(conversation));
        assertEquals("Pickup moved to gate 3", message.getText());

        NotificationManager notifications = (NotificationManager) VelbenoApp.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("Lina Tan", shadowOf(shown).getContentTitle().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(InboxChatActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(conversation, opens.getStringExtra(InboxChatActivity.CONVERSATION_ID));
        // The location answer travels asynchronously; wait until the server records the "where-"
        // id from the push.
        waitFor(() -> api("GET", "fleet/locationHistory", null).toString().contains("\"id\":\"where-" + d.id + "\""));
    }

    @Test
    public void connectivityChangesReachTheTasksScreen() throws Exception {
        Driver d = newDriver();
        signIn(d);
        TasksActivity screen = launch(TasksActivity.class, new Intent());
        TasksViewModel tasks = new ViewModelProvider(screen).get(TasksViewModel.class);
        ConnectivityManager cm = (ConnectivityManager) VelbenoApp.app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Offline first, so each step changes the status and a wait cannot pass on the screen's
        // starting value.
        for (boolean online : new boolean[]{false, true}) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
            // Broadcast only after the active network is set, so the receiver reads the new state.
            VelbenoApp.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(() -> tasks.isLastConnectionStatus() == online);
        }
    }

    @Test
    public void driverSummaryIsCachedForOfflineUse() throws Exception {
        Driver d = newDriver();
        // Set at the server before sign-in so the first summary fetch already carries this
        // balance.
        server.updateDriver(d.id, "{\"walletBalance\":{\"amount\":42.5,\"currency\":\"MYR\"}}");
        signIn(d);
        SummaryViewModel summaries = new SummaryViewModel();
        Resource<Summary> fresh = await(summaries.getTotalSummary());
        assertEquals(Status.SUCCESS, fresh.status);
        assertEquals(42.5, fresh.data.getWalletBalance().getValue(), 0.001);

        // A second read from the database shows the summary fetched above was stored with amount
        // and currency.
        Summary cached = await(summaries.getSummaryFromDb());
        assertEquals(42.5, cached.getWalletBalance().getValue(), 0.001);
        assertEquals("MYR", cached.getWalletBalance().getCurrency());
    }
}
