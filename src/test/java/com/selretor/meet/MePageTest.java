/*
 * Checks the Me tab's layout and navigation after guest login. The first loop walks the rows in
 * top-to-bottom order. Each row must have a size and must start no higher than the previous row's
 * bottom. Two labels are then checked. The second loop taps each row, found by its resource name,
 * and checks the class of the activity it started.
 */
package com.selretor.meet;

import static com.selretor.meet.MeScreens.nextStarted;
import static com.selretor.meet.MeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.lib.mine.fragment.MeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab shows its rows one under another, each readable, and each row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MePageTest extends LocalServerTest {

    @Test
    public void rowsStandInAColumnAndOpenTheirScreens() {
        MeFragment me = MeScreens.openMeTab(MeScreens.openMain());
        View page = me.requireView();
        int[] rows = {R.id.me_personal_info_view, R.id.personal_view, R.id.account_view, R.id.about_view,
                R.id.help_view, R.id.viewInvite, R.id.settings_view};
        // Starting at 0 means the first row only has to begin at or below the page's top.
        int lastBottom = 0;
        for (int id : rows) {
            View row = page.findViewById(id);
            // The id's entry name is the failure message, so a failure names the row.
            assertTrue(page.getResources().getResourceEntryName(id), row.getWidth() > 0 && row.getHeight() > 0);
            assertTrue("rows do not overlap", row.getTop() >= lastBottom);
            lastBottom = row.getBottom();
        }
        assertEquals("My gems", ((TextView) page.findViewById(R.id.personal_view).findViewById(R.id.icon_text_text2)).getText().toString());
        // the host-side test entry of the info card has a width and a word
        TextView testEntry = page.findViewById(R.id.profile_card_shape_text_view1);
        assertTrue(testEntry.getWidth() > 0);
        assertEquals("Video test", testEntry.getText().toString());

        // Pairs of row id name and the activity class that row must start; help_view and
        // viewInvite are checked only for layout.
        String[][] opens = {
                {"me_personal_info_view", "com.lib.mine.activity.EditInfoActivity"},
                {"personal_view", "com.lib.mine.activity.GemStoreActivity"},
                {"account_view", "com.lib.connect.MShipAActivity"},
                {"about_view", "com.lib.mine.activity.AboutActivity"},
                {"settings_view", "com.lib.mine.activity.SettingActivity"},
        };
        for (String[] row : opens) {
            // getIdentifier answers 0 for a name it does not know, so a renamed id makes this
            // lookup find no row and the tap fails.
            tap(page.findViewById(page.getResources().getIdentifier(row[0], "id", page.getContext().getPackageName())));
            // tap idles before and after the click, so nextStarted returns the activity this tap
            // started; the row name is the failure message.
            assertEquals(row[0], row[1], nextStarted().getComponent().getClassName());
        }
    }
}
