/*
 * Holds one VIP package parsed by Gson. It pairs a product id, payment method and price string
 * with a duration, its unit, a package type, a coin present and a preferential ratio. Every
 * accessor passes its field through unchanged.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

public class PayVipPagBean {

    /**
     * Name
     */
    @SerializedName("Name")
    private String name;
    /**
     * PackageType
     */
    @SerializedName("PackageType")
    private int packageType;
    /**
     * PaymentMethod
     */
    @SerializedName("PaymentMethod")
    private String paymentMethod;
    /**
     * Price
     */
    @SerializedName("Price")
    private String price;
    /**
     * ProductID
     */
    @SerializedName("ProductID")
    private String productID;
    /**
     * VipCoinPresent
     */
    @SerializedName("VipCoinPresent")
    private int vipCoinPresent;
    /**
     * VipDuration
     */
    @SerializedName("VipDuration")
    private int vipDuration;
    /**
     * VipDurationUnit
     */
    @SerializedName("VipDurationUnit")
    private String vipDurationUnit;
    /**
     * VipPreferentialRatio
     */
    @SerializedName("VipPreferentialRatio")
    private int vipPreferentialRatio;

    public String getName() {
        return this.name;
    }

    /**
     * PackageType is an int code that is not interpreted here; an absent key reads as 0.
     */
    public int getPackageType() {
        return this.packageType;
    }

    public String getPaymentMethod() {
        return this.paymentMethod;
    }

    /**
     * Price is kept as text, so the caller must parse it before comparing or summing packages.
     */
    public String getPrice() {
        return this.price;
    }

    /**
     * ProductID is returned as received, with no validation.
     */
    public String getProductID() {
        return this.productID;
    }

    public int getVipCoinPresent() {
        return this.vipCoinPresent;
    }

    /**
     * VipDuration is only a count. Read it with getVipDurationUnit, since the unit string decides
     * what the number measures, and nothing here converts between units.
     */
    public int getVipDuration() {
        return this.vipDuration;
    }

    public String getVipDurationUnit() {
        return this.vipDurationUnit;
    }

    /**
     * VipPreferentialRatio and VipCoinPresent are ints filled straight from their keys, with no
     * computed relation to Price.
     */
    public int getVipPreferentialRatio() {
        return this.vipPreferentialRatio;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setVipCoinPresent(int vipCoinPresent) {
        this.vipCoinPresent = vipCoinPresent;
    }

    public void setVipDuration(int vipDuration) {
        this.vipDuration = vipDuration;
    }

    public void setVipDurationUnit(String vipDurationUnit) {
        this.vipDurationUnit = vipDurationUnit;
    }

    public void setVipPreferentialRatio(int vipPreferentialRatio) {
        this.vipPreferentialRatio = vipPreferentialRatio;
    }
}
