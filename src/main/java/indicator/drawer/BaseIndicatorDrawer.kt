/*
 * Holds state shared by indicator drawers: the options, one anti-aliased paint reused for every
 * shape, and item sizes that stay at zero until assigned. By default, viewWidth is viewSize plus
 * 3.
 */
package indicator.drawer

import android.animation.ArgbEvaluator
import android.graphics.Paint
import indicator.options.IndicatorOptions
import measure.ValueHolder

abstract class BaseIndicatorDrawer(
        val mIndicatorOptions: IndicatorOptions) : IndicatorDrawer {

    var mItemWidth = 0f
    var mItemSize = 0f
    val mPaint: Paint = Paint()
    val mValueHolder: ValueHolder = ValueHolder()
    var mArgbEvaluator: ArgbEvaluator? = null

    init {
        mPaint.isAntiAlias = true
        val type = mIndicatorOptions.animationType
        // only the colour-blending animation types need an evaluator
        if (type == 4 || type == 5) {
            mArgbEvaluator = ArgbEvaluator()
        }
    }

    override val viewWidth: Int
        get() = mIndicatorOptions.viewSize.toInt() + 3
}
