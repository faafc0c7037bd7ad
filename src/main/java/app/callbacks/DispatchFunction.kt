/*
 * Routes one callback object to the behaviour picked by kind, so one class can stand in for many
 * small lambdas handed to dialogs, screens and view models. The constructor fixes owner and kind,
 * and invoke then casts owner and its argument to the types that kind expects. A mismatched pair
 * therefore fails with ClassCastException when the callback fires, not when it is built. Most
 * branches act on owner for side effects, such as dismissing, finishing, pushing into live data or
 * tracking analytics, and then return Unit.
 */
package app.callbacks

import com.lib.common.kotlin_ext.showToast
import app.common.DebugLog
import android.app.Dialog
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.lib.base.ext.ThreadUtils
import com.lib.common.activity.HtmlActivity
import com.lib.common.preview.PreviewActivity
import com.lib.common.entity.UserCoinChange
import com.lib.common.http.Errors
import com.lib.common.http.model.common.ErrorCodeConstants
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.login.LoginUserBean
import com.lib.common.http.api.login.UserInfo
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.UserSession
import com.lib.connect.dialog.MemberSignDialog
import com.lib.connect.dialog.MultiModeDialog
import com.lib.connect.dialog.SignRewardDialog
import com.lib.gift.GiftFragment
import com.lib.live.activity.ChatLiveActivity
import com.lib.live.activity.WaitAnswerActivity
import com.lib.live.ext.ChatLiveExt
import com.lib.login.LoginActivity
import com.lib.login.viewmodel.LoginViewModel
import com.lib.mine.activity.AlbumPreviewActivity
import com.lib.mine.viewmodel.AnchorInfoViewModel
import com.lib.ne.NearbyFragment
import com.lib.ne.NearbyResultRunnable
import com.lib.ne.widget.NearbyHeadContainerView
import com.selretor.meet.SplashViewModel
import kotlin.Pair
import kotlin.jvm.internal.Ref
import app.common.KvStore
import preview.PreviewProgressRunnable
import router.RouteNavigator

// One-argument callback whose body is chosen by kind; owner is the object the callback acts on.
public class DispatchFunction(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : ((Any?) -> Any?) {

    /**
     * Kind 0 returns whatever the container's runnable gives back, and every other kind returns
     * Unit. A kind outside 0..16 reaches the else branch, which treats o as a Float progress
     * value.
     */
    override fun invoke(o: Any?): Any {
        var flag = false
        val unit = Unit
        when (kind) {
            // Delegates to the container's runnable with o as the clicked view and hands its
            // result back unchanged.
            0 -> return (owner as NearbyHeadContainerView).runnable(o as View)
            1 -> {
                val sheet = owner as MemberSignDialog
                // notifyEnabled is cleared before dismiss, so it is already false by the time
                // dismissal runs.
                sheet.notifyEnabled = false
                sheet.dismiss()
                return unit
            }
            2 -> {
                val dialog = owner as SignRewardDialog
                dialog.dismiss()
                return unit
            }
            3 -> {
                val dialog = owner as MultiModeDialog
                dialog.dismiss()
                return unit
            }
            4 -> {
                val info = o as UserInfo
                // owner carries the anchor id and the match start time as a Pair, and both are
                // read through Number so any boxed numeric type works.
                val pair = owner as Pair<*, *>
                val anchorId = (pair.first as Number).toInt()
                val freeCount = info.matchCardNum
                val startTime = (pair.second as Number).toLong()
                // is_free is true only while matchCardNum is above zero; flag stays false here, so
                // a count of 0 or below reports false.
                val isFree = if (freeCount > 0) true else flag
                // A start time of 0 or less reports a duration of 0 rather than the whole clock
                // value; a start 1,500 ms before now reports 1500.
                val duration = if (startTime > 0L) System.currentTimeMillis() - startTime else 0L
                AnalyticsTracker.track(mapOf(
                    Pair("action", "match_anchor_matchsuccess"),
                    Pair("anchor_id", anchorId),
                    Pair("is_free", isFree),
                    Pair("free_count", freeCount),
                    Pair("duration", duration)
                ))
                return unit
            }
            5 -> {
                val error = o as Errors.NetworkError
                val fragment = owner as GiftFragment
                // Too few coins (1001, or 777 as the gift purchase answers it) shows a toast and the
                // error dialog; any other code is only logged.
                if (error.code == 1001 || error.code == ErrorCodeConstants.COIN_NOT_ENOUGH) {
                    try {
                        showToast(error.errorMessage)
                        // The dialog may be null, and then only the toast appears. Any exception
                        // from the toast or the dialog is swallowed, so this branch does not
                        // throw.
                        val dialog = (fragment.errorDialog.value as Dialog?)
                        if (dialog != null) {
                            dialog.show()
                        }
                    } catch (ignored: Throwable) {
                    }
                } else {
                    // Other codes show nothing to the user and only reach the debug log.
                    DebugLog.logError("Failed to buy gift " + error.code)
                }
                return unit
            }
            6 -> {
                val dto = o as ImBusinessBean.Data.VideoCallDeclinedRespDTO
                val activity = owner as WaitAnswerActivity
                activity.finish()
                return unit
            }
            7 -> {
                val postcard = o as Postcard
                val activity = owner as ChatLiveActivity
                // The remote user's uid and the isShowNext result are added to the postcard, so
                // the next screen receives them as extras.
                postcard.withInt("data_uid", activity.getRemoteUser().uid)
                postcard.withBoolean("DATA_IS_SHOW_NEXT", ChatLiveExt.isShowNext(activity))
                return unit
            }
            8 -> {
                val bean = o as LoginUserBean
                val activity = owner as LoginActivity
                AnalyticsTracker.track(mapOf(Pair("action", "login_accountlogin_login_success")))
                // The steps run in a fixed order: save the token, save the user, start duration
                // reporting, open the main route, and finish the login screen last.
                val token = bean.srvToken.token
                KvStore.putString("key_token", token)
                val user = bean.user
                UserSession.saveUser(user)
                CallDurationReporter.start()
                RouteNavigator.navigate("/app/main", "PAGE_LOGIN", null)
                activity.finish()
                return unit
            }
            9 -> {
                val error = o as Errors.NetworkError
                val viewModel = owner as LoginViewModel
                val liveData = viewModel.loginError
                // LiveData.setValue may only be called on the main thread, so other threads use
                // postValue, which delivers the value later on the main thread.
                if (ThreadUtils.isMainThread) {
                    liveData.value = error
                } else {
                    liveData.postValue(error)
                }
                // String concatenation turns a null message into the text "null" instead of
                // failing.
                val message = "" + error.message
                AnalyticsTracker.track(mapOf(Pair("action", "login_accountlogin_login_fail"), Pair("error", message)))
                return unit
            }
            10 -> {
                val s = o as String
                val activity = owner as AlbumPreviewActivity
                activity.finish()
                return unit
            }
            11 -> {
                val birthday = o as String
                val dialog = owner as MultiModeDialog
                dialog.selectedDate = birthday
                return unit
            }
            12 -> {
                val error = o as Errors.NetworkError
                val viewModel = owner as AnchorInfoViewModel
                // Any failure empties the item list; the error itself is never inspected.
                viewModel.items.clear()
                return unit
            }
            13 -> {
                val list = o as List<*>
                val fragment = owner as NearbyFragment
                // The counter starts at 0 and is shared with the runnable, which can read and
                // change it after the post.
                val index = Ref.IntRef()
                // A null binding, meaning the view does not exist yet, throws here instead of
                // posting.
                val binding = fragment.viewBinding
                    ?: throw UninitializedPropertyAccessException("lateinit property viewBinding has not been initialized")
                val runnable = NearbyResultRunnable(fragment, index)
                // Posting to the root view defers the work until that view's main-thread message
                // queue reaches it.
                binding.root.post(runnable)
                return unit
            }
            14 -> {
                val error = o as Errors.NetworkError
                // owner is a two-argument callback that receives the error code first and the
                // message second.
                val onFailure = owner as ((Any?, Any?) -> Any?)
                onFailure.invoke(error.code, error.errorMessage)
                return unit
            }
            15 -> {
                val error = o as Errors.NetworkError
                val viewModel = owner as SplashViewModel
                val liveData = viewModel.statusLiveData
                if (ThreadUtils.isMainThread) {
                    // This follows the same main-thread rule as kind 9.
                    liveData.value = error
                } else {
                    liveData.postValue(error)
                }
                return unit
            }
            16 -> {
                val change = o as UserCoinChange
                val activity = owner as HtmlActivity
                activity.finish()
                return unit
            }
            else -> {
                val floatValue = o as Float
                val activity = owner as PreviewActivity
                // runOnUiThread runs the runnable at once when already on the UI thread; otherwise
                // it queues the runnable.
                activity.runOnUiThread(PreviewProgressRunnable(activity, floatValue))
                return unit
            }
        }
    }
}
