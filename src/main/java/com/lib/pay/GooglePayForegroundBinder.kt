/*
 * Announces a finished purchase and closes the purchase page.
 */
package com.lib.pay

import com.lib.common.utils.Bus.EventBus

/**
 * Callback run when a Google Play purchase has been consumed; kind 2 ends the purchase page of
 * [activity]: the purchase change is announced (coins and VIP state are reloaded by its
 * listeners) and the page closes.
 */
class GooglePayForegroundBinder(private val activity: GooglePayActivity, private val kind: Int) : () -> Unit {
    /**
     * kind is not read: every call posts the order number globally on event_live_purchase_change
     * and then finishes the activity.
     */
    override fun invoke() {
        // Kind 2 is the only kind built (after a consume).
        EventBus.with<Any>("event_live_purchase_change").postGlobal(activity.orderNo)
        activity.finish()
    }
}
