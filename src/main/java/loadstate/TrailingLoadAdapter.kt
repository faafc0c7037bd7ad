/*
 * A footer adapter whose single row is a plain TextView built in code. onCreateViewHolder makes
 * the view and wires its retry tap, and onBindViewHolder picks the text from the load state it is
 * given.
 */
package loadstate

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.selretor.meet.R
import util.DimenUtils

/**
 * The "load more" footer of a list: one line of text saying that the next page is loading, that
 * the list has ended, or that loading failed (a tap on it retries). [loadListener] is asked for
 * the next page.
 */
class TrailingLoadAdapter : TrailingLoadStateAdapter<TrailingLoadAdapter.FooterHolder>() {

    /** Asked for the next page; the listener [setOnLoadMoreListener] sets. */
    var loadListener: OnTrailingListener?
        get() = onTrailingListener
        set(value) {
            // The setter goes through setOnLoadMoreListener so the base adapter stores the
            // listener. The getter reads that stored listener back, so the property has no field
            // of its own.
            setOnLoadMoreListener(value)
        }

    class FooterHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterHolder {
        /**
         * 12 dp converted to pixels for this context's density, used as top and bottom padding
         * only.
         */
        val padding = DimenUtils.dp(12, parent.context)
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, padding)
        }
        // Only a failed load answers a tap, by asking for the page again.
        textView.setOnClickListener {
            // The state is read from the adapter at tap time, not captured when the view was made.
            // A view created while Loading therefore still retries once the state becomes Error.
            if (this.loadState is LoadState.Error) {
                invokeFailRetry()
            }
        }
        return FooterHolder(textView)
    }

    override fun onBindViewHolder(holder: FooterHolder, loadState: LoadState) {
        val context = holder.textView.context
        // A NotLoading state that has not reached the end gives empty text, so the footer row
        // stays in place but shows nothing.
        holder.textView.text = when (loadState) {
            is LoadState.Loading -> context.getString(R.string.load_more_loading)
            is LoadState.Error -> context.getString(R.string.load_more_fail)
            is LoadState.NotLoading ->
                if (loadState.endOfPaginationReached) context.getString(R.string.load_more_end) else ""
            else -> ""
        }
    }
}
