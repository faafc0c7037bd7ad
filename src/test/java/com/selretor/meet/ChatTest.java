/*
 * Drives a chat screen against the local server. It opens the conversation from the CHAT tab,
 * sends a typed text, sends an image through the picker callback and sends a held voice recording.
 * It then checks the server's message store, a reopened chat screen and the host's IM history. The
 * helpers read state in two ways: sent counts stored messages under a lock on the shared server
 * state, while shown and shownTexts read the rendered rows or the view model's whole list. Every
 * check goes through waitFor because sending and loading finish asynchronously.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import com.lib.common.rong.message.ConversionMessageContent;
import com.lib.common.rong.message.SimpleText;
import com.lib.common.tab.MainTab;
import com.lib.im.ImChatActivity;
import com.lib.im.ImChatCallback2;
import com.lib.main.MainActivity;
import com.lib.main.widget.BottomTabController;
import com.luck.picture.lib.entity.LocalMedia;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import server.ServerState;

/** A chat with a host: text, image and voice reach the host and show again when the chat is reopened. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends LocalServerTest {

    /**
     * Counts stored messages of one type from one user to another, matched by uid. It locks the
     * server state object because server threads add messages while the test reads them. Each send
     * step expects the count for its type to become exactly 1, so a duplicate send makes the wait
     * fail.
     */
    private long sent(ServerState.User from, ServerState.User to, int type) {
        synchronized (server.state()) {
            return server.state().messages.values().stream().filter(m -> m.from == from.uid && m.to == to.uid && m.type == type).count();
        }
    }

    /**
     * Reads only the rows the RecyclerView has laid out, so older messages scrolled off screen are
     * missed; shownTexts covers that case.
     */
    private static String shown(ImChatActivity chat) {
        return ChatListsTest.texts(chat.binding.messageList);
    }

    /** Taps the conversation with the host on the CHAT tab; answers the chat it opens. */
    static Intent openChat(MainActivity main, String host) {
        ((BottomTabController) main.findViewById(R.id.ui1_main_tab_bar)).setPosition(MainTab.CHAT.ordinal());
        // Runs the tab switch's posted work so the CHAT fragment exists before it is looked up by
        // its tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag(MainTab.CHAT.name()).requireView();
        RecyclerView rows = tab.findViewById(R.id.recycler_view);
        waitFor(() -> ChatListsTest.texts(tab).contains(host));
        // The first row is clicked, so the host must be the top conversation once its name
        // appears.
        rows.getChildAt(0).performClick();
        // The click is only recorded under Robolectric, not shown; the caller builds
        // ImChatActivity from this intent.
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImChatActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    /** The texts of the chat's list (rows off screen included). */
    private static List<String> shownTexts(ImChatActivity chat) {
        List<String> out = new ArrayList<>();
        // Reads the view model's list rather than the views, so rows off screen count too. Only
        // SimpleText payloads add an entry, so image and voice rows are skipped.
        for (Object m : chat.getChatViewModel().getMessages().getValue()) {
            Object data = ((com.lib.common.rong.message.ConversionMessage<?>) m).getData();
            if (data instanceof SimpleText) out.add(((SimpleText) data).getText());
        }
        return out;
    }

    @Test
    public void textImageAndVoiceReachTheHostAndShowAfterReopening() throws Exception {
        MainActivity main = openMainAsVip(server);
        ServerState.User me = me(server);
        ServerState.User host = user(server, "Host 1");
        // The host's message is stored first so the chat list has a conversation row to tap.
        ChatListsTest.text(server, host, me, "Hi there");

        Intent open = openChat(main, "Host 1");
        // setup runs create, start, resume and the first layout, so the chat loads its history
        // before the wait.
        ActivityController<ImChatActivity> controller = Robolectric.buildActivity(ImChatActivity.class, open).setup();
        ImChatActivity chat = controller.get();
        waitFor(() -> shown(chat).contains("Hi there"));

        // text: typed and sent with the keyboard's send action
        chat.binding.inputField.setText("Hello host");
        // Fires the send action on the input field, the same editor-action path a keyboard's send
        // key takes.
        chat.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> shown(chat).contains("Hello host") && sent(me, host, 1) == 1);

        // image: the picker hands back a picture
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        // Writes an actual 8 by 8 PNG into the cache directory so the picked path points at a
        // decodable image file.
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getAbsolutePath());
        // Calls the picker's result callback directly with a one-element ArrayList, skipping the
        // picker screen itself.
        new ImChatCallback2(chat, 1).invoke(new ArrayList<>(Collections.singletonList(picked)));
        waitFor(() -> sent(me, host, 2) == 1);

        // voice: hold the talk button, then lift the finger
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // titleView is the view this chat uses as its hold-to-talk button.
        View talk = chat.binding.titleView;
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        // The main looper is advanced 1 s while the button is held, and the thread also sleeps 300
        // ms so code timed by the wall clock sees a held press. The up event's time is taken after
        // both.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0));
        waitFor(() -> sent(me, host, 11) == 1);
        synchronized (server.state()) {
            ServerState.Message voice = server.state().messages.values().stream().filter(m -> m.type == 11).findFirst().get();
            // The stored voice message must carry a non-empty path in its JSON data; the whole
            // data is the failure message.
            assertTrue(voice.data.toString(), !voice.data.getAsJsonObject().get("path").getAsString().isEmpty());
        }
        // allMatch is true on an empty stream, so this only waits on type-11 rows already in the
        // list reaching status 30.
        waitFor(() -> chat.getChatViewModel().getMessages().getValue().stream().filter(m -> m.getType() == 11)
                .allMatch(m -> m.getMessageStatus() == 30));

        // leaving and reopening the chat shows both sides
        controller.pause().stop().destroy();
        ImChatActivity again = Robolectric.buildActivity(ImChatActivity.class, open).setup().get();
        // Texts are read through shownTexts because the reopened list may not lay out every row.
        // Image and voice have no text, so they are counted by type, one of each making 2.
        waitFor(() -> shownTexts(again).contains("Hi there") && shownTexts(again).contains("Hello host")
                && again.getChatViewModel().getMessages().getValue().stream().filter(m -> m.getType() == 2 || m.getType() == 11).count() == 2);

        // the host's IM got all three
        RongCoreClient.connect(String.valueOf(host.uid), null);
        List<Message> got = new ArrayList<>();
        // Results arrive on the callback. Errors are ignored, so a failure shows up as the wait
        // below timing out.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, String.valueOf(me.uid), -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        got.addAll(list);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode code) {
                    }
                });
        // Only ConversionMessageContent sent by me counts. This excludes the host's own "Hi
        // there", so the text, image and voice make exactly 3.
        waitFor(() -> got.stream().filter(m -> m.getContent() instanceof ConversionMessageContent
                && String.valueOf(me.uid).equals(m.getSenderUserId())).count() == 3);
    }
}
