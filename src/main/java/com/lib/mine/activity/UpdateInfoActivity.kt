/*
 * Hosts one profile-editing screen, chosen by the routed data_update_info_type value. It inflates
 * a titled frame, sets the matching title and adds the name, age or bio fragment into the frame's
 * container. The back button on the title closes the screen. The type is compared with
 * UpdateInfoType ordinals, so the routed int has to follow the enum's declaration order.
 */
package com.lib.mine.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.mine.entity.UpdateInfoType
import com.lib.mine.fragment.UpdateAgeFragment
import com.lib.mine.fragment.UpdateBioFragment
import com.lib.mine.fragment.UpdateNameFragment
import app.ui.binding3.TitleFrameBinding
import res.getStringRes

@Route(path = "/me/update_info")
class UpdateInfoActivity : BaseActivity() {

    /**
     * Stays -1 when the route supplies no value. Since -1 matches no ordinal, the screen then
     * shows only the empty title frame.
     */
    @Autowired(name = "data_update_info_type")
    @JvmField
    var infoType: Int = -1

    private lateinit var binding: TitleFrameBinding

    override fun initView() {
        binding = TitleFrameBinding.inflate(inflaterFromContext())
        setContentView(binding.root)
        when (infoType) {
            UpdateInfoType.NAME.ordinal -> {
                binding.titleView.setTitle(getStringRes(2131952117))
                val mNameFragment = UpdateNameFragment()
                // commitAllowingStateLoss lets the add go ahead even after the state has been
                // saved, but the change may then be missing when the state is restored.
                supportFragmentManager.beginTransaction()
                    .add(2131362003, mNameFragment).commitAllowingStateLoss()
            }

            UpdateInfoType.AGE.ordinal -> {
                binding.titleView.setTitle(getStringRes(2131952084))
                val mDobFragment = UpdateAgeFragment()
                supportFragmentManager.beginTransaction()
                    .add(2131362003, mDobFragment).commitAllowingStateLoss()
            }

            UpdateInfoType.BIO.ordinal -> {
                binding.titleView.setTitle(getStringRes(2131952103))
                val mBioFragment = UpdateBioFragment()
                supportFragmentManager.beginTransaction()
                    .add(2131362003, mBioFragment).commitAllowingStateLoss()
            }
        }
    }

    override fun setListeners() {
        // Uses the binding that initView assigns.
        binding.titleView.setOnBackClickListener {
            finish()
        }
    }

    override fun onInit() {
        //empty
    }

}
