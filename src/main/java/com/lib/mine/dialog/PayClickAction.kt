/*
 * Handles the pay click for one package by marking the store dialog as initialized and then paying
 * with the stored index.
 */
package com.lib.mine.dialog

import com.lib.common.http.api.pay.PayPackage

class PayClickAction(
    val dialog: GemStoreDialog,
    val payPackage: PayPackage,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        dialog.initialized = true
        dialog.payWithIndex(index)
    }
}
