/*
 * Holds a gift cell's view binding; the ViewGroup constructor inflates it against the parent
 * without attaching it.
 */
package gift.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemGiftCellBinding

class GiftViewHolder(val binding: ItemGiftCellBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(ItemGiftCellBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))
}
