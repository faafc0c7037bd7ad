/*
 * Hides which host sends a result-returning activity intent, so callers only pass the intent and
 * the request code.
 */
package activity

import android.content.Intent

/**
 * Starts an activity for a result from whatever host the implementation wraps (CompatWrapper
 * forwards to a platform Fragment).
 */
interface ActivityStarter {
    fun startActivityForResult(intent: Intent?, requestCode: Int)
}
