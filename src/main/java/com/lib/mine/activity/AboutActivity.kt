/*
 * Shows AboutFragment inside the shared fragment container layout set in onCreate, with setupView
 * adding the fragment there.
 */
package com.lib.mine.activity

import android.os.Bundle
import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.mine.R
import com.lib.mine.fragment.AboutFragment

@Route(path = "/me/about")
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_fragment)
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun setupView() {
        // The tag lookup skips the add when a restored AboutFragment already exists, so recreation
        // does not stack a second copy.
        if (supportFragmentManager.findFragmentByTag("AboutFragment") == null) supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.fragment_container_view, AboutFragment(), "AboutFragment")
        }
    }

}
