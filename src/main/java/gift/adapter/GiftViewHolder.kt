package gift.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintItemBinding
import com.lib.common.kotlin_ext.inflaterFromView

class GiftViewHolder(val binding: ConstraintItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * attachToRoot is false because RecyclerView adds the item view to parent itself.
     */
    constructor(parent: ViewGroup) : this(ConstraintItemBinding.inflate(parent.inflaterFromView(), parent, false))
}
