package com.lib.mine.activity

import app.ui.binding3.ListPageBinding as LayoutGemStoreBinding
import app.permission.ui.SimpleDialog

/**
 * Supplies the lazily created parts of [GemStoreActivity] and its simple actions:
 * 0 creates the loading dialog, 1 dismisses it, 2 closes the page, anything else inflates the view binding.
 */
class GemStoreActionSupplier(
    private val host: GemStoreActivity,
    private val optionPos: Int
) : () -> Any {

    /**
     * Cases 1 and 2 return Unit, so callers of the creating cases must cast the result to the type
     * they expect.
     */
    override fun invoke(): Any {
        return when (optionPos) {
            0 -> SimpleDialog(host)

            1 -> {
                host.loadingDialog.dismiss()
                Unit
            }

            2 -> {
                host.finish()
                Unit
            }

            else -> LayoutGemStoreBinding.inflate(host.layoutInflater)
        }
    }
}
