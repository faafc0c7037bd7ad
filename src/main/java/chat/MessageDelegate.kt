/*
 * Creates and binds RecyclerView holders for a multi-type adapter, choosing the layout from the
 * viewType given at construction. Conversation and chat rows get the ConversionMessage and the
 * view model set on their data binding and are bound at once. Title rows only have their bottom
 * margin adjusted.
 */
package chat

import com.chad.library.adapter4.BaseMultiItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.utils.setMargins2
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import app.ui.binding.ConversationItemBinding
import app.ui.binding.ConversationMessageBinding
import app.ui.binding.TitleBinding
import com.lib.common.rong.message.ConversionMessage
import com.lib.im.viewmodel.ImChatViewModel

/**
 * The view type is fixed per delegate: 0 and 1 bind a ConversionMessage, any other value is a
 * spacer title. owner must be an ImChatViewModel for 0 and 1 and the list's adapter otherwise, or
 * the casts throw ClassCastException.
 */
class MessageDelegate<T>(private val owner: Any, private val viewType: Int) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, RecyclerView.ViewHolder> {
    override fun onCreate(context: Context, parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        // itemViewType is ignored, so one delegate instance always creates the same holder type,
        // and each view type needs its own delegate.
        return when (viewType) {
            0 -> {
                val inflate = ConversationItemBinding.inflate(LayoutInflater.from(context), parent, false)
                ConversationHolder(inflate)
            }

            1 -> {
                val inflate = ConversationMessageBinding.inflate(LayoutInflater.from(context), parent, false)
                ChatHolder(inflate)
            }

            else -> {
                val inflate = TitleBinding.inflate(LayoutInflater.from(context), parent, false)
                ItemSpacingHolder(inflate)
            }
        }
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: T?) {
        when (viewType) {
            0 -> {
                val holder = holder as ConversationHolder
                holder.binding.message = item as ConversionMessage<*>?
                holder.binding.viewModel = owner as ImChatViewModel
                // executePendingBindings applies the new variables immediately, so a recycled row
                // does not show the previous message for a frame.
                holder.binding.executePendingBindings()
            }

            1 -> {
                val holder = holder as ChatHolder
                holder.binding.message = item as ConversionMessage<*>?
                holder.binding.viewModel = owner as ImChatViewModel
                holder.binding.executePendingBindings()
            }

            else -> {
                val holder = holder as ItemSpacingHolder
                holder.binding.executePendingBindings()
                holder.binding.root.apply {
                    // The existing start, top and end margins are kept, falling back to 0 when the
                    // layout params carry no margins.
                    val start = ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart) ?: 0
                    val top = ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin) ?: 0
                    val end = ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd) ?: 0
                    // Extra bottom space after the last item
                    val bottom = (if (position == (owner as BaseQuickAdapter<*, *>).itemCount - 1) SizeUtils.dp2px(64f) else 0)
                    // Bottom is 64 dp for the adapter's last position and 0 otherwise, which also
                    // clears the space when a recycled last row is reused higher up; with 10
                    // items, only position 9 gets it.
                    setMargins2(start, top, end, bottom)
                }
            }
        }

    }
}
