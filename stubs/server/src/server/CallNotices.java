// Stands in for the app's HTTP server: the IM notices it pushes about calls and coins.
package server;

import com.lib.common.rong.message.SystemMessageContent;
import io.rong.imlib.InProcessImServer;
import io.rong.imlib.model.Conversation;

import java.util.Map;

import static server.Json.obj;

/**
 * The server's side of the IM: business notices go to a user as IM system messages (the app's
 * SystemMessageContent, body {"MsgFormat": 1, "Business": {"MessageType", "Data"}}) through the
 * in-process IM. The message types are the app's MessageType values.
 */
final class CallNotices {
    static final int COINS = 1, CALL = 2, ANSWER = 4, VIDEO_JOIN = 5, CALL_HANGUP = 6, VIDEO_OVER = 7, START_COUNT = 14;
    /** DeclineType of a hang-up notice: 1 the callee declined, 2 the caller cancelled. */
    static final int DECLINED = 1, CANCELLED = 2;
    /** The IM sender of system notices. */
    static final String SYSTEM_SENDER = "system";

    private CallNotices() {
    }

    static void push(int toUid, int messageType, String dataKey, Object data) {
        Map<String, Object> body = obj("MsgFormat", 1, "Business", obj("MessageType", messageType, "Data", obj(dataKey, data)));
        InProcessImServer.getInstance().sendMessage(SYSTEM_SENDER, String.valueOf(toUid), Conversation.ConversationType.SYSTEM,
                SystemMessageContent.obtain(Json.toJson(body)));
    }

    /** A coin change of u (a charge is negative) in scene, e.g. "coin_time_cost_scene". */
    static void coins(ServerState.User u, int change, String scene) {
        push(u.uid, COINS, "UserCoinChangeResp", obj("Coin", u.coin, "Change", change, "Scene", scene));
    }

    static void hangup(int toUid, int callId, int declineType, int byUid) {
        push(toUid, CALL_HANGUP, "VideoCallDeclinedResp", obj("CallID", callId, "DeclineType", declineType, "UID", byUid));
    }

    static void startCount(int toUid, int callId, long startMs) {
        push(toUid, START_COUNT, "VideoJoinSuccess", obj("call_id", callId, "success_time", startMs));
    }
}
