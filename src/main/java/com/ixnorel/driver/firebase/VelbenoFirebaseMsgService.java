package com.ixnorel.driver.firebase;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.ixnorel.driver.InboxChatActivity;
import com.ixnorel.driver.R;
import com.ixnorel.driver.TaskOpenDetailsSummaryActivity;
import com.ixnorel.driver.models.ConversationMessageModel;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.repositories.ChatRepository;
import com.ixnorel.driver.rest.models.requests.DeviceRequestModel;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class VelbenoFirebaseMsgService extends FirebaseMessagingService {

    private LocationEngine locationEngine;
    private LocationListeningCallbackFB locationCallback;
    private long DEFAULT_INTERVAL_IN_MILLISECONDS = 30000L;
    /**
     * Thirty times the 30000 ms interval, so 1800000 ms, which is thirty minutes of batching
     * allowed.
     */
    private long DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 60;
    private PermissionsManager permissionsManager;

    public VelbenoFirebaseMsgService() {
    }

    @Override
    public void onMessageReceived (RemoteMessage remoteMessage) {
        Log.d("FIREBASE_LOG", "Firebase Message received: " + remoteMessage);
        Log.d("FIREBASE_LOG", "From: " + remoteMessage.getFrom());

        // Only data payloads are handled; the message, location and task branches are independent
        // and one payload may trigger several.
        if (remoteMessage.getData().size() > 0) {

            if(remoteMessage.getData().get("message") != null) {
                Log.d("FIREBASE_LOG", "Message data payload: (onMessageReceived)" + remoteMessage.getData());
                Gson gson = new Gson();

                final String message = remoteMessage.getData().get("message");

                // Repeats the null check above because the value is read a second time from the
                // map.
                if(message == null) {
                    return;
                }

                Type type = new TypeToken<ConversationMessageModel>(){}.getType();

                // Gson returns null for an empty or "null" string, and a malformed payload throws,
                // so the lines below assume a well-formed JSON object.
                ConversationMessageModel conversationMessage = gson.fromJson(message, type);

                // A missing timestamp is filled with the receive time so the stored message still
                // has a value to sort by.
                if (conversationMessage.getCreatedAt() == null) {
                    conversationMessage.setCreatedAt(new Date());
                }

                ChatRepository chatRepository = ChatRepository.getInstance();

                chatRepository.insertMessageInDb(conversationMessage);

                // Looks in the local store first, then falls back to a synchronous refresh of the
                // chat list, and finally creates a bare conversation.
                InboxModel conversation = chatRepository.getConversationById(conversationMessage.getConversationId());

                if (conversation == null) {
                    for(InboxModel convIt : chatRepository.getUpdatedChatsSync()) {
                        if (convIt.getConversationId().equals(conversationMessage.getConversationId())) {
                            conversation = convIt;
                            break;
                        }
                    }
                }

                if(conversation == null) {
                    conversation = new InboxModel();
                    conversation.setConversationId(conversationMessage.getConversationId());
                }

                // Each push adds one unread message, so a duplicate delivery of the same message
                // is counted twice.
                conversation.setUnreadMessages(conversation.getUnreadMessages() + 1);

                conversation.setUpdatedAt(new Date());

                conversation.setLastText(conversationMessage.getText());

                // Name and last name come from the push payload and overwrite stored values; if
                // absent they become null and the title reads "null null".
                conversation.setName(remoteMessage.getData().get("name"));

                conversation.setLastName(remoteMessage.getData().get("last_name"));

                // Only a marker is stored; any non-empty attachment list sets it, and an empty
                // list clears it.
                if(conversationMessage.getAttachment() != null && conversationMessage.getAttachment().size() > 0) {
                    conversation.setLastPic("yes");
                } else {
                    conversation.setLastPic(null);
                }

                chatRepository.insertOrUpdateConversation(conversation);

                String NOTIFICATION_CHANNEL_ID = "1";

                Intent intent = new Intent(this, InboxChatActivity.class);

                intent.putExtra("conversationId", conversationMessage.getConversationId());
                intent.putExtra("name", conversation.getName() + " " + conversation.getLastName());

                // Request code 0 with FLAG_UPDATE_CURRENT means every chat notification shares one
                // PendingIntent whose extras are replaced by the latest message.
                PendingIntent pendingIntent = PendingIntent.getActivity(this,  0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Notification channels exist only from Android O; creating an existing channel
                // again is allowed and keeps the user's settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = getString(R.string.channel_name);
                    NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription("Notification Channel");
                    NotificationManager notificationManager = getSystemService(NotificationManager.class);
                    notificationManager.createNotificationChannel(channel);
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.drawable.velbeno_logo_white)
                        .setContentTitle(conversation.getName() + " " + conversation.getLastName())
                        .setContentText(conversationMessage.getText())
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

                // Notification id 1 is shared with the task notification, so a new one replaces
                // whatever is showing.
                notificationManager.notify(1, builder.build());
            }

            // Location is sent only when the payload also carries an id, which is echoed back with
            // the report.
            if(remoteMessage.getData().get("request") != null && remoteMessage.getData().get("request").equals("location")) {
                if (remoteMessage.getData().get("id") != null) {
                    initLocationEngine(remoteMessage.getData().get("id"));
                }
            }

            if(remoteMessage.getData().get("incoming") != null && remoteMessage.getData().get("incoming").equals("task")) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(appProcessInfo);

                // Importance is read for this process; anything other than foreground counts as
                // background.
                Boolean isInBackground = (appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

                String NOTIFICATION_CHANNEL_ID = "1";

                String taskId = remoteMessage.getData().get("taskId");
                String acceptBefore = remoteMessage.getData().get("acceptBefore");

                Intent intent = new Intent(this, TaskOpenDetailsSummaryActivity.class);

                intent.putExtra("taskDetailSummaryTaskId", taskId);

                intent.putExtra("taskDetailSummaryFrom", "push_notification");

                intent.putExtra("openTaskAcceptBefore", acceptBefore);

                // Needed because the activity may be started from outside an activity context.
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

                // In the foreground no notification is shown and the payload is only logged.
                if(isInBackground) {

                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CharSequence name = getString(R.string.channel_name);
                        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
                        channel.setDescription("Notification Channel");
                        NotificationManager notificationManager = getSystemService(NotificationManager.class);
                        notificationManager.createNotificationChannel(channel);
                    }

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                            .setSmallIcon(R.drawable.velbeno_logo_white)
                            .setContentTitle("New incoming task!")
                            .setContentText("Tap here to see details.")
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);

                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

                    notificationManager.notify(1, builder.build());

                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The second argument is the amplitude, on a scale of 1 to 255, so 2 is a
                        // very weak vibration.
                        v.vibrate(VibrationEffect.createOneShot(500, 2));
                    } else {
                        v.vibrate(500);
                    }
                } else {
                    Log.e("TASK_NOTIFY", "FRONT NOTIFICATION -> "+remoteMessage.getData());
                }
            }
        }

    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent (@NonNull String mgsId) {
        Log.d("TESTTT", "Firebase Message sent: " + mgsId);
        super.onMessageSent(mgsId);
    }


    @Override
    public void onSendError(@NonNull String msgId, @NonNull Exception exception) {
        exception.printStackTrace();
        Log.d("TESTTT", "Firebase Message sent error: " + msgId + ". " +  exception.getMessage());
        super.onSendError(msgId, exception);
    }

    @Override
    public void onNewToken (@NonNull String token) {
        super.onNewToken(token);

        Log.d("FIREBASE_LOG", "New firebase token generated");

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("firebase_token", token);
        // commit writes synchronously so the token is on disk before this callback returns.
        editor.commit();

        Log.d("FIREBASE_LOG", "Token saved in Preferences");
    }

    private void initLocationEngine (String requestId) {
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            setDeviceInfo(requestId);
        } else {
            // When permission is missing only a manager is created; no request is made from here,
            // so setDeviceInfo does not run.
            permissionsManager = new PermissionsManager(new PermissionsListener() {
                @Override
                public void onExplanationNeeded(List<String> permissionsToExplain) {
                    AndroidUtils.showConfirmDialog(getApplicationContext(), "Permissions", getString(R.string.gps_permission_msg));
                }

                @SuppressLint("MissingPermission")
                @Override
                public void onPermissionResult(boolean granted) {
                    if (granted) {
                        initLocationEngine(requestId);
                    } else {
                        Toast.makeText(getApplicationContext(), "We need location access for the app to work correctly.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private void setDeviceInfo (String requestId) {
        DeviceRequestModel deviceInfo = new DeviceRequestModel();

        // Signal strength arrives through a listener, which needs a thread with a Looper to
        // deliver callbacks.
        TelephonyManager telephonyManager = ((TelephonyManager)  VelbenoApp.app.getSystemService(TELEPHONY_SERVICE));

        Thread thread = new Thread (new Runnable() {
            @Override
            public void run() {
                Looper.prepare();//Initialize Looper

                telephonyManager.listen(new PhoneStateListener(){

                    @Override
                    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                        super.onSignalStrengthsChanged(signalStrength);

                        deviceInfo.setCn(telephonyManager.getNetworkOperatorName());
                        deviceInfo.setBatt(AndroidUtils.getPhoneBatteryLevel(VelbenoApp.app.getApplicationContext()));
                        deviceInfo.setId(AndroidUtils.getAndroidId());

                        // Maps the 0 to 4 level to a rough percentage; level 0 or any other value
                        // stays 0.
                        int signal = 0;
                        switch (signalStrength.getLevel()) {
                            case 1:
                                signal = 25;
                                break;
                            case 2:
                                signal = 50;
                                break;
                            case 3:
                                signal = 75;
                                break;
                            case 4:
                                signal = 99;
                                break;
                        }
                        deviceInfo.setSignal(signal);

                        // Runs from the first signal callback only, since the looper is stopped
                        // right after.
                        getLocation(requestId, deviceInfo);

                        // Ends Looper.loop below so the helper thread can finish.
                        Looper.myLooper().quit();
                    }
                }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

                Looper.loop();

            }
        });

        thread.start();
    }

    @SuppressLint("MissingPermission")
    private void getLocation (String requestId, DeviceRequestModel deviceInfo) {
        this.locationEngine = LocationEngineProvider.getBestLocationEngine(this);
        this.locationCallback = new LocationListeningCallbackFB(this.locationEngine, requestId, deviceInfo);
        // Low power priority, 30 s interval and up to thirty minutes of batching.
        LocationEngineRequest request = new LocationEngineRequest.Builder(this.DEFAULT_INTERVAL_IN_MILLISECONDS).setPriority(LocationEngineRequest.PRIORITY_LOW_POWER).setMaxWaitTime(this.DEFAULT_MAX_WAIT_TIME).build();
        this.locationEngine.requestLocationUpdates(request, this.locationCallback, getMainLooper() );
        // The last known location is what actually reaches the callback; updates are removed
        // straight after requesting them.
        this.locationEngine.getLastLocation(this.locationCallback);
        this.locationEngine.removeLocationUpdates(this.locationCallback);
    }


}
