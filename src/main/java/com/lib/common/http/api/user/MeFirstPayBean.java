/*
 * Holds one payment option parsed by Gson. At the top level it has name, description, logo,
 * selected-logo and reference strings. A single nested CPRespDTO holds coin figures, a price
 * string, a payment method and a product id. Each field maps to its capitalised key through
 * @SerializedName, and every accessor passes values through unchanged.
 */
package com.lib.common.http.api.user;

import com.google.gson.annotations.SerializedName;

public class MeFirstPayBean {
    /**
     * CPResp
     */
    @SerializedName("CPResp")
    private CPRespDTO cPResp;
    /**
     * Description
     */
    @SerializedName("Description")
    private String description;
    /**
     * Logo
     */
    @SerializedName("Logo")
    private String logo;
    /**
     * Name
     */
    @SerializedName("Name")
    private String name;
    /**
     * Reference
     */
    @SerializedName("Reference")
    private String reference;
    /**
     * SelectLogoICON
     */
    @SerializedName("SelectLogo")
    private String selectLogo;

    /**
     * Null when the reply omits CPResp, so callers must check before reading coin or price fields.
     */
    public CPRespDTO getCPResp() {
        return this.cPResp;
    }

    /**
     * Description, Logo and Name are null whenever their keys are absent.
     */
    public String getDescription() {
        return this.description;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Reference is passed through as an opaque string.
     */
    public String getReference() {
        return this.reference;
    }

    /**
     * Reads the SelectLogo key, kept beside Logo as a separate string.
     */
    public String getSelectLogo() {
        return this.selectLogo;
    }

    public void setCPResp(CPRespDTO cPResp) {
        this.cPResp = cPResp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSelectLogo(String selectLogo) {
        this.selectLogo = selectLogo;
    }

    /**
     * Shares its field list with MePayBean.CPRespDTO, yet the two are distinct types, so values
     * must be copied field by field to move between them.
     */
    public static class CPRespDTO {

        /**
         * CoinActuallyGet
         */
        @SerializedName("CoinActuallyGet")
        private int coinActuallyGet;
        /**
         * CoinPreferentialRatio
         */
        @SerializedName("CoinPreferentialRatio")
        private int coinPreferentialRatio;
        /**
         * CoinPresent
         */
        @SerializedName("CoinPresent")
        private int coinPresent;
        /**
         * CoinShow
         */
        @SerializedName("CoinShow")
        private int coinShow;
        /**
         * IsTop
         */
        @SerializedName("IsTop")
        private int isTop;
        /**
         * Name
         */
        @SerializedName("Name")
        private String name;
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
         * The four coin figures are separate ints filled straight from their keys; none is
         * computed from another, and each reads 0 when its key is absent.
         */
        public int getCoinActuallyGet() {
            return this.coinActuallyGet;
        }

        public int getCoinPreferentialRatio() {
            return this.coinPreferentialRatio;
        }

        public int getCoinPresent() {
            return this.coinPresent;
        }

        public int getCoinShow() {
            return this.coinShow;
        }

        /**
         * IsTop arrives as an int rather than a boolean, so callers test its numeric value.
         */
        public int getIsTop() {
            return this.isTop;
        }

        public String getName() {
            return this.name;
        }

        public String getPaymentMethod() {
            return this.paymentMethod;
        }

        /**
         * Price stays a string, so any arithmetic or formatting needs parsing by the caller, and
         * its format is whatever the server sends.
         */
        public String getPrice() {
            return this.price;
        }

        /**
         * ProductID and PaymentMethod are stored as received, with no validation.
         */
        public String getProductID() {
            return this.productID;
        }

        public void setCoinActuallyGet(int coinActuallyGet) {
            this.coinActuallyGet = coinActuallyGet;
        }

        public void setCoinPreferentialRatio(int coinPreferentialRatio) {
            this.coinPreferentialRatio = coinPreferentialRatio;
        }

        public void setCoinPresent(int coinPresent) {
            this.coinPresent = coinPresent;
        }

        public void setCoinShow(int coinShow) {
            this.coinShow = coinShow;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setName(String name) {
            this.name = name;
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
    }
}
