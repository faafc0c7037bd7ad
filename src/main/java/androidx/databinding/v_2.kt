/*
 * Emitted values drive one of several UI or session actions, chosen by the mode number `a`, each
 * acting on the object `b`. Mode 0 forwards a flow emission to a data binding as a field change.
 * The other modes update a countdown, a notification hint, a chat-list banner, the IM connection,
 * paging in a coin record list, or an invitation dialog. `b` and `value` are cast to the types
 * their mode expects, so a collector built with a mismatched mode and object fails when the first
 * value is emitted.
 */
package androidx.databinding

import app.common.utils.setVisibleOrGone
import app.im.BannerImageAdapter
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lib.common.entity.ImBannerListEntity
import com.lib.common.rong.RongYunUtils
import com.lib.common.utils.CountdownTimer
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import com.lib.connect.dialog.MemberSignDialog
import com.lib.im.fragment.ChatListClickHandler
import com.lib.im.fragment.ChatListFragment
import com.lib.main.MainActivity
import com.lib.mine.dialog.InvitationDialog
import com.lib.mine.fragment.CoinRecordFragment
import com.lib.mine.fragment.MeFragment
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// One collector shared by several flows; `a` selects the behaviour, `b` is the object it acts on.
public final class v_2(@JvmField val b: Any?, @JvmField val a: Int) : FlowCollector<Any?> {

    /**
     * Modes 0, 2 and 4 ignore `value` and read only `b` or global state; the other modes cast
     * `value` to the type their mode expects.
     */
    override suspend fun emit(value: Any?) {
        when (a) {
            0 -> {
                // Forward the change to the binding, or drop the listener once the binding is gone.
                val listener = b as w_2
                val binding = listener.c.get()
                if (binding == null) {
                    // The binding is reached through the weak listener, so a null result means it
                    // was collected; the null-safe call below then does nothing.
                    listener.c.unregister()
                }
                // Passes the stored field id and current flow so the binding can tell which
                // observed field changed; the emitted value itself is not passed.
                binding?.handleFieldChange(listener.c.mLocalFieldId, listener.c.target, 0)
                return
            }

            1 -> {
                val tick = (value as Number).toLong()
                val countdownTimer = b as CountdownTimer
                countdownTimer.onTickAction?.invoke(tick)
                // The tick action always runs first; a tick of 0 (or below) then also fires the
                // finish action, so tick 0 calls onTick(0) and then onFinish().
                if (tick <= 0L) {
                    countdownTimer.onFinishAction?.invoke()
                }
                return
            }

            2 -> {
                val dialog = b as MemberSignDialog
                val tvOpenNotify = dialog.viewBinding.tvOpenNotify
                // `isLock == false` hides the hint when isLock is null; e.g. no permission and
                // isLock null gives false, so the view is gone.
                tvOpenNotify.setVisibleOrGone(!NotificationPermissionHelper.hasNotificationPermission(dialog.context) && dialog.signData.isLock == false)
                return
            }

            3 -> {
                val imBannerListEntity = value as ImBannerListEntity?
                val fragment = b as ChatListFragment
                // `isNullOrEmpty() != false` is true for a null or empty list, so both cases hide
                // the banner.
                if (imBannerListEntity == null || imBannerListEntity.list.isNullOrEmpty() != false) {
                    val binding = fragment.binding
                    binding.bannerView.setVisibleOrGone(false)
                    return
                }
                val binding2 = fragment.binding
                binding2.bannerView.setVisibleOrGone(true)
                // An existing adapter means the banner was set up on an earlier emission; only its
                // data is replaced.
                if (fragment.binding.bannerView.adapter != null) {
                    val binding3 = fragment.binding
                    val banner = binding3.bannerView
                    banner.setStartPosition(1)
                    banner.adapter.setDatas(imBannerListEntity.list)
                } else {
                    val imAdapter = BannerImageAdapter(ArrayList())
                    val binding4 = fragment.binding
                    val banner2 = binding4.bannerView
                    banner2.setIndicator(
                        CircleIndicator(
                            banner2.context
                        )
                    )
                    banner2.addBannerLifecycleObserver(fragment.viewLifecycleOwner)
                    // Start position and current item 1 are set without animation before the
                    // indicator is linked to page changes.
                    banner2.setStartPosition(1)
                    banner2.setAdapter(imAdapter)
                    imAdapter.setDatas(imBannerListEntity.list)
                    banner2.setCurrentItem(1, false)
                    banner2.setIndicatorPageChange()
                    imAdapter.setOnBannerListener(ChatListClickHandler(fragment))
                }
                return
            }

            4 -> {
                val ronConfig = TimeUtils.getConfig().ronConfig
                val ronCloudKey = ronConfig?.key ?: ""
                RongYunUtils.init(
                    b as MainActivity,
                    ronCloudKey
                )
                // Connecting relies on the init call above having run first with the configured
                // key.
                RongYunUtils.connect(
                    UserSession.getImUid2()
                )
                return
            }

            5 -> {
                val list = value as List<*>
                (b as CoinRecordFragment).binding.refreshLayout.setEnableLoadMore(list.isNotEmpty())
                return
            }

            else -> {
                // A false value leaves both the dialog and the stored code untouched.
                if (value as Boolean) {
                    // Close an open invitation dialog on the top activity, then clear the stored value.
                    val topActivity: Activity? = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                    if (topActivity is AppCompatActivity) {
                        var invitationDialog: Fragment? = null
                        // Only the first InvitationDialog among the activity's fragments is taken.
                        for (fragment in topActivity.supportFragmentManager.fragments) {
                            if (fragment is InvitationDialog) {
                                invitationDialog = fragment
                                break
                            }
                        }
                        if (invitationDialog is InvitationDialog) {
                            invitationDialog.dismissAllowingStateLoss()
                        }
                    }
                    val viewModel = (b as MeFragment).commonViewModel2
                    // The code is cleared even when no dialog was found or the top activity is not
                    // an AppCompatActivity.
                    viewModel.invitationCode.update { "" }
                }
                return
            }
        }
    }
}
