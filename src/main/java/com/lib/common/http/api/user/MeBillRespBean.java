/*
 * Holds one bill entry parsed by Gson, made of the Coin, BeforeCoin and AfterCoin integers plus
 * the Remark and Time strings.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

public class MeBillRespBean {

    /**
     * AfterCoin
     */
    @SerializedName("AfterCoin")
    private int afterCoin;
    /**
     * BeforeCoin
     */
    @SerializedName("BeforeCoin")
    private int beforeCoin;
    /**
     * Coin
     */
    @SerializedName("Coin")
    private int coin;
    /**
     * Remark
     */
    @SerializedName("Remark")
    private String remark;
    /**
     * Time
     */
    @SerializedName("Time")
    private String time;

    /**
     * The three coin counts are stored independently as sent, and no accessor derives one from the
     * others.
     */
    public int getAfterCoin() {
        return this.afterCoin;
    }

    public int getBeforeCoin() {
        return this.beforeCoin;
    }

    public int getCoin() {
        return this.coin;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Time is kept as an unparsed string and is null when the key is absent.
     */
    public String getTime() {
        return this.time;
    }

    public void setAfterCoin(int afterCoin) {
        this.afterCoin = afterCoin;
    }

    public void setBeforeCoin(int beforeCoin) {
        this.beforeCoin = beforeCoin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
