/*
 * Converts integer attribute codes into Gravity, divider, curved-arc and paint-align values for
 * WheelView, logs a missing adapter, and turns dp or sp into whole pixels.
 */
package app.wheel

import android.graphics.Paint
import android.util.Log
import android.util.TypedValue
import android.content.res.Resources
import android.view.Gravity
import com.zyyoona7.wheel.WheelView

object WheelUtils {

    //region Gravity

    @JvmStatic
    fun toGravity(gravity: Int): Int {
        return when (gravity) {
            1 -> Gravity.TOP
            2 -> Gravity.BOTTOM
            else -> Gravity.CENTER
        }
    }

    //endregion Gravity

    //region DividerType

    @JvmStatic
    fun toDividerType(dividerType: Int): WheelView.DividerType {
        // Like every converter here, an unlisted code takes the else default, so no input throws.
        return when (dividerType) {
            1 -> WheelView.DividerType.WRAP
            2 -> WheelView.DividerType.WRAP_ALL
            else -> WheelView.DividerType.FILL
        }
    }

    //endregion DividerType

    //region CurvedArcDirection

    @JvmStatic
    fun toCurvedArcDirection(direction: Int): WheelView.CurvedArcDirection {
        // 0 and 2 pick the ends and anything else centers; toPaintAlign uses the same numbering.
        return when (direction) {
            0 -> WheelView.CurvedArcDirection.LEFT
            2 -> WheelView.CurvedArcDirection.RIGHT
            else -> WheelView.CurvedArcDirection.CENTER
        }
    }

    //endregion CurvedArcDirection

    //region Align

    @JvmStatic
    fun toPaintAlign(align: Int): Paint.Align {
        return when (align) {
            0 -> Paint.Align.LEFT
            2 -> Paint.Align.RIGHT
            else -> Paint.Align.CENTER
        }
    }

    //endregion Align

    //region Common

    @JvmStatic
    fun logNullAdapter(utils: WheelUtils) {
        Log.e("WheelView", "the WheelView adapter is null.")
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // System metrics need no Context.
        val metrics = Resources.getSystem().displayMetrics
        // toInt truncates: 1dp at density 1.5 gives 1, not 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    @JvmStatic
    fun spToPx(sp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Scaled by the sp factor, which includes the font scale; e.g. 10sp at 3.0 gives 30.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics).toInt()
    }

    //endregion Common
}
