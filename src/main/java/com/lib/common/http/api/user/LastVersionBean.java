/*
 * Holds a published-version record parsed by Gson, with each field tied to its key through
 * @SerializedName and exposed by pass-through accessors. Nothing here compares versions or acts on
 * ForceUpgrade; callers read the values and decide.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

/**
 * 检查上架版本返回
 */
public class LastVersionBean {

    /**
     * AppID
     */
    @SerializedName("AppID")
    private String appID;
    /**
     * Content
     */
    @SerializedName("Content")
    private String content;
    /**
     * ForceUpgrade
     */
    @SerializedName("ForceUpgrade")
    private int forceUpgrade;
    /**
     * Platform
     */
    @SerializedName("Platform")
    private int platform;
    /**
     * Status
     */
    @SerializedName("Status")
    private int status;
    /**
     * Title
     */
    @SerializedName("Title")
    private String title;
    /**
     * URL
     */
    @SerializedName("URL")
    private String url;
    /**
     * Version
     */
    @SerializedName("Version")
    private String version;

    public String getAppID() {
        return this.appID;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * ForceUpgrade is an int, not a boolean, so callers compare its value; a missing key reads as
     * 0.
     */
    public int getForceUpgrade() {
        return this.forceUpgrade;
    }

    public int getPlatform() {
        return this.platform;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Named getURL for the URL key; the string is returned as sent, with no check that it is well
     * formed.
     */
    public String getURL() {
        return this.url;
    }

    /**
     * Version is kept as text, so ordering it against another version needs parsing by the caller,
     * because plain string comparison puts 10 before 9.
     */
    public String getVersion() {
        return this.version;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
