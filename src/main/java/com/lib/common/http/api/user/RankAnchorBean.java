/*
 * Holds one row parsed by Gson: a No int, a Num value held as a long, and two nested AnchorInfoDTO
 * parts read from the AnchorInfo and UserInfo keys. Both nested parts share one type, so the same
 * accessors read either.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

public class RankAnchorBean {

    /**
     * AnchorInfo
     */
    @SerializedName("AnchorInfo")
    private AnchorInfoDTO anchorInfo;
    /**
     * No
     */
    @SerializedName("No")
    private int no;
    /**
     * Num
     */
    @SerializedName("Num")
    private long num;

    /**
     * Either nested part is null when its key is absent, and the explicit null initializer here is
     * the same as the default.
     */
    @SerializedName("UserInfo")
    private AnchorInfoDTO userInfo = null;

    public AnchorInfoDTO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AnchorInfoDTO userInfo) {
        this.userInfo = userInfo;
    }

    public AnchorInfoDTO getAnchorInfo() {
        return this.anchorInfo;
    }

    public int getNo() {
        return this.no;
    }

    /**
     * Num is a long, so it can exceed the int range that No and the nested ids use.
     */
    public long getNum() {
        return this.num;
    }

    public void setAnchorInfo(AnchorInfoDTO anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public static class AnchorInfoDTO {
        /**
         * HeadImage
         */
        @SerializedName("HeadImage")
        private String headImage;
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
        @SerializedName("AnswerMode")
        private int onlineStatus;
        /**
         * Sex
         */
        @SerializedName("Sex")
        private int sex;
        /**
         * UID
         */
        @SerializedName("UID")
        private int uid;

        public String getHeadImage() {
            return this.headImage;
        }

        public String getNickName() {
            return this.nickName;
        }

        public int getOnlineStatus() {
            return this.onlineStatus;
        }

        /**
         * Sex is an int code not interpreted here; an absent key reads as 0.
         */
        public int getSex() {
            return this.sex;
        }

        public int getUID() {
            return this.uid;
        }

        /**
         * The doubled Is in isIsFollow follows the field name isFollow; the value comes from the
         * IsFollow key.
         */
        public boolean isIsFollow() {
            return this.isFollow;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUID(int uid) {
            this.uid = uid;
        }
    }
}
