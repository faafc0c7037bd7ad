/*
 * A two-tab title bar: tapping the left or right text reports index 0 or 1 through onSelect, and
 * update restyles both tabs. When update is asked to animate, it also slides an indicator view
 * under the chosen tab. The slide is posted, so it runs after pending layout, when widths and
 * window positions are known. The selected tab grows from 16sp to 20sp, and its colour changes at
 * once. Each slide also logs the tab widths and the indicator's cached window x.
 */
package com.lib.anchor.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import anchorbinding.AnchorViewTaskTitleBinding
import com.lib.anchor.R
import com.lib.common.kotlin_ext.inflaterFromView
import app.common.DebugLog

class AnchorTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as the parent; the companion helpers reach the children through this
     * same binding.
     */
    private val viewBinding = AnchorViewTaskTitleBinding.inflate(inflaterFromView(), this)
    /**
     * Taps only report the index here; the tabs are restyled only when the receiver calls update.
     */
    var onSelect: ((Int) -> Unit)? = null
    private val textLeftWidth get() = viewBinding.textLeft.width
    private val textRightWidth get() = viewBinding.textRight.width

    /**
     * 左右栏选择块的距(左边) x 坐标
     */
    private val viewIndicatorLocation by lazy {
        // Computed once on first access and then cached, so later translations are never
        // reflected; it is read only by the debug logs.
        val location = IntArray(2)
        viewBinding.viewIndicator.getLocationInWindow(location)
        location
    }

    init {
        viewBinding.textLeft.setOnClickListener {
            onSelect?.invoke(0)
        }

        viewBinding.textRight.setOnClickListener {
            onSelect?.invoke(1)
        }
    }

    /**
     * @param selectIndex 选中index索引
     * @param animate 是否执行动画 [index值:0=左边,1=右边]
     */
    fun update(selectIndex: Int, animate: Boolean = false) {
        // A selectIndex of 0 slides the indicator left; any other value slides it right.
        if (animate) {
            if (selectIndex == 0) {
                //动画，滑行至 左边
                post { animateIndicatorToStart(this) }
            } else {
                //动画，滑行至 右边
                post { animateIndicatorToEnd(this) }
            }
        }

        // The list position is the tab index. A selectIndex other than 0 or 1 styles both tabs as
        // unselected.
        listOf(viewBinding.textLeft, viewBinding.textRight).forEachIndexed { index, view ->
            if (selectIndex == index) {
                if (animate) {
                    // Starts at the unselected size, so the chosen tab grows smoothly over 100 ms
                    // instead of jumping.
                    ValueAnimator.ofFloat(16f, 20f).apply {
                        addUpdateListener {
                            applyAnimatedTextSize(view, it)
                        }
                        duration = 100
                        start()
                    }
                } else {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                }
                view.setTextColor(ContextCompat.getColor(context, R.color.ui_color_black_000))
            } else {
                // The tab losing selection snaps to 16sp at once; only the chosen tab animates.
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                view.setTextColor(ContextCompat.getColor(context, R.color.ui_color_black_999))
            }
        }
    }

    companion object {
        const val TAG = "AnchorTitleView"
        private fun applyAnimatedTextSize(textView: TextView, animator: ValueAnimator) {
            // The cast holds because every animator passed here comes from ofFloat.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, animator.animatedValue as Float)
        }

        /**动画，滑行至 左边*/
        private fun animateIndicatorToStart(
            titleView: AnchorTitleView,
        ) {
            // A translation of zero puts the indicator back at its laid-out position, which is
            // taken as the left-tab position.
            titleView.viewBinding.viewIndicator.animate().translationX(0.0f)
                .setDuration(250)
                .start()


            DebugLog.logDebug(" textLeftWidth = " +
                    "${titleView.textLeftWidth}" +
                    "  textRightWidth = ${titleView.textRightWidth}" +
                    " viewIndicatorLocation = ${titleView.viewIndicatorLocation[0]}  ")
        }

        /**动画，滑行至 右边*/
        private fun animateIndicatorToEnd(
            titleView: AnchorTitleView,
        ) {
            // Offset measured from the indicator's laid-out position so that it is centred
            // under the right tab, whatever the actual tab widths are.
            val indicator = titleView.viewBinding.viewIndicator
            val textRight = titleView.viewBinding.textRight
            val rightLocation = IntArray(2)
            textRight.getLocationInWindow(rightLocation)
            val indicatorLocation = IntArray(2)
            indicator.getLocationInWindow(indicatorLocation)
            // Removing the current translation gives the laid-out x. For example, an indicator
            // laid out at 40 and translated by 100 reports 140, so restX is 40. With the right tab
            // at 300, 120 wide, and a 40-wide indicator, the target is 300 + 40 − 40 = 300. That
            // places the indicator at 340–380, centred on the tab's midpoint at 360.
            val restX = indicatorLocation[0] - indicator.translationX
            indicator.animate().translationX(
                rightLocation[0] + (textRight.width - indicator.width) / 2f - restX
            ).setDuration(250)
                .start()

            // Unlike the left-slide log, this one is prefixed with TAG.
            DebugLog.logDebug(TAG +
                    "  textLeftWidth = " +
                    "${titleView.textLeftWidth}" +
                    "  textRightWidth = ${titleView.textRightWidth}" +
                    " viewIndicatorLocation = ${titleView.viewIndicatorLocation[0]} ")
        }
    }

}
