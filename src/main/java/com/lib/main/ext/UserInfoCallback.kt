/*
 * One function type whose behavior is chosen by an action code that is fixed by the public
 * constructor used. Action 0 takes a looked-up user and slides a top message notice into
 * MainActivity's overlay. It schedules dismissal after 6 seconds and wires the notice button to a
 * message-or-pay action. Action 1 fills a Postcard for an album view, and any other action fills a
 * Postcard for a video preview. Those two return the helper's result, while action 0 returns Unit.
 */
package com.lib.main.ext

import app.common.utils.setMargins2
import android.view.animation.OvershootInterpolator
import androidx.media3.ui.E_2
import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.database.entity.SimpleUserInfo
import com.lib.common.http.api.login.UserInfo
import com.lib.common.kotlin_ext.MessageOrPayAction
import com.lib.common.widget.TopMessageView
import com.lib.main.MainActivity
import com.lib.main.R
import com.lib.mine.widget.AnchorAlbumView
import com.lib.mine.widget.AnchorInfoVideoView
import app.common.DebugLog
import util.DimenUtils

/**
 * owner and data change meaning with action, and each branch casts them back to the types its
 * constructor stored.
 */
class UserInfoCallback private constructor(
    val action: Int,
    val index: Int,
    val owner: Any,
    val data: Any
) : (Any?) -> Any? {

    constructor(index: Int, activity: MainActivity, title: String) : this(0, index, activity, title)

    /**
     * Here the list is stored as owner and the video view as data, the reverse of the other
     * constructors.
     */
    constructor(index: Int, videoList: ArrayList<*>, videoView: AnchorInfoVideoView) : this(2, index, videoList, videoView)

    constructor(albumView: AnchorAlbumView, index: Int, userInfo: UserInfo) : this(1, index, albumView, userInfo)

    override operator fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                val userInfo = p1 as SimpleUserInfo?
                val activity = owner as MainActivity
                val content = data as String
                DebugLog.logDebug("getSimpleUserByIdAsync====>userInfo=${userInfo?.nickName}---${userInfo?.headImage}---")
                // The notice appears only for a non-null, non-banned user and when AppUtils.isAppForeground() holds;
                // otherwise nothing is shown.
                if (userInfo != null && com.blankj.utilcode.util.AppUtils.isAppForeground() && !userInfo.is_ban) {
                    val nickName = userInfo.nickName
                    val headImage = userInfo.headImage
                    val resultAction = ChatOpenAction(index)
                    val notice = activity.overlayLayout.findViewById<TopMessageView>(R.id.top_message_view)
                    // Places the overlay 12dp below the status bar.
                    activity.overlayLayout.setMargins2(DimenUtils.dp(0), DimenUtils.dp(12) + DimenUtils.getStatusBarHeight(activity), DimenUtils.dp(0), 0)
                    // The overlay is attached only once; later notices reuse it where it already
                    // is.
                    if (activity.overlayLayout.parent == null) activity.rootLayout.addView(activity.overlayLayout)
                    // Starts 130dp above its place and slides down over 400ms, with an overshoot
                    // of tension 2.
                    activity.overlayLayout.translationY = -DimenUtils.dpF(130f)
                    activity.overlayLayout.animate().translationY(0f).setDuration(400L).setInterpolator(OvershootInterpolator(2f)).start()
                    val dismissRunnable = E_2(activity, 13)
                    // If handler is null nothing is posted, but the runnable is still added to
                    // pendingRunnables and given to the button action.
                    activity.handler?.postDelayed(dismissRunnable, 6000L)
                    activity.pendingRunnables.add(dismissRunnable)
                    notice.updateView(nickName, content, headImage)
                    notice.onBtnClickListener = MessageOrPayAction(activity, 0, dismissRunnable, resultAction)
                }
            }
            1 -> {
                val userInfo = data as UserInfo
                // The cast throws if p1 is not a Postcard; the helper's return value replaces
                // Unit.
                return AnchorAlbumView.fillAlbumPostcard(owner as AnchorAlbumView, index, userInfo, p1 as Postcard)
            }
            else -> {
                val videoView = data as AnchorInfoVideoView
                return AnchorInfoVideoView.fillPreviewPostcard(index, owner as List<*>, videoView, p1 as Postcard)
            }
        }
        return Unit
    }
}
