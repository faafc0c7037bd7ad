/*
 * Edits the profile from the editor page and checks the result on the server, in the editor, on
 * the Me page and in the session. editRow opens a row's update page, enters a value, confirms and
 * waits for the page to close. After each edit the server's user record is polled. The editor and
 * the main screen are then paused and resumed so their views reload before they are checked. Each
 * row is used with the value type the code gives it, so the name goes through sign_info and the
 * bio through gender_info.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static com.selretor.meet.MeScreens.openNext;
import static com.selretor.meet.MeScreens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.lib.common.utils.UserSession;
import com.lib.main.MainActivity;
import com.lib.mine.activity.EditInfoActivity;
import com.lib.mine.activity.UpdateInfoActivity;
import com.lib.mine.fragment.MeFragment;
import com.zyyoona7.picker.ex.WheelYearView;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ServerState;

/** Me → info card → edit: name, bio and age are saved on the server and shown on the Me page and the editor. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends LocalServerTest {

    /** Opens an editor row's page, then types [text] (unless null) and confirms; the page closes when saved. */
    private static void editRow(EditInfoActivity editor, int row, String text) {
        tap(editor.findViewById(row));
        UpdateInfoActivity page = openNext(UpdateInfoActivity.class);
        // A null text selects the age row's year wheel instead of the text input, and sets it to
        // 2000.
        if (text != null) ((EditText) page.findViewById(R.id.input_view)).setText(text);
        else ((WheelYearView) page.findViewById(R.id.year_wheel)).setSelectedYear(2000, true);
        tap(page.findViewById(R.id.action_view));
        // The page finishes only after it has saved, so the next edit never starts before this one
        // is done.
        waitFor(page::isFinishing);
    }

    @Test
    public void nameBioAndAgeAreSavedAndShown() {
        MainActivity main = MeScreens.openMain();
        ServerState.User me = me(server);
        MeFragment page = MeScreens.openMeTab(main);
        tap(page.requireView().findViewById(R.id.me_personal_info_view));
        // The controller is kept so the editor's lifecycle can be driven later (pause, resume,
        // destroy).
        var controller = Robolectric.buildActivity(EditInfoActivity.class, MeScreens.nextStarted()).setup();
        EditInfoActivity editor = controller.get();

        editRow(editor, R.id.sign_info, "Nova");
        waitFor(() -> me.nickName.equals("Nova"));
        editRow(editor, R.id.gender_info, "Likes long calls");
        waitFor(() -> me.introduce.equals("Likes long calls"));
        editRow(editor, R.id.nick_name_info, null);
        waitFor(() -> me.birthday.startsWith("2000"));

        // Pausing and resuming makes the editor show the saved values again before its rows are
        // read.
        controller.pause().resume();
        MeScreens.idle();
        int age = LocalDate.now().getYear() - 2000;
        assertRow(editor, R.id.gender_info, "Likes long calls");
        String shownAge = ((TextView) editor.findViewById(R.id.nick_name_info).findViewById(R.id.text_pair_text1)).getText().toString();
        // The age shown may be the year difference or one less, because the day picked within 2000
        // may not have come round yet this year.
        assertEquals(true, shownAge.equals(String.valueOf(age)) || shownAge.equals(String.valueOf(age - 1)));
        controller.pause().stop().destroy();
        // back on the main screen, the Me page shows the new name
        MeScreens.mainController.pause().resume();
        MeScreens.idle();
        assertEquals("Nova", ((TextView) page.requireView().findViewById(R.id.desc_label)).getText().toString());
        // the saved birthday comes back when the app reads the user again
        readMeAgain();
        // readMeAgain fetches the user again, and the session's birthday must match the server's
        // record exactly.
        assertEquals(me.birthday, UserSession.INSTANCE.getUser().getProfile().getBirthday());
    }

    private static void assertRow(Activity editor, int row, String value) {
        assertEquals(value, ((TextView) editor.findViewById(row).findViewById(R.id.text_pair_text1)).getText().toString());
    }
}
