package com.lib.mine.fragment

import app.common.utils.setVisibleOrGone
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.lib.common.component.BaseFragment
import com.lib.common.utils.Bus.EventBus
import app.me.click.MeClickListener
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.mine.R
import com.lib.mine.viewmodel.AnchorInfoViewModel
import com.lib.mine.viewmodel.MeViewModel
import com.lib.mine.widget.MeAboutView
import app.AppContext
import router.RouteNavigator
import app.ui.binding3.MePersonalBinding
import kotlinx.coroutines.launch
import util.DimenUtils

class MeFragment : BaseFragment() {
    lateinit var viewBinding: MePersonalBinding


    private val mineViewModel by viewModels<MeViewModel>()
    val commonViewModel by activityViewModels<CommonViewModel2>()

    /** The same shared view model, under the name the shared flow collector (androidx.databinding.v_2) uses. */
    val commonViewModel2: CommonViewModel2
        get() = commonViewModel
    private val anchorInfoViewModel by viewModels<AnchorInfoViewModel>()


    override fun getLayoutId() = R.layout.me_personal

    override fun initView(view: View) {
        // The binding is created here, and initCore and the listeners depend on it, so it must be
        // assigned before any viewBinding access.
        viewBinding = MePersonalBinding.bind(view)

        initCore()
    }

    private fun initCore() {


        // The about row shows the installed version.
        viewBinding.aboutView.setSubTitle(AppUtils.getAppVersionName())
        //加币刷新
        EventBus.with<Any>("event_live_user_coin_change").register(this) {
            refreshCoin()
        }
        //开通vip成功之后刷新信息
        EventBus.with<Any>("event_subscribe_success").register(lifecycleScope) {
            mineViewModel.getMyUserInfo { }
        }
        //用户信息
        viewBinding.infoView.setListener()

        viewBinding.accountView.also {
            it.setTitle(R.string.utter_recharge, R.string.utter_vip)
            it.setBg(
                R.drawable.list_me_bg3, R.drawable.list_me_right1
            )
            it.setColor(
                "#961C05".toColorInt(), "#CC961C05".toColorInt(), "#961C05".toColorInt()
            )

        }
        //个人中心--钱--vip
        viewBinding.personalView.also {
            it.setColor(
                "#7121FF".toColorInt(), "#7121FF".toColorInt(), "#7121FF".toColorInt()
            )
            it.setBg(
                R.drawable.list_me_bg2, R.drawable.list_me_right
            )

        }

        //设置
        viewBinding.settingsView.also {
            val context = requireContext()
            val string = DimenUtils.getString(context, R.string.settings_title)
            it.setTitle(string)
            it.setLeftIcon(R.drawable.list_me_set)

        }

        //帮助
        viewBinding.helpView.setLeftIcon(R.drawable.list_me_help)
        viewBinding.aboutView.setTitle(DimenUtils.getString(requireContext(), R.string.about))
        viewBinding.helpView.setTitle(DimenUtils.getString(requireContext(), R.string.me_help))
        inviteView.setTitle(DimenUtils.getString(requireContext(), R.string.btn_invitation_now))
    }

    /** The invite row (its binding holds no field for it). */
    private val inviteView: MeAboutView
        get() = viewBinding.root.findViewById(R.id.viewInvite)


    override fun bindListeners() {
        // Each row opens its page through MeClickListener: 7 about, 8 settings, 9 the VIP
        // center, 10 the gem store (the info row wires its own clicks).
        viewBinding.helpView.setOnClickListener(MeClickListener(7, viewBinding.helpView))
        viewBinding.aboutView.setOnClickListener(MeClickListener(7, viewBinding.aboutView))
        viewBinding.settingsView.setOnClickListener(MeClickListener(8, viewBinding.settingsView))
        // The gems row (My gems, the balance) opens the gem store; the "recharge VIP" row the
        // VIP center.
        viewBinding.personalView.setOnClickListener(MeClickListener(10, viewBinding.personalView))
        //充值会员
        viewBinding.accountView.setOnClickListener(MeClickListener(9, viewBinding.accountView))
        // The info card opens the profile editor (kind 11); the invite row the invitation dialog.
        viewBinding.infoView.setOnClickListener(MeClickListener(11, viewBinding.infoView))
        inviteView.setOnClickListener(DebouncedClickListener(inviteView, this, 1))
        // A bound code closes the invitation dialog (the shared flow collector's last kind).
        viewLifecycleOwner.lifecycleScope.launch {
            commonViewModel.inviteBoundEvent.collect(androidx.databinding.v_2(this@MeFragment, 6))
        }

        // An anchor's account row shows the anchor title and background instead of the ones set
        // in initCore.
        if (!UserSession.getUser().isNormalUser()) {
            viewBinding.accountView.setTitle(
                R.string.anchor_recharge,
                R.string.me_anchor_vip
            )
            viewBinding.accountView.setBg(
                R.drawable.list_me_bg3, R.drawable.me_sponsored_icon
            )
        }
    }

    override fun bindUserInfo() {
        viewBinding.infoView.bind(UserSession.getUser())
    }

    fun setCoinText(coin: String) {
        //信息刷新
        bindUserInfo()
        // This rebinds the user info on every coin update, so the header stays in step with the
        // balance.
        val depositText = StringUtils.getString(R.string.user_label)
        viewBinding.personalView.setTitle(depositText, coin)
        // The VIP views inside the personal row are shown only for VIP users and hidden for others
        // on each coin refresh.
        viewBinding.personalView.collectVipViews().forEach {
            it.setVisibleOrGone(UserSession.getUser().isVip())
        }

    }

    private fun refreshCoin() {
        // Falls back to "0" when the user has no userCoin object, so the coin label is never left
        // blank.
        var coinStr = "0"
        UserSession.getUser().userCoin?.run {
            coinStr = coin.toString()
        }
        setCoinText(coinStr)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the coin balance on every resume, because changes made on other screens do not
        // send the coin event to this fragment.
        refreshCoin()
    }

}
