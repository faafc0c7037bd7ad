/*
 * Gives the video preview screen its own names for views of shared bindings, and wraps its
 * navigation. Each property forwards to a binding or object member. Each launch helper calls
 * RouteNavigator.navigate with a route path, a source string and, optionally, a block that adds
 * Postcard extras.
 */
package com.lib.mine.activity

import android.view.View
import app.ui.binding3.AnchorInfoBinding2
import app.ui.binding3.AvatarItemBinding
import app.ui.binding3.VideoSegmentBinding
import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.http.api.login.UserInfo
import com.lib.common.viewmodel.CommonViewModel
import com.lib.mine.controller.VideoPlayerController
import router.RouteNavigator

// The video preview screen's names for the views of its bindings and for the pieces it opens.

val VideoSegmentBinding.recyclerViewPreview get() = list
val VideoSegmentBinding.videoPlayProgressbar get() = progress
val VideoSegmentBinding.viewCoverBg get() = divider
val VideoSegmentBinding.viewPlay get() = thumbnail

val AvatarItemBinding.ivAvatar get() = avatar
val AvatarItemBinding.llFollow get() = infoLayout
val AvatarItemBinding.ivMore get() = checkMark

val AnchorInfoBinding2.textCallCost get() = costText
val AnchorInfoBinding2.callText get() = titleText

/**
 * Turns the isVip() call into a property, so it reads like the other fields.
 */
val UserInfo.isVip get() = isVip()

val VideoPlayerController.mediaList get() = videoList

/** What the VIP page is opened for: the content [tp] that led there and its preview image. */
class VipCenterParams(val tp: String, val previewImage: String, val hasLiveCard: Boolean)

/** Opens the VIP page; [fromSource] is the screen the user came from. */
fun VipCenterParams.launchVipCenter(fromSource: String) {
    /**
     * An empty fromSource passes tp instead. For example, "" with tp "album" navigates with
     * "album".
     */
    RouteNavigator.navigate("/match/members/ship_a", fromSource.ifEmpty { tp })
}

/** Subscribes to VIP from the content [tp] of the user [favoritesId]: opens the VIP page for it. */
fun CommonViewModel.subscribeById(tp: String, favoritesId: Int) {
    // favoritesId travels as a String under "data_uid".
    RouteNavigator.navigate("/match/members/ship_a", tp) { it.withString("data_uid", favoritesId.toString()) }
}

/** The chat route's extras for a chat with [userId]. */
fun buildChatParams(userId: Int, showNext: Boolean): (Postcard) -> Any? = { postcard ->
    postcard.withString("data_uid", userId.toString())
    postcard.withBoolean("DATA_IS_SHOW_NEXT", showNext)
}

/** Opens the chat with the user [roomId]; 0 names no user and opens nothing. */
fun View.handleNavigationClick(roomId: Int, block: (Postcard) -> Any?) {
    // Always passes "private_video" as the source. block has to add "data_uid" itself, as
    // buildChatParams does.
    if (roomId != 0) RouteNavigator.navigate("/im/chat", "private_video", block)
}

/** Opens the profile of the user [uId]. */
fun launchAnchorInfoActivity(uId: Int, source: String) {
    // Unlike the chat and VIP routes, the profile route gets "data_uid" as an Int.
    RouteNavigator.navigate("/me/anchor_info", source) { it.withInt("data_uid", uId) }
}
