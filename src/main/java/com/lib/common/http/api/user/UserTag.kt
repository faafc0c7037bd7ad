/*
 * Gson-mapped tag with an id, a count and a name, each keeping its default when its key is
 * missing.
 */
package com.lib.common.http.api.user

import com.google.gson.annotations.SerializedName

class UserTag {
    @SerializedName("ID")
    var id: Int = 0

    @SerializedName("Num")
    var num: Int = 0

    @SerializedName("Name")
    var name: String = ""
}
