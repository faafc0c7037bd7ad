/*
 * Runs each task according to mode. Modes 0 and 2 run it inline on the caller's thread, 1 posts it
 * through MainHandler.get(), 3 through TaskRunner.post, and 4 passes it to n_2.b. Any other value
 * posts it to a new Handler on the main looper.
 */
package app.util

import handler.MainHandler
import com.blankj.utilcode.util.n_2
import android.os.Handler
import android.os.Looper
import tasks.TaskRunner
import java.util.concurrent.Executor

class DispatchExecutor(val mode: Int) : Executor {

    override fun execute(runnable: Runnable) {
        when (mode) {
            0 -> runnable.run()
            1 -> MainHandler.get().post(runnable)
            2 -> runnable.run()
            3 -> TaskRunner.post(runnable)
            4 -> n_2.b(runnable)
            else -> Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: DispatchExecutor? = null
    }
}
