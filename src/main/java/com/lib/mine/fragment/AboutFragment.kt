package com.lib.mine.fragment

import android.view.View
import app.ui.binding3.AboutBinding
import com.lib.common.component.BaseFragment
import com.lib.mine.R
import config.PrivacyUrls
import resource.DimenUtils
import ui.ViewUtils

class AboutFragment : BaseFragment() {
    private lateinit var binding: AboutBinding
    override fun getLayoutId(): Int = R.layout.about_fragment

    override fun initData() {
    }

    override fun setListeners() {
        // The kind argument picks the page. It must match the row, or the wrong document opens.
        binding.viewUserAgreement.setOnClickListener(PolicyLinkClickListener(binding.viewUserAgreement,this, 0))
        binding.viewPrivacyPolicy.setOnClickListener(PolicyLinkClickListener(binding.viewPrivacyPolicy,this, 1))
    }

    override fun bindView(view: View) {
        binding = AboutBinding.bind(view)
        binding.titleBar.apply {
            setTitle(R.string.about)
            // Kind 0 makes the back action cast to AboutFragment. Any other value would fail the
            // cast.
            setOnBackClickListener(FinishActivityAction(this@AboutFragment, 0))
        }
        binding.titleView.text =
            DimenUtils.getString(this, R.string.about_desc, PrivacyUrls.appName)
        // Both rows get their layout applied before their labels are set.
        ViewUtils.applyLayout(binding.viewUserAgreement)
        ViewUtils.applyLayout(binding.viewPrivacyPolicy)

        binding.viewUserAgreement.setData(DimenUtils.getString(this, R.string.user_agreement))
        binding.viewPrivacyPolicy.setData(DimenUtils.getString(this, R.string.privacy))
    }


}
