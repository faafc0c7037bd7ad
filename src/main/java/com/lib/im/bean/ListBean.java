/*
 * Shared by the row types, so a list can find a row by user id and update its status in place.
 */
package com.lib.im.bean;

/**
 * Data of one row of the IM lists (chats, follows, followers, call history): every row belongs to
 * one other user.
 */
public interface ListBean {
    /** The other user's id. */
    String getTargetId();

    /** The other user's online status (AnchorStatusChange.status); updated as it changes. */
    int getStatus();

    void setStatus(int status);
}
