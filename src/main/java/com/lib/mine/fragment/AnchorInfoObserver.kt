/*
 * Reacts to the anchor profile's live data, with anonymousClass choosing how the value is cast and
 * applied: 0 takes a loaded UserInfo, 1 to 3 finish the activity, 4 takes a follow flag, 5 a
 * status map, and any other value a private video list. Branches that change
 * outer.viewModel.userInfo do so before rebinding the matching views of outer.viewBinding, so the
 * click handlers that read viewModel see the same data.
 */
package com.lib.mine.fragment

import app.common.utils.setVisibleOrGone
import android.util.ArrayMap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.lib.anchor.ext.AnchorEventDispatcher
import com.lib.common.entity.AnchorStatusChange
import com.lib.common.entity.VideoPreview
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.user.UserPrivateVideoBean
import com.lib.common.manager.AppUserManager
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.UserSession
import router.RouteNavigator

/**
 * This lambda observer is used by the [AnchorInfoFragment].
 */
class AnchorInfoObserver(private val outer: AnchorInfoFragment, private val anonymousClass: Int) :
	(Any?) -> Unit {
    override fun invoke(it: Any?): Unit = when (anonymousClass) {
         0 -> run {
		val userInfo = it as UserInfo
		AppUserManager.updateUserInfo(userInfo)

		// Stored before the rebind, the video preview and the gift call, so the click actions and
		// the other branches work on this user.
		outer.viewModel.userInfo = userInfo

		with(outer.viewBinding) {
			badgeImage.setVisibleOrGone(userInfo.verify)

			infoView.bind(userInfo)
			albumView.bind()

			val costPer = userInfo.costPer
			costText.bindData(costPer)
			// The cost text shows only for a VIP user without a live card.
			costText.setVisibleOrGone(UserSession.getUser().isVip() && !UserSession.getUser().hasLiveCard)

			languageView.bind(userInfo.language)
		}
		// load the video preview
		outer.lifecycleScope.launch {
			outer.navigateToVideoPreview()
		}

		// The gift result is applied by UpdateAgeObserver branch 0, which rebinds giftView.
		outer.viewModel.getAnchorGiftReceived(
			outer.viewModel.anchorId,
			UpdateAgeObserver(outer.viewBinding, 0)
		)

		// analytics
		val targetId = userInfo.uid
		val callFrom = outer.callFrom
		val isRobot = userInfo.isRobot
		val apStatus = userInfo.apStatus

		val anchorType = if (isRobot) "bot" else "anchor"

		AnalyticsTracker.track(
			hashMapOf<String, Any>(
				"action" to "achorprofile_pageview",
				"anchor_id" to targetId,
				"call_from" to callFrom,
				"anchor_type" to anchorType,
				"target_status" to apStatus
			)
		)
	}
    1 -> run {
        // activity is null once the fragment is detached, so the safe call makes this a no-op
        // then.
        outer.activity?.finish()
    }
    2 -> run {
        outer.activity?.finish()
    }
    3 -> run {
        outer.activity?.finish()
    }
    4 -> run {
        val innerIsFollow = it as Boolean
        outer.viewModel.userInfo?.isFollow = innerIsFollow

        with(outer.viewBinding) {
            infoView.setFollowView(innerIsFollow)
        }
    }
    5 -> run {
        val maps = it as ArrayMap<Int, AnchorStatusChange>
        outer.viewModel.userInfo?.let { userInfo ->
            val status = maps.get(userInfo.uid)
            if (status != null) {
                // Example: uid 42 with status 1 while apStatus is 0 sets apStatus to 1 and
                // rebinds; an equal status or no entry leaves the view alone.
                if (outer.viewModel.userInfo == null || status.status != outer.viewModel.userInfo!!.apStatus) {
                    outer.viewModel.userInfo?.apStatus = status.status
                    outer.viewModel.userInfo?.let { u -> outer.viewBinding.infoView.bind(u) }
                }
            }
        }
    }
    else -> run {
        val data = it as List<UserPrivateVideoBean>
        with(outer.viewBinding.videoView) {
            bind()
        }
        // The video view is rebound on every result, but the preview route opens only for a
        // non-empty list and a VIP user.
        if (!data.isNullOrEmpty() && UserSession.isVip()) {
            val list = data.map { item -> VideoPreview(item.videoUrl) }
            RouteNavigator.navigate(
                "/me/video_preview",
                "profile",
                AnchorEventDispatcher(13, list, outer)
            )
        }
    }
    }
}
