/*
 * Drives the splash screen's guest login against a LocalServer started for each test. It checks
 * three things: the token the server issued, the error path when the server is gone, and that a
 * second login while one is in flight is dropped. It also holds static helpers that other tests
 * reuse. startServerOnAFreshInstall points the app's API base URL at the server and wipes the
 * saved login. loginAsGuest runs the splash login and returns the intent for the main screen.
 * waitFor polls a condition while draining the main looper. The server must be started before any
 * activity is built.
 */
package com.selretor.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.common.KvStore;
import com.lib.common.http.ApiService;
import com.lib.common.utils.UserSession;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import server.LocalServer;
import server.ServerState;

/** Splash screen "start chat": guest login against the local server, then the main screen's route. */
@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {
    private LocalServer server;

    @Before
    public void startServer() {
        server = startServerOnAFreshInstall();
    }

    static LocalServer startServerOnAFreshInstall() {
        // Port 0 lets the server take any free port; baseUrl reports the one it got, and the app's
        // API base URL is set from it through ApiService's property.
        LocalServer server = LocalServer.start(0);
        System.setProperty(ApiService.BASE_URL_PROPERTY, server.baseUrl());
        // a fresh install: no token and no user saved (the app keeps both in process-wide statics)
        KvStore.INSTANCE.putString("key_token", "");
        KvStore.INSTANCE.putString("key_user", "{}");
        UserSession.INSTANCE.setCurrentUser(null);
        return server;
    }

    /** Guest login from the splash screen; answers the intent it opens the main screen with. */
    static Intent loginAsGuest() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Same wait as startSplash: login is called on the view model directly, with no tap and so
        // no debounce, but only once the config is in.
        waitFor(splash::getInitialized);
        splash.getViewModel().login();
        waitFor(splash::isFinishing);
        // The intent is taken before the splash is torn down; callers build MainActivity from it,
        // as the system would.
        Intent main = Shadows.shadowOf(splash).getNextStartedActivity();
        // Destroying the splash keeps it from running alongside the main screen that is built from
        // this intent.
        controller.pause().stop().destroy();
        return main;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }

    static void waitFor(BooleanSupplier done) {
        // A 10-second wall-clock limit; each round runs what is due on the main looper, then
        // sleeps 20 ms so work on other threads can finish and post its results.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idle runs only tasks already due and leaves the looper's clock where it is, unlike
            // idleFor.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the main config arrives first; taps before it are ignored
        waitFor(splash::getInitialized);
        return splash;
    }

    @Test
    public void startChatLogsInWithTheServersTokenAndOpensMain() {
        SplashActivity splash = startSplash();
        // clicks are debounced against the view's last click time: let the clock run past it
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        splash.findViewById(R.id.textSplashPolicy).performClick();
        waitFor(splash::isFinishing);

        String token = KvStore.INSTANCE.getString("key_token", "");
        // The token the app saved must map to a user the server issued it to, and that user must
        // be the session's current uid.
        ServerState.User user = server.state().userByToken(token);
        assertNotNull("token issued by the server", user);
        assertEquals(user.uid, UserSession.INSTANCE.getCurrentUid());
        assertEquals("com.lib.main.MainActivity",
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void droppedConnectionEndsInTheErrorPathAndAllowsAnotherTry() {
        SplashActivity splash = startSplash();
        // With the server stopped, the login request cannot connect, which is the dropped
        // connection this test means.
        server.stop();
        splash.getViewModel().login();
        waitFor(() -> Boolean.TRUE.equals(splash.getViewModel().getLoginErrorLiveData().getValue()));
        assertEquals(View.GONE, splash.getViewSplashBg().getVisibility());
        assertFalse(splash.isFinishing());
        assertEquals("", KvStore.INSTANCE.getString("key_token", ""));

        // the in-flight flag was cleared: a new try reaches the server once it is back
        server = LocalServer.start(0);
        // A new server takes a new port, so the base URL property is set again before the retry.
        System.setProperty(ApiService.BASE_URL_PROPERTY, server.baseUrl());
        splash.getViewModel().login();
        waitFor(splash::isFinishing);
        assertTrue(server.state().userByToken(KvStore.INSTANCE.getString("key_token", "")) != null);
    }

    @Test
    public void secondTapWhileTheFirstIsInFlightIsDropped() {
        SplashActivity splash = startSplash();
        splash.getViewModel().login();
        // The second call is made before the looper has run the first request's result, so it
        // comes while the first is still in flight.
        splash.getViewModel().login();
        waitFor(splash::isFinishing);
        // one register call: the server issued one token
        assertEquals(1, server.state().tokens.size());
    }
}
