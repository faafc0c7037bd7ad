/*
 * Walks the photo page end to end: Me tab → personal info → editor → photos. The test answers the
 * picker's intent itself with a small PNG it writes. It then waits until the server's user record
 * and the RecyclerView both show the photo, and deletes the photo again. The server's state is
 * read under its own lock, and the helpers copy or count only after idling.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static com.selretor.meet.MeScreens.openNext;
import static com.selretor.meet.MeScreens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.lib.common.widget.CommonTitleView;
import com.lib.mine.activity.EditInfoActivity;
import com.lib.mine.activity.MePhotoActivity;
import com.lib.mine.fragment.MeFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.ServerState;

/** Me → edit → photos: a photo picked in the picker is uploaded, saved on the server and shown; its delete button removes it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPageTest extends LocalServerTest {

    @Test
    public void aPickedPhotoIsUploadedShownAndDeleted() throws Exception {
        MeFragment me = MeScreens.openMeTab(MeScreens.openMain());
        ServerState.User user = me(server);
        tap(me.requireView().findViewById(R.id.me_personal_info_view));
        EditInfoActivity editor = openNext(EditInfoActivity.class);
        tap(editor.findViewById(R.id.photos_info));
        MePhotoActivity page = openNext(MePhotoActivity.class);
        RecyclerView list = page.findViewById(R.id.photo_list);

        // "Add" opens the picker; it answers with one picture, as the system hands back its result
        tap(((CommonTitleView) page.findViewById(R.id.header_bar)).getRightView());
        // The Add button must start the picker's supporter activity; the test never runs that
        // activity, it only answers its intent.
        Intent picker = MeScreens.nextStarted();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        // A real 8×8 PNG in the cache directory gives the upload an actual file to read and send.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getAbsolutePath());
        picked.setRealPath(png.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>(List.of(picked));
        // Delivers the picked list to the page as if the picker had finished with RESULT_OK,
        // packed the way PictureSelector packs its own result.
        Shadows.shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(result));

        // Both sides must agree: the server stores the photo and the list lays out one row.
        waitFor(() -> photos(user).size() == 1 && listed(list) == 1);
        String stored = photos(user).get(0);
        // The server state is read under its own lock, as photos does, so the check does not
        // overlap the server's writes.
        synchronized (server.state()) {
            assertEquals(true, server.state().files.containsKey(stored));
        }

        // the photo's delete button removes it, on the server and on the page
        tap(((ViewGroup) list.getChildAt(0)).findViewById(R.id.photo_delete));
        waitFor(() -> photos(user).isEmpty() && listed(list) == 0);
    }

    private List<String> photos(ServerState.User user) {
        synchronized (server.state()) {
            // Copies the list under the lock, so callers read a snapshot that later server writes
            // cannot change.
            return new ArrayList<>(user.photos);
        }
    }

    private static int listed(RecyclerView list) {
        // Gives queued adapter updates and layout 50 ms of looper time before the rows are
        // counted.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildCount();
    }
}
