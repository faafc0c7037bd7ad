// Stands in for the app's HTTP server: its pushes through the IM service. The real server hands
// chat messages and system notices to its IM service; here that is the in-process IM
// (io.rong.imlib.InProcessImServer), with the app's own message bodies.
package server;

import com.lib.common.rong.message.ConversionMessageContent;
import com.lib.common.rong.message.SystemMessageContent;
import io.rong.imlib.InProcessImServer;

import java.util.Map;

import static server.Json.obj;

final class ImPush {
    /** SystemMessageDelegate's MessageType of a coin balance change (WsMsgCoins). */
    static final int COIN_CHANGE = 1;

    private ImPush() {
    }

    /** A chat message from one user to another: the ConversionMessageData JSON {type, data, msg_id, send_time}. */
    static void chat(int fromUid, int toUid, Map<String, Object> messageData) {
        InProcessImServer.getInstance().sendMessage(String.valueOf(fromUid), String.valueOf(toUid),
                ConversionMessageContent.obtain(Json.toJson(messageData)));
    }

    /** A business notice from the system user: {MsgFormat: 1, Business: {MessageType, Data}}. */
    static void system(int toUid, int messageType, Map<String, Object> data) {
        InProcessImServer.getInstance().sendMessage(InProcessImServer.SYSTEM_USER_ID, String.valueOf(toUid),
                SystemMessageContent.obtain(Json.toJson(obj("MsgFormat", 1, "Business", obj("MessageType", messageType, "Data", data)))));
    }

    /** The user's new coin balance after a change (Data.UserCoinChangeResp), with the scene that caused it. */
    static void coins(ServerState.User u, int change, String scene) {
        system(u.uid, COIN_CHANGE, obj("UserCoinChangeResp", obj("Coin", u.coin, "Change", change, "Scene", scene)));
    }

    /** SystemMessageDelegate's MessageType of a VIP subscription with its sign-in reward (SubscribeSuccessAndSign). */
    static final int SUBSCRIBED_AND_SIGNED = 15;

    /** After a VIP purchase: the sign-in task reward it brings (Data.SignTaskRwdNotify), worth [worth] coins. */
    static void subscribedAndSigned(ServerState.User u, int worth) {
        system(u.uid, SUBSCRIBED_AND_SIGNED, obj("SignTaskRwdNotify", obj("total_worth", worth)));
    }
}
