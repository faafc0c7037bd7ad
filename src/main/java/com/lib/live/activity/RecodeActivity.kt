/*
 * Shows one call's income record, routed in as "data_live_record", in a profile-card layout.
 * initView fills text views from data: duration as mm:ss, amounts with thousands formatting, a
 * bonus-rate label and both users' avatars. data is lateinit and is filled by the ARouter syringe,
 * so it must be injected before initView reads it.
 */
package com.lib.live.activity

import app.binding2.ProfileCardBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.kotlin_ext.setDebouncedClickListener as click
import com.lib.common.kotlin_ext.formatThousands
import com.lib.common.kotlin_ext.loadImage
import com.lib.common.utils.UserSession
import com.lib.live.R
import util.DimenUtils

@Route(path = "/live/live/record")
class RecodeActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    override fun onSetup() {
    }

    @Autowired(name = "data_live_record")
    lateinit var data: ImBusinessBean.Data.VideoAnchorIncomeRespDTO

    /** The call's income record (the "data_live_record" extra). */
    val incomeData: ImBusinessBean.Data.VideoAnchorIncomeRespDTO
        get() = data

    private val binding: ProfileCardBinding by lazy {
        ProfileCardBinding.inflate(layoutInflater)
    }

    override fun loadData() {
    }

    override fun initView() {
        setContentView(binding.root)
        binding.tagText.text = try {
            // Duration is read as whole seconds, and minutes are not capped. For example 125 gives
            // "02:05" and 3600 gives "60:00". Any Throwable here falls back to "00:00".
            val sec = data.duration.toInt()
            val m = sec / 60
            val s = sec % 60
            String.format("%02d:%02d", m, s)
        } catch (e: Throwable) {
            "00:00"
        }
        binding.likeText.text = data.totalIncome.formatThousands()
        binding.followText.text = data.callIncome.formatThousands()
        binding.idText.text = data.callBonus.formatThousands()
        binding.fansText.text = data.giftIncome.formatThousands()
        binding.followingText.text = data.matchBonus.formatThousands()

        // Only the exact string "0" picks the cancel label. Any other value, "0.0" included, is
        // put into the set label.
        if (data.callBonusRate == "0") {
            binding.nickText.text =
                DimenUtils.getString(this, R.string.label_red_packet_cancel)
        } else {
            binding.nickText.text = DimenUtils.getString(
                this,
                R.string.label_red_packet_set,
                data.callBonusRate.toString()
            )
        }

        binding.levelText.text = data.opposite.nickName
        binding.imageLiveRecommendAvatar.loadImage(data.opposite.headImage)
        // Both the own avatar and the background use the current user's head image, while the
        // other party's avatar comes from the record.
        binding.imageLiveAvatar.loadImage(UserSession.getHeadImage())
        binding.viewLiveRecordBg.loadImage(UserSession.getHeadImage())

        // These three listeners share one class, told apart by index 0 to 2. The back button uses
        // a plain listener.
        binding.levelIcon.setOnClickListener(ThrottledClickListener(binding.levelIcon, this, 0))
        binding.vipIcon.setOnClickListener(ThrottledClickListener(binding.vipIcon, this, 1))
        binding.titleBar.setOnBackClickListener {
            finish()
        }

        binding.subtitleText.setOnClickListener(ThrottledClickListener(binding.subtitleText, this, 2))
    }
}
