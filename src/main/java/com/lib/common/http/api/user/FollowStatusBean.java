/*
 * Holds one follow flag that Gson fills from the FollowStatus, HandleResult or IsFollow key,
 * whichever the reply carries; when several appear, the last one read wins.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

/**
 * 关注
 */
public class FollowStatusBean {

    /**
     * FollowStatus
     */
    @SerializedName(value = "FollowStatus", alternate = {"HandleResult", "IsFollow"})
    private boolean followStatus;

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }
}
