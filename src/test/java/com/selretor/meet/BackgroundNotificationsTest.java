/*
 * Before each test the app logs in as a guest and is allowed to post notifications. It is made to
 * look backgrounded by reporting its own process to ActivityManager as cached. The push test feeds
 * a data message straight into FCMService, waits for the notification, and checks that the
 * delivery report reached the server. It then replays the notification's content intent through
 * TrampolineActivity. The IM test starts the main screen so the config loads, pauses it, starts
 * the foreground service from the intent the screen started, and sends an IM message from the host
 * to the user.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import com.lib.common.utils.TimeUtils;
import com.lib.common.utils.UserSession;
import com.lib.main.MainActivity;
import com.lib.main.push.FCMService;
import com.lib.main.push.TrampolineActivity;
import com.lib.main.service.AppForegroundService;
import io.rong.imlib.InProcessImServer;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongCoreClient;
import io.rong.message.TextMessage;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import server.ServerState;

/**
 * With the app in the background, a push (FCM data message) and an IM message that reaches the
 * foreground service both end as notifications; a tap on the push opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundNotificationsTest extends LocalServerTest {
    private ServerState.User host;
    private Intent mainIntent;

    @Before
    public void loginAndGoToTheBackground() {
        host = user(server, "Host 1");
        // Kept so the IM test can build MainActivity with the intent the guest login produced.
        mainIntent = GuestLoginTest.loginAsGuest();

        Application app = RuntimeEnvironment.getApplication();
        // Granted so a runtime check of this permission does not stop the notification from being
        // posted.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        // IMPORTANCE_CACHED is a background importance. setProcesses makes this the only process
        // ActivityManager reports, so app code that reads it sees itself in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    private static Notification waitForNotification(String title) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification[] found = new Notification[1];
        // Each poll scans every posted notification and keeps the first whose title matches.
        // String.valueOf turns a missing title into the string null, which simply fails to match.
        waitFor(() -> {
            List<Notification> all = Shadows.shadowOf(manager).getAllNotifications();
            all.stream().filter(n -> title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))))
                    .findFirst().ifPresent(n -> found[0] = n);
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void pushBecomesANotificationThatOpensTheMainScreen() {
        Map<String, String> data = server.state().pushMessage(host.uid, "Host 1 is online", "Say hello", 2);
        // create runs the service's onCreate. onMessageReceived is then called directly, as
        // message delivery would call it.
        FCMService fcm = Robolectric.buildService(FCMService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());

        Notification notification = waitForNotification("Host 1 is online");
        assertEquals("push_channel", notification.getChannelId());
        assertEquals("Say hello", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // the message id is reported back as delivered
        waitFor(() -> server.state().events.stream().anyMatch(e -> e.kind().equals("push_msg_status")
                && e.body().contains(data.get("id"))));

        // getSavedIntent returns the intent the PendingIntent wraps, so the tap is simulated by
        // building the trampoline from it.
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        ActivityController<TrampolineActivity> trampoline = Robolectric.buildActivity(TrampolineActivity.class, tap).setup();
        Intent main = Shadows.shadowOf(trampoline.get()).getNextStartedActivity();
        trampoline.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The push's id and sender must travel into the main intent's extras. A missing extra
        // reads as 0 and fails the check.
        assertEquals(Integer.parseInt(data.get("id")), main.getIntExtra("id", 0));
        assertEquals(host.uid, main.getIntExtra("senderUserId", 0));
    }

    @Test
    public void foregroundServiceConnectsImAndNotifiesAnIncomingMessage() {
        // the main screen loads the config and starts the service; then the app goes to the background
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        // The service intent that MainActivity started during setup. The service is built from it
        // below, once the screen has left the foreground.
        Intent started = Shadows.shadowOf(main.get().getApplication()).getNextStartedService();
        // Polls until the config holds the IM settings, whose key is compared with
        // ServerState.IM_APP_KEY once connected.
        waitFor(() -> TimeUtils.INSTANCE.getConfig().getRonConfig() != null);
        main.pause().stop();

        // startCommand(0, 1) means no flags and start id 1.
        Robolectric.buildService(AppForegroundService.class, started).create().startCommand(0, 1);
        // the service's collectors start with its lifecycle, on the main thread
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> RongCoreClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        assertEquals(ServerState.IM_APP_KEY, TimeUtils.INSTANCE.getConfig().getRonConfig().getKey());

        String imUid = UserSession.INSTANCE.getImUid2();
        // The sender is the host's uid as a string, and the receiver is the user's IM id taken
        // from the session.
        assertNotNull(InProcessImServer.getInstance().sendMessage(String.valueOf(host.uid), imUid, TextMessage.obtain("Are you free?")));
        // This notification's title is the sender's nickname, unlike the push, whose title came
        // from the message data.
        Notification notification = waitForNotification("Host 1");
        assertEquals("Are you free?", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
