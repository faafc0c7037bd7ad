/*
 * Immutable apart from the online status, which lists update in place through ListBean.setStatus.
 * Every other field is fixed by the constructor, so a new last message or unread count needs a new
 * row object.
 */
package com.lib.im.bean;

import com.lib.common.http.api.im.RobotMsg;
import com.lib.common.rong.message.IMMessageType;

/**
 * A row of the chat list (one IM conversation): the other user's online status, avatar, id and
 * name, the last message's time, preview text and type, the unread count, the robot data carried in
 * the last message's extra (null if none), and whether the user is banned.
 */
public class ChatListBean implements ListBean {
    /**
     * The only field that is not final, so the row can follow status changes without being
     * rebuilt.
     */
    private int status;
    private final String headImage;
    private final String targetId;
    private final String name;
    private final long time;
    private final String lastMessage;
    private final IMMessageType lastMessageType;
    private final int unreadMessageCount;
    /**
     * Null when the last message carried no robot data.
     */
    private final RobotMsg robotMsg;
    private final boolean ban;

    /**
     * Stores every argument exactly as given, nulls included, with no checks.
     */
    public ChatListBean(int status, String headImage, String targetId, String name, long time, String lastMessage,
                        IMMessageType lastMessageType, int unreadMessageCount, RobotMsg robotMsg, boolean ban) {
        this.status = status;
        this.headImage = headImage;
        this.targetId = targetId;
        this.name = name;
        this.time = time;
        this.lastMessage = lastMessage;
        this.lastMessageType = lastMessageType;
        this.unreadMessageCount = unreadMessageCount;
        this.robotMsg = robotMsg;
        this.ban = ban;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public String getHeadImage() {
        return headImage;
    }

    @Override
    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public IMMessageType getLastMessageType() {
        return lastMessageType;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public RobotMsg getRobotMsg() {
        return robotMsg;
    }

    public boolean isBan() {
        return ban;
    }
}
