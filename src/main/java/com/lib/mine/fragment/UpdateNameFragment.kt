/*
 * Edits the user's nickname. bindView fills the input from UserSession and posts an o_2 task to
 * the root layout, and setListeners attaches the input watcher and the action button handler.
 */
package com.lib.mine.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.media3.exoplayer.hls.o_2
import app.ui.binding3.InputBinding
import com.lib.common.component.BaseFragment
import com.lib.common.utils.UserSession
import com.lib.mine.R
import com.lib.mine.viewmodel.MeViewModel
import app.player.ClickActionListener

class UpdateNameFragment : BaseFragment() {
    val viewModel: MeViewModel by activityViewModels()
    private lateinit var viewBinding: InputBinding

    override fun getLayoutId(): Int = R.layout.update_name

    override fun initData() {

    }

    override fun setListeners() {
        viewBinding.inputText.addTextChangedListener(InputLimitWatcher(viewBinding, 3))
        viewBinding.actionText.setOnClickListener(ClickActionListener(viewBinding.actionText, 7, viewBinding, this))
    }

    override fun bindView(view: View) {
        viewBinding = InputBinding.bind(view)

        viewBinding.inputText.setText(UserSession.getUser().nickName)
        // post queues the task on the UI thread, so it runs after bindView returns rather than
        // during it.
        viewBinding.rootLayout.post(o_2(19, viewBinding, this))
    }
}
