/*
 * Holds one application status reply parsed by Gson: ApplyID, AuditStatus and UID ints, Posture
 * and Remark strings, and a Submitted flag, all passed through unchanged.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

public class UserApplyAnchorBean {
    /**
     * ApplyID
     */
    @SerializedName("ApplyID")
    private int applyID;
    /**
     * AuditStatus
     */
    @SerializedName("AuditStatus")
    private int auditStatus;
    /**
     * Posture
     */
    @SerializedName("Posture")
    private String posture;
    /**
     * Remark
     */
    @SerializedName("Remark")
    private String remark;
    /**
     * Submitted
     */
    @SerializedName("Submitted")
    private boolean submitted;
    /**
     * UID
     */
    @SerializedName("UID")
    private int uid;

    public int getApplyID() {
        return this.applyID;
    }

    /**
     * AuditStatus is an int code that is not interpreted here, and an absent key reads as 0.
     */
    public int getAuditStatus() {
        return this.auditStatus;
    }

    /**
     * Posture is stored as the raw string sent, with no format check.
     */
    public String getPosture() {
        return this.posture;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getUID() {
        return this.uid;
    }

    /**
     * Submitted defaults to false when the key is missing, so a missing key and an explicit false
     * look the same.
     */
    public boolean isSubmitted() {
        return this.submitted;
    }

    public void setApplyID(int applyID) {
        this.applyID = applyID;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setPosture(String posture) {
        this.posture = posture;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setUID(int uid) {
        this.uid = uid;
    }
}
