/*
 * Holds one pay package as Gson decodes it from the JSON keys named in each SerializedName, and
 * carries it between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order, and Creator.createFromParcel reads them back by position in that same order,
 * so any added, removed or reordered field must change in both lists together. Two computed
 * properties turn the price strings into rupee-prefixed display text rounded to a whole number.
 */
package com.lib.common.http.api.pay

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.roundToInt
import com.google.gson.annotations.SerializedName

/**
 * Has 25 constructor properties, and only deletedAt is nullable; every other String is non-null,
 * which the Creator enforces with !! when reading.
 */
data class PayPackage(
    @SerializedName("CoinActuallyGet")
    val coinActuallyGet: Int,
    @SerializedName("CoinPreferentialRatio")
    val coinPreferentialRatio: Int,
    @SerializedName("CoinPresent")
    val coinPresent: Int,
    @SerializedName("CoinShow")
    val coinShow: Int,
    @SerializedName("CreatedAt")
    val createdAt: String,
    @SerializedName("DeletedAt")
    val deletedAt: String?,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("IsTop")
    val ssTop: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("NewEnjoy")
    val newEnjoy: Int,
    @SerializedName("PackageType")
    val packageType: Int,
    @SerializedName("PaymentMethod")
    val paymentMethod: String,
    @SerializedName("Price")
    val price: String,
    @SerializedName("OriginPrice")
    val originPrice: String,
    @SerializedName("ProductID")
    val productId: String,
    @SerializedName("Sort")
    val sort: Int,
    @SerializedName("Status")
    val status: Int,
    @SerializedName("UpdatedAt")
    val updatedAt: String,
    @SerializedName("VipCoinPresent")
    val vipCoinPresent: Int,
    @SerializedName("VipDuration")
    val vipDuration: Int,
    @SerializedName("VipDurationUnit")
    val vipDurationUnit: String,
    @SerializedName("VipPreferentialRatio")
    val vipPreferentialRatio: Int,
    @SerializedName("Descript")
    val descript: String,
    @SerializedName("PriceUint")
    val priceUint: String,
    @SerializedName("tag")
    val tag: String
) : Parcelable {
    // Falls back to the raw text when the price is not a number
    val originPriceWithSymbol: String
        get() = runCatching {
            "₹${originPrice.toFloat().roundToInt()}"
        }.getOrDefault("₹$originPrice")

    // Parses price as a Float and rounds it, with ties going up: "99.5" becomes "₹100", while
    // "abc" makes toFloat throw, which runCatching catches to give "₹abc".
    val priceWithSymbol: String
        get() = runCatching {
            "₹${price.toFloat().roundToInt()}"
        }.getOrDefault("₹$price")

    // Parcel has no field names, so the order of these writes is the only contract with
    // createFromParcel: Ints and Strings must line up slot for slot.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coinActuallyGet)
        dest.writeInt(coinPreferentialRatio)
        dest.writeInt(coinPresent)
        dest.writeInt(coinShow)
        dest.writeString(createdAt)
        // writeString also takes null, which is why deletedAt is the one string read back without
        // !!.
        dest.writeString(deletedAt)
        dest.writeInt(id)
        dest.writeInt(ssTop)
        dest.writeString(name)
        dest.writeInt(newEnjoy)
        dest.writeInt(packageType)
        dest.writeString(paymentMethod)
        dest.writeString(price)
        dest.writeString(originPrice)
        dest.writeString(productId)
        dest.writeInt(sort)
        dest.writeInt(status)
        dest.writeString(updatedAt)
        dest.writeInt(vipCoinPresent)
        dest.writeInt(vipDuration)
        dest.writeString(vipDurationUnit)
        dest.writeInt(vipPreferentialRatio)
        dest.writeString(descript)
        dest.writeString(priceUint)
        dest.writeString(tag)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds a PayPackage by passing the reads positionally to the constructor; a null in any
    // non-null string slot throws NullPointerException through !!.
    class Creator : Parcelable.Creator<PayPackage> {
        override fun createFromParcel(parcel: Parcel): PayPackage {
            return PayPackage(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Android uses this to size arrays when unparceling lists.
         */
        override fun newArray(size: Int): Array<PayPackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayPackage> = Creator()
    }
}
