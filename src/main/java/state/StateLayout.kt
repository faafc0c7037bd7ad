package state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lib.common.http.api.live.AnchorBean
import com.lib.common.http.api.live.AnchorState
import com.selretor.meet.R

/**
 * The anchor grid of the home list: one card per anchor (avatar, name, age and online state)
 * and, while the list is empty or failed, the state layout set by [showLayout].
 */
class StateLayout : BaseQuickAdapter<AnchorBean, QuickViewHolder>() {

    /** Anchors whose card was picked; emptied whenever a new first page is shown. */
    val selected = HashSet<Int>()

    /** Listener of taps on a whole card. */
    var defaultClickListener: OnItemClickListener<AnchorBean>? = null
        set(value) {
            field = value
            setOnItemClickListener(value)
        }

    /** Listens to taps on the child view [viewId] of every card. */
    fun addClickListener(viewId: Int, listener: OnItemChildClickListener<AnchorBean>) {
        addOnItemChildClickListener(viewId, listener)
    }

    /** Uses [layoutId] as the view shown while there are no anchors. */
    fun showLayout(layoutId: Int, context: Context) {
        setStateViewLayout(context, layoutId)
        isStateViewEnable = true
    }

    /** Shows [list] as the whole list (a first page). */
    fun submit(list: List<AnchorBean>) {
        submitList(ArrayList(list))
    }

    /** The shown anchors as a list pages can be appended to. */
    fun dataList(): MutableList<AnchorBean> {
        val current = items
        if (current is ArrayList<AnchorBean>) return current
        val copy = ArrayList(current)
        items = copy
        return copy
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_state_anchor_card, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AnchorBean?) {
        item ?: return
        val avatar = holder.getView<ImageView>(R.id.state_anchor_avatar)
        Glide.with(avatar).load(item.headImage).into(avatar)
        holder.setText(R.id.state_anchor_name, item.nickName)
        holder.setText(R.id.state_anchor_age, item.age.toString())
        val (label, color) = when (item.anchorState) {
            AnchorState.ONLINE -> "Online" to 0xFF3DDC84.toInt()
            AnchorState.BUSY -> "Busy" to 0xFFFF9800.toInt()
            AnchorState.OFFLINE -> "Offline" to 0xFF9E9E9E.toInt()
            else -> "" to 0xFF9E9E9E.toInt()
        }
        holder.setText(R.id.state_anchor_status, label)
        holder.getView<View>(R.id.state_anchor_status).setBackgroundColor(color)
    }
}
