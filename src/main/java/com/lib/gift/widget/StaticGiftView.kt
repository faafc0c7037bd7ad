/*
 * A banner that holds one gift at a time, with hideRunnable as its single timer. updateView fills
 * the image and count, showGift slides the banner in, and each showGiftCountAnim raises the count
 * and restarts the timer. When the timer fires, hideGift fades the banner out, clears the gift id
 * and calls onPlayAnimEnd. Callers use isSameGift and isPlaying to choose between adding to the
 * count and queueing the gift.
 */
package com.lib.gift.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lib.common.entity.LiveGiftInfo

/**
 * Banner of one static gift on the call screen: the gift image and its count ("x3"). It slides
 * in with [showGift], stays while more of the same gift arrive ([showGiftCountAnim]) and slides
 * out [SHOW_MILLIS] after the last one, then calls [onPlayAnimEnd] so the next queued gift can
 * take the banner.
 */
class StaticGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Called when the banner has left the screen. */
    var onPlayAnimEnd: (() -> Unit)? = null

    /** True from [showGift] until the banner has left the screen. */
    var isPlaying: Boolean = false
        private set

    /**
     * 0 means no gift; it is reset when the banner hides, so a finished banner no longer matches
     * any gift.
     */
    private var giftId: Int = 0
    private var count: Int = 0

    private val imageView = ImageView(context)
    private val countText = TextView(context).apply {
        setTextColor(Color.parseColor("#FFFFD36A"))
        textSize = 20f
    }

    /**
     * Kept as one instance so removeCallbacks can cancel the pending hide.
     */
    private val hideRunnable = Runnable { hideGift() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 48dp converted to pixels: at density 3 the image is 144 px square.
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(imageView, LayoutParams(size, size))
        addView(countText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Invisible rather than gone, so the banner keeps its measured width, which showGift uses
        // for its start offset.
        visibility = View.INVISIBLE
    }

    fun isSameGift(giftId: Int): Boolean = this.giftId == giftId

    /** Shows [info] with [count] gifts, without animating. */
    fun updateView(info: LiveGiftInfo, count: Int) {
        giftId = info.giftId
        this.count = count
        Glide.with(imageView).load(info.logo).into(imageView)
        countText.text = "x$count"
    }

    /** Slides the banner in from the left. */
    fun showGift() {
        isPlaying = true
        visibility = View.VISIBLE
        // Stops any running slide or fade before the new slide starts.
        animate().cancel()
        // Starts two widths to the left: a 200 px banner starts at -400. Before layout the width
        // is 0, so it starts at -2.
        translationX = -width.toFloat().coerceAtLeast(1f) * 2
        // Restores full opacity, because hideGift fades it to 0.
        alpha = 1f
        // The animator's listener persists between animations; clearing it keeps the end of this
        // slide from running hideGift's end callback.
        animate().translationX(0f).setDuration(300L).setListener(null).start()
        scheduleHide()
    }

    /** Adds [added] gifts to the count with a short pulse and keeps the banner up longer. */
    fun showGiftCountAnim(added: Int) {
        // Adds to the shown total: x3 plus 2 becomes x5.
        count += added
        countText.text = "x$count"
        countText.scaleX = 1.6f
        countText.scaleY = 1.6f
        countText.animate().scaleX(1f).scaleY(1f).setDuration(250L).start()
        scheduleHide()
    }

    private fun scheduleHide() {
        // Each new gift cancels the pending hide and starts a fresh 3 s wait.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, SHOW_MILLIS)
    }

    private fun hideGift() {
        // Fades out over 300 ms; the state is reset only when the fade ends.
        animate().alpha(0f).setDuration(300L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.INVISIBLE
                isPlaying = false
                giftId = 0
                onPlayAnimEnd?.invoke()
            }
        }).start()
    }

    override fun onDetachedFromWindow() {
        // Drops a pending hide so it cannot run on a detached view.
        removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        /** How long the banner stays after its last gift. */
        const val SHOW_MILLIS = 3000L
    }
}
