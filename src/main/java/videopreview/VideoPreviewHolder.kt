package videopreview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lib.common.kotlin_ext.inflaterFromContext
import com.selretor.meet.R

/**
 * One video card of LiveCardAdapter (viewType 1): the video's first frame, and the view the player
 * is shown in while the card is the checked (playing) one.
 */
class VideoPreviewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.context.inflaterFromContext().inflate(R.layout.item_preview_video, parent, false)) {

    /** The card's views. */
    class Views(root: View) {
        val imageFirstFrame: ImageView = root.findViewById(R.id.page_cover)
    }

    val binding = Views(itemView)

    val playerView: FrameLayout = itemView.findViewById(R.id.player_container)

    /** A checked card plays: its first frame gives way to the player. */
    fun setChecked(checked: Boolean) {
        itemView.isSelected = checked
        binding.imageFirstFrame.visibility = if (checked) View.GONE else View.VISIBLE
    }
}
