/*
 * One user row of the follow lists. status and follow are the only fields that change after
 * construction: status through ListBean.setStatus, follow through setFollow.
 */
package com.lib.im.bean;

import com.lib.common.http.api.login.UserInfo;

/**
 * A row of the following / follower lists: the user's online status (apStatus: 1 online, 2 busy,
 * else offline), id, avatar, name and intro, whether the signed-in user follows them, and the full
 * user info the call button needs.
 */
public class FollowListBean implements ListBean {
    /**
     * Any value other than 1 or 2 counts as offline.
     */
    private int status;
    private final String targetId;
    private final String headImage;
    private final String name;
    private final String desc;
    /**
     * Not final, so the row can show a follow change without being rebuilt.
     */
    private boolean follow;
    /**
     * The full UserInfo, kept alongside the copied fields for the call button.
     */
    private final UserInfo userInfo;
    private final boolean robot;

    public FollowListBean(int status, String targetId, String headImage, String name, String desc,
                          boolean follow, UserInfo userInfo, boolean robot) {
        this.status = status;
        this.targetId = targetId;
        this.headImage = headImage;
        this.name = name;
        this.desc = desc;
        this.follow = follow;
        this.userInfo = userInfo;
        this.robot = robot;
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

    public String getDesc() {
        return desc;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isRobot() {
        return robot;
    }
}
