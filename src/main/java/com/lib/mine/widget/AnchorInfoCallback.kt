/*
 * Feeds a loaded profile into an anchor profile view's model and header.
 */
package com.lib.mine.widget

import com.lib.common.http.api.login.UserInfo

/**
 * Receives a freshly loaded profile for an anchor profile view; kind 0 (the only kind built)
 * stores it in the view's model and redraws the header.
 */
class AnchorInfoCallback(private val view: AnchorInfoView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // Data that is not a UserInfo, null included, changes nothing.
        val user = data as? UserInfo ?: return
        view.viewModel.userInfo = user
        view.bind(user)
    }
}
