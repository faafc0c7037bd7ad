/*
 * Edits the user's bio. bindView loads the stored introduce text and shows its length out of 200,
 * and setListeners caps input at 200 characters and attaches the text watcher and the action
 * button handler.
 */
package com.lib.mine.fragment

import android.text.InputFilter
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.binding3.SearchBarBinding
import com.lib.common.component.BaseFragment
import com.lib.common.utils.UserSession
import com.lib.mine.R
import com.lib.mine.viewmodel.MeViewModel
import app.player.ClickActionListener

class UpdateBioFragment : BaseFragment() {
    val viewModel: MeViewModel by activityViewModels()
    private lateinit var viewBinding: SearchBarBinding

    override fun getLayoutId(): Int = R.layout.update_bio

    override fun initData() {

    }

    override fun setListeners() {
        viewBinding.inputText.filters = arrayOf(InputFilter.LengthFilter(200))
        viewBinding.inputText.addTextChangedListener(InputLimitWatcher(viewBinding, 2))
        viewBinding.actionText.setOnClickListener(ClickActionListener(viewBinding.actionText, 6, this, viewBinding))
    }

    override fun bindView(view: View) {
        viewBinding = SearchBarBinding.bind(view)

        val text = UserSession.getUser().profile.introduce
        viewBinding.inputText.setText(text)
        // The counter starts from the stored text, so a 37-character bio shows "37/200".
        viewBinding.hintText.text = "${text.length}/200"
    }
}
