/*
 * Holds an order reply parsed by Gson: an order number and three URL strings for the main, return
 * and cancel targets, all passed through unchanged.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

public class PayOrderBean {

    /**
     * CancelURL
     */
    @SerializedName("CancelURL")
    private String cancelURL;
    /**
     * OrderNo
     */
    @SerializedName("OrderNo")
    private String orderNo;
    /**
     * ReturnURL
     */
    @SerializedName("ReturnURL")
    private String returnURL;
    /**
     * URL
     */
    @SerializedName("URL")
    private String url;

    public String getCancelURL() {
        return this.cancelURL;
    }

    /**
     * OrderNo is a string, so leading zeros or letters in it are kept exactly.
     */
    public String getOrderNo() {
        return this.orderNo;
    }

    public String getReturnURL() {
        return this.returnURL;
    }

    /**
     * Named getURL for the URL key; null when the key is absent.
     */
    public String getURL() {
        return this.url;
    }

    public void setCancelURL(String cancelURL) {
        this.cancelURL = cancelURL;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReturnURL(String returnURL) {
        this.returnURL = returnURL;
    }

    public void setURL(String url) {
        this.url = url;
    }
}
