/*
 * Binds each AnchorGiftBean's logo and received count into an item_received_gift row.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lib.common.http.api.user.AnchorGiftBean
import com.selretor.meet.R

/** The gift wall of a profile: each gift received with how many times. */
class GiftAdapter : BaseQuickAdapter<AnchorGiftBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_received_gift, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AnchorGiftBean?) {
        // A null item returns early, so a recycled row keeps showing its previous gift.
        item ?: return
        val image = holder.getView<ImageView>(R.id.received_gift_image)
        Glide.with(image).load(item.logo).into(image)
        // The count gets an x prefix; for example, a count of 3 shows as x3.
        holder.setText(R.id.received_gift_count, "x${item.count}")
    }
}
