/*
 * Wraps another item click listener and forwards only clicks that are spaced out by the interval.
 * The time of the last forwarded click is its only state.
 */
package listener

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Item click listener that passes a tap on to [listener] only when at least [intervalMillis]
 * have gone by since the last one it passed, so a double tap cannot act twice.
 */
class ThrottledItemClickListener<T : Any>(
    private val intervalMillis: Long,
    private val listener: BaseQuickAdapter.OnItemClickListener<T>
) : BaseQuickAdapter.OnItemClickListener<T> {

    private var lastClickTime = 0L

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val now = SystemClock.uptimeMillis()
        // The check is strictly greater: with an interval of 500, clicks at 1000 and 1500 ms
        // forward only the first, while a click at 1501 would pass.
        if (now - lastClickTime > intervalMillis) {
            lastClickTime = now
            listener.onClick(adapter, view, position)
        }
    }
}
