package com.selretor.meet;

import android.content.Intent;
import com.lib.common.entity.CallCommonParams;
import com.lib.common.entity.LiveUser;
import com.lib.live.activity.ChatLiveActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.ServerState;

/** The user's steps to a call. */
final class CallTestSteps {
    private CallTestSteps() {
    }

    static ChatLiveActivity callFromTheProfile(ServerState.User host) {
        Intent call = new Intent(RuntimeEnvironment.getApplication(), ChatLiveActivity.class)
                .putExtra("data_click_id", "click-1")
                .putExtra("data_live_user_info", new LiveUser(host.age, "", host.nickName, host.uid, null, "call",
                        false, false, "", host.costPer, ""))
                .putExtra("data_call_common_params", new CallCommonParams("user_call", "anchorlist", "", "",
                        String.valueOf(host.uid), "anchor", "", host.costPer, 0, 0, 0));
        return Robolectric.buildActivity(ChatLiveActivity.class, call).setup().get();
    }
}
