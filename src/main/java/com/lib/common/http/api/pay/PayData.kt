package com.lib.common.http.api.pay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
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
) : Parcelable
