/*
 * Stateless helpers the layout bindings call with a view and a bound value. Each writes the value
 * straight onto the view, and the only state kept is the last-tap time captured inside each
 * listener F installs.
 */
package com.android.billingclient.api

import android.graphics.Outline
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.lib.common.kotlin_ext.loadImage
import com.blankj.utilcode.util.BarUtils
import kotlin.math.min

/**
 * The app's data-binding adapters, which the minifier merged into this class. The generated
 * bindings call them from executeBindings: a throttled click listener, visibility from a boolean,
 * rounded corners, the status-bar offset of full-screen views and image loading.
 */
object b_2 {

    /** Taps closer together than this reach the listener only once. */
    private const val CLICK_INTERVAL_MS = 500L

    /**
     * Sets [listener] as the click listener of [view]; a second tap within [CLICK_INTERVAL_MS] of
     * the last one that got through is dropped, so a double tap does not act twice.
     */
    @JvmStatic
    fun F(view: View, listener: View.OnClickListener?) {
        // A null listener removes any earlier one, throttled or not.
        if (listener == null) {
            view.setOnClickListener(null)
            return
        }
        // Each call gets its own timestamp, so a rebind starts a fresh gap. Taps exactly 500 ms
        // apart are dropped because the test is strictly greater.
        var lastClick = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.uptimeMillis()
            if (now - lastClick > CLICK_INTERVAL_MS) {
                lastClick = now
                listener.onClick(v)
            }
        }
    }

    /** Shows [view] when [visible] is true, otherwise removes it from the layout (GONE). */
    @JvmStatic
    fun o(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Clips [view] to a rounded rectangle with a corner radius of [radiusDp] dp; a radius at least
     * half the shorter side gives a circle or a pill (the bindings pass 150 or 300 for those).
     */
    @JvmStatic
    fun G(radiusDp: Int, view: View) {
        // Converts dp to pixels once: 8 dp at density 3 gives 24 px.
        val radius = radiusDp * view.resources.displayMetrics.density
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // This is read again on every outline query, so the clamp follows the current
                // size: a 100 by 60 px view asked for 450 px gets 30, a full pill.
                val r = min(radius, min(v.width, v.height) / 2f)
                outline.setRoundRect(0, 0, v.width, v.height, r)
            }
        }
        // Without this the outline only shapes the shadow and the content is not clipped.
        view.clipToOutline = true
    }

    /**
     * Moves [view] below the status bar of a full-screen page: its top margin becomes the
     * status-bar height, so running it again on a later full rebind changes nothing.
     */
    @JvmStatic
    fun H(view: View) {
        // Views whose params carry no margins are left untouched.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = BarUtils.getStatusBarHeight()
        view.layoutParams = params
    }

    /**
     * Loads the image at [url] (a server path or a local file) into [view]; a null or empty url
     * clears the view, so a recycled row does not keep the previous image.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null)
        } else {
            view.loadImage(url)
        }
    }
}
