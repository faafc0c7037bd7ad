package com.lib.common.http.api.user

import com.google.gson.annotations.SerializedName
import com.lib.common.http.api.login.LoginUserBean

/**
 * Reply of UserApi.fileUpload (not wrapped in BaseData): code 200 and the stored file's paths.
 */
data class UploadBean(
    @SerializedName("Code")
    val code: Int = 0,
    @SerializedName("Message")
    val message: String = "",
    @SerializedName("Data")
    val data: LoginUserBean.FilePath? = null
)
