// Stands in for RongCloud IM (io.rong.imlib.RongIMClient): conversation list, unread counts,
// history, removal, read state, blacklist and media sending of the in-process IM
// (InProcessImServer), for the user RongCoreClient is connected as. Results come on the main thread.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "Not connected."),
        PARAMETER_ERROR(33003, "Parameter error."),
        REJECTED_BY_BLACKLIST(405, "The receiver has put the sender on the blacklist.");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() { return value; }
        public String getMessage() { return message; }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final RongCoreClient core = RongCoreClient.getInstance();
    private final InProcessImServer server = InProcessImServer.getInstance();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        RongCoreClient.getInstance().registerTypes(types);
    }

    /** Leaves the in-process IM; messages sent to the user meanwhile wait for the next connect. */
    public void disconnect(boolean isReceivePush) {
        // isReceivePush is ignored here; in the SDK it chooses whether push notifications still
        // reach the device after disconnecting.
        core.disconnect();
    }

    /** Unread received messages in the listed conversations of these types (no do-not-disturb here). */
    public void getUnreadCount(Conversation.ConversationType[] types, boolean containBlocked, ResultCallback<Integer> callback) {
        String self = core.currentUserId();
        if (self == null) {
            fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        int count = server.unreadCount(self, typeSet(types));
        core.post(() -> callback.onSuccess(count));
    }

    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        String self = core.currentUserId();
        if (self == null) {
            fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        List<Conversation> list = server.conversations(self, timeStamp, count, typeSet(types));
        for (Conversation conversation : list) {
            Message probe = new Message();
            probe.setContent(conversation.getLatestMessage());
            conversation.setLatestMessage(core.readable(probe).getContent());
        }
        core.post(() -> callback.onSuccess(list));
    }

    /** count messages older than oldestMessageId (-1: the newest ones), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        String self = core.currentUserId();
        if (self == null) {
            fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        List<Message> list = new ArrayList<>();
        // type is not used: the conversation is found by targetId alone, while the SDK picks it by
        // type and targetId together.
        for (Message message : server.history(self, targetId, oldestMessageId, count)) {
            list.add(core.readable(message));
        }
        core.post(() -> callback.onSuccess(list));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String self = core.currentUserId();
        if (self == null) {
            fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        // As with the history, type is ignored, so whatever conversation the owner has with
        // targetId is removed.
        server.removeConversation(self, targetId);
        core.post(() -> { if (callback != null) callback.onSuccess(Boolean.TRUE); });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                          OperationCallback callback) {
        String self = core.currentUserId();
        if (self == null) {
            fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        // type is ignored here as well; only targetId picks the conversation.
        server.clearUnread(self, targetId, timestamp);
        core.post(() -> { if (callback != null) callback.onSuccess(); });
    }

    /** The user's messages to the current user are refused from now on. */
    public void addToBlacklist(String userId, OperationCallback callback) {
        String self = core.currentUserId();
        if (self == null || userId == null) {
            fail(callback, self == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR);
            return;
        }
        server.addToBlacklist(self, userId);
        core.post(() -> { if (callback != null) callback.onSuccess(); });
    }

    /**
     * Sends an image or other media body; there is no file store, so its local uri serves as its
     * media url and the "upload" completes at once (progress 100).
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getTargetId() == null) {
            core.post(() -> { if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR); });
            return;
        }
        // pushContent and pushData are ignored, as in RongCoreClient.sendMessage.
        IRongCoreEnum.CoreErrorCode error = core.send(core.currentUserId(), message);
        core.post(() -> {
            if (callback == null) return;
            callback.onAttached(message);
            if (error == null) {
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            } else {
                callback.onError(message, error == IRongCoreEnum.CoreErrorCode.REJECTED_BY_BLACKLIST
                        ? ErrorCode.REJECTED_BY_BLACKLIST : ErrorCode.RC_NET_CHANNEL_INVALID);
            }
        });
    }

    private void fail(ResultCallback<?> callback, ErrorCode code) {
        core.post(() -> { if (callback != null) callback.onError(code); });
    }

    private void fail(OperationCallback callback, ErrorCode code) {
        core.post(() -> { if (callback != null) callback.onError(code); });
    }

    private static Set<Conversation.ConversationType> typeSet(Conversation.ConversationType[] types) {
        if (types == null || types.length == 0) return EnumSet.allOf(Conversation.ConversationType.class);
        return EnumSet.copyOf(Arrays.asList(types));
    }
}
