/*
 * Base class for tests that each get their own LocalServer and a wiped login before every test;
 * both are stopped and unset after it. The static helpers read server state for the test. me finds
 * the user behind the token the app saved, and user finds a seeded user by nickname. makeVip and
 * openMainAsVip set VIP on the server and then have the app read the user again, so the app's copy
 * matches before a screen is built.
 */
package com.selretor.meet;

import app.common.KvStore;
import com.lib.common.http.ApiService;
import com.lib.connect.viewmodel.MatchViewModel;
import com.lib.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import server.LocalServer;
import server.ServerState;

/** Base of the tests that start on a fresh install against a local server of their own. */
public abstract class LocalServerTest {
    protected LocalServer server;

    @Before
    public void startServer() {
        server = GuestLoginTest.startServerOnAFreshInstall();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }

    /** The logged-in user (the token the app saved) on the server. */
    static ServerState.User me(LocalServer server) {
        // Meaningful only after a login has saved a token.
        return server.state().userByToken(KvStore.INSTANCE.getString("key_token", ""));
    }

    /** The server's seeded user of this name ("Host 1", "Host 2", ...). */
    static ServerState.User user(LocalServer server, String nickName) {
        // get throws NoSuchElementException when no user has this name; with duplicate names the
        // first in the map's iteration order is returned.
        return server.state().users.values().stream().filter(u -> u.nickName.equals(nickName)).findFirst().get();
    }

    /** Guest login, made VIP (VIPs see every list), then the main screen. */
    static MainActivity openMainAsVip(LocalServer server) {
        android.content.Intent main = GuestLoginTest.loginAsGuest();
        // VIP is set between login and building MainActivity, so the main screen starts from the
        // reread user.
        makeVip(server);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Makes the logged-in user VIP on the server and has the app read the user again; answers the server's user. */
    static ServerState.User makeVip(LocalServer server) {
        ServerState.User me = me(server);
        server.state().setVip(me.uid, 1);
        readMeAgain();
        return me;
    }

    /** The app reads the logged-in user from the server again (as the Match tab's start does). */
    static void readMeAgain() {
        boolean[] reloaded = {false};
        // The callback only marks that the reload finished; the user it delivers is not used.
        new MatchViewModel().request(user -> reloaded[0] = true);
        GuestLoginTest.waitFor(() -> reloaded[0]);
    }
}
