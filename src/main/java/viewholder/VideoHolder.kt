package viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kk.taurus.playerbase.assist.RelationAssist
import com.kk.taurus.playerbase.entity.DataSource
import com.lib.common.entity.VideoPreview
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.toFullUrl
import com.lib.mine.R
import com.lib.mine.controller.VideoPlayerController

/**
 * One page of the video preview: the video's cover, and the container the player's view is moved
 * into while this page plays.
 */
class VideoHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.context.inflaterFromContext().inflate(R.layout.item_preview_video, parent, false)) {

    val playerContainer: FrameLayout = itemView.findViewById(R.id.player_container)

    private val cover: ImageView = itemView.findViewById(R.id.page_cover)

    fun bind(video: VideoPreview?, assist: RelationAssist) {
        // The page that holds the player keeps its video on top; any other page shows its cover.
        setCoverVisible(assist.superContainer.parent !== playerContainer)
        if (!video?.coverUrl.isNullOrEmpty()) {
            Glide.with(cover).load(video!!.coverUrl.toFullUrl()).centerCrop().into(cover)
        }
    }

    fun setCoverVisible(visible: Boolean) {
        cover.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Moves the player into this page and plays [video] from the start. The player view stays
     * transparent under the cover until its first frame is drawn.
     */
    fun play(assist: RelationAssist, video: VideoPreview) {
        setCoverVisible(true)
        playerContainer.alpha = 0f
        assist.attachContainer(playerContainer)
        VideoPlayerController.playStartTime = System.currentTimeMillis()
        assist.setDataSource(DataSource(video.videoUri.toString()))
        assist.play()
    }
}
