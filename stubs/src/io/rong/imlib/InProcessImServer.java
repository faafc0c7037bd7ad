// Stands in for RongCloud IM: the server side of the in-process IM. It keeps, per user, the
// conversations with their messages and unread state, the blacklists, and the messages waiting for
// users who are not connected; RongCoreClient / RongIMClient are its client side in this process.
// Whatever plays the app's server in this process can push a message to a user with sendMessage.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public final class InProcessImServer {
    /** Receives the messages for the user a client connected as. */
    interface Receiver {
        void deliver(List<Message> messages, boolean offline);
    }

    private static final class Entry {
        final Message message;
        final boolean incoming;
        boolean read;

        Entry(Message message, boolean incoming) {
            this.message = message;
            this.incoming = incoming;
            this.read = !incoming;
        }
    }

    private static final class Box {
        final Conversation.ConversationType type;
        final List<Entry> entries = new ArrayList<>();
        /** false once the conversation was removed; a new message lists it again. */
        boolean listed = true;

        Box(Conversation.ConversationType type) {
            this.type = type;
        }
    }

    private static final InProcessImServer INSTANCE = new InProcessImServer();

    public static InProcessImServer getInstance() {
        return INSTANCE;
    }

    /**
     * All of this lives in this process's memory and is lost when it ends, whereas the SDK keeps a
     * user's messages in a local database on the device.
     */
    private final Map<String, Map<String, Box>> boxes = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final Map<String, List<Message>> waiting = new HashMap<>();
    private final Map<String, Receiver> receivers = new HashMap<>();
    private int lastMessageId = 0;

    private InProcessImServer() {
    }

    /** The sender of the app server's system messages; they go to the system conversation. */
    public static final String SYSTEM_USER_ID = "10000";

    /**
     * Server push: sends content from fromUserId to toUserId, as the app's server does for chat,
     * system and business messages: in a private conversation, or in the system conversation when
     * the sender is {@link #SYSTEM_USER_ID}. Returns the recipient's copy, or null when the
     * recipient has fromUserId on the blacklist.
     */
    public Message sendMessage(String fromUserId, String toUserId, MessageContent content) {
        Message message = Message.obtain(toUserId, SYSTEM_USER_ID.equals(fromUserId)
                ? Conversation.ConversationType.SYSTEM : Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId(fromUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setUId(UUID.randomUUID().toString());
        message.setSentStatus(Message.SentStatus.SENT);
        return deliver(message);
    }

    synchronized List<Message> attach(String userId, Receiver receiver) {
        receivers.put(userId, receiver);
        List<Message> queued = waiting.remove(userId);
        return queued == null ? Collections.<Message>emptyList() : queued;
    }

    synchronized void detach(String userId, Receiver receiver) {
        if (receivers.get(userId) == receiver) {
            receivers.remove(userId);
        }
    }

    /** Stores an outgoing message in owner's conversation with message.targetId. */
    synchronized Message storeOutgoing(String owner, Message message) {
        message.setMessageId(++lastMessageId);
        if (message.getSentTime() == 0L) {
            message.setSentTime(System.currentTimeMillis());
        }
        box(owner, message.getTargetId(), message.getConversationType()).entries.add(new Entry(message, false));
        return message;
    }

    synchronized boolean isBlocked(String owner, String userId) {
        Set<String> set = blacklists.get(owner);
        return set != null && set.contains(userId);
    }

    /**
     * Hands a sent message (sender's copy) to its recipient: stores the recipient's copy as unread
     * and gives it to the recipient's client, or keeps it until the recipient connects. Returns null
     * when the recipient blocks the sender.
     */
    Message deliver(Message sent) {
        String from = sent.getSenderUserId();
        String to = sent.getTargetId();
        Receiver receiver;
        Message copy;
        synchronized (this) {
            if (isBlocked(to, from)) {
                return null;
            }
            copy = sent.copy();
            copy.setTargetId(from);
            copy.setMessageId(++lastMessageId);
            copy.setReceivedTime(System.currentTimeMillis());
            copy.setSentStatus(Message.SentStatus.SENT);
            box(to, from, sent.getConversationType()).entries.add(new Entry(copy, true));
            receiver = receivers.get(to);
            if (receiver == null) {
                List<Message> queue = waiting.get(to);
                if (queue == null) {
                    queue = new ArrayList<>();
                    waiting.put(to, queue);
                }
                queue.add(copy.copy());
            }
        }
        if (receiver != null) {
            receiver.deliver(Collections.singletonList(copy.copy()), false);
        }
        return copy;
    }

    synchronized void updateSentStatus(String owner, Message message) {
        Box box = boxOrNull(owner, message.getTargetId());
        if (box == null) return;
        for (Entry entry : box.entries) {
            if (entry.message.getMessageId() == message.getMessageId()) {
                entry.message.setSentStatus(message.getSentStatus());
                entry.message.setUId(message.getUId());
            }
        }
    }

    /**
     * Up to count messages of owner's conversation with targetId that are older than
     * oldestMessageId (-1 or less: from the newest), newest first.
     */
    public synchronized List<Message> history(String owner, String targetId, int oldestMessageId, int count) {
        List<Message> result = new ArrayList<>();
        Box box = boxOrNull(owner, targetId);
        if (box == null) return result;
        for (int i = box.entries.size() - 1; i >= 0 && result.size() < count; i--) {
            Message message = box.entries.get(i).message;
            if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) {
                result.add(message.copy());
            }
        }
        return result;
    }

    /**
     * owner's listed conversations of the given types whose last message is older than
     * beforeTime (0: no bound), newest first, at most count.
     */
    synchronized List<Conversation> conversations(String owner, long beforeTime, int count, Set<Conversation.ConversationType> types) {
        List<Conversation> all = new ArrayList<>();
        Map<String, Box> map = boxes.get(owner);
        if (map == null) return all;
        for (Map.Entry<String, Box> e : map.entrySet()) {
            Box box = e.getValue();
            if (!box.listed || box.entries.isEmpty() || !types.contains(box.type)) continue;
            Message last = box.entries.get(box.entries.size() - 1).message;
            if (beforeTime > 0 && last.getSentTime() >= beforeTime) continue;
            Conversation conversation = new Conversation();
            conversation.setConversationType(box.type);
            conversation.setTargetId(e.getKey());
            conversation.setLatestMessage(last.getContent());
            conversation.setLatestMessageId(last.getMessageId());
            conversation.setSenderUserId(last.getSenderUserId());
            conversation.setSentTime(last.getSentTime());
            conversation.setReceivedTime(last.getReceivedTime());
            conversation.setUnreadMessageCount(unread(box));
            all.add(conversation);
        }
        Collections.sort(all, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return all.size() > count ? new ArrayList<>(all.subList(0, count)) : all;
    }

    synchronized int unreadCount(String owner, Set<Conversation.ConversationType> types) {
        int total = 0;
        Map<String, Box> map = boxes.get(owner);
        if (map == null) return 0;
        for (Box box : map.values()) {
            if (box.listed && types.contains(box.type)) total += unread(box);
        }
        return total;
    }

    /** Marks owner's received messages from targetId sent at or before timestamp as read. */
    synchronized void clearUnread(String owner, String targetId, long timestamp) {
        Box box = boxOrNull(owner, targetId);
        if (box == null) return;
        for (Entry entry : box.entries) {
            if (entry.incoming && entry.message.getSentTime() <= timestamp) entry.read = true;
        }
    }

    /** Takes the conversation off owner's list; its messages stay in the history. */
    synchronized void removeConversation(String owner, String targetId) {
        Box box = boxOrNull(owner, targetId);
        if (box != null) {
            box.listed = false;
            for (Entry entry : box.entries) entry.read = true;
        }
    }

    synchronized void addToBlacklist(String owner, String userId) {
        Set<String> set = blacklists.get(owner);
        if (set == null) {
            set = new HashSet<>();
            blacklists.put(owner, set);
        }
        set.add(userId);
    }

    private static int unread(Box box) {
        int n = 0;
        for (Entry entry : box.entries) if (!entry.read) n++;
        return n;
    }

    private Box boxOrNull(String owner, String targetId) {
        Map<String, Box> map = boxes.get(owner);
        return map == null ? null : map.get(targetId);
    }

    private Box box(String owner, String targetId, Conversation.ConversationType type) {
        Map<String, Box> map = boxes.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            boxes.put(owner, map);
        }
        Box box = map.get(targetId);
        if (box == null) {
            // A conversation is found by the owner and the other party's id alone, and its type is
            // fixed by its first message; the SDK tells conversations apart by type and target id
            // together. So a later message of another type with the same target goes into this box
            // and is listed and read under the first type.
            box = new Box(type == null ? Conversation.ConversationType.PRIVATE : type);
            map.put(targetId, box);
        }
        box.listed = true;
        return box;
    }
}
