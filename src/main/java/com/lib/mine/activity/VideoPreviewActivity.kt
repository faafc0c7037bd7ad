/*
 * Shows a paged video preview of one user's media, with its arguments injected from the
 * /me/video_preview route into the @Autowired fields. initView sets up the controller's
 * RecyclerView so it snaps one page at a time, and registers lifecycle-scoped event-bus listeners.
 * It then hands userId to the view model and draws the UI. updateUi puts a cover over playback for
 * non-VIP users and, when the shown user is not the current one, adds call and message controls
 * driven by costPer, showNext and the live-card flag. setListeners wires the avatar, subscribe and
 * follow actions in the header.
 */
package com.lib.mine.activity

import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper as Q_2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.entity.LaunchVideoPreviewData
import com.lib.common.kotlin_ext.loadImageWithCallback
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel
import com.lib.mine.controller.VideoPlayerController
import com.lib.mine.viewmodel.AnchorInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.AnchorInfoBinding2
import app.ui.binding3.VideoSegmentBinding
import res.getStringRes
import app.common.utils.setVisibleOrGone as visibleOrGone
import com.lib.common.kotlin_ext.setDebouncedClickListener as click
import com.lib.common.entity.VIPChangeResp
import com.lib.common.entity.VideoPreview
import com.lib.live.activity.ActivityClickListener

@AndroidEntryPoint
@Route(path = "/me/video_preview")
class VideoPreviewActivity : BaseActivity() {
    @Autowired(name = "data_album_click_pos")
    @JvmField
    var albumPosition: Int = INITIAL_VALUE

    @Autowired(name = "data_from_source")
    @JvmField
    var fromSource: String = ""

    @Autowired(name = "data_common_preview_list")
    @JvmField
    var previewList: ArrayList<VideoPreview> = arrayListOf()

    @Autowired(name = "data_user_id")
    @JvmField
    var userId: Int = INITIAL_VALUE

    @Autowired(name = "DATA_IS_SHOW_NEXT")
    @JvmField
    var showNext = false

    @Autowired(name = "data_cost_per")
    @JvmField
    var costPer: Int = INITIAL_VALUE

    /** Opened from a match: a call started here is then reported as a match video call. */
    @JvmField
    var fromMatch = false

    @Autowired(name = "data_video_preview")
    @JvmField
    var previewData = LaunchVideoPreviewData()

    /**
     * Public and lazy so that code holding this activity reaches the same inflated views. initView
     * forces it first when it sets it as the content view.
     */
    val binding: VideoSegmentBinding by lazy {
        VideoSegmentBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Built on first use by VideoPreviewLazyProvider kind 2 and then cast. It is only used when
     * the previewed user is not the current user, so only then is it created.
     */
    private val callCostBinding: AnchorInfoBinding2 by lazy {
        VideoPreviewLazyProvider(this, 2).invoke() as AnchorInfoBinding2
    }

    private val viewModel by viewModels<AnchorInfoViewModel>()

    val commonViewModel by viewModels<CommonViewModel>()

    /**
     * Created by VideoPreviewLazyProvider kind 1. It supplies the list, layout manager, adapter,
     * progress bar, media list and start position that initView wires together.
     */
    val playerController: VideoPlayerController by lazy {
        VideoPreviewLazyProvider(this, 1).invoke() as VideoPlayerController
    }

    override fun initView() {
        setContentView(binding.root)
        playerController.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = playerController.layoutManager
            adapter = playerController.adapter
        }
        // Makes each fling settle on exactly one page.
        Q_2().attachToRecyclerView(playerController.recyclerView)
        playerController.run {
            adapter.setList(mediaList)
            layoutManager.scrollToPosition(startPosition)
            // The progress bar is sized to the number of media items, for example three segments
            // for three videos.
            progressBar.setupView(mediaList.size)
            // Registering the controller makes it receive this activity's lifecycle callbacks.
            this@VideoPreviewActivity.lifecycle.addObserver(this)
        }
        // Two listeners share the event_subscribe_success key. This one hides the subscribe badge,
        // and the next passes the VIPChangeResp to VideoPreviewCallback kind 0.
        EventBus.with<Any>("event_subscribe_success").register(lifecycleScope, {
            binding.item.badge.isVisible = false
        })
        EventBus.with<VIPChangeResp>("event_subscribe_success").register(lifecycleScope, VideoPreviewCallback(this, 0))
        EventBus.with<Any>("EVENT_START_LINK").register(lifecycleScope, VideoPreviewCallback(this, 1))
        // If the route omitted data_user_id, this is INITIAL_VALUE, which is 0.
        viewModel.anchorId = userId
        updateUi()
    }

    fun updateUi() {
        binding.apply {
            setupPlayImage()
            if (UserSession.isNotCurrentUser(userId)) {
                callCostBinding.apply {
                    val hasLiveCard = UserSession.getUser().hasLiveCard
                    // With a live card, the call button changes background and text and the cost
                    // is hidden. The visibility call below also comes out hidden here, because it
                    // requires that there is no live card.
                    if (hasLiveCard) {
                        callLayout.setBackgroundResource(2131231595)
                        textCallCost.visibleOrGone(false)
                        callText.text = callText.context.getStringRes(2131951782)
                    }
                    textCallCost.bindData(costPer)
                    // The cost shows only for a VIP without a live card. For example, VIP true and
                    // hasLiveCard false gives visible, and any other combination gives gone.
                    textCallCost.visibleOrGone(UserSession.getUser().isVip && !UserSession.getUser().hasLiveCard)
                    if (showNext) {
                        messageView.setMatchNext()
                    }
                }
                setupDivider()
            }
            // The header is always filled from previewData. The follow button is hidden once the
            // user is already followed.
            item.apply {
                ivAvatar.loadImageWithCallback(previewData.headImage)
                nameText.text = previewData.nickName
                llFollow.isGone = previewData.isFollow
            }
        }
    }


    private fun VideoSegmentBinding.setupPlayImage() {
        // Non-VIP users see the cover and the play button instead of the progress bar.
        videoPlayProgressbar.visibleOrGone(UserSession.isVip())
        viewCoverBg.visibleOrGone(!UserSession.isVip())
        viewPlay.visibleOrGone(!UserSession.isVip())
        // Swallows clicks on the cover so they don't reach the views below it.
        viewCoverBg.setOnClickListener(ActivityClickListener(2))
        // The play button opens the VIP center with the preview image, the live-card flag and this
        // screen's fromSource.
        viewPlay.click {
            VipCenterParams(
                tp = "photo",
                previewImage = previewData.headImage,
                hasLiveCard = UserSession.getUser().hasLiveCard

            ).launchVipCenter(fromSource = fromSource)
        }
    }

    /**
     * Only called for a user other than the current one, so it is the point at which
     * callCostBinding gets inflated.
     */
    private fun VideoSegmentBinding.setupDivider() {
        callCostBinding.setupClickListeners(userId)
    }

    private fun AnchorInfoBinding2.setupClickListeners(userId: Int) {
        // Opens the chat with userId as the room id, and showNext is carried into the chat
        // parameters.
        messageView.setOnClickListener { view ->
            view.handleNavigationClick(roomId = userId, buildChatParams(userId, showNext))
        }
        // Call clicks are handled by VideoPreviewClickListener kind 2, which receives callLayout
        // as its view.
        callLayout.setOnClickListener(VideoPreviewClickListener(callLayout, this@VideoPreviewActivity, 2))
    }


    override fun setListeners() {
        binding.item.apply {
            // Avatar clicks are handled by VideoPreviewClickListener kind 1.
            ivAvatar.setOnClickListener(VideoPreviewClickListener(ivAvatar, this@VideoPreviewActivity, 1))
            badge.click {
                commonViewModel.subscribeById(tp = "photo", favoritesId = userId)
            }
            // The follow button and the check mark both open the anchor info screen for userId,
            // with "photo" as the source.
            llFollow.click {
                launchAnchorInfoActivity(uId = userId, source = "photo")
            }
            checkMark.click {
                launchAnchorInfoActivity(uId = userId, source = "photo")
            }
        }

    }

    override fun onInit() {
        //empty
    }

    companion object {
        /**
         * Default for routed int fields that the route leaves out. The 0 is then used as is, for
         * example as the call cost shown.
         */
        const val INITIAL_VALUE = 0
    }


}
