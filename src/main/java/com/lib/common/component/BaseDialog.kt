/*
 * Subclasses supply only a layout id and view hooks, and onCreate does the inflating, window
 * styling and cancel setup. Both cancel properties route through applyCancelable, so the window
 * always reflects their combined value.
 */
package com.lib.common.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes

/**
 * Base of the app's dialogs. The layout comes from the first layout hook that returns a non-zero
 * id; it is inflated when the dialog is first created (on the first show) and handed to the view
 * hooks. The window is transparent, full width and dimmed by [dimAmount].
 */
open class BaseDialog(context: Context) : android.app.Dialog(context) {

    /** False keeps the dialog open on a touch outside it. */
    var outsideCancelable: Boolean = true
        set(value) {
            field = value
            // Reapplied at once, so a change on a showing dialog takes effect immediately.
            applyCancelable()
        }

    /** False keeps the dialog open on back and outside touches; it then closes only by code. */
    var shouldDismiss: Boolean = true
        set(value) {
            field = value
            applyCancelable()
        }

    // Layout hooks; the first non-zero one is used.
    @LayoutRes
    open fun getLayoutId(): Int = 0

    @LayoutRes
    open fun layoutId(): Int = 0

    @LayoutRes
    open fun layoutRes(): Int = 0

    @LayoutRes
    open fun layoutResId(): Int = 0

    // View hooks, called with the inflated layout.
    open fun initView(view: View) {}
    open fun bindView(view: View) {}
    open fun bindViews(view: View) {}
    open fun onViewInflated(contentView: View) {}

    open fun getDimAmount(): Float = 0.6f

    /** How much the window behind is dimmed, 0 to 1. */
    open fun dimAmount(): Float = getDimAmount()

    /** Called on a back press, before the dialog decides whether to close. */
    open fun onBack() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before any content is set; the framework rejects a feature request after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Checks in order and takes the first non-zero id: if getLayoutId gives 0 and layoutId
        // gives X, X is used even if layoutRes is also set.
        val layout = listOf(getLayoutId(), layoutId(), layoutRes(), layoutResId()).firstOrNull { it != 0 } ?: 0
        // With all four at zero, nothing is inflated and no view hook runs.
        if (layout != 0) {
            val view = LayoutInflater.from(context).inflate(layout, null, false)
            setContentView(view)
            initView(view)
            bindView(view)
            bindViews(view)
            onViewInflated(view)
        }
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width fills the screen and the height follows the content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(dimAmount())
        }
        applyCancelable()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Runs on every back press, even when shouldDismiss keeps the dialog open.
        onBack()
        if (shouldDismiss) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    private fun applyCancelable() {
        setCancelable(shouldDismiss)
        // With shouldDismiss false, both ways of closing are off. With it true and
        // outsideCancelable false, back still closes the dialog but an outside touch does not.
        setCanceledOnTouchOutside(shouldDismiss && outsideCancelable)
    }
}
