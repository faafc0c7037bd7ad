/*
 * Page and size pair whose methods change this instance in place and then return it.
 */
package com.lib.common.http.model.common

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("page")
    var page: Int = 1,
    @SerializedName("size")
    var size: Int = 20
) : IPage {
    override fun revertPage(): IPage {
        if (page > 1)
            page--
        return this
    }

    override fun updateLimit(limit: Int): IPage {
        // A limit below 1 becomes 1, so updateLimit(0) sets size to 1.
        this.size = if (limit < 1) 1 else limit
        return this
    }

    override fun updatePage(page: Int): IPage {
        // Values below 1 become 0, unlike revertPage, which stops at 1. For example,
        // updatePage(-3) sets page to 0.
        this.page = if (page < 1) 0 else page
        return this
    }

    override fun nextPage(): Page {
        page++
        return this
    }
}
