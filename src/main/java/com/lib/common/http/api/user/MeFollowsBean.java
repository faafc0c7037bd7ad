/*
 * Holds one user entry parsed by Gson, with each field tied to its key by @SerializedName. The
 * entry has a channel id, head image, introduction, nickname, online status, role, user id and a
 * follow flag.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

public class MeFollowsBean {
    /**
     * ChannelID
     */
    @SerializedName("ChannelID")
    private int channelID;
    /**
     * HeadImage
     */
    @SerializedName("HeadImage")
    private String headImage;
    /**
     * Introduce
     */
    @SerializedName("Introduce")
    private String introduce;
    /**
     * IsFollow
     */

    @SerializedName("IsFollow")
    private boolean isFollow;
    /**
     * NickName
     */
    @SerializedName("NickName")
    private String nickName;
    /**
     * OnlineStatus
     */
    @SerializedName("OnlineStatus")
    private int onlineStatus;
    /**
     * Role
     */
    @SerializedName("Role")
    private int role;
    /**
     * UID
     */
    @SerializedName("UID")
    private int uid;

    /**
     * ChannelID, OnlineStatus, Role and UID are primitives, so an absent key reads as 0.
     */
    public int getChannelID() {
        return this.channelID;
    }

    public String getHeadImage() {
        return this.headImage;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public String getNickName() {
        return this.nickName;
    }

    /**
     * OnlineStatus is an int whose codes are not interpreted here.
     */
    public int getOnlineStatus() {
        return this.onlineStatus;
    }

    public int getRole() {
        return this.role;
    }

    /**
     * Named getUID for the UID key, while the field is uid.
     */
    public int getUID() {
        return this.uid;
    }

    /**
     * The accessors are isFollow and setFollow, while the field is isFollow and the key is
     * IsFollow. Gson binds by field, so the accessor names do not affect parsing.
     */
    public boolean isFollow() {
        return this.isFollow;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUID(int uid) {
        this.uid = uid;
    }
}
