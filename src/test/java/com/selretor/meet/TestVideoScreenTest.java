/*
 * Opens the main screen as a guest, switches to the last bottom tab, and clicks and then
 * long-presses a profile card text view to start TestVideoActivity. After building that activity
 * from the started Intent, it checks that TestVideoSourceKt.testVideoUrl() is the local server's
 * videos/test_video.mp4. It then fetches that URL with OkHttp and expects status 200 with a
 * non-empty body.
 */
package com.selretor.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import com.lib.common.tab.MainTab;
import com.lib.live.activity.TestVideoActivity;
import com.lib.live.activity.TestVideoSourceKt;
import com.lib.main.MainActivity;
import com.lib.main.widget.BottomTabController;
import java.io.IOException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The Me tab's long press opens the test-video screen, which plays the test video the app's server serves. */
@RunWith(RobolectricTestRunner.class)
public class TestVideoScreenTest extends LocalServerTest {

    @Test
    public void longPressOnTheMeCardOpensTheServersTestVideo() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup().get();
        ((BottomTabController) main.findViewById(R.id.ui1_main_tab_bar)).setPosition(MainTab.values().length - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // the long press is attached after a first tap
        main.findViewById(R.id.profile_card_shape_text_view1).performClick();
        main.findViewById(R.id.profile_card_shape_text_view1).performLongClick();
        // The activity is built from the Intent that was actually started, so it runs with the
        // extras the long press gave it.
        Intent test = CallTestSteps.nextStarted(TestVideoActivity.class);
        Robolectric.buildActivity(TestVideoActivity.class, test).setup();

        String url = TestVideoSourceKt.testVideoUrl();
        assertEquals(server.baseUrl() + "videos/test_video.mp4", url);
        // try-with-resources closes the OkHttp Response and its body, which frees the connection.
        try (Response video = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A real fetch proves the file is served, not only that the URL string is right.
            assertEquals(200, video.code());
            assertTrue(video.body().bytes().length > 0);
        }
    }
}
