/*
 * Handles a click in one of several ways, chosen by kind and applied to target. It can press a
 * media holder's check button, dismiss an album popup, claim daily sign-in rewards, finish the
 * activity behind a player preview, or reload an input field's view model. Each branch casts
 * target to the type it expects, so a mismatch throws ClassCastException. The sign-in branch runs
 * its checks in order: already signed today, then network state, then whether anything is
 * claimable. Only after all of them does it track the click and ask the activity's
 * CommonViewModel2 to claim.
 */
package app.click

import com.selretor.meet.R
import com.lib.common.kotlin_ext.showToast
import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder
import com.luck.picture.lib.dialog.AlbumListPopWindow
import app.binding.SignDialogBindingImpl
import app.ui.binding2.PlayerPreviewBindingImpl
import app.ui.binding3.InputFieldBindingImpl
import util.DimenUtils
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.viewmodel.CommonViewModel2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.ActivityUtils
import com.lib.connect.dialog.DialogCallback
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View

/**
 * Click listener whose action on [target] is selected by [kind].
 */
class ActionClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Any kind other than 3, 4, 5 and 7 falls to the last branch, which treats target as an
        // InputFieldBindingImpl.
        when (kind) {
            // Kinds 0, 1, 2 and 6 (the Facebook share button, PictureSelector's list and camera
            // item, appcompat's AlertController buttons) are library internals with no public
            // route; they stand in ActionClickListener.unbuilt.kt.
            3 -> (target as BaseRecyclerMediaHolder).btnCheck.performClick()
            // Dismissing here only closes the popup; no selection is forwarded.
            4 -> (target as AlbumListPopWindow).dismiss()
            // When the binding has no dialog attached, the click does nothing.
            5 -> (target as SignDialogBindingImpl).dialog?.let { handler ->
                val state = handler.signData
                // Only an explicit true blocks a second sign-in; a null todaySign is handled like
                // false.
                if (state.todaySign == true) {
                    showToast(
                        DimenUtils.getString(
                            handler.context,
                            R.string.community_signOncePerDay,
                            *emptyArray()
                        )
                    )
                } else {
                    // The service is cast as nullable, so a missing ConnectivityManager leads to
                    // the network toast rather than a crash.
                    val manager = handler.context.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager?
                    val network = manager?.activeNetworkInfo
                    // A network counts as usable only if it exists, reports isConnected and its
                    // state is CONNECTED; failing any one shows the toast and skips the claim.
                    if (network == null || !network.isConnected ||
                        network.state != NetworkInfo.State.CONNECTED
                    ) {
                        showToast(
                            DimenUtils.getString(
                                handler.context,
                                R.string.CheckNetworkStatus,
                                *emptyArray()
                            )
                        )
                    } else {
                        // Summed as a side effect of both onEach passes. For example, task nums 5
                        // and 10 plus one reward num 20, all with status 3, give 35.
                        var totalReward = 0
                        // Only entries whose status equals 3 are collected; the list is mutable so
                        // reward ids can be appended.
                        val requestIds = state.taskList
                            .filter { it.status == 3 }
                            .onEach { totalReward += it.num }
                            .map { it.id }
                            .toMutableList()
                        // Kept apart so that the analytics event reports only reward ids, while
                        // the claim gets tasks and rewards together.
                        val rewardIds = state.rwdList
                            .filter { it.status == 3 }
                            .onEach { totalReward += it.num }
                            .map { it.id }
                        // The task ids come first, followed by the reward ids.
                        requestIds.addAll(rewardIds)
                        // With nothing eligible, no event is tracked, no claim is made and no
                        // toast is shown.
                        if (requestIds.isNotEmpty()) {
                            // Status is "lock" whenever isLock is true, whatever todaySign holds.
                            AnalyticsTracker.track(mapOf(
                                    "action" to "vipsignin_daily_dialogclick",
                                    "id" to rewardIds,
                                    "page_from" to handler.pageFrom,
                                    "status" to if (state.isLock == true) {
                                        "lock"
                                    } else if (state.todaySign == true) {
                                        "claimed"
                                    } else {
                                        "normal"
                                    },
                                    "num" to totalReward
                                )
                            )
                            // The dialog's activity holds the shared CommonViewModel2.
                            (ViewModelProvider(ActivityUtils.getActivityByContext(handler.context) as ViewModelStoreOwner)[CommonViewModel2::class.java]).claim(
                                requestIds,
                                handler.pageFrom,
                                DialogCallback(handler, 0),
                                DialogCallback(handler, 1)
                            )
                        }
                    }
                }
            }
            // Uses the binding's root view to reach its context.
            7 -> (target as PlayerPreviewBindingImpl).root.let {
                // When the context is not an Activity itself (for example a wrapper), no screen is
                // finished.
                if (it.context is Activity) {
                    (it.context as Activity).finish()
                }
            }
            else -> (target as InputFieldBindingImpl).viewModel?.reload()
        }
    }
}
