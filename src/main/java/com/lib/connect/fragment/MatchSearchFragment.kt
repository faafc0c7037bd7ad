/*
 * Drives the match search page: it shows an idle screen, starts a timed search animation once
 * camera and microphone permission and the coin balance allow, and goes back to idle when a search
 * ends. Taps and EventBus events lead to startSearchWithPermission, then startSearch, and
 * timeouts, match results, user updates and onPause lead to resetToDefault. The matching flag ties
 * these together, because resetToDefault cancels the pending match on the server only while it is
 * true. cancelAnimations stops every running animator and the timeout, so each state change starts
 * with no stale animation left.
 */
package com.lib.connect.fragment

import app.common.utils.setVisibleOrGone
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.lib.common.component.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.anchor.ext.AnchorEventDispatcher
import com.lib.common.entity.ReportData
import com.lib.common.modules.me.IMeProvider
import com.lib.common.entity.CallCommonParams
import com.lib.common.entity.MatchCardInfo
import com.lib.common.http.api.live.isMatching
import com.lib.common.http.api.live.matchRequest
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.CountdownTimer
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.ActivityViewModel
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.connect.R
import com.lib.connect.viewmodel.MatchViewModel
import androidx.core.content.ContextCompat
import app.binding.CameraOverlayBinding
import app.AppContext
import app.permission.ui.PermissionNoticeView
import util.DimenUtils
import java.util.Random

@SuppressLint("SetTextI18n")
@Route(path = "/match/search")
class MatchSearchFragment : BaseFragment() {

    /**
     * Bound in initView. Any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CameraOverlayBinding
    private var matchAnimator: ValueAnimator? = null
    private var settleAnimator: ValueAnimator? = null
    /**
     * These two are public vars, so other classes holding this fragment can assign them, and
     * cancelAnimations stops whatever animator they hold.
     */
    var pendingAnimator: ValueAnimator? = null
    var fadeAnimator: ValueAnimator? = null
    /**
     * This is true only between startSearch and the next resetToDefault. It decides whether
     * resetToDefault and onPause cancel the match on the server.
     */
    var matching = false
    var searchEnabled = false
    lateinit var random: Random
    /**
     * viewModels returns a Lazy, so callers read .value. This instance is scoped to the fragment
     * and is separate from the activity-scoped sharedViewModel.
     */
    val connectViewModel = viewModels<MatchViewModel>()
    private var dialog: PermissionNoticeView? = null
    val commonViewModel: CommonViewModel2 by activityViewModels()
    val sharedViewModel = activityViewModels<MatchViewModel>()
    var matchStartTime = 0L

    /**
     * The coin store dialog offered when the balance cannot pay for a match; built once on first
     * access, so later reads get the same Dialog.
     */
    private val lowBalanceDialog: Dialog? by lazy {
        ARouter.getInstance().navigation(IMeProvider::class.java)?.createReportDialog(
            requireContext(),
            lifecycleScope,
            "match",
            ReportData(fromSource = "match")
        )
    }

    init {
        MatchCardInfo(0, 10L)
    }

    var commonParams = CallCommonParams()
    /**
     * When run, this returns the page to idle. cancelAnimations removes it from the root view's
     * queue.
     */
    val timeoutRunnable = Runnable {
        resetToDefault()
    }

    /**
     * Posts a global event with an empty payload. trackSearchFinish forwards here.
     */
    fun finishSearch() {
        EventBus.with<String>("match_search_finish").postGlobal("")
    }

    override fun onViewCreatedSubscribe() {
        AppContext.launchAndCollect(this, commonViewModel.matchPageEvents) { value ->

        }
    }

    override fun getLayoutId() = R.layout.camera_overlay

    override fun subscribeEvents() {
        // A tap on the free-card area starts a search with the fragment's own commonParams.
        binding.viewMatchFreeParent.setOnClickListener {
            startSearchWithPermission(commonParams)
        }

        binding.statusText.setOnClickListener(MatchClickListener(binding.statusText, this, 0))
        binding.viewMatchRule.setOnClickListener(MatchClickListener(binding.viewMatchRule, this, 1))

        // Long.MAX_VALUE means the timer never finishes while the lifecycle lasts. Each tick,
        // every 1.5 s, passes its value to MatchSearchActions with code 2.
        CountdownTimer(this.lifecycle).apply {
            millisInFuture = Long.MAX_VALUE
            countDownInterval = 1500L
            onTick = { MatchSearchActions(2, this@MatchSearchFragment)(it) }
            onFinish = { }
            start()
        }

        EventBus.with<Any>("event_reset_match").register(this) {

        }

        // A match found ends the local search, and any open permission notice is dismissed along
        // with it.
        EventBus.with<Any>("match_success").register(this) {

            resetToDefault()

            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }

        // resetToDefault reads the VIP state and match-card count again, so a subscription or
        // profile update refreshes the price and free-card display.
        EventBus.with<Any>("event_subscribe_success").register(this) {

            resetToDefault()

        }

        EventBus.with<Any>("event_update_user_info").register(this) {

            resetToDefault()

        }

        EventBus.with<Any>("event_match_start").register(this) { position ->
            // The Anchor tab's start control posts its call params (AnchorClickListener).
            (position as? CallCommonParams)?.let(MatchSearchActions(6, this))

            if (position == 1) {
                startSearchWithPermission(CallCommonParams())
            }
        }
    }

    override fun initView(view: View) {

        // Binding happens before resetToDefault below, because that method writes to the views.
        binding = CameraOverlayBinding.bind(view)

        random = Random()

        // Every new match page data value is handed to MatchSearchActions with code 1.
        commonViewModel.matchPageData.observe(this) { MatchSearchActions(1, this)(it) }

        resetToDefault()

        EventBus.with<Any>("event_match_next")
            .register(lifecycleScope, MatchSearchActions(0, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelAnimations()
        // The low-balance dialog is dismissed only while it is showing and the activity is not
        // finishing. The permission dialog is dismissed unconditionally.
        if (
            this.getActivity()?.isFinishing == false &&
            (lowBalanceDialog != null && lowBalanceDialog?.isShowing == true)
        ) {
            lowBalanceDialog?.dismiss()
        }
        dialog?.dismiss()
    }

    fun startSearch(params: CallCommonParams) {

        // Only VIP users with no match cards are checked against the cost, and a null page info
        // counts as a cost of 0. Example: balance 50 and cost 60 report low_balance, show the
        // store dialog and return before any state changes.
        if (UserSession.isVip() && UserSession.getUser().matchCardNum == 0) {

            val userBalance = UserSession.getUser().coinBalance
            val requiredCost = commonViewModel.matchPageInfo?.matchCost ?: 0

            if (userBalance < requiredCost) {

                CallDurationReporter.report(params.toMap(), "low_balance")

                lowBalanceDialog?.show()

                return
            }
        }

        // The begin event goes out before matching is set. From this point on, resetToDefault will
        // also cancel the match on the server.
        EventBus.with<String>("match_search_begin").post("", lifecycleScope)
        matchStartTime = System.currentTimeMillis()
        matching = true

        binding.apply {
            subtitleText.text = "0"
            viewMatchDefault.setVisibleOrGone(false)
            textMatchSearchTitle.setVisibleOrGone(false)
            textMatchStartParent.setVisibleOrGone(false)
            textMatchStartHint.setVisibleOrGone(false)
            textMatchStartHint.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.white70))
            viewMatchStarting.setVisibleOrGone(true)

            val topToDurationPx = 580
            val sunOffsetPx = 298

            // This gives a counter target from 298 to 877. Example: nextInt returning 100 gives
            // 398.
            val toPosition = sunOffsetPx + random.nextInt(topToDurationPx)

            matchAnimator = ValueAnimator.ofInt(0, toPosition).apply {

                // VIP users see the count run for 15 s, and other users for 5 s.
                duration = if (UserSession.isVip()) 15000L else 5000L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(MatchCountAnimatorListener(0, this@MatchSearchFragment))
                addListener(MatchStartingAnimatorListener(binding, this@MatchSearchFragment, toPosition, binding, params))
                start()
            }
        }
        // Sets the shared isMatching flag once the search animation has started.
        isMatching.set(true)
    }

    fun startSearchWithPermission(params: CallCommonParams) {

        val context = requireContext()

        // A search needs both camera and microphone permission. Without them it waits for the
        // notice dialog's callback.
        val hasPermission =
            NotificationPermissionHelper.hasCameraAndMicPermission(context)

        if (!hasPermission) {

            val activity = requireActivity()
            // The search resumes from the dialog's callback with the same params, so the
            // permission flow does not lose the caller's parameters.
            dialog = PermissionNoticeView(activity, false).apply {
                callback = AnchorEventDispatcher(5, this@MatchSearchFragment, params)
                show()
            }

            return
        }

        startSearch(params)
    }

    fun resetToDefault() {

        // matchRequest is cleared first. cancelMatch runs only while matching is still true, and
        // matching is then set to false, so a second reset in a row does not cancel again.
        matchRequest.set(false)
        // A search given up (timeout, leaving the page) takes the server's pending match with it.
        if (matching) connectViewModel.value.cancelMatch(UserSession.getCurrentUid())

        matching = false
        // Also removes the pending timeoutRunnable.
        cancelAnimations()

        EventBus.with<String>("match_search_over").post("", lifecycleScope)

        binding.apply {

            viewMatchDefault.setVisibleOrGone(true)
            val icons = listOf(
                R.drawable.placeholder1,
                R.drawable.placeholder2,
                R.drawable.placeholder3
            )

            // Picks one of the three idle images at random on each reset.
            viewMatchDefault.setImageResource(icons[Random().nextInt(icons.size)])

            textMatchSearchTitle.setVisibleOrGone(true)
            textMatchStartParent.setVisibleOrGone(true)
            textMatchStartHint.setVisibleOrGone(true)
            textMatchStartHint.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.white))
            viewMatchStarting.setVisibleOrGone(false)

            dateText.apply {

                // Any running view animation is cancelled before translation and alpha are set, so
                // it cannot overwrite them. The date text is then parked 60 dp lower, hidden and
                // fully transparent.
                animate().cancel()
                translationY = DimenUtils.dp(60f).toFloat()

                setVisibleOrGone(false)
                alpha = 0f
            }

            priceText.apply {
                translationY = 0f
                alpha = 1f
            }

            subtitleText.apply {
                translationY = 0f
                text = "0"
            }
            priceText.text = DimenUtils.getString(this@MatchSearchFragment, R.string.match_unlimited_calls_per_day)

            if (UserSession.isVip()) {

                matchPrice.setVisibleOrGone(true)
                titleText.text = commonViewModel.matchPageInfo?.matchCost.toString()

                // The free-card area appears only when the user has cards, shown as a count such
                // as "x3".
                if (UserSession.getUser().matchCardNum > 0) {
                    viewMatchFreeParent.setVisibleOrGone(true)
                    countText.text = "x" + UserSession.getUser().matchCardNum
                } else {
                    viewMatchFreeParent.setVisibleOrGone(false)
                }
            } else {
                viewMatchFreeParent.setVisibleOrGone(false)
                matchPrice.setVisibleOrGone(false)
            }

            // Any earlier settle animator is cancelled before a new one replaces it, so two never
            // run at once.
            settleAnimator?.cancel()
            val baselineY = 0
            // This gives a target from 3700 to 4399 over 2 s. Example: nextInt returning 250 gives
            // 3950.
            val toPosition = 3700 + random.nextInt(700)
            settleAnimator = ValueAnimator.ofInt(baselineY, toPosition).apply {
                duration = 2000L
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener {

                }

                addListener(MatchAnimationListener(this@MatchSearchFragment, 0))
                start()
            }
        }
    }

    /** Leaving the Match tab (or the app) ends a running search, on the server too. */
    override fun onPause() {
        super.onPause()
        // Only a running search is reset, so pausing an idle page leaves it unchanged.
        if (matching) resetToDefault()
    }

    /**
     * Cancels the four value animators and the view-property animations of five views.
     */
    private fun cancelAnimations() {

        matchAnimator?.cancel()
        settleAnimator?.cancel()
        pendingAnimator?.cancel()
        fadeAnimator?.cancel()
        binding.textMatchStartHint.animate().cancel()
        binding.statusText.animate().cancel()
        binding.dateText.animate().cancel()
        binding.subtitleText.animate().cancel()
        binding.priceText.animate().cancel()

        binding.root.removeCallbacks(timeoutRunnable)
    }

    companion object {
        /** Ends the search of [fragment] (see [finishSearch]): the match page moves on to the match cards. */
        @JvmStatic
        fun trackSearchFinish(fragment: MatchSearchFragment) {
            fragment.finishSearch()
        }
    }
}
