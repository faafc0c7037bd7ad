/*
 * Shows EditProfileFragment in a root layout inflated from a view binding inside setupView.
 */
package com.lib.mine.activity

import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.mine.R
import com.lib.mine.fragment.EditProfileFragment
import app.ui.binding3.RootLayoutBinding

@Route(path = "/me/edit_info")
class EditInfoActivity : BaseActivity() {

    override fun initData() {
    }

    override fun initListeners() {
    }

    override fun setupView() {
        val root = RootLayoutBinding.inflate(inflaterFromContext());
        setContentView(root.root)
        // The tag is "EditInfoFragment", not the fragment's class name, so any lookup for this
        // fragment must use that string, and the check avoids a second copy after recreation.
        if (supportFragmentManager.findFragmentByTag("EditInfoFragment") == null) supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.fragment_container_view, EditProfileFragment(), "EditInfoFragment")
        }
    }
}
