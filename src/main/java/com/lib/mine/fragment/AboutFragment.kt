/*
 * Shows the about page: a title bar whose back action finishes the host activity, a description
 * built from the app name, and two selectable rows titled with the user agreement and privacy
 * names. Each row gets a PolicyLinkClickListener, with kind 0 for the first row and 1 for the
 * second. setListeners reads binding, so it only works after bindView has assigned it.
 */
package com.lib.mine.fragment

import app.common.utils.setSelectableForeground
import android.view.View
import app.ui.binding3.AboutBinding
import com.lib.common.component.BaseFragment
import com.lib.mine.R
import app.config.PrivacyUrls
import util.DimenUtils

class AboutFragment : BaseFragment() {
    private lateinit var binding: AboutBinding
    override fun getLayoutId(): Int = R.layout.about_fragment

    override fun initData() {
    }

    override fun setListeners() {
        binding.firstInfo.setOnClickListener(PolicyLinkClickListener(binding.firstInfo,this, 0))
        binding.secondInfo.setOnClickListener(PolicyLinkClickListener(binding.secondInfo,this, 1))
    }

    override fun bindView(view: View) {
        binding = AboutBinding.bind(view)
        binding.titleBar.apply {
            setTitle(R.string.about)
            // Kind 0 makes FinishActivityAction cast its fragment to AboutFragment before
            // finishing the activity.
            setOnBackClickListener(FinishActivityAction(this@AboutFragment, 0))
        }
        binding.titleView.text =
            DimenUtils.getString(this, R.string.about_desc, PrivacyUrls.appName)
        binding.firstInfo.setSelectableForeground()
        binding.secondInfo.setSelectableForeground()

        binding.firstInfo.setData(DimenUtils.getString(this, R.string.user_agreement))
        binding.secondInfo.setData(DimenUtils.getString(this, R.string.privacy))
    }


}
