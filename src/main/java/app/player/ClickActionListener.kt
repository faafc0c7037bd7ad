/*
 * Routes every click to one of ten actions chosen by mode. The three stored objects are cast to
 * different types in each branch, so the constructor arguments must match what that mode expects,
 * or the click throws ClassCastException. Most branches debounce through the tagTimestamp stored
 * on the clicked view. A click counts only when more than 500 ms have passed since the last
 * accepted click on that view (2000 ms in mode 8), or when the view is Checkable. Branch actions
 * include popups, dialogs, gift sending, profile updates, follow handling and a permission
 * request.
 */
package app.player

import app.common.utils.setVisibleOrGone
import com.lib.common.kotlin_ext.tagTimestamp
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import app.binding2.LiveRoomBinding
import app.binding2.ProfileHeaderBinding
import app.permission.ui.MessageDialogView
import app.permission.ui.PermissionHelperCallback
import app.permission.ui.RecordAudioPermissionDialog
import app.ui.binding.ChatFragmentBinding
import app.ui.binding3.AnchorInfoPanelBinding
import app.ui.binding3.InputBinding
import app.ui.binding3.SearchBarBinding
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.entity.SendGiftInfo
import com.lib.common.modules.gift.IGiftProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.PermissionUtils
import com.lib.common.widget.SelectPopupWindow
import com.lib.im.ImChatActivity
import com.lib.im.ReportFeedbackAction
import com.lib.live.activity.ChatLiveActivity
import com.lib.live.activity.ChatLiveDismissCallback
import com.lib.live.activity.DialogShowCallback
import com.lib.live.ext.getAnchorUid
import com.lib.live.ext.sendCombGift
import com.lib.mine.activity.AlbumMenuAction
import com.lib.mine.activity.AlbumPreviewActivity
import com.lib.mine.fragment.SwitchedFunction0
import com.lib.mine.fragment.UpdateBioFragment
import com.lib.mine.fragment.UpdateNameFragment
import com.lib.mine.viewmodel.MeViewModel
import com.lib.mine.widget.AnchorInfoView
import com.lib.mine.widget.FollowClickListener
import com.luck.picture.lib.entity.LocalMedia
import gift.GiftCallback
import helpers.ShowImageAction
import matchdialog.MatchDialog
import com.luck.picture.lib.adapter.holder.PreviewAudioHolder
import com.luck.picture.lib.utils.DoubleUtils
import util.DimenUtils

class ClickActionListener(private val data: Any, private val mode: Int, private val extra: Any, private val host: Any) : View.OnClickListener {

    /**
     * Builds mode 0, with media as data, the episode string as extra and the holder as host.
     * Branch 0 reads only the holder.
     */
    public constructor(controller: PreviewAudioHolder, media: LocalMedia, episode: String) : this(media, 0, episode, controller)

    override fun onClick(view: View?) {
        // Short aliases for the three stored objects; each branch casts them to its own types.
        val d = host
        val c = extra
        val b = data
        // Most branches ignore repeated clicks that come too soon after the last one on the same view
        when (mode) {
            0 -> {
                val controller = d as PreviewAudioHolder
                // Any exception thrown while checking or toggling playback is printed and
                // swallowed, so a failing holder does not crash the click.
                try {
                    // This check can end the click early, before anything is played.
                    if (DoubleUtils.isFastDoubleClick()) return
                    // Three states, handled by the holder: playing pauses, paused resumes from the
                    // progress bar position, otherwise playback starts fresh from the media's path.
                    controller.resumePausePlay()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // uptimeMillis is monotonic, so changing the wall clock cannot open or close the
                // debounce window.
                val now = SystemClock.uptimeMillis()
                val v = b as View
                // Example: if the last accepted click was at 10,000 ms, a click at 10,400 is
                // dropped (400 ≤ 500) and one at 10,600 runs. Checkable views skip the window
                // entirely.
                if ((now - v.tagTimestamp) > 500L || v is Checkable) {
                    // The timestamp is stored before the action runs, so a rapid second click is
                    // blocked even if the action then fails.
                    v.tagTimestamp = now
                    val imv = v as ImageView
                    c as ImChatActivity
                    val popup = SelectPopupWindow(c)
                    com.lib.im.ImChatActivity.DEFAULT_INT
                    // The user id must already be a non-null String here; a null value makes this
                    // cast throw.
                    val userId = c.chatViewModel.uidState.value as String
                    popup.onFirstOptionClick = ReportFeedbackAction(userId)
                    // Both popup options capture the same user id taken at click time.
                    popup.onSecondOptionClick = ShowImageAction(14, c, userId)
                    d as ChatFragmentBinding
                    // The popup drops down under the more button of the chat binding passed as
                    // host.
                    popup.showAsDropDown(d.moreButton)
                }
            }
            2 -> {
                val now = SystemClock.uptimeMillis()
                val v = b as View
                if ((now - v.tagTimestamp) > 500L || v is Checkable) {
                    v.tagTimestamp = now
                    val tv = v as TextView
                    // The analytics event is sent before any UI change.
                    AnalyticsTracker.track(mapOf("action" to "matchsp_abandon_click"))
                    c as ProfileHeaderBinding
                    // Visibility 8 is View.GONE, so the content layout no longer takes space.
                    c.contentLayout.setVisibility(8)
                    ChatLiveActivity.DEFAULT_INT
                    d as ChatLiveActivity
                    d.releaseRetryTimer()
                    val balanceDialog = d.balanceDialog
                    // Any earlier balance dialog is dismissed and cleared before a new one is
                    // made, so the activity holds at most one.
                    balanceDialog?.dismiss()
                    d.balanceDialog = null
                    MatchDialog.DEFAULT_STATE
                    // The dialog is built on the current top activity, not on the host; the !!
                    // throws if there is none.
                    val dialog = MatchDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity()!!)
                    dialog.state = 2
                    dialog.avatarUrl = d.liveUser.headImage
                    // The dialog cannot be cancelled, so it closes only through its own callbacks.
                    dialog.setCancelable(false)
                    dialog.dialogCallback = DialogShowCallback(d, 0)
                    dialog.pendingHandler = ChatLiveDismissCallback(d)
                    dialog.show()
                    // The new dialog is stored so that a later click can dismiss it through the
                    // steps above.
                    d.balanceDialog = dialog
                }
            }
            3 -> {
                (b as LiveRoomBinding).comboView.startAnimation()
                (c as ChatLiveActivity).sendCombGift(d as LiveGiftInfo)
            }
            4 -> {
                val now = SystemClock.uptimeMillis()
                val v = b as View
                if ((now - v.tagTimestamp) > 500L || v is Checkable) {
                    v.tagTimestamp = now
                    val imv = v as ImageView
                    // The gift provider is looked up through ARouter on each click; if none is
                    // registered, the non-null cast throws.
                    val provider = ARouter.getInstance().navigation(IGiftProvider::class.java) as IGiftProvider
                    c as ChatLiveActivity
                    val fragmentManager = c.supportFragmentManager
                    val anchorUid = c.getAnchorUid()
                    val callId = c.callId
                    val robot = c.liveUser.isRobot
                    val robotType = c.liveUser.robotType
                    val headImage = c.liveUser.headImage
                    // The gift info combines the anchor uid, the call id and the live user's robot
                    // flags and head image, with "call" as its source label.
                    val info = SendGiftInfo(anchorUid, 1, "call", callId, robot, robotType, headerUrl = headImage)
                    d as LiveRoomBinding
                    // The callback gets both the room binding and the activity, so the result can
                    // update the call screen.
                    provider.showGiftDialog(c, fragmentManager, info, GiftCallback(2, d, c), "call")
                }
            }
            5 -> {
                val now = SystemClock.uptimeMillis()
                val v = b as View
                if ((now - v.tagTimestamp) > 500L || v is Checkable) {
                    v.tagTimestamp = now
                    val imv = v as ImageView
                    c as AlbumPreviewActivity
                    val popup = SelectPopupWindow(c)
                    // The two menu options differ only in the index passed to AlbumMenuAction.
                    popup.onFirstOptionClick = AlbumMenuAction(c, 0)
                    popup.onSecondOptionClick = AlbumMenuAction(c, 1)
                    d as AnchorInfoPanelBinding
                    val rightView = d.titleView.getRightView()
                    // The popup is anchored under the title bar's right view.
                    popup.showAsDropDown(rightView)
                }
            }
            6 -> {
                val now = SystemClock.uptimeMillis()
                val v = b as View
                if ((now - v.tagTimestamp) > 500L || v is Checkable) {
                    v.tagTimestamp = now
                    val tv = v as TextView
                    val fragment = c as UpdateBioFragment
                    val vm = fragment.viewModel
                    val binding = d as SearchBarBinding
                    // The bio text is read at click time. Unlike mode 7, blank input is not
                    // filtered out before the update.
                    val text = binding.inputText.text.toString()
                    vm.updateBio(text, SwitchedFunction0(fragment, 0))
                }
            }
            7 -> {
                val now = SystemClock.uptimeMillis()
                val v = b as View
                if ((now - v.tagTimestamp) > 500L || v is Checkable) {
                    v.tagTimestamp = now
                    val tv = v as TextView
                    val binding = c as InputBinding
                    val text = binding.inputText.text.toString()
                    // Whitespace-only input such as "   " is rejected, so the nickname request is
                    // never sent with blank text.
                    if (text.isNotBlank()) {
                        val fragment = d as UpdateNameFragment
                        val vm2 = fragment.viewModel
                        vm2.updateNickName(binding.inputText.text.toString(), SwitchedFunction0(fragment, 1))
                    }
                }
            }
            8 -> {
                val now = SystemClock.uptimeMillis()
                val v = b as View
                // This branch uses a 2000 ms window, so a second tap within two seconds cannot
                // send a second follow request.
                if ((now - v.tagTimestamp) > 2000L || v is Checkable) {
                    v.tagTimestamp = now
                    val layout = v as LinearLayout
                    val anchorView = c as AnchorInfoView
                    val info = anchorView.viewModel.userInfo
                    // When no user info has loaded yet, the click is still recorded for debounce
                    // but does nothing.
                    if (info != null) {
                        // An anchor already followed gets a confirmation dialog; an anchor not yet
                        // followed is followed at once.
                        if (info.isFollow) {
                            d as Context
                            val dialog = MessageDialogView(d)
                            // All three dialog texts come from string resources resolved through
                            // host, which must be a Context.
                            dialog.show(DimenUtils.getString(d, 2131951838))
                            val cancel = DimenUtils.getString(d, 2131951771)
                            val confirm = DimenUtils.getString(d, 2131951773)
                            val dlgBinding = dialog.binding
                            val confirmView = dlgBinding.textConfirm
                            // Only the confirm and cancel buttons are shown; the single enter
                            // button is hidden.
                            confirmView.setVisibleOrGone(true)
                            val cancelView = dlgBinding.textCancel
                            cancelView.setVisibleOrGone(true)
                            val mView = dlgBinding.textEnter
                            mView.setVisibleOrGone(false)
                            confirmView.text = confirm
                            cancelView.text = cancel
                            dialog.controller = SwitchedFunction0(anchorView, 2)
                        } else {
                            val common = anchorView.commonViewModel
                            val type = anchorView.viewModel.anchorId
                            val anchor = info.nickName
                            val listener = FollowClickListener(anchorView, 1)
                            // Follows by anchor id and passes the nickname along with a listener
                            // bound to the anchor view.
                            common.follow(type, listener, anchor)
                        }
                    }
                }
            }
            else -> {
                val now = SystemClock.uptimeMillis()
                val v = b as View
                if ((now - v.tagTimestamp) > 500L || v is Checkable) {
                    v.tagTimestamp = now
                    val tv = v as TextView
                    val dialog = c as RecordAudioPermissionDialog
                    val dlg = dialog.getDialog()
                    // If the dialog or its window is missing, nothing happens, although the
                    // debounce timestamp has already been set.
                    if (dlg != null) {
                        val window = dlg.getWindow()
                        if (window != null) {
                            val decorView = window.decorView
                            // The dialog's decor view is hidden before the permission request, so
                            // the system prompt is not shown on top of it.
                            decorView.setVisibility(8)
                            val perms = NotificationPermissionHelper.audioPermissions
                            val callback = PermissionHelperCallback(dialog)
                            d as Context
                            // Requests the audio permission set using host as the Context; the
                            // result goes to a callback bound to the dialog.
                            PermissionUtils.requestPermission(d, perms, callback)
                        }
                    }
                }
            }
        }
    }
}
