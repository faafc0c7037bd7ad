/*
 * Puts one adapter listener behind a shared time gate. Both click entry points call pass, and only
 * when it succeeds does dispatch forward the tap to whichever listener interface the wrapped
 * object implements.
 */
package click

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Item (or item child) click listener of a list that passes a tap on to [listener] only when at
 * least [intervalMillis] have gone by since the last one it passed. [listener] is a
 * BaseQuickAdapter.OnItemClickListener or OnItemChildClickListener.
 */
class ThrottleClickListener<T : Any>(
    private val intervalMillis: Long,
    private val listener: Any
) : BaseQuickAdapter.OnItemClickListener<T>, BaseQuickAdapter.OnItemChildClickListener<T> {

    /**
     * Uses a default gap of 500 ms between passed taps.
     */
    constructor(listener: Any) : this(500L, listener)

    private var lastClickTime = 0L

    private fun pass(): Boolean {
        val now = SystemClock.uptimeMillis()
        // Dropped taps do not move lastClickTime, so the gap counts from the last passed tap. Taps
        // at 1000, 1300 and 1600 ms pass, drop, then pass, because 300 is at most 500 and 600 is
        // not.
        if (now - lastClickTime <= intervalMillis) return false
        lastClickTime = now
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        if (pass()) dispatch(adapter, view, position)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        if (pass()) dispatch(adapter, view, position)
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatch(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        // If the wrapped object implements neither interface, the tap does nothing.
        when (listener) {
            is BaseQuickAdapter.OnItemClickListener<*> ->
                (listener as BaseQuickAdapter.OnItemClickListener<T>).onClick(adapter, view, position)
            is BaseQuickAdapter.OnItemChildClickListener<*> ->
                (listener as BaseQuickAdapter.OnItemChildClickListener<T>).onItemClick(adapter, view, position)
        }
    }
}
