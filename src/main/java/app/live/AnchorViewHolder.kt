/*
 * Holds a host card's ItemAnchorBinding for one RecyclerView row, along with the parent's Context
 * and a flag for whether the nickname is shown.
 */
package app.live

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lib.common.kotlin_ext.inflaterFromContext
import databinding.ItemAnchorBinding

class AnchorViewHolder private constructor(
    val nicknameVisible: Boolean,
    val context: Context,
    val binding: ItemAnchorBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates without attaching to the parent, because RecyclerView adds the row view itself.
     */
    constructor(parent: ViewGroup, nicknameVisible: Boolean) : this(
        nicknameVisible,
        parent.context,
        ItemAnchorBinding.inflate(parent.context.inflaterFromContext(), parent, false)
    )
}
