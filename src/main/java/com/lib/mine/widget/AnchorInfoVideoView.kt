/*
 * Shows an anchor's videos as a horizontal strip and opens the video preview screen from it. The
 * host sets viewModel, then calls bind to fill the strip from the view model's giftList and
 * setListener to hook up taps. Both read the list through the videos getter, so each call sees the
 * view model's current list. A tap on the icon or on a video cover goes through
 * navigateToVideoPreview, which turns the list into VideoPreview entries. fillPreviewPostcard then
 * puts those entries, the start index and the anchor's data into the route's postcard.
 */
package com.lib.mine.widget

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.entity.LaunchVideoPreviewData
import com.lib.common.entity.VideoPreview
import com.lib.common.http.api.user.UserPrivateVideoBean
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.AnalyticsTracker
import com.lib.mine.R
import com.lib.mine.viewmodel.AnchorInfoViewModel
import app.ui.binding3.IconListBinding
import com.lib.mine.widget.DividerBuilder
import router.RouteNavigator
import adapters.AnchorVideoAdapter
import util.DimenUtils

class AnchorInfoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before bind, a tap or fillPreviewPostcard runs, since every read of videos
     * and of the anchor data goes through it.
     */
    lateinit var viewModel: AnchorInfoViewModel

    private val viewBinding = IconListBinding.inflate(context.inflaterFromContext(), this)
    private val adapter = AnchorVideoAdapter()
    /**
     * Re-read from the view model on each access rather than cached, so bind and the preview both
     * use whatever giftList holds at that moment.
     */
    private val videos: ArrayList<UserPrivateVideoBean> get() = viewModel.giftList

    init {
        viewBinding.apply {
            listView.setHasFixedSize(true)
            // Horizontal and not reversed, so the first video sits at the left and adapter
            // positions match indices in videos.
            listView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            listView.adapter = adapter
            // transparent spacing between the video items
            val decoration = DividerBuilder(context)
                .colorRes(android.R.color.transparent)
                .size(DimenUtils.dp(5))
                .build()
            listView.addItemDecoration(decoration)
        }
    }

    /**
     * Builds one VideoPreview per video in list order, so position must be an index into videos: 0
     * opens the first video.
     */
    fun navigateToVideoPreview(position: Int) {
        val list = videos.map { VideoPreview(it.videoUrl.ifBlank { it.videoUrl }) }
        // The callback receives the route's Postcard and hands it to fillPreviewPostcard, together
        // with the mapped list and this view.
        RouteNavigator.navigate("/me/video_preview", "profile") { postcard: Postcard ->
            fillPreviewPostcard(position, list, this, postcard)
        }
    }

    /** A tap on a video cover: reports it and opens the preview at that video. */
    fun onAdapterItemClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        // Any exception from the tracker or the navigation, such as a viewModel not yet assigned,
        // is caught and dropped, so a failed tap does nothing instead of crashing.
        runCatching {
            AnalyticsTracker.trackVideoPreview(
                viewModel.anchorId,
                viewModel.userInfo?.isRobot ?: false
            )
            navigateToVideoPreview(position)
        }
    }

    fun bind() {
        // An empty list hides the whole view and the icon, and a non-empty one shows both.
        setVisibleOrGone(videos.isNotEmpty())
        adapter.submitList(videos)
        viewBinding.iconImage.setVisibleOrGone(videos.isNotEmpty())
    }

    fun setListener() {
        // The icon always opens the preview at the first video, index 0.
        listOf(viewBinding.iconImage).forEach { item ->
            item.setOnClickListener { navigateToVideoPreview(0) }
        }
        // Only taps on the cover child view count, and the position the adapter passes is the
        // index into the submitted videos list.
        adapter.addOnItemChildClickListener(R.id.img_preview_item) { clicked, view, position ->
            onAdapterItemClick(clicked, view, position)
        }
    }

    companion object {
        /**
         * Fills the video preview route's postcard (UserInfoCallback action 2): [videoList], the
         * VideoPreview entries, opened at [index], with the anchor data of [view]'s view model.
         * The tapped view's preview (navigateToVideoPreview) fills its postcard here too.
         */
        @JvmStatic
        fun fillPreviewPostcard(index: Int, videoList: List<*>, view: AnchorInfoVideoView, postcard: Postcard): Any? {
            // Null userInfo fields fall back to 0, an empty string or false, while country stays
            // null.
            val viewModel = view.viewModel
            postcard.withInt("data_album_click_pos", index)
            // filterIsInstance keeps only VideoPreview items, so any other entries in videoList
            // are dropped before the list goes into the postcard.
            postcard.withParcelableArrayList("data_common_preview_list", ArrayList(videoList.filterIsInstance<VideoPreview>()))
            postcard.withInt("data_user_id", viewModel.anchorId)
            postcard.withInt("data_cost_per", viewModel.userInfo?.costPer ?: 0)
            postcard.withBoolean("DATA_IS_SHOW_NEXT", false)
            postcard.withParcelable(
                "data_video_preview",
                LaunchVideoPreviewData(
                    anchorId = viewModel.anchorId,
                    nickName = viewModel.userInfo?.nickName.orEmpty(),
                    headImage = viewModel.userInfo?.headImage.orEmpty(),
                    age = viewModel.userInfo?.age ?: 0,
                    country = viewModel.userInfo?.userCountry,
                    costPer = viewModel.userInfo?.costPer ?: 0,
                    isRobot = viewModel.userInfo?.isRobot ?: false,
                    isFollow = viewModel.userInfo?.isFollow ?: false,
                    isNormalUser = viewModel.userInfo?.isNormalUser() == true,
                    botType = viewModel.userInfo?.botType.orEmpty(),
                    apStatus = viewModel.userInfo?.apStatus ?: 0,
                    robotType = viewModel.userInfo?.botType.orEmpty(),
                    realAnchorId = viewModel.userInfo?.realAnchorId ?: 0,
                )
            )
            return Unit
        }
    }
}
