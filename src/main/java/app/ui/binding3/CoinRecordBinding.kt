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
import decoration.ListDividerDecoration
import drawable.DrawableHolder
import flags.FlagPair
import font.FontRequestHolder
import inset.InsetSpec
import config.IntSetting
import size.SizeSpec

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

    @JvmField
    var mDirtyFlags: Long = 0L

    /**
     * Any nonzero bit means a rebind is still pending.
     */
    override fun h(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun j() {
        synchronized(this) {
            // Bit 0x4 marks a full rebind; it also falls inside the 0x7 mask, so the list and the
            // footer are both redrawn.
            mDirtyFlags = 0x4L
        }
        p()
    }

    /**
     * Only local field 0, the records flow, is observed; every other change is ignored.
     */
    override fun n(localFieldId: Int, fieldId: Int, newValue: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelRecords(
                    fieldId,
                    newValue as kotlinx.coroutines.flow.o0<*>?
                )
            }
        }
        return false
    }

    private fun onChangeViewModelRecords(id: Int, mRecords: kotlinx.coroutines.flow.o0<*>?): Boolean {
        if (id == 0) {
            synchronized(this) {
                // Bit 0x1 marks the records as changed and triggers only the list block.
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun c() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // rebind sets new bits and is not lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel

        val viewModelRecords = if ((dirtyFlags and 0x7L) != 0L) {
            val records = viewModel?.records
            // Registers the flow with the binding so later emissions call back into n with local
            // field 0.
            androidx.databinding.g_2.b(this, records)
            records?.value
        } else {
            null
        }

        if ((dirtyFlags and 0x7L) != 0L) {
            // On the first bind the list gets its adapter, divider and empty view; then the records are shown.
            val view = recyclerView
            // Both the view model and its records value must be present whenever any of bits 0x7
            // are set; a null here throws.
            viewModel!!
            val list = viewModelRecords!!
            var adapter = view.adapter
            // Only a list without this adapter gets the one-time setup, so rebinds keep the
            // existing adapter and decoration.
            if (adapter !is CoinRecordAdapter) {
                val newAdapter = CoinRecordAdapter()
                adapter = newAdapter
                val context = view.context
                val insetStart = com.blankj.utilcode.util.b_2.c(16.0f)
                val insetEnd = com.blankj.utilcode.util.b_2.c(16.0f)
                val dividerSize = com.blankj.utilcode.util.b_2.c(1.0f)
                val resources = context.resources
                val sizePx = com.android.billingclient.api.c_2.w(
                    TypedValue.applyDimension(0, dividerSize.toFloat(), resources.displayMetrics)
                )
                val sizeSpec = SizeSpec()
                sizeSpec.size = sizePx
                sizeSpec.defaultSize = com.android.billingclient.api.c_2.w(
                    TypedValue.applyDimension(1, 1f, context.resources.displayMetrics)
                )
                val color = ContextCompat.getColor(context, 2131099768)
                val drawableHolder = DrawableHolder(ColorDrawable(color))
                val spaceArray = context.obtainStyledAttributes(intArrayOf(2130969866))
                val asSpace = spaceArray.getBoolean(0, false)
                // The typed arrays are recycled as soon as their single value is read.
                spaceArray.recycle()
                val insetSpec = InsetSpec(insetStart, insetEnd)
                val tintArray = context.obtainStyledAttributes(intArrayOf(2130969871))
                val tintColor = tintArray.getColorStateList(0)?.defaultColor
                tintArray.recycle()
                val tint = FontRequestHolder(tintColor, 8)
                val firstFlags = FlagPair(true, false)
                val secondFlags = FlagPair(true, false)
                val setting = IntSetting(3, false)
                val decoration = ListDividerDecoration(
                    asSpace,
                    drawableHolder,
                    insetSpec,
                    sizeSpec,
                    tint,
                    firstFlags,
                    secondFlags,
                    setting
                )
                // Removing before adding keeps this decoration from being attached twice to the
                // same list.
                view.removeItemDecoration(decoration)
                view.addItemDecoration(decoration)
                view.adapter = adapter
                newAdapter.enableEmptyView()
                // The empty view is built from the list the adapter is attached to, so the adapter
                // must be set on the view first.
                val attachedView = newAdapter.recyclerView
                    ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
                val emptyTextView = AppCompatTextView(attachedView.context)
                emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, 2131755020, 0, 0)
                emptyTextView.setText(2131951808)
                emptyTextView.setTextSize(1, 18.0f)
                emptyTextView.setTextColor(ContextCompat.getColor(emptyTextView.context, 2131099758))
                emptyTextView.gravity = 17
                emptyTextView.setPadding(0, com.blankj.utilcode.util.b_2.c(14.0f), 0, 0)
                newAdapter.setEmptyView(emptyTextView)
            }
            val recordAdapter = adapter as CoinRecordAdapter
            // The whole list is replaced and redrawn, with no item-level diffing.
            recordAdapter.items = list
            recordAdapter.notifyDataSetChanged()
        }
        if ((dirtyFlags and 0x4L) != 0L) {
            // Runs only on the full rebind, not on records changes.
            com.android.billingclient.api.b_2.H(footerView)
        }
    }

    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362023, 3)
            sViewsWithIds.put(2131362063, 4)
            sViewsWithIds.put(2131362640, 5)
        }
    }
}
