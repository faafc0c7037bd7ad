/*
 * Shows the invitation input as a full-width, frameless dialog fragment whose layout is data-bound
 * to the activity-scoped CommonViewModel2, so it shares that state with the hosting activity.
 * onCreate sets the style before the dialog exists, and onViewCreated widens the window once it
 * does.
 */
package com.lib.mine.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.lib.common.component.BaseDialogFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.SizeUtils
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.mine.R
import app.ui.binding3.InputFieldBinding

class InvitationDialog : BaseDialogFragment(R.layout.dialog_invitation) {

    private val binding by viewBinding<InputFieldBinding>(CreateMethod.BIND)
    private val viewModel by activityViewModels<CommonViewModel2>()

    override fun initData() {
    }

    override fun bindViews() {
        binding.apply {
            // Lets the bound layout observe LiveData against the view's lifecycle, so updates stop
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@InvitationDialog.viewModel
            clearButton.setOnClickListener {
                this@InvitationDialog.viewModel.inputText()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.base_dialog_frame)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = this
        }

        // With MATCH_PARENT width, 30dp of padding on each side leaves the content 60dp narrower
        // than the screen.
        dialog?.window?.decorView?.setPadding(SizeUtils.dp2px(30f), 0, SizeUtils.dp2px(30f), 0)
        super.onViewCreated(view, savedInstanceState)
    }

}
