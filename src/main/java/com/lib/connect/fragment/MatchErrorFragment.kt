/*
 * Shows an error layout bound through ItemIconLabelBinding and adds click listeners to its icon
 * and label. Both subscription hooks are empty, so it listens to no events.
 */
package com.lib.connect.fragment

import android.view.View
import app.binding.ItemIconLabelBinding
import app.callbacks.ClickListener
import app.me.click.MeClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseFragment
import com.lib.connect.R

@Route(path = "/match/error")
class MatchErrorFragment : BaseFragment() {

    lateinit var binding: ItemIconLabelBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_api_error
    }

    override fun initView(view: View) {
        // binding is lateinit and is set only here, so reading it before initView throws.
        binding = ItemIconLabelBinding.bind(view)
        binding.iconImage.setOnClickListener(ClickListener(this, 10, binding.iconImage))
        binding.labelText.setOnClickListener(MeClickListener(1, binding.labelText))
    }

    override fun onViewCreatedSubscribe() {
    }

    override fun subscribeEvents() {
    }
}
