/*
 * Subclasses supply the holders; this layer only wires the base adapter's row and child-view tap
 * listeners, the empty-state view and list submission. dataList gives a growable list for
 * appending later pages.
 */
package adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * The app's list adapter of one holder type over items of any type (the host cards and the video
 * previews of LiveCardAdapter): taps on a whole row or on a child view of it, the view shown while
 * the list is empty, and the rows as a list that pages are appended to.
 */
abstract class ChatAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {

    /** Listener of taps on a whole row. */
    var defaultClickListener: OnItemClickListener<Any>? = null
        set(value) {
            field = value
            // The backing field keeps the listener so the getter can return it, and the base
            // adapter receives the same instance.
            setOnItemClickListener(value)
        }

    /** Listens to taps on the child view [viewId] of every row. */
    fun addClickListener(viewId: Int, listener: OnItemChildClickListener<Any>) {
        addOnItemChildClickListener(viewId, listener)
    }

    /** Uses [layoutId] as the view shown while the list is empty. */
    fun showLayout(layoutId: Int, context: Context) {
        setStateViewLayout(context, layoutId)
        isStateViewEnable = true
    }

    /** Shows [list] as the whole list (a first page). */
    fun submit(list: List<Any>) {
        // Copies the caller's list, so later changes to that list do not alter the shown rows.
        submitList(ArrayList(list))
    }

    /** The shown rows as a list pages can be appended to. */
    fun dataList(): MutableList<Any> {
        val current = items
        // The adapter's own list is returned when it already is an ArrayList, so appends change it
        // directly. Otherwise it is replaced once by an ArrayList copy, and later calls return
        // that copy.
        if (current is ArrayList<Any>) return current
        val copy = ArrayList(current)
        items = copy
        return copy
    }
}
