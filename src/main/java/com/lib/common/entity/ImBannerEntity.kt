package com.lib.common.entity

import com.google.gson.annotations.SerializedName

/**
 * One banner of the chat list: image (relative or absolute URL) and the page it opens.
 */
data class ImBannerEntity(
    @SerializedName("img")
    val img: String? = null,
    @SerializedName("jump_url")
    val jump_url: String? = null
)

/**
 * Reply of MainApi.getBanner.
 */
data class ImBannerListEntity(
    @SerializedName("list")
    val list: List<ImBannerEntity>? = null
)
