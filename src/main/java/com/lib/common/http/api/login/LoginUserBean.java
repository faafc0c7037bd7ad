/*
 * Carries the SrvToken and User parts of a login reply, which Gson fills through @SerializedName.
 * It also offers static shortcuts that read the signed-in user from UserSession rather than from
 * any instance. The nested FilePath and SrvTokenDTO types are plain holders, and SrvTokenDTO
 * groups the Token string with its ExpiredTime and UID integers.
 */
package com.lib.common.http.api.login;

import com.google.gson.annotations.SerializedName;
import com.lib.common.utils.UserSession;

public class LoginUserBean {
    /**
     * SrvToken
     */
    @SerializedName("SrvToken")
    private SrvTokenDTO srvToken;
    /**
     * User
     */
    @SerializedName("User")
    private UserInfo user;


    /**
     * Ignores instance state and returns whatever UserSession currently holds, so it can differ
     * from getUser on a freshly parsed reply.
     */
    public static UserInfo getLocalUserBean() {
        return UserSession.getUser();
    }

    /**
     * 获取当前用户Id
     *
     * @return id
     */
    public static int getLocalUserId() {
        // Calls getUid on the session user directly, so if UserSession.getUser returns null this
        // line throws NullPointerException.
        return UserSession.getUser().getUid();
    }


    public SrvTokenDTO getSrvToken() {
        return this.srvToken;
    }

    public UserInfo getUser() {
        return this.user;
    }

    public void setSrvToken(SrvTokenDTO srvToken) {
        this.srvToken = srvToken;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Both paths start as empty strings, so a reply that omits ByByte or ByFile leaves them empty
     * rather than null.
     */
    public static class FilePath {

        /**
         * ByByte
         */
        @SerializedName("ByByte")
        private String byByte = "";
        /**
         * ByFile
         */
        @SerializedName("ByFile")
        private String byFile = "";

        public String getByByte() {
            return this.byByte;
        }

        public String getByFile() {
            return this.byFile;
        }

        public void setByByte(String byByte) {
            this.byByte = byByte;
        }

        public void setByFile(String byFile) {
            this.byFile = byFile;
        }
    }


    public static class SrvTokenDTO {
        /**
         * ExpiredTime
         */
        @SerializedName("ExpiredTime")
        private int expiredTime;
        /**
         * Token
         */
        @SerializedName("Token")
        private String token;
        /**
         * UID
         */
        @SerializedName("UID")
        private int uID;

        public int getExpiredTime() {
            return this.expiredTime;
        }

        public String getToken() {
            return this.token;
        }

        public int getUID() {
            return this.uID;
        }

        public void setExpiredTime(int expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUID(int uID) {
            this.uID = uID;
        }
    }
}
