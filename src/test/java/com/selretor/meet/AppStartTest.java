/*
 * Resolves the launcher intent through the package manager to check the manifest's entry point,
 * then builds SplashActivity from that same intent. One pass of the main looper lets work posted
 * during creation finish. The test then checks that both login entries have click listeners and
 * that the top text carries exactly two clickable spans.
 */
package com.selretor.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The app starts as the manifest says: MyApp, then the launcher activity, the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsSplashWithLoginEntriesAndPolicyLinks() {
        // The cast fails if the manifest names another application class.
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        TextView startChat = splash.findViewById(R.id.textSplashPolicy);
        TextView accountLogin = splash.findViewById(R.id.textSplashAccountLogin);
        assertEquals(View.VISIBLE, startChat.getVisibility());
        assertTrue(startChat.hasOnClickListeners());
        assertTrue(accountLogin.hasOnClickListeners());

        TextView links = splash.findViewById(R.id.textSplashTop);
        // Spans are collected over the whole text. Two are expected, one per policy link.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);
    }
}
