/*
 * Binds each private video to a cover image that Glide loads from the video's cover URL into the
 * item's preview view.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lib.common.http.api.user.UserPrivateVideoBean
import com.selretor.meet.R

/**
 * The private videos of a profile as a strip of first-frame covers; a tap on a cover
 * (R.id.img_preview_item) opens the video preview.
 */
class AnchorVideoAdapter : BaseQuickAdapter<UserPrivateVideoBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_anchor_video, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserPrivateVideoBean?) {
        val cover = holder.getView<ImageView>(R.id.img_preview_item)
        // Glide.with(cover) ties the load to the view, and into(cover) replaces any load still
        // pending on a recycled holder.
        Glide.with(cover).load(item?.coverUrl).into(cover)
    }
}
