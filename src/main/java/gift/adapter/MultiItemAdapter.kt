/*
 * Backs a RecyclerView with one of five row kinds: gift cells, album images, pay packages, payment
 * methods or report reasons. The kind is fixed once by the constructor's viewType rather than
 * chosen per item. onCreateViewHolder and onBindViewHolder both switch on that same value, so
 * every item in the list must be the class that matches it, or the cast in onBindViewHolder
 * throws. Only gift rows pass their taps to callback.
 */
package gift.adapter

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.common.utils.setVisibleOrGone
import com.chad.library.adapter4.BaseQuickAdapter
import com.lib.common.entity.LiveGiftBean
import com.lib.common.http.api.pay.PayPackage
import com.lib.common.http.api.pay.Payment
import com.lib.common.kotlin_ext.appendResizeParams
import com.lib.common.kotlin_ext.loadImage
import com.lib.common.utils.toFullUrl
import com.lib.mine.entity.AnchorAlbum
import com.lib.mine.entity.ReportReason
import com.lib.mine.holder.AlbumViewHolder
import com.lib.mine.holder.PackageViewHolder
import com.lib.mine.holder.PayIcons
import com.lib.mine.holder.PaymentViewHolder
import com.lib.mine.holder.ReportViewHolder
import com.selretor.meet.R

class MultiItemAdapter(val viewType: Int) : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {

    /** Package rows (viewType 2) show the package's name with no coin icon: VIP packages. */
    var showsName = false

    /** Shows [list] as the adapter's items (the gem store's pay packages). */
    fun submit(list: List<Any>) = submitList(list)

    /**
     * Called with the gift of a tapped cell (viewType 0). The library wires a cell's taps only while
     * an item-click listener is set, so setting the callback sets one.
     */
    var callback: ((LiveGiftBean) -> Unit)? = null
        set(value) {
            field = value
            // Every assignment registers the listener again; assigning null leaves it in place,
            // and onGiftClick then invokes nothing.
            setOnItemClickListener { _, _, position -> onGiftClick(position) }
        }

    private fun onGiftClick(position: Int) {
        // Only gift rows forward taps; a position past the end, or an item that isn't a
        // LiveGiftBean, is dropped.
        if (viewType == 0) {
            (items.getOrNull(position) as? LiveGiftBean)?.let { callback?.invoke(it) }
        }
    }

    /**
     * The item argument is not read; each branch looks the row up in items by position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        when (viewType) {
            0 -> {
                val viewHolder = holder as GiftViewHolder
                // The !! throws if position falls outside items.
                val data = items.getOrNull(position)!! as LiveGiftBean
                viewHolder.binding.run {
                    imageGift.loadImage(data.logo)
                    textView1.text = data.name
                    textView2.text = data.coin.toString()
                }
            }
            1 -> {
                val viewHolder = holder as AlbumViewHolder
                val data = items.getOrNull(position)!! as AnchorAlbum
                viewHolder.binding.run {
                    // The album image URL gets resize parameters built from the holder's width.
                    imageAlbum.loadImage(data.image.appendResizeParams(viewHolder.width, 0))
                }
            }
            2 -> {
                val viewHolder = holder as PackageViewHolder
                val data = items.getOrNull(position)!! as PayPackage
                // The icon follows the row's layout position, not the package: with six entries in
                // PayIcons.icons, rows 0 to 5 get them in order and row 6 onward falls back to
                // icon_coin0.
                val iconName = if (PayIcons.icons.size > viewHolder.layoutPosition) {
                    PayIcons.icons[viewHolder.layoutPosition]
                } else {
                    R.drawable.icon_coin0
                }
                viewHolder.binding.run {
                    tvTagLimited.run {
                        // A non-empty tag takes priority over the discount. An empty tag with
                        // coinPreferentialRatio 20 shows "20% OFF", and with neither the label is
                        // gone.
                        setVisibleOrGone(data.tag.isNotEmpty() || data.coinPreferentialRatio > 0)
                        text = if (data.tag.isNotEmpty()) {
                            background = ContextCompat.getDrawable(context, R.drawable.bg_label_2)
                            // Rows are recycled, so the shader must be cleared here: a view that
                            // last showed a discount would otherwise keep painting its gradient
                            // over the tag.
                            paint.shader = null
                            data.tag
                        } else if (data.coinPreferentialRatio > 0) {
                            background = ContextCompat.getDrawable(context, R.drawable.bg_label_3)
                            // The gradient's width uses text.length while text still holds
                            // whatever the view showed before, since the new string is assigned
                            // only after this branch returns.
                            paint.shader = LinearGradient(
                                0f,
                                0f,
                                paint.textSize * text.length,
                                0f,
                                "#FFB730".toColorInt(),
                                "#FF8330".toColorInt(),
                                Shader.TileMode.CLAMP
                            )
                            "${data.coinPreferentialRatio}% OFF"
                        } else {
                            ""
                        }
                    }
                    coverImage.setImageResource(iconName)
                    descText.text = "${data.coinShow}"
                    nameText.text = data.priceWithSymbol
                    // With showsName, the row replaces the coin amount with the package name and
                    // hides the cover icon set just above.
                    if (showsName) {
                        coverImage.setVisibleOrGone(false)
                        descText.text = data.name
                    }
                }
            }
            3 -> {
                val viewHolder = holder as PaymentViewHolder
                // The nullable cast lets a missing item bind as an empty icon URL and a null
                // title.
                val data = items.getOrNull(position) as Payment?
                viewHolder.binding.run {
                    imageView.loadImage(data?.icon?.toFullUrl().orEmpty())
                    labelText.text = data?.title
                }
            }
            else -> {
                val viewHolder = holder as ReportViewHolder
                val data = items.getOrNull(position) as ReportReason?
                viewHolder.binding.run {
                    textView.text = data?.reason
                    // Selection drives both colours: colorPrimary for stroke and text when
                    // isSelected is true, otherwise a black stroke with secondary text. A null
                    // item counts as unselected.
                    val strokeColor = if (data?.isSelected == true) {
                        ContextCompat.getColor(viewHolder.itemView.context, R.color.colorPrimary)
                    } else {
                        ContextCompat.getColor(viewHolder.itemView.context, R.color.text_color_black)
                    }
                    val textColor = if (data?.isSelected == true) {
                        ContextCompat.getColor(viewHolder.itemView.context, R.color.colorPrimary)
                    } else {
                        ContextCompat.getColor(viewHolder.itemView.context, R.color.text_secondary)
                    }
                    textView.setStroke(strokeColor)
                    textView.setTextColor(textColor)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, index: Int): RecyclerView.ViewHolder {
        // The holder type comes from the adapter's viewType, not the index argument, and any value
        // other than 0 to 3 yields report rows.
        return when (viewType) {
            0 -> GiftViewHolder(parent)
            1 -> AlbumViewHolder(parent)
            2 -> PackageViewHolder(parent)
            3 -> PaymentViewHolder(parent)
            else -> {//ReportViewHolder
                ReportViewHolder(parent)
            }
        }
    }
}
