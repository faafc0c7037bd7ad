/*
 * Exercises the NearBy tab against the local server's data. A guest login builds the main screen
 * before each test. The shared tapANearbyHead helper switches tabs, waits for the first head view
 * and taps it. The test then checks three things: the view model's people against the server's
 * users, the head's pixels against the served image, and the started intent against a profile
 * screen. QuickMode-style polling is not involved; time only moves through the main looper.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import com.lib.common.http.api.login.UserInfo;
import com.lib.common.tab.MainTab;
import com.lib.main.MainActivity;
import com.lib.mine.activity.AnchorInfoActivity;
import com.lib.ne.NearbyFragment;
import com.lib.ne.widget.NearbyHeadContainerView;
import java.time.Duration;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** The NearBy tab shows the server's nearby people with the head images it serves; a tap on a head opens a profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearbyTest extends LocalServerTest {
    private MainActivity main;

    @Before
    public void loginAndOpenMain() {
        main = Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup().get();
        // Runs the work the setup queued, such as the first requests' callbacks, before any test
        // code touches the views.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the NearBy tab, waits for a head whose image arrived and taps it; answers the intent it starts. */
    static Intent tapANearbyHead(MainActivity main) {
        // Moves the looper clock forward first, so that the tab click below is not swallowed as
        // too close to an earlier one.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.view_tab_nearby).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment is registered under the enum constant's name, so the lookup by that
        // tag finds it; if it is missing, the cast gives null and the next line throws.
        NearbyFragment nearby = (NearbyFragment) main.getSupportFragmentManager().findFragmentByTag(MainTab.NearBy.name());
        NearbyHeadContainerView list = nearby.viewBinding.nearbyList;
        // heads are added every 5 to 7 seconds, each once its image is shown
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.getChildCount() > 0;
        });
        // Only the first head is tapped; which person it is does not matter, because the test
        // checks the uid only against the whole served set.
        list.getChildAt(0).performClick();
        // Returns null if the click started nothing, and the caller's getComponent then throws.
        return Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
    }

    @Test
    public void nearbyShowsTheServersPeopleWithTheirHeadsAndATapOpensTheirProfile() {
        Intent profile = tapANearbyHead(main);
        NearbyFragment nearby = (NearbyFragment) main.getSupportFragmentManager().findFragmentByTag(MainTab.NearBy.name());
        // The expected set holds the uids of server users whose dataStatus is 35. The view model's
        // robotList must hold exactly those uids, neither more nor fewer, and duplicates collapse
        // in both sets.
        Set<Integer> served = server.state().users.values().stream().filter(u -> u.dataStatus == 35).map(u -> u.uid).collect(Collectors.toSet());
        assertEquals(served, nearby.getViewModel().robotList.stream().map(UserInfo::getUid).collect(Collectors.toSet()));

        // the head shows the robot's image as the server serves it (a solid colour), not the placeholder
        ImageView head = nearby.viewBinding.nearbyList.getChildAt(0).findViewById(R.id.image_head);
        Bitmap image = ((BitmapDrawable) head.getDrawable()).getBitmap();
        // Samples the centre pixel, which the solid image fills, and compares it with the served
        // colour as an exact ARGB int.
        assertEquals(0xFF43A047, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));

        assertEquals(AnchorInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The default of -1 means a missing data_uid extra fails the check, because no served uid
        // can equal it.
        assertTrue(served.contains(profile.getIntExtra("data_uid", -1)));
    }
}
