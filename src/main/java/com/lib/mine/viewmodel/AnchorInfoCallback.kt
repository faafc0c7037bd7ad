/*
 * Stores a loaded profile list in the view model, choosing the target list by kind, then passes
 * the raw data on to an observer function.
 */
package com.lib.mine.viewmodel

import com.lib.common.http.api.user.AnchorGiftBean
import com.lib.common.http.api.user.UserPrivateVideoBean

/**
 * Success handler of the profile lists of [viewModel]: kind 0 stores the received gifts (read
 * through videoList by the gift wall), kind 1 the private videos (read through giftList by the
 * video strip); the list is then handed to [observer].
 */
class AnchorInfoCallback(
    private val viewModel: AnchorInfoViewModel,
    private val observer: Any,
    private val kind: Int
) : (Any?, Boolean) -> Unit, (Any?) -> Unit {

    /**
     * fromNetwork is ignored, so cached and network results are stored the same way.
     */
    override fun invoke(data: Any?, fromNetwork: Boolean) {
        invoke(data)
    }

    /**
     * observer must be a one-argument function, or the cast below throws ClassCastException after
     * the list has already been replaced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        // Data that is not a list counts as empty and still clears the target list; elements of
        // the wrong type are dropped.
        val list = data as? List<*> ?: emptyList<Any?>()
        // Every kind other than 0 takes the giftList branch.
        if (kind == 0) {
            viewModel.videoList.clear()
            viewModel.videoList.addAll(list.filterIsInstance<AnchorGiftBean>())
        } else {
            viewModel.giftList.clear()
            viewModel.giftList.addAll(list.filterIsInstance<UserPrivateVideoBean>())
        }
        (observer as (Any?) -> Any?).invoke(data)
    }
}
