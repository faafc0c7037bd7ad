// Stands in for RongCloud IM (io.rong.imlib.RongCoreClient): the client of the in-process IM
// (InProcessImServer). There is no token server: the token is taken as the user id to connect as.
// Callbacks and received messages are handed over on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    private final InProcessImServer server = InProcessImServer.getInstance();
    private final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<IRongCoreListener.ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final Set<Class<? extends MessageContent>> registeredTypes = new HashSet<>();
    private final InProcessImServer.Receiver receiver = this::onDelivered;
    private Handler mainHandler;
    private Context context;
    private String appKey;
    private InitOption initOption;
    private volatile String userId;
    private volatile ConnectionStatus status = ConnectionStatus.UNCONNECTED;

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey, InitOption option) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        INSTANCE.appKey = appKey;
        INSTANCE.initOption = option;
    }

    public static void connect(String token, IRongCoreCallback.ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null && !INSTANCE.receiveListeners.contains(listener)) {
            INSTANCE.receiveListeners.add(listener);
        }
    }

    public static void addConnectionStatusListener(IRongCoreListener.ConnectionStatusListener listener) {
        if (listener != null) {
            INSTANCE.statusListeners.add(listener);
        }
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /**
     * Stores the message in the sender's conversation (onAttached), then hands it to the recipient
     * (onSuccess), or fails it when not connected or when the recipient blocks the sender.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCoreCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored: nothing sends push notifications here, while the
        // SDK uses them for the notification an offline recipient gets.
        String self = userId;
        if (message == null || message.getContent() == null || message.getTargetId() == null) {
            post(() -> { if (callback != null) callback.onError(message, IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR); });
            return;
        }
        IRongCoreEnum.CoreErrorCode error = send(self, message);
        // Unlike the SDK, where onAttached comes as soon as the message is stored and the result
        // follows once the server answers, here delivery has already finished before either runs,
        // and both run in the same main-thread task.
        post(() -> {
            if (callback == null) return;
            callback.onAttached(message);
            if (error == null) callback.onSuccess(message);
            else callback.onError(message, error);
        });
    }

    /** Stores a message in the current user's conversation with targetId without sending it. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, IRongCoreCallback.ResultCallback<Message> callback) {
        String self = userId;
        if (self == null || targetId == null || content == null) {
            IRongCoreEnum.CoreErrorCode error = self == null ? IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID : IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR;
            post(() -> { if (callback != null) callback.onError(error); });
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(self);
        message.setSentStatus(sentStatus);
        server.storeOutgoing(self, message);
        Message result = message.copy();
        post(() -> { if (callback != null) callback.onSuccess(result); });
    }

    // ---- used by RongIMClient ----

    /** Sends as self; null on success, else why it failed (the message is then stored as FAILED). */
    IRongCoreEnum.CoreErrorCode send(String self, Message message) {
        if (self == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            return IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID;
        }
        message.setSenderUserId(self);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        if (message.getUId() == null) message.setUId(UUID.randomUUID().toString());
        server.storeOutgoing(self, message);
        if (message.getContent() instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message.getContent();
            if (image.getMediaUrl() == null) image.setMediaUrl(image.getLocalUri());
        }
        Message delivered = server.deliver(message);
        message.setSentStatus(delivered == null ? Message.SentStatus.FAILED : Message.SentStatus.SENT);
        server.updateSentStatus(self, message);
        return delivered == null ? IRongCoreEnum.CoreErrorCode.REJECTED_BY_BLACKLIST : null;
    }

    String currentUserId() {
        return userId;
    }

    void registerTypes(List<Class<? extends MessageContent>> types) {
        synchronized (registeredTypes) {
            registeredTypes.addAll(types);
        }
    }

    /** A body of a class the app did not register is seen as UnknownMessage, as in the SDK. */
    Message readable(Message message) {
        MessageContent content = message.getContent();
        if (content == null || content instanceof TextMessage || content instanceof ImageMessage) return message;
        synchronized (registeredTypes) {
            if (registeredTypes.contains(content.getClass())) return message;
        }
        message.setContent(new UnknownMessage(content.getClass().getName()));
        return message;
    }

    void disconnect() {
        String self = userId;
        if (self == null) return;
        server.detach(self, receiver);
        userId = null;
        setStatus(ConnectionStatus.UNCONNECTED);
    }

    void post(Runnable runnable) {
        Handler handler;
        synchronized (this) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            handler = mainHandler;
        }
        handler.post(runnable);
    }

    private void doConnect(String token, IRongCoreCallback.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            post(() -> { if (callback != null) callback.onError(IRongCoreEnum.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT); });
            return;
        }
        String newUser = token;
        if (newUser.equals(userId) && status == ConnectionStatus.CONNECTED) {
            post(() -> { if (callback != null) callback.onError(IRongCoreEnum.ConnectionErrorCode.RC_CONNECTION_EXIST); });
            return;
        }
        disconnect();
        setStatus(ConnectionStatus.CONNECTING);
        userId = newUser;
        List<Message> offline = server.attach(newUser, receiver);
        setStatus(ConnectionStatus.CONNECTED);
        post(() -> {
            if (callback != null) {
                callback.onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(newUser);
            }
        });
        if (!offline.isEmpty()) onDelivered(offline, true);
    }

    private void onDelivered(List<Message> messages, boolean offline) {
        post(() -> {
            int left = messages.size();
            for (Message message : messages) {
                left--;
                Message readable = readable(message);
                for (OnReceiveMessageWrapperListener listener : receiveListeners) {
                    listener.onReceivedMessage(readable, new ReceivedProfile(left, offline));
                }
            }
        });
    }

    private void setStatus(ConnectionStatus newStatus) {
        status = newStatus;
        post(() -> {
            for (IRongCoreListener.ConnectionStatusListener listener : statusListeners) {
                listener.onChanged(newStatus);
            }
        });
    }
}
