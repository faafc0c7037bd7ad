/*
 * Binds each preview page and hands it the shared player. Playback starts only from a bind that
 * finds the player outside every page, and only when isVip is true. isVip is a var, so a later
 * change affects only pages bound afterwards.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import com.android.billingclient.api.q_2
import com.chad.library.adapter4.BaseQuickAdapter
import com.kk.taurus.playerbase.assist.RelationAssist
import com.lib.common.entity.VideoPreview
import viewholder.VideoHolder

/**
 * The pages of the video preview, one video each. The player ([assistWrapper] holds it) is bound to
 * the page in the foreground: the first page bound while the player sits in no page starts
 * playing, for VIP users only; others see the covers.
 */
class ForegroundBinder(private val assistWrapper: q_2, var isVip: Boolean) :
    BaseQuickAdapter<VideoPreview, VideoHolder>() {

    /**
     * Cast on every read, so it throws if the wrapper's b holds anything other than a
     * RelationAssist.
     */
    private val assist: RelationAssist get() = assistWrapper.b as RelationAssist

    fun setList(list: List<VideoPreview>) = submitList(list)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VideoHolder(parent)

    override fun onBindViewHolder(holder: VideoHolder, position: Int, item: VideoPreview?) {
        holder.bind(item, assist)
        // A null superContainer parent means no page holds the player yet. Only the first eligible
        // bind starts playback, and later binds leave the player where it is.
        if (isVip && item != null && assist.superContainer.parent == null) {
            holder.play(assist, item)
        }
    }
}
