/*
 * Keeps two sets of event names read from JSON and uses them, together with the `enabled` flag, to
 * choose per activity between `b_2.I` and `b_2.J`. Both sets keep insertion order and drop
 * duplicates.
 */
package tracking

import android.app.Activity
import app.analytics.DensityUtil
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

object EventConfig {
    val enabled = AtomicBoolean(false)
    val productionEvents = LinkedHashSet<String>()
    val eligibleForPredictionEvents = LinkedHashSet<String>()

    /**
     * Only appends and never clears, so repeated calls add up. If the JSON is malformed, any names
     * already added stay, and the error is swallowed.
     */
    fun parseConfig(json: String) {
        try {
            val root = JSONObject(json)
            if (root.has("production_events")) {
                val arr = root.getJSONArray("production_events")
                val len = arr.length()
                if (len > 0) {
                    for (i in 0 until len) {
                        productionEvents.add(arr.getString(i))
                    }
                }
            }
            if (root.has("eligible_for_prediction_events")) {
                val arr = root.getJSONArray("eligible_for_prediction_events")
                val len = arr.length()
                if (len > 0) {
                    for (i in 0 until len) {
                        eligibleForPredictionEvents.add(arr.getString(i))
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    fun refreshActivity(activity: Activity) {
        try {
            // `I` runs only when `enabled` and `DensityUtil.trackingEnabled` are both true and at
            // least one set has entries. Otherwise `J` runs.
            if (enabled.get() && DensityUtil.trackingEnabled && (productionEvents.isNotEmpty() || eligibleForPredictionEvents.isNotEmpty())) {
                // Reading the registry makes sure its holder class is initialized first.
                OssConfigHolder.registry
                com.android.billingclient.api.b_2.I(activity)
            } else {
                OssConfigHolder.registry
                com.android.billingclient.api.b_2.J(activity)
            }
        } catch (_: Exception) {
        }
    }
}
