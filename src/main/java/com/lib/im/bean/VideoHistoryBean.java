/*
 * Carries one call history entry from the data source to the list adapter. Every field is fixed in
 * the constructor except status, which the ListBean getter and setter expose so that a row's
 * online state can change in place without building a new row.
 */
package com.lib.im.bean;

/**
 * A row of the call history list: the other user's online status, id, avatar and name, the call's
 * length in seconds and its time in seconds since the epoch.
 */
public class VideoHistoryBean implements ListBean {
    /**
     * The only field that is not final, because setStatus replaces it after the row is built.
     */
    private int status;
    private final String targetId;
    private final String headImage;
    private final String name;
    private final int videoDuration;
    private final long createdAt;

    public VideoHistoryBean(int status, String targetId, String headImage, String name, int videoDuration, long createdAt) {
        this.status = status;
        this.targetId = targetId;
        this.headImage = headImage;
        this.name = name;
        this.videoDuration = videoDuration;
        this.createdAt = createdAt;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getTargetId() {
        return targetId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getName() {
        return name;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
