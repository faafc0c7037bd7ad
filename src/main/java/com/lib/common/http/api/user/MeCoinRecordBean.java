/*
 * Holds a coin record parsed by Gson and, on request, derives the day of month from its
 * TakeEffectAt text. ActiveAt stays raw, and CoinPresent and Status pass through unchanged.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MeCoinRecordBean {

    /**
     * ActiveAt
     */
    @SerializedName("ActiveAt")
    private String activeAt;
    /**
     * CoinPresent
     */
    @SerializedName("CoinPresent")
    private int coinPresent;
    /**
     * Status
     */
    @SerializedName("Status")
    private int status;
    /**
     * TakeEffectAt
     */
    @SerializedName("TakeEffectAt")
    private String takeEffectAt;

    public String getActiveAt() {
        return this.activeAt;
    }

    public int getCoinPresent() {
        return this.coinPresent;
    }

    /**
     * Day of month of TakeEffectAt, or 0 if it cannot be parsed.
     */
    public int getDay() {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. Parsing and the Calendar below both use the default time zone, so the day
        // matches the text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            // parse reads from the start and ignores trailing text, so a fractional-second or zone
            // suffix after the seconds is dropped. Only ParseException is caught, so other
            // failures, such as a null string, reach the caller.
            Date date = simpleDateFormat.parse(this.getTakeEffectAt());
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            // 5 is Calendar.DAY_OF_MONTH, so a string whose day part is 07 yields 7.
            return instance.get(5);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    public int getStatus() {
        return this.status;
    }

    public String getTakeEffectAt() {
        return this.takeEffectAt;
    }

    public void setActiveAt(String activeAt) {
        this.activeAt = activeAt;
    }

    public void setCoinPresent(int coinPresent) {
        this.coinPresent = coinPresent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTakeEffectAt(String takeEffectAt) {
        this.takeEffectAt = takeEffectAt;
    }
}
