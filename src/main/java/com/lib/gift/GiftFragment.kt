/*
 * Shows the gifts passed in the fragment arguments as a four-column grid and turns a tapped gift
 * into a purchase through GiftViewModel. The overridden BaseFragment hooks split the setup:
 * setupAdapterCallback routes item taps to sendGift, initView configures the RecyclerView and
 * loadGiftList fills it. The SendGiftInfo argument supplies the call, user and scene ids for every
 * purchase and the data for the lazily built report dialog, which onDestroyView dismisses.
 */
package com.lib.gift

import com.lib.mine.widget.DividerBuilder
import android.app.Dialog
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import gift.adapter.MultiItemAdapter
import com.alibaba.android.arouter.launcher.ARouter
import app.databinding.RecyclerBinding
import com.lib.common.component.BaseFragment
import com.lib.common.entity.LiveGiftBean
import com.lib.common.entity.LiveGiftInfo
import app.callbacks.DispatchFunction
import com.lib.anchor.ext.AnchorEventDispatcher
import com.lib.common.entity.ReportData
import com.lib.common.entity.SendGiftInfo
import com.lib.common.modules.me.IMeProvider
import com.lib.gift.viewmodel.GiftViewModel
import util.DimenUtils

class GiftFragment() : BaseFragment() {
    /**
     * Bound again from the current view on every access, so it works only while the fragment has a
     * view; requireView throws before onCreateView or after onDestroyView.
     */
    private val binding get() = RecyclerBinding.bind(requireView())
    var pendingCallback: ((LiveGiftInfo) -> Unit)? = null

    private val giftList by lazy {
        // Read once, on first access; missing arguments or a missing key leave the grid empty.
        arguments?.getParcelableArrayList<LiveGiftBean>(GIFT_LIST) ?: emptyList()
    }

    private val sendGiftInfo by lazy {
        // Without this argument a default SendGiftInfo is used, and its ids then go into every
        // purchase and into the report data.
        arguments?.getParcelable<SendGiftInfo>(SEND_GIFT_INFO)
            ?: SendGiftInfo()
    }

    private val fromSource by lazy {
        arguments?.getString("from_source") ?: ""
    }

    /**
     * Public Lazy, so callers can check isInitialized before reading it. The dialog comes from the
     * IMeProvider service found through ARouter and may be null. It captures sendGiftInfo on first
     * access.
     */
    val errorDialog: Lazy<Dialog?> = lazy {
        ARouter.getInstance().navigation(IMeProvider::class.java).createReportDialog(
            requireContext(),
            lifecycleScope,
            "gift",
            ReportData(
                actionUid = sendGiftInfo.sendUserId.toString(),
                fromSource = "gift",
                robotType = sendGiftInfo.botType,
                isRobot = sendGiftInfo.isRobot,
                headerUrl = sendGiftInfo.headerUrl
            )
        )
    }

    private val giftViewModel: GiftViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.recycler

    /**
     * Created with the fragment rather than with the view, so the same adapter is attached again
     * when the view is recreated.
     */
    private val giftAdapter = MultiItemAdapter(0)

    override fun setupAdapterCallback() {
        giftAdapter.callback = { sendGift(it) }
    }

    override fun initView(view: View) {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // Four gifts per row; the divider below draws 12dp gaps in the gift_divider colour.
            layoutManager = GridLayoutManager(context, 4)
            adapter = giftAdapter
            addItemDecoration(
                DividerBuilder(context)
                    .colorRes(R.color.gift_divider)
                    .size(DimenUtils.dp(12))
                    .insetEnd(DimenUtils.dp(0))
                    .build()
            )
        }
    }

    override fun loadGiftList() {
        // Submits the whole argument list at once.
        giftAdapter.submitList(giftList)
    }

    fun sendGift(bean: LiveGiftBean) {
        // A purchase is started only while the fragment is attached, because requireContext in
        // errorDialog would throw otherwise.
        if (!isAdded || isDetached || context == null) return

        // A sent gift goes to pendingCallback and to the gift animation (AnchorEventDispatcher
        // kind 7); a 1001 error (not enough coins) opens errorDialog (DispatchFunction kind 5).
        GiftViewModel.purchaseGift(
            giftViewModel,
            sendGiftInfo.callId,
            bean.giftId,
            sendGiftInfo.sendUserId,
            sendGiftInfo.scene,
            AnchorEventDispatcher(7, bean, this),
            DispatchFunction(this, 5)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses a showing report dialog so it does not outlive the view. This is skipped when
        // the activity is finishing. Reading errorDialog here builds it if it was never used.
        if (activity?.isFinishing == false && errorDialog.value?.isShowing == true) {
            errorDialog.value?.dismiss()
        }
    }


    companion object {
        /**
         * Argument keys; whoever builds this fragment's arguments must use the same strings.
         */
        const val GIFT_LIST = "gift_list"
        const val SEND_GIFT_INFO = "sendGiftInfo"
    }
}
