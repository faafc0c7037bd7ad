// Stands in for RongCloud IM (io.rong.imlib.model.Conversation): one entry of the conversation list
// kept by the in-process IM (see io.rong.imlib.InProcessImServer).
package io.rong.imlib.model;

public class Conversation {
    /**
     * This stub has only three conversation types, and they carry no int values; RongCloud's
     * ConversationType has more, such as CHATROOM, and each of its types carries an int value.
     */
    public enum ConversationType { PRIVATE, GROUP, SYSTEM }

    private ConversationType conversationType;
    private String targetId;
    private MessageContent latestMessage;
    private int latestMessageId;
    private String senderUserId;
    private long sentTime;
    private long receivedTime;
    private int unreadMessageCount;

    public ConversationType getConversationType() { return conversationType; }
    public void setConversationType(ConversationType conversationType) { this.conversationType = conversationType; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public MessageContent getLatestMessage() { return latestMessage; }
    public void setLatestMessage(MessageContent latestMessage) { this.latestMessage = latestMessage; }
    public int getLatestMessageId() { return latestMessageId; }
    public void setLatestMessageId(int latestMessageId) { this.latestMessageId = latestMessageId; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long receivedTime) { this.receivedTime = receivedTime; }
    public int getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(int unreadMessageCount) { this.unreadMessageCount = unreadMessageCount; }

    @Override
    public String toString() {
        return "Conversation{" + conversationType + ", targetId=" + targetId + ", unread=" + unreadMessageCount + ", latest=" + latestMessage + "}";
    }
}
