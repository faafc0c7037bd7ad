/*
 * Fills a route Postcard before navigation; any kind but 1 leaves it untouched, and the result is
 * always Unit.
 */
package com.lib.main

import com.alibaba.android.arouter.facade.Postcard

/**
 * Postcard callback of the chat route; [kind] picks the body.
 * Kind 1: opens the chat with user [uid] (ImChatActivity reads it from "data_uid").
 */
class ChatRouteAction(private val uid: Int, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The uid is sent as text, so 42 becomes "42".
            1 -> (p1 as Postcard).withString("data_uid", uid.toString())
        }
        return Unit
    }
}
