/*
 * Seeds the server with texts from two hosts, a follow in each direction, and an incoming call
 * from a third host. It then switches the bottom bar to the CHAT tab. The helpers walk the view
 * tree: texts joins every shown TextView's text so waits can search it, and findText returns the
 * first shown TextView with the exact text. The test checks a conversation row's layout and taps
 * both server banners. It then opens the Following, Follower and Call history pages in turn; each
 * must list its host, and the history must show today's date.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.common.tab.MainTab;
import app.im.ImChatPagerAdapter;
import com.lib.im.fragment.ImListFragment;
import com.lib.main.MainActivity;
import com.lib.main.widget.BottomTabController;
import com.lib.mine.activity.GemStoreActivity;
import com.youth.banner.Banner;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import server.LocalServer;
import server.ServerState;

/** The CHAT tab: the conversations of two hosts, then the following, follower and call-history pages. */
@RunWith(RobolectricTestRunner.class)
public class ChatListsTest extends LocalServerTest {

    /** A text from one user to another through the server, which hands it to the IM. */
    static void text(LocalServer server, ServerState.User from, ServerState.User to, String text) {
        // The text is placed in the JSON as is, so it must contain no quotes or backslashes.
        JsonObject content = JsonParser.parseString("{\"type\":1,\"data\":{\"text\":\"" + text + "\"}}").getAsJsonObject();
        server.state().sendMessage(from.uid, to.uid, content);
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Depth first in child order, each text followed by '|'. For example, shown rows Host 1
        // and Host 2 give "Host 1|Host 2|". Hidden views add nothing.
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tapBanner(Banner banner) {
        // Idles first so the banner has laid out its current page.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The ViewPager2's first child is its inner RecyclerView. The holder at the current item
        // is the page on screen, and its itemView takes the click.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
    }

    @Test
    public void chatTabListsConversationsFollowsAndCallHistory() {
        MainActivity main = openMainAsVip(server);
        ServerState.User me = me(server);
        ServerState.User host1 = user(server, "Host 1"), host2 = user(server, "Host 2"), host3 = user(server, "Host 3");
        text(server, host1, me, "Hello from one");
        text(server, host2, me, "Hello from two");
        // The user follows Host 1 and Host 2 follows the user, which should put Host 1 on
        // Following and Host 2 on Follower.
        me.following.add(host1.uid);
        host2.following.add(me.uid);
        server.state().startIncomingCall(host3.uid, me.uid);

        ((BottomTabController) main.findViewById(R.id.ui1_main_tab_bar)).setPosition(MainTab.CHAT.ordinal());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment chat = main.getSupportFragmentManager().findFragmentByTag(MainTab.CHAT.name());
        View root = chat.requireView();
        waitFor(() -> texts(root).contains("Host 1") && texts(root).contains("Host 2"));
        // a row: the picture at the start, the name beside it in white on the dark list, the time at the end
        TextView name = (TextView) findText(root, "Host 1");
        // Takes the name's parent to be the row holding the avatar and time views.
        View row = (View) name.getParent();
        assertEquals(Color.WHITE, name.getCurrentTextColor());
        // Pixel checks: the name starts at or after the avatar's right edge, and the time view
        // starts after the name ends.
        assertTrue(name.getLeft() >= row.findViewById(R.id.card_avatar).getRight());
        assertTrue(row.findViewById(R.id.card_content).getLeft() > name.getRight());
        assertEquals(chat.getString(R.string.open_notifications), ((TextView) root.findViewById(R.id.im_list_notify_title)).getText().toString());

        // the server's banners: the first opens the gem store (an in-app route), the second the server's page in a viewer
        Banner banner = root.findViewById(R.id.im_list_banner);
        waitFor(() -> banner.isShown() && banner.getRealCount() == 2);
        tapBanner(banner);
        waitFor(() -> Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        assertEquals(GemStoreActivity.class.getName(), Shadows.shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Jumps to the next banner without animation, so the second tap hits the second page at
        // once.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        tapBanner(banner);
        Intent web = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(server.baseUrl() + "web/agreement", web.getDataString());

        ImChatPagerAdapter pager = (ImChatPagerAdapter) ((ImListFragment) chat).binding.viewPager.getAdapter();
        String[][] pages = {{"Following", "Host 1"}, {"Follower", "Host 2"}, {"Call history", "Host 3"}};
        // Pager fragment i is checked against pages[i - 1], so fragments 1 to 3 are covered and
        // fragment 0 is not checked here.
        for (int i = 1; i <= 3; i++) {
            String[] page = pages[i - 1];
            findText(root, page[0]).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Fragment list = pager.getFragments().get(i);
            waitFor(() -> texts(list.requireView()).contains(page[1]));
        }
        // Formatted as dd/MM/yyyy in the default locale. The incoming call was started during this
        // test, so its history row is expected to carry this date.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        String history = texts(pager.getFragments().get(3).requireView());
        assertTrue(history, history.contains(today));
    }
}
