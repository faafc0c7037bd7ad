/*
 * Implements only the item click contract. The tapped position goes unchanged to payWithIndex, and
 * any kind other than 10 fails at the first tap.
 */
package com.google.android.material.carousel

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.lib.mine.dialog.GemStoreDialog

/**
 * One of the minifier's merged lambda classes (the app's own code, placed in this package by the
 * minifier): the kind picks the body. Kind 10: a tap on a GemStoreDialog package pays for the
 * package at that position with the selected pay method.
 */
class a_2(private val target: Any, private val kind: Int) : BaseQuickAdapter.OnItemClickListener<Any> {

    /**
     * The adapter and view are ignored; only the position matters.
     */
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            10 -> (target as GemStoreDialog).payWithIndex(position)
            else -> throw IllegalStateException("a_2 kind $kind is not an item click listener")
        }
    }
}
