/*
 * Shows a profile page for the account whose id is in the activity-scoped AnchorInfoViewModel, and
 * shares that model with its album, info, video and gift child views. setupView binds the layout
 * first; the other callbacks rely on viewBinding, which is only assigned there. initListeners
 * wires taps and bus subscriptions, and observeData requests the user info. Every result or bus
 * event goes to an AnchorInfoObserver, with a kind number telling it which case it handles.
 */
package com.lib.mine.fragment

import com.lib.common.kotlin_ext.setDebouncedClickListener
import app.common.utils.setVisibleOrGone
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lib.common.component.BaseFragment
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel
import com.lib.mine.R
import com.lib.mine.viewmodel.AnchorInfoViewModel
import app.ui.binding3.AnchorInfoBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnchorInfoFragment : BaseFragment() {

    /**
     * Reading this before setupView runs throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: AnchorInfoBinding

    private val navController by lazy { findNavController() }

    /**
     * Scoped to the activity, so anchorId is set outside this fragment, and any other fragment of
     * the same activity sees the same instance.
     */
    val viewModel: AnchorInfoViewModel by activityViewModels()

    private val commonViewModel: CommonViewModel by activityViewModels()

    /** The page the profile was opened from, as reported with the profile view. */
    val callFrom: String
        get() = activity?.intent?.getStringExtra("data_from_source").orEmpty()

    override fun observeData() {
        // The result for anchorId is delivered to observer kind 0.
        viewModel.getUserInfo(AnchorInfoObserver(this, 0), viewModel.anchorId)
        // This subscription is bound to the fragment itself, while kinds 1 to 4 below are bound to
        // lifecycleScope.
        EventBus.with<Any>("event_anchor_info_change_resp").register(this, AnchorInfoObserver(this, 5))
    }

    override fun getLayoutId(): Int = 2131558554

    override fun initListeners() {
        viewBinding.coverImage.setDebouncedClickListener {
            viewBinding.albumView.showViewer()
        }

        viewBinding.iconImage.setDebouncedClickListener {
            // isVisible is true only for VISIBLE, so both INVISIBLE and GONE open the panel;
            // closing uses INVISIBLE, which keeps its space in the layout.
            if (viewBinding.extraLayout.isVisible) {
                viewBinding.extraLayout.visibility = View.INVISIBLE
            } else {
                viewBinding.extraLayout.visibility = View.VISIBLE
            }
        }

        viewBinding.arrowImage.setDebouncedClickListener {
            viewBinding.albumView.showViewer()
        }

        // The call view (call_layout): a tap closes the action panel without toggling it and
        // starts the call (AnchorInfoMenuClickListener kind 1, which has its own debounce).
        val callListener = AnchorInfoMenuClickListener(viewBinding.contentLayout, this, viewBinding, 1)
        viewBinding.contentLayout.setOnClickListener {
            viewBinding.extraLayout.visibility = View.INVISIBLE
            callListener.onClick(it)
        }

        // Kinds 1 to 4 each handle one bus event and stay subscribed for as long as lifecycleScope
        // is active.
        EventBus.with<Any>("event_next_match_robot").register(lifecycleScope, AnchorInfoObserver(this, 1))
        EventBus.with<Any>("event_match_next").register(lifecycleScope, AnchorInfoObserver(this, 2))
        EventBus.with<Any>("EVENT_START_LINK").register(lifecycleScope, AnchorInfoObserver(this, 3))
        EventBus.with<Any>("EVENT_FOLLOW_CHANGE").register(lifecycleScope, AnchorInfoObserver(this, 4))

        // The back arrow, the more menu (report / block) and the chat button of the action panel.
        viewBinding.root.findViewById<android.widget.ImageView>(R.id.anchor_avatar_image).let { it.setOnClickListener(AnchorInfoClickListener(it, this, 0)) }
        viewBinding.badgeImage.setOnClickListener(AnchorInfoMenuClickListener(viewBinding.badgeImage, this, viewBinding, 0))
        viewBinding.arrowImage.setOnClickListener(AnchorInfoClickListener(viewBinding.arrowImage, this, 1))
    }

    override fun setupView(view : View) {
        viewBinding = AnchorInfoBinding.bind(view)
        viewBinding.apply {
            fun initAlbum() {
                albumView.viewModel = viewModel
            }

            fun initInfoView() {
                infoView.viewModel = viewModel
                infoView.commonViewModel = commonViewModel



            }

            fun initVideoView() {
                viewBinding.videoView.viewModel = viewModel
            }

            fun initGiftView()
            {
                viewBinding.giftView.viewModel = viewModel
            }

            initAlbum()
            initInfoView()
            initVideoView()
            initGiftView()

            albumView.setListener()
            viewBinding.videoView.setListener()

            // Users with a live card get the card background, no cost text, and a privilege label
            // in nameText.
            if (UserSession.getUser().hasLiveCard) {
                viewBinding.contentLayout.setBackgroundResource(R.drawable.love_card_bg)
                viewBinding.costText.setVisibleOrGone(false)
                viewBinding.nameText.text = context?.getString(R.string.mine_bean_privilege_has_translate)
            }

            // Reports the profile view to the robot logic after ten seconds on the page
            lifecycleScope.launch {
                // The coroutine is cancelled with lifecycleScope, so leaving the page before ten
                // seconds sends no report.
                delay(10000L)
                // For example, a VIP user reports "vip_profile" and everyone else reports
                // "unpaid_profile".
                val mc = if (UserSession.isVip()) "vip_profile" else "unpaid_profile"
                UserSession.triggerRobot("profile", viewModel.anchorId.toString(), mc)
            }
        }

        // On the user's own profile, isNotCurrentUser is false, so both the toggle icon and the
        // panel are GONE.
        viewBinding.iconImage.setVisibleOrGone(UserSession.isNotCurrentUser(viewModel.anchorId))
        viewBinding.extraLayout.setVisibleOrGone(UserSession.isNotCurrentUser(viewModel.anchorId))
    }
}
