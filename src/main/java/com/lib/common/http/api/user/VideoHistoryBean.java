/*
 * A read-only call history row that Gson fills through its fields; only getters are exposed. The
 * class has the implicit no-argument constructor, so createdAt keeps its empty default when the
 * key is missing, while opposite stays null and videoDuration stays 0.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;
import com.lib.common.http.api.login.UserInfo;

/**
 * One entry of the call history (UserApi.videoHistory): the other user, the call length in
 * seconds and when it happened (ms since the epoch, as text).
 */
public class VideoHistoryBean {
    @SerializedName("Opposite")
    private UserInfo opposite;
    @SerializedName("VideoDuration")
    private int videoDuration;
    @SerializedName("CreatedAt")
    private String createdAt = "";

    public UserInfo getOpposite() {
        return opposite;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
