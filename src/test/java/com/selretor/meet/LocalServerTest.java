package com.selretor.meet;

import com.lib.common.http.ApiService;
import org.junit.After;
import org.junit.Before;
import server.LocalServer;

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
}
