// Stands in for the app's HTTP server: its pushes to users through the IM service (the in-process
// IM stand-in, io.rong.imlib.InProcessImServer), as the real server does through RongCloud's server
// API: chat messages sent over HTTP reach their receiver, and system notices reach their user.
package server;

import com.google.gson.JsonObject;
import com.lib.common.rong.message.ConversionMessageContent;
import com.lib.common.rong.message.SystemMessageContent;

import io.rong.imlib.InProcessImServer;

import static server.Json.obj;

final class ImPush {
    /** The IM user id system notices come from. */
    static final String SYSTEM_USER = "system";

    private ImPush() {
    }

    /** A chat message to its receiver: the ConversionMessageData JSON {type, data, msg_id, send_time}. */
    static void chat(ServerState.Message m) {
        JsonObject body = new JsonObject();
        body.addProperty("type", m.type);
        body.add("data", m.data);
        body.addProperty("msg_id", m.id);
        body.addProperty("send_time", m.sendMs);
        InProcessImServer.getInstance().sendMessage(String.valueOf(m.from), String.valueOf(m.to),
                ConversionMessageContent.obtain(body.toString()));
    }

    /** A business notice (ImBaseMassageBean, MsgFormat 1) of the given MessageType and Data. */
    static void system(ServerState.User u, int messageType, Object data) {
        String json = Json.toJson(obj("MsgFormat", 1, "Business", obj("MessageType", messageType, "Data", data)));
        InProcessImServer.getInstance().sendSystemMessage(SYSTEM_USER, String.valueOf(u.uid), SystemMessageContent.obtain(json));
    }

    /** WsMsgCoins (1): the user's coin balance changed by change, in scene. */
    static void coins(ServerState.User u, int change, String scene) {
        system(u, 1, obj("UserCoinChangeResp", obj("Coin", u.coin, "Change", change, "Scene", scene)));
    }
}
