/*
 * Holds the Application for code that has no Context, and ties LiveData or Flow subscriptions to a
 * screen's lifecycle.
 */
package app

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The running application, set by MyApp as it starts, and the small helpers screens use to
 * follow their view models.
 */
object AppContext {
    /** Set first thing in MyApp.onCreate. */
    @JvmStatic
    lateinit var application: Application

    /** True in the app's main process, the one that runs the UI. */
    @JvmStatic
    var isMainProcess = false

    /**
     * Reading this before application is assigned throws, because application is lateinit.
     */
    @JvmStatic
    fun getContext(): Context = application

    /** Hands every value of [liveData] to [observer] while [owner] is at least started. */
    @JvmStatic
    fun observe(owner: LifecycleOwner, liveData: LiveData<*>, observer: (Any?) -> Any?) {
        // The observer's return value is dropped, and null values are passed on like any other.
        liveData.observe(owner) { observer(it) }
    }

    /** Collects [flow] into [action] in [owner]'s scope, so collection ends with the owner. */
    @JvmStatic
    fun <T> launchAndCollect(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit) {
        // Unlike observe, values keep arriving while the owner is stopped; the coroutine is
        // cancelled when the owner is destroyed.
        owner.lifecycleScope.launch {
            flow.collect { action(it) }
        }
    }
}
