/*
 * Logs in as a VIP and builds the record parcel from JSON with Gson, so its fields use the
 * server's names. It then navigates with ARouter. Robolectric only records the start, so the
 * screen is built from the intent nextStarted finds. The chat icon's tap must start ImChatActivity
 * for the caller and finish the record screen.
 */
package com.selretor.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.lib.common.http.api.im.ImBusinessBean;
import com.lib.im.ImChatActivity;
import com.lib.live.activity.RecodeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ServerState;

/**
 * The host's record of a call (route /live/live/record with the call's income; nothing in the app
 * opens it yet): it shows the call's time, income and the other side, and its chat icon opens the
 * chat with that user.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecordScreenTest extends LocalServerTest {
    @Test
    public void recordShowsTheCallAndItsChatIconOpensTheChat() {
        OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        ServerState.User caller = user(server, "Host 2");
        // Duration 125 seconds is expected on screen as 02:05 (2 × 60 + 5). Only the caller's uid
        // and nickname come from the server state; the income fields are fixed strings.
        ImBusinessBean.Data.VideoAnchorIncomeRespDTO record = GsonUtils.fromJson("{\"CallID\":\"7\",\"Duration\":\"125\","
                + "\"TotalIncome\":\"12000\",\"CallIncome\":\"9000\",\"CallBonus\":\"1000\",\"GiftIncome\":\"2000\",\"MatchBonus\":\"0\","
                + "\"CallBonusRate\":\"0\",\"Opposite\":{\"UID\":\"" + caller.uid + "\",\"NickName\":\"" + caller.nickName + "\",\"HeadImage\":\"\"}}",
                ImBusinessBean.Data.VideoAnchorIncomeRespDTO.class);
        ARouter.getInstance().build("/live/live/record").withParcelable("data_live_record", record).navigation();
        RecodeActivity screen = Robolectric.buildActivity(RecodeActivity.class, CallTestSteps.nextStarted(RecodeActivity.class)).setup().get();

        assertEquals("02:05", ((TextView) screen.findViewById(R.id.live_record_tag_text)).getText().toString());
        assertEquals(caller.nickName, ((TextView) screen.findViewById(R.id.live_record_level_text)).getText().toString());
        OutgoingCallTest.idle();
        screen.findViewById(R.id.live_record_level_icon).performClick();
        Intent chat = CallTestSteps.nextStarted(ImChatActivity.class);
        // The chat intent carries the uid as a string under data_uid, so the caller's int uid is
        // converted for the comparison.
        assertEquals(String.valueOf(caller.uid), chat.getStringExtra("data_uid"));
        assertTrue(screen.isFinishing());
    }
}
