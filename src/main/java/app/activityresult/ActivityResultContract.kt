/*
 * Declares an untyped activity-result contract that builds a launch Intent from any input and
 * turns a result code and returned Intent into a value.
 */
package app.activityresult

import android.content.Intent
import android.content.Context as o_2
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

abstract class ActivityResultContract {
    abstract fun createIntent(context: o_2, input:Any?): Intent
    open fun getSynchronousResult(
        context: o_2, input:Any?
    ): SynchronousResult<Any?>? {
        // By default no result is available without launching the Intent.
        return null
    }

    abstract fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Any?
}
