/*
 * Holds one channel record parsed from JSON by Gson, with each field bound to its capitalised key
 * through @SerializedName. Numbers arrive as ints except Money, which is a double, and CreatedAt
 * stays an unparsed string. Getters and setters pass values through unchanged.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

/**
 * 频道记录相关
 */
public class ChannelRecordRespBean {

    /**
     * ID
     */
    @SerializedName("ID")
    private int id;
    /**
     * Anchor
     */
    @SerializedName("Anchor")
    private int anchor;
    /**
     * ChannelCover
     */
    @SerializedName("ChannelCover")
    private String channelCover;
    /**
     * ChannelName
     */
    @SerializedName("ChannelName")
    private String channelName;
    /**
     * ChannelState
     */
    @SerializedName("ChannelState")
    private int channelState;
    /**
     * ChannelTitle
     */
    @SerializedName("ChannelTitle")
    private String channelTitle;
    /**
     * ChannelType
     */
    @SerializedName("ChannelType")
    private int channelType;
    /**
     * Coin
     */
    @SerializedName("Coin")
    private int coin;
    /**
     * CreatedAt
     */
    @SerializedName("CreatedAt")
    private String createdAt;
    /**
     * Money
     */
    @SerializedName("Money")
    private double money;
    /**
     * VideoDuration
     */
    @SerializedName("VideoDuration")
    private int videoDuration;

    /**
     * A numeric key missing from the reply leaves its primitive field at 0, so callers cannot tell
     * an absent Anchor, ChannelState, ChannelType, Coin or VideoDuration from a real zero.
     */
    public int getAnchor() {
        return this.anchor;
    }

    /**
     * String fields such as ChannelCover, ChannelName and ChannelTitle stay null when their keys
     * are absent.
     */
    public String getChannelCover() {
        return this.channelCover;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public int getChannelState() {
        return this.channelState;
    }

    public String getChannelTitle() {
        return this.channelTitle;
    }

    public int getChannelType() {
        return this.channelType;
    }

    public int getCoin() {
        return this.coin;
    }

    /**
     * Returned exactly as received; any date handling is up to the caller, and the value is null
     * when the key is absent.
     */
    public String getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Named getID to match the ID key, while the field itself is id.
     */
    public int getID() {
        return this.id;
    }

    /**
     * Money is the only floating-point amount here, so sums of it can carry binary rounding,
     * unlike the integer Coin.
     */
    public double getMoney() {
        return this.money;
    }

    public int getVideoDuration() {
        return this.videoDuration;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setChannelCover(String channelCover) {
        this.channelCover = channelCover;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelState(int channelState) {
        this.channelState = channelState;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
