/*
 * Writes outer.viewModel.anchorId as a string into a Postcard: index 0 uses the key data_user_id
 * and any other index data_uid, so anchorId 42 becomes "42".
 */
package com.lib.mine.fragment

import com.alibaba.android.arouter.facade.Postcard

/**
 * Puts the anchor id of the [AnchorInfoFragment] into a route [Postcard].
 */
class AnchorInfoPostcardFiller(private val outer: AnchorInfoFragment, private val anonymousClass: Int) :
	(Any?) -> Unit {
    override fun invoke(it: Any?): Unit = when (anonymousClass) {
         0 -> run {
        val bundle = it as Postcard
        bundle.withString("data_user_id", outer.viewModel.anchorId.toString())
    }
    else -> run {
        val bundle = it as Postcard
        bundle.withString("data_uid", outer.viewModel.anchorId.toString())
    }
    }
}
