/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs an owner
 * object with an integer kind. onClick picks the handler for that kind, casts the owner to the
 * type that handler expects and runs it under a per-view debounce. The clicked view is kept as
 * payload and carries the timestamp that debounce reads and writes, so the time window belongs to
 * the view rather than the listener. Handlers mostly forward to callbacks held by the owner,
 * dismiss dialogs, navigate, start login or sign-in flows, and send analytics events through
 * AnalyticsTracker.
 */
package app.callbacks

import app.common.utils.setVisibleOrGone
import com.lib.common.kotlin_ext.tagTimestamp
import android.content.ClipData
import android.content.ClipboardManager
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alibaba.android.arouter.launcher.ARouter
import inputbinding.DialogInfoBinding
import com.blankj.utilcode.util.TimeUtils
import com.lib.base.ext.LazyDefaults
import com.lib.common.preview.PreviewActivity
import com.lib.common.http.api.login.UserInfo
import com.lib.common.kotlin_ext.showToast
import com.lib.common.kotlin_ext.vibrate
import com.lib.common.modules.match.IMatchProvider
import com.lib.common.modules.me.IMeProvider
import com.lib.common.tab.MainTab
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.common.widget.CommonTitleView
import com.lib.common.widget.LiveUserCoinView
import com.lib.common.widget.TopMessageView
import com.lib.connect.dialog.MultiModeDialog
import com.lib.connect.fragment.MatchErrorFragment
import com.lib.connect.fragment.UidInputHandler
import com.lib.connect.widget.MatchGuideView
import com.lib.gift.dialog.GiftSendConfirmDialog
import com.lib.login.LoginActivity
import com.lib.main.MainActivity
import com.lib.mine.activity.SettingActivity
import com.lib.mine.dialog.AccountActionDialog
import com.lib.mine.dialog.CountDialog
import com.lib.mine.dialog.GemStoreDialog
import com.lib.mine.dialog.PayCloseDialog
import com.lib.mine.fragment.SwitchedFunction0
import com.lib.mine.widget.AnchorInfoVideoView
import com.lib.mine.widget.MeInfoView
import com.selretor.meet.SplashActivity
import config.AppConfig
import kotlin.Pair
import app.binding.MatchAnimationBinding
import app.permission.ui.RecordAudioPermissionDialog
import util.DimenUtils
import router.RouteNavigator
import app.common.KvStore
import tasks.ActivityTask

/**
 * owner must be an instance of the type that onClick casts it to for its kind; a mismatch throws
 * ClassCastException when the view is clicked.
 */
class ClickListener private constructor(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
    @JvmField val payload: Any,
) : View.OnClickListener {

    /**
     * This is the only constructor callable from outside, so payload is always the clicked View
     * that debounce casts.
     */
    constructor(owner: Any, kind: Int, view: View) : this(owner, kind, view as Any)

    override fun onClick(v: View) {
        // Kinds 0 and 4 to 22 each have their own handler, and any other value, including 1 to 3,
        // falls to else. Most kinds use a 500 ms window, but kind 13 uses 2000 ms and kind 15 uses
        // 1000 ms.
        when (kind) {
            0 -> debounce(500L) { clickNearbyHead(owner as UserInfo) }
            // Kinds 1 to 3 (PictureSelector's submit, album folder and media check clicks) are
            // library internals with no public route; they stand in ClickListener.unbuilt.kt.
            4 -> debounce(500L) { clickMatchTitle(owner as MatchGuideView, payload) }
            5 -> debounce(500L) { clickStartMatch(owner as MatchAnimationBinding, payload) }
            6 -> debounce(500L) { clickTitleAddGem(owner as CommonTitleView, payload) }
            7 -> debounce(500L) { clickGemIconView(owner as LiveUserCoinView, payload) }
            8 -> debounce(500L) { clickGemTaskTopMessage(owner as TopMessageView, payload) }
            9 -> debounce(500L) { clickVipCalendar(owner as MultiModeDialog, payload) }
            10 -> debounce(500L) { clickMatchingTimes(owner as MatchErrorFragment, payload) }
            11 -> debounce(500L) { clickConfirmGift(owner as GiftSendConfirmDialog, payload) }
            12 -> debounce(500L) { clickLoginEvent(owner as LoginActivity, payload) }
            13 -> debounce(2000L) { clickMatchHome(owner as MainActivity, payload) }
            14 -> debounce(500L) { clickDeleteAccount(owner as SettingActivity, payload) }
            15 -> debounce(1000L) { clickGemStoreClose(owner as GemStoreDialog, payload) }
            16 -> debounce(500L) { clickCount(owner as CountDialog, payload) }
            17 -> debounce(500L) { clickPayClose(owner as PayCloseDialog, payload) }
            18 -> debounce(500L) { clickVideoChat(owner as AnchorInfoVideoView, payload) }
            19 -> debounce(500L) { clickCopyUid(owner as MeInfoView, payload) }
            20 -> debounce(500L) { clickSplashLogin(owner as SplashActivity, payload) }
            21 -> debounce(500L) { clickPreviewClose(owner as PreviewActivity, payload) }
            22 -> debounce(500L) { clickLiveTagQuery(owner as MultiModeDialog, payload) }
            else -> debounce(500L) { clickDismissErrorDialog(owner as RecordAudioPermissionDialog, payload) }
        }
    }

    // Ignores repeated clicks on the payload view within interval; Checkable views always pass
    private inline fun debounce(interval: Long, action: () -> Unit) {
        val view = payload as View
        // uptimeMillis is monotonic, so changing the wall clock cannot open or close the window.
        val uptimeMillis = SystemClock.uptimeMillis()
        // A click passes only when strictly more than interval has elapsed. With interval 500 and
        // a stored stamp of 1000, clicks at 1400 and 1500 are dropped and one at 1501 runs.
        // Checkable views skip the check so every toggle reaches its handler.
        if ((uptimeMillis - view.tagTimestamp) > interval || view is Checkable) {
            // The stamp moves only on clicks that pass, so dropped clicks do not extend the
            // window.
            view.tagTimestamp = uptimeMillis
            action()
        }
    }

    private fun clickNearbyHead(info: UserInfo) {
        // Opens the anchor info route and passes the clicked user's uid as the int extra data_uid.
        RouteNavigator.navigate("/me/anchor_info", "nearby") { it.withInt("data_uid", info.uid) }
    }

    private fun clickMatchTitle(guideView: MatchGuideView, t: Any) {
        // The guide is hidden before goMatch runs; when goMatch is null, hiding is the only
        // effect.
        guideView.setVisibleOrGone(false)
        val goMatch = guideView.goMatch
        goMatch?.invoke()
    }

    private fun clickStartMatch(animBinding: MatchAnimationBinding, t: Any) {
        animBinding.viewMatchUnStart.setVisibleOrGone(false)
        // Hides the not-started overlay and plays the match animation in its place.
        animBinding.animationView.playAnimation()
    }

    private fun clickTitleAddGem(titleView: CommonTitleView, t: Any) {
        // Kinds 6, 7 and 8 only forward to an optional callback held by the owner view; when it is
        // null the click does nothing.
        val listener = titleView.onRightTitleClickListener
        listener?.invoke()
    }

    private fun clickGemIconView(gemIconView: LiveUserCoinView, t: Any) {
        val onGetGemClick = gemIconView.onGetGemClick
        onGetGemClick?.invoke()
    }

    private fun clickGemTaskTopMessage(topMessageView: TopMessageView, t: Any) {
        val onBtnClickListener = topMessageView.onBtnClickListener
        onBtnClickListener?.invoke()
    }

    private fun clickVipCalendar(dialog: MultiModeDialog, t: Any) {
        AnalyticsTracker.track(
            mapOf(
                Pair(
                    "action",
                    "vipsignin_surprise_dialogclick"
                )
            )
        )
        dialog.dismiss()
        // Here the dialog's callback is expected to take no argument, while clickLiveTagQuery
        // reads the same field as taking one. It runs after the dismiss above.
        val callback = dialog.callback as (() -> Any?)?
        callback?.invoke()
    }

    private fun clickMatchingTimes(errorFragment: MatchErrorFragment, t: Any) {
        // The matching-times dialog opens only while AppConfig.enabled is false; otherwise the
        // click has no effect. Its callback is UidInputHandler.uidParser.
        if (!AppConfig.enabled) {
            val context = errorFragment.requireActivity()
            val dialog = MultiModeDialog(context)
            dialog.callback = UidInputHandler.uidParser
            dialog.title = "设置匹配次数"
            dialog.confirmText = "确认"
            dialog.show()
        }
    }

    private fun clickConfirmGift(confirmDialog: GiftSendConfirmDialog, t: Any) {
        val listener = confirmDialog.onConfirm
        // onConfirm runs before the dialog is dismissed, and the dismiss happens even when
        // onConfirm is null.
        listener?.invoke()
        confirmDialog.dismiss()
    }

    private fun clickLoginEvent(loginActivity: LoginActivity, t: Any) {
        val viewBinding = loginActivity.binding
        // While the login button is disabled the click does nothing.
        if (viewBinding.loginButton.isEnabled) {
            // key_delete_account reads false when unset. When it is true, the IMeProvider login
            // dialog is shown instead of submitting credentials.
            val deleteAccount = KvStore.getBoolean("key_delete_account", false)
            if (deleteAccount) {
                val provider = ARouter.getInstance().navigation(IMeProvider::class.java) as IMeProvider
                provider.showLoginDialog(loginActivity, ActivityTask(loginActivity, 27))
            } else {
                val loginViewModel = loginActivity.viewModel
                // Account and password are taken as the raw field text and handed to the view
                // model without checks.
                val account = viewBinding.accountInput.getText().toString()
                val password = viewBinding.passwordInput.getText().toString()
                loginViewModel.login(account, password)
            }
        }
    }

    private fun clickMatchHome(mainActivity: MainActivity, t: Any) {
        val mainTab = mainActivity.mainViewModel.tabLiveData.value
        // Any tab other than Match, including a null value, reports the message page action.
        val trackAction = if (mainTab == MainTab.Match) "vipsignin_matchpage_click" else "vipsignin_messagepage_click"
        AnalyticsTracker.track(mapOf(Pair("action", trackAction)))
        val signDataTimes = UserSession.getSignDataTimes()
        // The sign dialog is offered only when the stored sign time falls on today. Otherwise the
        // view model refreshes and this click shows nothing.
        val hasSignInTimes = TimeUtils.isToday(signDataTimes)
        if (hasSignInTimes) {
            val signData = mainActivity.mainViewModel.signDataLiveData.value
            if (signData != null) {
                // The sign data is stored in the shared CommonViewModel2.signData before the
                // provider shows the dialog; a null signData skips both steps.
                CommonViewModel2.signData = signData
                val provider = ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider
                val value = mainActivity.mainViewModel.tabLiveData.value
                // CHAT maps to im and every other tab maps to match.
                val fromSource = if (value == MainTab.CHAT) "im" else "match"
                provider.showSignDialog(mainActivity, signData, fromSource)
            }
        } else {
            mainActivity.mainViewModel.refresh()
        }
    }

    private fun clickDeleteAccount(settingActivity: SettingActivity, t: Any) {
        AnalyticsTracker.track(
            mapOf(
                Pair(
                    "action",
                    "me_setting_deleteaccount_click"
                )
            )
        )
        val dialog = AccountActionDialog(settingActivity, 0)
        dialog.onAction = ActivityTask(settingActivity, 28)
        dialog.show()
    }

    private fun clickGemStoreClose(gemStoreDialog: GemStoreDialog, t: Any) {
        // The dialog is dismissed first, then the close event is reported from its report data.
        gemStoreDialog.dismiss()
        val reportData = gemStoreDialog.reportData
        val actionUid = reportData.actionUid
        val isRobot = reportData.isRobot
        val robotType = reportData.robotType
        // price is null when no package is selected.
        val price = gemStoreDialog.selectedPackage?.priceWithSymbol
        val isProxyIm = reportData.isProxyIm
        val isProxyCall = reportData.isProxyCall
        val fromSource = gemStoreDialog.fromSource
        val defaultAnchorType = if (isRobot) "bot" else "anchor"
        // anchor_type is blank for the vipcenter, gemcenter and discover sources, and otherwise
        // bot or anchor from isRobot. match is not in this list, so a match source with isRobot
        // false reports anchor, unlike in clickPayClose.
        val anchorType = when (fromSource) {
            "vipcenter", "gemcenter", "discover" -> ""
            else -> defaultAnchorType
        }
        AnalyticsTracker.track(
            mapOf(
                Pair("action", "pay_gem_close_dialogclick"),
                Pair("pay_from", fromSource),
                Pair("anchor_id", actionUid),
                Pair("anchor_type", anchorType),
                Pair("bot_type", robotType),
                Pair("price", price),
                Pair("is_systemmatch", isProxyIm),
                Pair("is_systemcall", isProxyCall)
            )
        )
    }

    private fun clickCount(countDialog: CountDialog, t: Any) {
        countDialog.dismiss()
    }

    private fun clickPayClose(payCloseDialog: PayCloseDialog, t: Any) {
        payCloseDialog.dismiss()
        val anchorId = payCloseDialog.anchorId
        val fromSource = payCloseDialog.fromSource
        val botType = payCloseDialog.botType
        val defaultAnchorType = if (payCloseDialog.isBot) "bot" else "anchor"
        // match also blanks anchor_type here, so a match source reports an empty anchor_type
        // whatever isBot is.
        val anchorType = when (fromSource) {
            "vipcenter", "gemcenter", "match", "discover" -> ""
            else -> defaultAnchorType
        }
        val isVip = payCloseDialog.isVip
        // isVip picks the VIP or the gem checkout close action; the other fields mirror
        // clickGemStoreClose.
        val action = if (isVip) "pay_vip_checkout_close_dialogclick" else "pay_gem_checkout_close_dialogclick"
        val sku = payCloseDialog.price
        val isSystemMatch = payCloseDialog.isSystemMatch
        val isSystemCall = payCloseDialog.isSystemCall
        AnalyticsTracker.track(
            mapOf(
                Pair("action", action),
                Pair("pay_from", fromSource),
                Pair("anchor_id", anchorId),
                Pair("anchor_type", anchorType),
                Pair("bot_type", botType),
                Pair("price", sku),
                Pair("is_systemmatch", isSystemMatch),
                Pair("is_systemcall", isSystemCall)
            )
        )
    }

    private fun clickVideoChat(videoView: AnchorInfoVideoView, t: Any) {
        videoView.navigateToVideoPreview(0)
    }

    private fun clickCopyUid(infoView: MeInfoView, t: Any) {
        val userNumber = UserSession.getUser().userNumber
        val label = userNumber.toString()
        val clip = ClipData.newPlainText("label", label)
        // LazyDefaults.lazyDefault must hold the ClipboardManager for this cast to succeed.
        val manager = LazyDefaults.lazyDefault.value as ClipboardManager
        manager.setPrimaryClip(clip)
        val context = infoView.getContext()
        // The toast text is a string resource resolved through the view's context and is shown
        // only after the clip is set.
        val string = DimenUtils.getString(context, 2131951776)
        showToast(string)
    }

    private fun clickSplashLogin(splashActivity: SplashActivity, t: Any) {
        AnalyticsTracker.track(
            mapOf(
                Pair(
                    "action",
                    "login_startchat_login_click"
                )
            )
        )
        // The tracking above runs on every click; the stored delete flag then chooses between the
        // account dialog and login.
        val deleteAccount = KvStore.getBoolean("key_delete_account", false)
        if (deleteAccount) {
            val dialog = AccountActionDialog(splashActivity)
            dialog.onAction = { SwitchedFunction0(splashActivity, 3)() }
            dialog.show()
        } else {
            val initialized = splashActivity.initialized
            // Before initialized is set the click only tracks; after that it vibrates and starts
            // login.
            if (initialized) {
                vibrate()
                val viewModel = splashActivity.viewModel
                viewModel.login()
            }
        }
    }

    private fun clickPreviewClose(previewActivity: PreviewActivity, t: Any) {
        previewActivity.finish()
    }

    private fun clickLiveTagQuery(tagDialog: MultiModeDialog, t: Any) {
        // Here the callback receives the text typed into edInfo. The binding is cast only when a
        // callback exists, and the dialog is dismissed either way.
        val stringCallback = tagDialog.callback as ((Any?) -> Any?)?
        if (stringCallback != null) {
            val binding = tagDialog.binding as DialogInfoBinding
            stringCallback.invoke(binding.edInfo.getText().toString())
        }
        tagDialog.dismiss()
    }

    private fun clickDismissErrorDialog(permissionDialog: RecordAudioPermissionDialog, t: Any) {
        // dismissAllowingStateLoss still dismisses after the host has saved its state, where a
        // plain dismiss would throw IllegalStateException.
        permissionDialog.dismissAllowingStateLoss()
    }
}
