/*
 * Starts the floating camera service as a host and checks that the user joins the server's host
 * pool while it runs and leaves the pool once the service is destroyed.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;

import android.content.Intent;
import com.lib.live.service.FloatingCameraXService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import server.ServerState;

/** The host's floating camera: the overlay with CameraX, and its match loop polling the server while it runs. */
@RunWith(RobolectricTestRunner.class)
public class FloatingCameraTest extends LocalServerTest {
    @Test
    public void serviceRunsItsMatchLoopUntilStopped() {
        ServerState.User me = OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        // The role is set on the server's user before the service starts, so every poll of the
        // loop runs with it.
        me.role = 2;
        // create then startCommand, with flags 0 and start id 1, drives onCreate and
        // onStartCommand.
        ServiceController<FloatingCameraXService> service = Robolectric.buildService(FloatingCameraXService.class,
                new Intent(RuntimeEnvironment.getApplication(), FloatingCameraXService.class)).create().startCommand(0, 1);
        // the loop polls every 2 s: the host joins the pool; stopping the service leaves it
        waitFor(() -> server.state().hostPool.containsKey(me.uid));
        // destroy runs onDestroy, after which the uid must leave the pool.
        service.destroy();
        waitFor(() -> !server.state().hostPool.containsKey(me.uid));
    }
}
