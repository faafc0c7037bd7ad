package com.lib.mine.fragment

import android.view.View
import androidx.core.graphics.toColorInt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.b_2
import com.google.gson.Gson
import com.lib.common.component.BaseFragment
import com.lib.common.utils.EventBus
import com.lib.common.utils.UserManager
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.mine.R
import com.lib.mine.viewmodel.AnchorInfoViewModel
import com.lib.mine.viewmodel.MeViewModel
import core.AppContext
import core.observe
import app.ui.binding3.MePersonalBinding
import kotlinx.coroutines.launch
import resource.DimenUtils
import views.ViewUtils
import widgets.collectVipViews

class MeFragment : BaseFragment() {
    lateinit var viewBinding: MePersonalBinding


    private val mineViewModel by viewModels<MeViewModel>()
    val commonViewModel by activityViewModels<CommonViewModel2>()
    private val anchorInfoViewModel by viewModels<AnchorInfoViewModel>()


    override fun getLayoutId() = R.layout.me_personal

    override fun initView(view: View) {
        // The binding is created here, and initCore and the listeners depend on it, so it must be
        // assigned before any viewBinding access.
        viewBinding = MePersonalBinding.bind(view)

        initCore()
    }

    private fun initCore() {


        observe(commonViewModel.appUpdateLiveData) {
            updateCheckResultHandle(it)
        }
        //加币刷新
        EventBus.get("event_live_user_coin_change").observe(this) {
            refreshCoin()
        }
        //开通vip成功之后刷新信息
        EventBus.get("event_subscribe_success").observeIn(lifecycleScope) {
            UserManager.refreshUser()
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

        //邀请入口---仅sugar里展示
        if (b_2.h().contains("sugar")) {
            viewBinding.viewInvite.let {
                ViewUtils.setVisible(it, true)
                val context = requireContext()
                val str = DimenUtils.getString(context, R.string.btn_invitation_now)
                it.setTitle(str, "#FFE84C14".toColorInt())
                it.setImageAboutArrow(R.drawable.yaoqing)
                it.setLeftIcon(R.drawable.icchageyun,false)
            }
        }
        //帮助
        viewBinding.helpView.setLeftIcon(R.drawable.list_me_help)
    }


    private fun updateCheckResultHandle(result: CheckAppVersionResult) {
        result.run {
            // This reuses the invite row to show the available version name with a dot, and the
            // current version when there is no upgrade.
            if (upgrade) {
                viewBinding.viewInvite.showDot(true)
                viewBinding.viewInvite.setTitle(versionName)
                // Modes 1 and 2 both start the update flow; mode 3 and any other value only update
                // the dot and title.
                when (upgradeMode) {
                    1 -> {
                        UpdateUtil.initUpdate(this@MeFragment)
                    }

                    2 -> {
                        UpdateUtil.initUpdate(this@MeFragment)
                    }

                    3 -> {
                    }
                }

            } else {
                viewBinding.viewInvite.showDot(false)
                viewBinding.viewInvite.setTitle(getAppVersionName())
            }
        }
    }

    override fun bindListeners() {

        viewBinding.helpView.setSingleClickListener {
            startActivity(IntentConstant.getNavigateIntent(NavigateConstant.HELP_INDEX))
            recordClick(it,Event.EVENT_HELP)
        }
        viewBinding.settingsView.setSingleClickListener {
            startActivity(IntentConstant.getNavigateIntent(NavigateConstant.MINE_SETTINGS))
            recordClick(it,Event.EVENT_SETTING)
        }
        viewBinding.accountView.setSingleClickListener {
            //充值会员
            AppContext.toPay()
            recordClick(it,Event.EVENT_RECHARGE,row = "1")
        }
        //个人中心--钱--vip
        viewBinding.personalView.setSingleClickListener {
            startActivity(IntentConstant.getNavigateIntent(NavigateConstant.FANS_INDEX))
            recordClick(it,Event.EVENT_LIVE,row = "1")
        }


        // Only viewViewInvite is wired to this handler, so the settingsView branch never runs from
        // here.
        viewBinding.viewInvite.setSingleClickListener(true) {
            when (it.id) {
                R.id.viewInvite -> {
                    // A null room detail does nothing and shows no toast; the toast only appears
                    // when the detail exists but its info is null.
                    commonViewModel.curLiveRoomDetailFlow.value?.run {
                        info?.run {
                            userManager.updateUser(User().apply {
                                val user = UserManager.getUser()
                                user.run {
                                    anchorId = user.anchorId
                                    liveRoomDetail = this@run
                                }
                            })
                            // The intent carries a fresh, empty User serialized by Gson, not the
                            // user updated just above.
                            val intent = IntentConstant.getAnchorPage(
                                Gson().toJson(User()), "1",Event.anchorApply
                            )
                            startActivity(intent)
                        } ?: toast("获取不到用户信息")
                    }
                    recordClick(it,Event.EVENT_INVITATION,row = "1")
                }

                R.id.settingsView -> {}
            }
        }


        lifecycleScope.launch {
            // Collection runs from CREATED, so the account row can still update while the fragment
            // is stopped, and it restarts if the lifecycle drops below CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                commonViewModel.curLiveRoomDetailFlow.collect {
                    // Any emitted room detail switches the account row to the anchor title and
                    // background, replacing the values set in initCore.
                    it.getBottomBar().run {
                        viewBinding.accountView.setTitle(
                            R.string.anchor_recharge,
                            R.string.me_anchor_vip
                        )
                        viewBinding.accountView.setBg(
                            R.drawable.list_me_bg3, R.drawable.me_sponsored_icon
                        )
                    }
                }
            }
        }

    }

    override fun bindUserInfo() {
        viewBinding.infoView.bind(UserManager.getUser())
    }

    fun setCoinText(coin: String) {
        //信息刷新
        bindUserInfo()
        // This rebinds the user info on every coin update, so the header stays in step with the
        // balance.
        val depositText = b_2.q(R.string.user_label)
        viewBinding.personalView.setTitle(depositText, coin)
        // The VIP views inside the personal row are shown only for VIP users and hidden for others
        // on each coin refresh.
        viewBinding.personalView.collectVipViews().forEach {
            ViewUtils.setVisible(it, UserManager.getUser().isVip)
        }

    }

    private fun refreshCoin() {
        // Falls back to "0" when the user has no userCoin object, so the coin label is never left
        // blank.
        var coinStr = "0"
        UserManager.getUser().userCoin?.run {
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
