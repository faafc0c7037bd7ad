/*
 * Seeds the server with coin movements on a day other than today, then walks from the Me tab
 * through the gem store to the records page. It checks that picking that day in the date picker
 * lists its movements, and that pulling to refresh adds a later one. The server clock is fixed to
 * the chosen day only around each changeCoins call and then set back. The movements are therefore
 * stamped with that date while the rest of the run uses real time.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static com.selretor.meet.MeScreens.openNext;
import static com.selretor.meet.MeScreens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.lib.mine.activity.ChargeConsumeActivity;
import com.lib.mine.activity.GemStoreActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zyyoona7.picker.ex.WheelDayView;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import server.ServerState;

/** Gem store → records: the coin movements of the date picked on the page are listed, and a pull refreshes them. */
@RunWith(RobolectricTestRunner.class)
public class CoinRecordTest extends LocalServerTest {

    @Test
    public void movementsOfThePickedDateAreListed() {
        var main = MeScreens.openMain();
        ServerState.User me = me(server);
        // two movements on another day of this month (the sign-up bonus stands on today)
        LocalDate today = LocalDate.now();
        // On the 1st, the day before would fall in last month, so the next day is used instead.
        // For example, on the 1st it picks the 2nd; on the 15th it picks the 14th.
        LocalDate other = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.minusDays(1);
        ZoneId zone = ZoneId.systemDefault();
        server.state().setClock(Clock.fixed(other.atTime(12, 0).atZone(zone).toInstant(), zone));
        server.state().changeCoins(me, 50, "Recharge");
        server.state().changeCoins(me, -20, "Video call");
        server.state().setClock(Clock.system(zone));

        tap(MeScreens.openMeTab(main).requireView().findViewById(R.id.personal_view));
        GemStoreActivity store = openNext(GemStoreActivity.class);
        tap(store.findViewById(R.id.gem_method_title));
        ChargeConsumeActivity records = openNext(ChargeConsumeActivity.class);
        RecyclerView list = records.findViewById(R.id.coin_recycler_view);
        // The page first shows today, which holds only the sign-up bonus, so it has one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        tap(records.findViewById(R.id.coin_title_text));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelDayView) picker.findViewById(R.id.day_wheel)).setSelectedDay(other.getDayOfMonth(), true);
        tap(picker.findViewById(R.id.confirm_button));
        // After confirming, the Recharge and Video call movements make two rows and both are laid
        // out as children. The title then shows the date in ISO form.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals(other.toString(), ((android.widget.TextView) records.findViewById(R.id.coin_title_text)).getText().toString());

        // a pull to refresh shows a movement made since, and its spinner goes away
        server.state().setClock(Clock.fixed(other.atTime(13, 0).atZone(zone).toInstant(), zone));
        server.state().changeCoins(me, 5, "Gift");
        server.state().setClock(Clock.system(zone));
        SmartRefreshLayout refresh = records.findViewById(R.id.coin_refresh_layout);
        // autoRefresh starts the pull programmatically; the list must reload the day and the
        // layout must return to RefreshState.None.
        refresh.autoRefresh();
        // the spinner's animations run on the clock: let it run
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Three rows are expected: the two earlier movements plus the 13:00 Gift.
            return list.getAdapter().getItemCount() == 3 && refresh.getState() == RefreshState.None;
        });
    }
}
