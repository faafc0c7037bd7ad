/*
 * Opens an anchor's profile by putting the intent values into an activity-scoped view model and
 * adding AnchorInfoFragment to the container, with fromSource also passed to the fragment as its
 * "from" argument.
 */
package com.lib.mine.activity

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.Bus.EventBus
import com.lib.mine.R
import com.lib.mine.fragment.AnchorInfoFragment
import com.lib.mine.viewmodel.AnchorInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.ConstraintBinding

@AndroidEntryPoint
@Route(path = "/me/anchor_info")
class AnchorInfoActivity : BaseActivity() {

    /**
     * Stays -1 when the intent carries no uid.
     */
    @JvmField
    var uid = -1

    @JvmField
    var fromSource = ""

    @JvmField
    var source = 0

    @JvmField
    var showNext = false

    private val viewModel by viewModels<AnchorInfoViewModel>()

    private val binding by lazy { ConstraintBinding.inflate(inflaterFromContext()) }

    override fun initData() {
    }

    override fun initListeners() {
        // Blocking or reporting the user closes the page by going back.
        EventBus.with<Any>("event_block_user").register(this) { onBackPressed() }
        EventBus.with<Any>("event_report_user").register(this) { onBackPressed() }
    }

    override fun setupView() {
        setContentView(binding.root)
        viewModel.anchorId = uid
        viewModel.anchorId = uid
        viewModel.fromSource = fromSource
        viewModel.isFollowing = showNext
        // The class simple name serves as the tag, so a fragment restored after recreation is
        // found and not added twice, and allowStateLoss keeps the commit from throwing after state
        // is saved.
        if (supportFragmentManager.findFragmentByTag(AnchorInfoFragment::class.java.simpleName) == null) supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.fragment_container_view, AnchorInfoFragment().apply {
                arguments = bundleOf("from" to fromSource)
            }, AnchorInfoFragment::class.java.simpleName)
        }
    }
}
