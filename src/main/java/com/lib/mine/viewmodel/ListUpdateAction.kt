/*
 * Callback that stores a loaded list in AnchorInfoViewModel and then passes it on. kind 0 replaces
 * owner.videoList with the AnchorGiftBean entries; any other kind replaces owner.giftList with the
 * UserPrivateVideoBean entries.
 */
package com.lib.mine.viewmodel

import com.lib.common.http.api.user.AnchorGiftBean
import com.lib.common.http.api.user.UserPrivateVideoBean

class ListUpdateAction(owner: AnchorInfoViewModel, onSuccess: (List<Any?>) -> Unit, kind: Int) : (Any?, Any?) -> Unit {
    private val kind: Int
    private val onSuccess: (List<Any?>) -> Unit
    private val owner: AnchorInfoViewModel
    override fun invoke(p1: Any?, p2: Any?) {
        // p1 must be a List and p2 a Boolean, or the casts throw ClassCastException.
        val list = p1 as List<Any?>
        p2 as Boolean
        when (kind) {
            0 -> {
                owner.videoList.clear()
                // Entries of other types and nulls are dropped: an AnchorGiftBean, a
                // UserPrivateVideoBean and a null leave only the AnchorGiftBean.
                owner.videoList.addAll(list.filterIsInstance<AnchorGiftBean>())
                // onSuccess gets the whole list as received, not the filtered one.
                onSuccess(list)
            }
            else -> {
                owner.giftList.clear()
                owner.giftList.addAll(list.filterIsInstance<UserPrivateVideoBean>())
                onSuccess(list)
            }
        }
    }

    init {
        this.kind = kind
        this.owner = owner
        this.onSuccess = onSuccess
    }
}
