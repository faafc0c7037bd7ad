/*
 * Opens the coin record page by giving the base activity the fragment to host. BaseActivity calls
 * createFragment to get its content.
 */
package charge

import androidx.fragment.app.Fragment
import com.lib.common.component.BaseActivity
import com.lib.mine.fragment.CoinRecordFragment

/**
 * The coins page (charges and costs of the signed-in user): hosts CoinRecordFragment, which
 * shares the activity's UserCoinViewModel.
 */
open class ChargeBaseActivity : BaseActivity() {

    /**
     * Returns a new fragment on each call, so every call yields a fresh instance rather than one
     * reused.
     */
    override fun createFragment(): Fragment = CoinRecordFragment()
}
