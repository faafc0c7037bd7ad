/*
 * Holds a Code string and a Send flag behind plain getters and setters. With no @SerializedName,
 * any mapper that reads keys from field names expects them spelled Code and Send.
 */
package com.lib.common.http.api.login;

public class EmailBean {
    /**
     * Code
     */
    private String Code;
    /**
     * Send
     */
    private boolean Send;

    public String getCode() {
        return this.Code;
    }

    public boolean isSend() {
        return this.Send;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public void setSend(boolean send) {
        this.Send = send;
    }
}
