/*
 * Used as the postcard callback of that route; it adds only the peer's id, under data_user_id.
 */
package com.lib.im.viewmodel

import com.alibaba.android.arouter.facade.Postcard

/**
 * Fills the route opened when a normal non-VIP user tries to send in the chat: the page gets the
 * peer's user id.
 */
class ImChatRouteAction(
    private val viewModel: ImChatViewModel,
    private val userId: String,
) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.withString("data_user_id", userId)
    }
}
