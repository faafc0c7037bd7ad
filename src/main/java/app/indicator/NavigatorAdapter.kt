/*
 * Holds no state of its own: each call is answered by the subclass, and every view is built with
 * the Context the caller passes in.
 */
package app.indicator

import android.content.Context
import com.lib.common.widget.magicindicator.buildins.commonnavigator.indicators.PagerIndicator
import navigator.MeasurablePagerTitleView

/**
 * Supplies the common navigator's tab strip: how many titles, the view of each title (a View that
 * is a [MeasurablePagerTitleView]) and the indicator drawn under them (none when null).
 */
abstract class NavigatorAdapter {

    abstract fun getCount(): Int

    abstract fun getTitleView(i: Int, context: Context): MeasurablePagerTitleView

    abstract fun getIndicator(context: Context): PagerIndicator?
}
