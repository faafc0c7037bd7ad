/*
 * Wraps a view's existing click listener, runs it first, then reports the click. `onClick`
 * describes the source view's layout and looks up its key. With no cached entry it queues a
 * `TaskRunnable` carrying view info and the screen name; with a cached entry other than "other" it
 * queues a `ScreenEvent`. If either view has been collected, or any exception is thrown, it stops
 * without reporting.
 */
package tracking

import android.view.View
import app.analytics.ScreenEvent
import app.util.CollectionGate
import app.views.ViewChildren
import callbacks.TaskRunnable
import java.lang.ref.WeakReference
import java.util.Locale
import org.json.JSONObject

class ClickTracker(
    existing: View,
    newView: View,
    screenSimpleName: String
) : View.OnClickListener {
    companion object {
        val trackedViews = HashSet<Any>()
    }

    val originalListener: View.OnClickListener? = ViewChildren.getOnClickListener(existing)
    val targetViewRef: WeakReference<View> = WeakReference(newView)
    val sourceViewRef: WeakReference<View> = WeakReference(existing)
    /**
     * For example, "MainActivity" becomes "mainactivity" and then "main".
     */
    val screenName: String = screenSimpleName.lowercase(Locale.getDefault()).replace("activity", "", false)

    override fun onClick(view: View) {
        originalListener?.onClick(view)
        val targetView = targetViewRef.get() ?: return
        val sourceView = sourceViewRef.get() ?: return
        try {
            val layout = ViewPathResolver.describe(sourceView)
            val source = ForegroundBinder.findKey(sourceView, layout) ?: return
            val bindingIndex = ForegroundBinder.cache[source]
            if (bindingIndex == null) {
                val payload = JSONObject().apply {
                    put("view", ViewPathResolver.buildViewInfo(targetView, sourceView))
                    put("screenname", screenName)
                }
                CollectionGate.execute(TaskRunnable(payload, layout, this, source, 10))
            } else if (bindingIndex != "other") {
                CollectionGate.execute(ScreenEvent(bindingIndex, layout))
            }
        } catch (_: Exception) {
        }
    }
}
