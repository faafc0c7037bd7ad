// Stands in for the app's HTTP server: the IM notices it pushes about calls.
package server;

import static server.Json.obj;

/**
 * The call notices the server pushes through the IM ({@link ImPush#system}); the message types are
 * the app's MessageType values, each with its Data key.
 */
final class CallNotices {
    static final int CALL = 2, ANSWER = 4, VIDEO_JOIN = 5, CALL_HANGUP = 6, VIDEO_OVER = 7, START_COUNT = 14;
    /** DeclineType of a hang-up notice: 1 the callee declined, 2 the caller cancelled. */
    static final int DECLINED = 1, CANCELLED = 2;

    private CallNotices() {
    }

    static void push(int toUid, int messageType, String dataKey, Object data) {
        ImPush.system(toUid, messageType, obj(dataKey, data));
    }

    static void hangup(int toUid, int callId, int declineType, int byUid) {
        push(toUid, CALL_HANGUP, "VideoCallDeclinedResp", obj("CallID", callId, "DeclineType", declineType, "UID", byUid));
    }

    static void startCount(int toUid, int callId, long startMs) {
        push(toUid, START_COUNT, "VideoJoinSuccess", obj("call_id", callId, "success_time", startMs));
    }
}
