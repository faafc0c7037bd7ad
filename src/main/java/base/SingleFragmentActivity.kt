/*
 * Sets a data-bound layout as the content view when asked to host a fragment, wires the back
 * button, and commits the fragment into the container only when add is true.
 */
package base

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.dispatch.PayClickHandler
import app.ui.binding2.ActivityBackSingleContainerBinding
import com.lib.common.R
import com.lib.common.component.BaseActivity

/**
 * A screen that shows its one fragment ([createFragment]) under a back button
 * (activity_back_single_container); the button presses back (PayClickHandler kind 12).
 */
abstract class SingleFragmentActivity : BaseActivity() {

    override fun hostFragment(fragment: Fragment, add: Boolean) {
        val binding = DataBindingUtil.setContentView<ActivityBackSingleContainerBinding>(this, R.layout.activity_back_single_container)
        binding.imageView.setOnClickListener(PayClickHandler(this, 12))
        if (add) {
            // commitNow finishes before it returns, and replace removes whatever the container
            // held before.
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, fragment)
                .commitNow()
        }
    }
}
