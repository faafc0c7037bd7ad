/*
 * A white, centered 14sp text view. The page calls init once with its style and updateCountdown on
 * each tick, which rewrites the text from the milliseconds left.
 */
package com.lib.connect.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * Header of the VIP page that counts down the time left of the membership offer.
 */
class VipBannerCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The banner style of the page ("style_a" or the default one). */
    var style: String = ""
        /**
         * Written only through init; nothing in this class reads it.
         */
        private set

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 14f
    }

    /** Sets the banner style the page was opened with. */
    fun init(type: String) {
        style = type
    }

    /** Shows the time left of the offer as HH:mm:ss. */
    fun updateCountdown(millisUntilFinished: Long) {
        // Floors to whole seconds and never goes below zero: 3,725,400 ms is 3725 s and shows
        // 01:02:05, and a negative value shows 00:00:00. Hours do not wrap at 24, so 90,000 s
        // shows 25:00:00. Locale.US keeps the digits ASCII on every device.
        val totalSeconds = (millisUntilFinished / 1000).coerceAtLeast(0)
        text = String.format(
            Locale.US, "%02d:%02d:%02d",
            totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60
        )
    }
}
