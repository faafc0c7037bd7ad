package com.lib.common.activity

/** The extras of the web page screen (HtmlActivity, route /common/web): its callers put these keys. */
object Constant {
    /** The address of the page to show. */
    const val INTENT_URL = "url"

    /** The title of the page. */
    const val INTENT_TITLE = "title"
}
