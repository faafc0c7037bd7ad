/*
 * Binds one of two card lists in a RecyclerView: host cards built from AnchorBean rows, or video
 * preview cards built from VideoPreview rows. The private viewType is fixed at construction and
 * picks the list for the whole adapter, so onCreateViewHolder and onBindViewHolder both branch on
 * it rather than on per-row types. Host binding fills the flag, age, gender, level, status,
 * call-state and avatar views and sends an analytics event. Preview binding loads the cover and
 * preloads the clip, and when autoPlay is set it hands the clip to the q_2 passed in.
 */
package app.live

import adapter.ChatAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.q_2
import com.bumptech.glide.Glide
import com.lib.common.entity.VideoPreview
import com.lib.common.http.api.live.AnchorBean
import com.lib.common.http.api.live.AnchorCallState
import com.lib.common.http.api.live.AnchorState
import com.lib.common.kotlin_ext.loadImage
import com.lib.common.kotlin_ext.loadTransformedImage
import com.lib.common.kotlin_ext.loadResourceImage
import com.lib.common.kotlin_ext.setBackgroundByState
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.player.VideoPreCacheManager
import com.lib.common.widget.CountryFlagIcons
import com.lib.mine.controller.VideoPlayerController
import app.common.utils.setVisibleOrGone
import videopreview.VideoPreviewHolder
import util.DimenUtils
import com.selretor.meet.R

/**
 * arg holds a HashSet when viewType is 0 and a q_2 when viewType is 1, and the casts in the getter
 * and in the preview branch rely on this pairing.
 */
class LiveCardAdapter private constructor(private val viewType:Int,private var autoPlay:Boolean,private val arg:Any):ChatAdapter() {
    constructor():this(0,true,HashSet<Any>())
    constructor(arg:q_2,autoPlay: Boolean):this(1,autoPlay,arg)

    /** The host cards' set (viewType 0), emptied whenever a new first page is shown. */
    @Suppress("UNCHECKED_CAST")
    val selected: HashSet<Any> get() = arg as HashSet<Any>
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        when(viewType){
            0->{
                holder as AnchorViewHolder
                item as AnchorBean?
                val entity = items.getOrNull(position)!! as AnchorBean
                //国籍
                val country = entity.userCountry
                val locate = country?.iso?:""
                // A missing country or ISO code becomes an empty string, and a result of -1 means
                // no icon exists for it.
                val res = CountryFlagIcons.getListIconRes(locate)
                //国家
                if (res!=-1) {
                    holder.binding.imageCountry.loadResourceImage(res)
                } else {
                    // Cancels any Glide load still pending on this recycled view and clears its
                    // image, so a previous row's flag does not stay shown.
                    Glide.with(holder.context).clear(holder.binding.imageCountry)
                    holder.binding.imageCountry.setImageDrawable(null)
                }
                //年龄
                holder.binding.textAge.text = "${entity.age}"
                //性别
                holder.binding.imageGender.setImageResource(
                    when(entity.sex){
                        // Only sex 1 gets the male icon; 2 and any other value get the female
                        // icon.
                        1->R.drawable.icon_male
                        2->R.drawable.icon_female
                        else->R.drawable.icon_female
                    }
                )
                //背景
                entity.sex.setBackgroundByState(holder.binding.viewGender)
                //等级
                val leveId = entity.weeklyLv
                val levelIcons = CountryFlagIcons.getListIconIds()
                // Levels are 1-based: weeklyLv 3 shows levelIcons[2], while 0, negative values or
                // values above the list size hide the icon.
                if (leveId >0&& leveId<=levelIcons.size) {
                    holder.binding.imageLeve.setVisibleOrGone(true)
                    holder.binding.imageLeve.setImageResource(levelIcons[leveId - 1])
                }else{
                    holder.binding.imageLeve.setVisibleOrGone(false)
                }
                //状态
                when(entity.anchorState){
                    // Each AnchorState sets both the status background and its label text.
                    AnchorState.UNKNOWN->{
                        holder.binding.viewStatus.setBackgroundResource(R.drawable.shape_rectangle_color_corner_bg_no_verified)
                        holder.binding.textStatus.text = DimenUtils.getString(holder.context, R.string.common_text_status_uncertain)
                    }
                    AnchorState.ONLINE->{
                        holder.binding.viewStatus.setBackgroundResource(R.drawable.shape_round_corner_6dp_color_theme_bg)
                        holder.binding.textStatus.text = DimenUtils.getString(holder.context, R.string.common_text_status_available)
                    }
                    AnchorState.BUSY->{
                        holder.binding.viewStatus.setBackgroundResource(R.drawable.bg_status_video)
                        holder.binding.textStatus.text = DimenUtils.getString(holder.context, R.string.on_live_text)
                    }
                    AnchorState.OFFLINE->{
                        holder.binding.viewStatus.setBackgroundResource(R.drawable.bg_broadcast_alert_dialog)
                        holder.binding.textStatus.text = DimenUtils.getString(holder.context, R.string.common_text_status_leave)
                    }
                }
                //语音通话
                when(entity.anchorCallState){
                    AnchorCallState.ONLINE->{
                        Glide.with(holder.context).load(R.drawable.icon_live_mini_ring_on).into(holder.binding.imageCallState)
                    }
                    AnchorCallState.BUSY->{
                        Glide.with(holder.context).load(R.drawable.icon_live_mini_ring_busy).into(holder.binding.imageCallState)
                    }
                    else->{
                        // Any call state other than ONLINE or BUSY shows the off ring.
                        Glide.with(holder.context).load(R.drawable.icon_live_mini_ring_off).into(holder.binding.imageCallState)
                    }
                }
                // 头像
                holder.binding.imageAnchorHeaderPortrait.loadTransformedImage(entity.headImage, R.drawable.icon_default_head)
                entity.nickName.let {
                    holder.binding.textNickname.text = it
                    // The nickname text is always set, but it is shown only when the holder was
                    // created with nicknameVisible true.
                    holder.binding.textNickname.setVisibleOrGone(holder.nicknameVisible)
                }
                entity.run {
                    val botTag = if (isRobot) {
                        "bot"
                    } else {
                        "anchor"
                    }
                    // Fires on every bind, so a card scrolled back into view is reported again;
                    // robots are tagged "bot" and all others "anchor".
                    AnalyticsTracker.track(mapOf(
                        "action" to "achorlist_card_view",
                        "anchor_id" to uid,
                        "anchor_type" to botTag,
                        "target_status" to userStatus,
                    ))
                }
            }
            else->{
                holder as VideoPreviewHolder
                item as VideoPreview?
                item?.let {
                    holder.binding.imageFirstFrame.loadImage(it.coverUrl)
                    // Preloading uses the clip at this position even when autoPlay is off.
                    VideoPreCacheManager.preload(listOf((items[position] as VideoPreview).videoPath))
                    // Resets the recycled holder's checked state first, so only autoplaying cards
                    // end up checked.
                    holder.setChecked(false)
                    if (autoPlay) {
                        holder.setChecked(true)
                        val videoUri = (items[position] as VideoPreview).videoUri
                        (arg as q_2).apply{
                            // The start time and current video are recorded after q receives the
                            // URI and before p receives the player view.
                            q(videoUri)
                            VideoPlayerController.playStartTime = System.currentTimeMillis()
                            AnalyticsTracker.setCurrentVideo(videoUri.toString())
                            p(holder.playerView)
                        }
                    }
                }

            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Ignores the viewType argument and uses the adapter's own, so every row gets the same
        // holder class.
        return when(this.viewType){
            // autoPlay doubles as the nickname flag; through the no-arg constructor it is true, so
            // host cards show nicknames.
            0->AnchorViewHolder(parent,autoPlay)
            else->VideoPreviewHolder(parent)
        }
    }
}
