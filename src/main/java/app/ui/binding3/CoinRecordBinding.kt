/*
 * Binds the coin record page by turning changes to a view model's records flow into bits of a
 * dirty mask, then pushing the flow's current list into a CoinRecordAdapter when executeBindings
 * runs. invalidateAll sets bit 0x4, and a change to local field 0 (the records flow) ors in bit
 * 0x1; both are set under the binding's own lock. executeBindings takes and clears the mask in one
 * locked step. Any of the bits in 0x7 reloads the list, while only 0x4 also acts on the footer
 * view.
 */
package app.ui.binding3

import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import adapter.CoinRecordAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.SizeUtils
import com.fondesa.recyclerviewdivider.dividerBuilder
import kotlinx.coroutines.flow.StateFlow

class CoinRecordBinding(
    bindingComponent: Any?,
    root: View,
    emptyView: AppCompatTextView,
    loadingView: View,
    refreshLayout: SmartRefreshLayout,
    recyclerView: RecyclerView,
    footerView: View
) : MineFragmentBinding(
    bindingComponent,
    root,
    emptyView,
    loadingView,
    refreshLayout,
    recyclerView,
    footerView
) {

    /**
     * Pending change bits, where 0 means nothing to rebind; every read and write shown here
     * happens inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = 0L

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ors, so afterwards only 0x4 is set, which executeBindings
            // treats as both a list reload and a footer update.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Only local field 0 is watched, with newValue cast to the records flow; any other local field
     * reports no change.
     */
    override fun onFieldChange(localFieldId: Int, newValue: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelRecords(
                    fieldId,
                    newValue as StateFlow<*>?
                )
            }
        }
        return false
    }

    private fun onChangeViewModelRecords(id: Int, mRecords: StateFlow<*>?): Boolean {
        // Only field id 0 sets bit 0x1 and reports that a bind is needed; any other id leaves the
        // mask alone and returns false.
        if (id == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // The mask is copied and zeroed in one locked step, so a bit set by another thread after
        // this point waits for the next pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel

        // The flow's current value is read whenever any bit of 0x7 is set; for example, a mask of
        // 0x4 from invalidateAll alone still reloads the records.
        val viewModelRecords = if ((dirtyFlags and 0x7L) != 0L) {
            val records = viewModel?.records
            androidx.databinding.g_2.b(this, records)
            records?.value
        } else {
            null
        }

        if ((dirtyFlags and 0x7L) != 0L) {
            // On the first bind the list gets its adapter, divider and empty view; then the records are shown.
            val view = recyclerView
            // Both the view model and the records value must be non-null whenever a list bit is
            // set, or these lines throw.
            viewModel!!
            val list = viewModelRecords!!
            var adapter = view.adapter
            // This type check makes the setup below run once per recycler view; later binds reuse
            // the adapter already attached.
            if (adapter !is CoinRecordAdapter) {
                val newAdapter = CoinRecordAdapter()
                adapter = newAdapter
                val context = view.context
                val insetStart = SizeUtils.dp2px(16.0f)
                val insetEnd = SizeUtils.dp2px(16.0f)
                val dividerSize = SizeUtils.dp2px(1.0f)
                val color = ContextCompat.getColor(context, 2131099768)
                // A 1dp line in the divider colour between the rows, inset 16dp on both sides.
                val decoration = context.dividerBuilder()
                    .insets(insetStart, insetEnd)
                    .size(dividerSize)
                    .color(color)
                    .build()
                view.removeItemDecoration(decoration)
                view.addItemDecoration(decoration)
                // The adapter is attached before newAdapter.recyclerView is read below, because
                // that read throws while the adapter has no recycler view.
                view.adapter = adapter
                newAdapter.isStateViewEnable = true
                val attachedView = newAdapter.recyclerView
                    ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
                val emptyTextView = AppCompatTextView(attachedView.context)
                emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, 2131755020, 0, 0)
                emptyTextView.setText(2131951808)
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the empty text is 18dp.
                emptyTextView.setTextSize(1, 18.0f)
                emptyTextView.setTextColor(ContextCompat.getColor(emptyTextView.context, 2131099758))
                // 17 is Gravity.CENTER, centring the text under its top drawable.
                emptyTextView.gravity = 17
                emptyTextView.setPadding(0, SizeUtils.dp2px(14.0f), 0, 0)
                newAdapter.stateView = emptyTextView
            }
            val recordAdapter = adapter as CoinRecordAdapter
            // The whole list is swapped in and every row is rebound; no diff is computed.
            recordAdapter.items = list
            recordAdapter.notifyDataSetChanged()
        }
        if ((dirtyFlags and 0x4L) != 0L) {
            com.android.billingclient.api.b_2.H(footerView)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The page sets the view model on the public field; no variable id is known here.
        return false
    }

    companion object {

        /**
         * Maps layout view ids to slots 3 to 5 of the array that mapBindings returns.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /** Maps the views of a root inflated from this layout into the slots the mapper reads. */
        @JvmStatic
        fun mapBindings(root: View, count: Int, viewsWithIds: SparseIntArray?): Array<Any?> =
            ViewDataBinding.mapBindings(null, root, count, null, viewsWithIds)

        init {
            sViewsWithIds.put(2131362023, 3)
            sViewsWithIds.put(2131362063, 4)
            sViewsWithIds.put(2131362640, 5)
        }
    }
}
