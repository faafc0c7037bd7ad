/*
 * Shows the user's own video tile. It inflates the avatar layout, gives the blurred image a
 * theme-coloured ripple as its foreground, and picks a random card background. setupView runs once
 * during init and may be called again to pick a fresh background, while clicks on the image go to
 * a VideoClickListener built with this view's context.
 */
package com.lib.connect.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.connect.R
import app.binding.ItemAvatarBinding
import dimen.dpToPx
import kotlin.random.Random
import app.me.click.VideoClickListener

class MatchMyVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Assigned in init before setupView reads it, so it is never read unset.
     */
    private var binding: ItemAvatarBinding
    private var currentPosition = 0

    private val imageList = listOf(
        R.drawable.match_card_bg_1,
        R.drawable.match_card_bg_2,
        R.drawable.match_card_bg_3,
        R.drawable.match_card_bg_4,
        R.drawable.match_card_bg_5
    )

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_avatar, this, true)
        binding = ItemAvatarBinding.bind(inflate)
        binding.imageMyVideoBlur.apply {
            isClickable = true
            // 创建颜色控制背景
            val controlColor = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.BLACK)
                // All eight radii are zero, so the mask is a plain rectangle with square corners.
                cornerRadii = floatArrayOf(
                    0f.dpToPx(), 0f.dpToPx(), // 左上
                    0f.dpToPx(), 0f.dpToPx(), // 右上
                    0f.dpToPx(), 0f.dpToPx(), // 右下
                    0f.dpToPx(), 0f.dpToPx()  // 左下
                )
            }
            // 创建遮罩层
            val maskLayer = controlColor.mutate()
            // 获取主题的波纹颜色
            val typedValue = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.colorControlHighlight,
                typedValue,
                true
            )
            val rippleColor = ColorStateList.valueOf(typedValue.data)
            // 参数说明：(波纹颜色, 背景drawable, 遮罩drawable)
            val rippleDrawable = RippleDrawable(
                rippleColor,
                null, // 背景
                GradientDrawable() // 必须设置遮罩
            ).apply {
                // 将遮罩层附加到ripple
                setDrawableByLayerId(android.R.id.mask, maskLayer)
            }
            // 设置为前景
            foreground = rippleDrawable
        }
        // Must follow the binding assignment; it draws the first random background.
        setupView()

        binding.imageMyVideoBlur.setOnClickListener(VideoClickListener(binding.imageMyVideoBlur, context, 0))
    }

    /**
     * position is only recorded. The background index comes from Random over the five drawables,
     * e.g. nextInt(5) gives 0 to 4, so repeated calls can repeat a picture.
     */
    fun setupView(position: Int = 0) {
        currentPosition = position
        val randomIndex = Random.nextInt(imageList.size)
        binding.imageMyVideoBlur.setBackgroundResource(imageList[randomIndex])

    }

}
