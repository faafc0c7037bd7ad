package com.selretor.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.lib.common.tab.MainTab;
import com.lib.main.MainActivity;
import com.lib.main.widget.BottomTabController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The main screen opens with its bottom bar; a tap on a tab shows that tab's fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void bottomBarSwitchesBetweenTheTabsFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        BottomTabController bar = main.findViewById(R.id.ui1_main_tab_bar);
        assertNotNull(bar);

        bar.setPosition(MainTab.CHAT.ordinal());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment chat = main.getSupportFragmentManager().findFragmentByTag(MainTab.CHAT.name());
        assertNotNull("the chat tab's fragment", chat);
        assertTrue(chat.isVisible());
        assertEquals("com.lib.im.fragment.ImListFragment", chat.getClass().getName());
    }
}
