/*
 * Holds one pay way that Gson fills from the JSON keys named in SerializedName, and flattens it to
 * a Parcel and back. A Parcel has no field names, so writeToParcel and CREATOR.createFromParcel
 * must handle fields in exactly the same sequence.
 */
package com.lib.common.http.api.pay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import android.os.Parcel

/**
 * A pay way with its packages (PayApi.newPayCpm / newPayVipPkg).
 */
data class PayData(
    @SerializedName("Description")
    val description: String,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("Icon")
    val icon: String,
    @SerializedName("PayPackage")
    val payPackage: List<PayPackage>,
    @SerializedName("PayWay")
    val payWay: String,
    @SerializedName("Pkg")
    val packageName: String,
    @SerializedName("Status")
    val status: Int,
    @SerializedName("Title")
    val title: String,
    @SerializedName("limited_pay_package")
    val limitedPayPackage: PayPackage?
) : Parcelable {
    override fun describeContents(): Int = 0

    // Read back in the same order by CREATOR.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeInt(id)
        dest.writeString(icon)
        dest.writeTypedList(payPackage)
        dest.writeString(payWay)
        dest.writeString(packageName)
        dest.writeInt(status)
        dest.writeString(title)
        // A 0 or 1 flag marks whether the nullable limitedPayPackage follows, and createFromParcel
        // reads this flag first.
        if (limitedPayPackage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The package is written without a class name, so reading it back must call
            // PayPackage.CREATOR directly.
            limitedPayPackage.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PayData> = object : Parcelable.Creator<PayData> {
            // orEmpty turns null strings or a null list into empty values, so the non-null fields
            // never receive null.
            override fun createFromParcel(parcel: Parcel): PayData = PayData(
                parcel.readString().orEmpty(),
                parcel.readInt(),
                parcel.readString().orEmpty(),
                parcel.createTypedArrayList(PayPackage.CREATOR).orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt(),
                parcel.readString().orEmpty(),
                if (parcel.readInt() == 0) null else PayPackage.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<PayData?> = arrayOfNulls(size)
        }
    }
}
