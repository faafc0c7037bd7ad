package com.lib.common.activity

/** The extras of the web page screen (HtmlActivity). */
object Constant {
    /** The address of the page to show. */
    const val INTENT_URL = "data_common_url"

    /** The title of the page. */
    const val INTENT_TITLE = "data_common_title"
}
