/*
 * Static helpers for tests that need the main screen and its Me tab. openMain logs in as a guest,
 * builds MainActivity and keeps its controller in mainController. openMeTab switches the bottom
 * bar to Me and returns that fragment by its tag. tap advances the main looper three seconds
 * before clicking, so a debounced view accepts the click, and then runs what the click posted.
 * openNextController waits for the next started activity, checks its class and builds it from the
 * started intent.
 */
package com.selretor.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.lib.common.tab.MainTab;
import com.lib.main.MainActivity;
import com.lib.main.widget.BottomTabController;
import com.lib.mine.fragment.MeFragment;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: the main screen after guest login, its Me tab, taps and the screens they start. */
public final class MeScreens {
    private MeScreens() {
    }

    /** The main screen's lifecycle, to take it to the background and back. */
    public static ActivityController<MainActivity> mainController;

    /** Guest login from the splash screen, then the main screen it opens. */
    public static MainActivity openMain() {
        mainController = Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup();
        idle();
        return mainController.get();
    }

    public static MeFragment openMeTab(MainActivity main) {
        ((BottomTabController) main.findViewById(R.id.ui1_main_tab_bar)).setPosition(MainTab.Me.ordinal());
        idle();
        return (MeFragment) main.getSupportFragmentManager().findFragmentByTag(MainTab.Me.name());
    }

    /** A user's tap: the clock runs past the views' debounce windows first. */
    public static void tap(View view) {
        // idleFor moves the looper clock 3 seconds forward and runs what falls due, unlike idle,
        // which leaves the clock in place.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        view.performClick();
        idle();
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started (through ARouter or an intent). */
    public static Intent nextStarted() {
        // Each call removes the intent it answers from the started list, so a second call answers
        // the next start or null.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen of the next started activity, as the system would. */
    public static <T extends Activity> T openNext(Class<T> expected) {
        return openNextController(expected).get();
    }

    /** {@link #openNext}, with the screen's lifecycle (to turn or close it). */
    public static <T extends Activity> ActivityController<T> openNextController(Class<T> expected) {
        // The one-element array lets the lambda keep the intent it consumed; waitFor fails after
        // 10 seconds if nothing starts.
        Intent[] next = {null};
        GuestLoginTest.waitFor(() -> (next[0] = nextStarted()) != null);
        Intent intent = next[0];
        // A start of the wrong screen fails with both names; that intent has already been
        // consumed.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getName() + ", started " + intent);
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }
}
