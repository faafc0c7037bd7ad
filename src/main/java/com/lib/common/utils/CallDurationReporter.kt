/*
 * Turns call lifecycle events into analytics reports. Each report method starts a map with an
 * "action" key from buildEventMap, copies the caller's common call parameters into it, adds its
 * own duration, code, reason or role fields, and sends it to AnalyticsTracker through the
 * one-argument report. The event's own fields are put after putAll, so they overwrite keys of the
 * same name in the parameters. The same object is the media picker's image engine: it loads
 * through Glide and skips finishing or destroyed activities. start replaces the periodic
 * ReportTimerTask held in UserSession.
 */
package com.lib.common.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.engine.ImageEngine
import java.util.Timer

/**
 * Reports the stages of a call (request, answer, failure, end) with their durations and the
 * call's common parameters, and loads the images of the media picker and of the call screens
 * (the picker's [ImageEngine]).
 */
object CallDurationReporter : ImageEngine {

    /** A report of [action]; the caller adds its fields and passes it to [report]. */
    fun buildEventMap(action: String): HashMap<String, Any?> = hashMapOf("action" to action)

    fun report(params: Map<String, *>) {
        // Every report ends here; the other methods build their maps and pass them to this
        // overload.
        AnalyticsTracker.track(params)
    }

    /** A call was not started because of [reason] ("low_balance", "unpaid"). */
    fun report(params: Map<String, *>, reason: String) {
        // The two report overloads differ only by the reason argument. For example, report(params,
        // "low_balance") sends action call_start_intercept with reason low_balance.
        report(buildEventMap("call_start_intercept").apply {
            putAll(params)
            put("reason", reason)
        })
    }

    /** The outgoing call was asked for; [duration] is the time since the call button. */
    fun reportCallRequest(duration: Long, params: Map<String, *>) {
        report(buildEventMap("call_request").apply {
            putAll(params)
            put("duration", duration)
        })
    }

    /** The server answered the call request after [duration]. */
    fun reportCallResponse(duration: Long, params: Map<String, *>) {
        report(buildEventMap("call_response").apply {
            putAll(params)
            put("duration", duration)
        })
    }

    /** A match was found [duration] after the search started. */
    fun putDuration(duration: Long, params: Map<String, *>) {
        report(buildEventMap("call_match_duration").apply {
            putAll(params)
            put("duration", duration)
        })
    }

    /** The outgoing call failed with [code] and [msg]. */
    fun reportCallFail(code: Int, duration: Long, msg: String?, params: Map<String, *>) {
        // A null msg is still put, so the map has a "reason" key with a null value.
        report(buildEventMap("call_fail").apply {
            putAll(params)
            put("code", code)
            put("duration", duration)
            put("reason", msg)
        })
    }

    /** The incoming call was answered without a server answer (free call) after [duration]. */
    fun reportDuration(duration: Long, params: Map<String, *>) {
        report(buildEventMap("call_receive_answer_click").apply {
            putAll(params)
            put("duration", duration)
        })
    }

    /**
     * The result of answering an incoming call: 1 answered, 2 network error, any other code a
     * failure with [msg] ("unpaid", "low_balance", the server's message).
     */
    fun reportResult(code: Int, duration: Long, msg: String?, params: Map<String, *>) {
        report(buildEventMap("call_receive_answer_result").apply {
            putAll(params)
            // The answer code goes under "status", where reportCallFail uses "code".
            put("status", code)
            put("duration", duration)
            put("reason", msg)
        })
    }

    /** The call ended the ordinary way after [duration]. */
    fun reportNormal(params: Map<String, *>, duration: Long, callRole: Any?, why: String?) {
        // Mind the argument order: here callRole comes before why, while reportAbnormal takes why
        // first. Both end up under the same keys.
        report(buildEventMap("call_end_normal").apply {
            putAll(params)
            put("duration", duration)
            put("call_role", callRole)
            put("reason", why)
        })
    }

    /** The call ended after it was connected or its video had started. */
    fun reportAbnormal(params: Map<String, *>, duration: Long, why: String?, callRole: Any?) {
        report(buildEventMap("call_end_abnormal").apply {
            putAll(params)
            put("duration", duration)
            put("call_role", callRole)
            put("reason", why)
        })
    }

    /**
     * Restarts the periodic report for the user just logged in: first run after 2.5 s, then
     * every 10 s, as at app start.
     */
    fun start() {
        // The previous timer and task are cancelled first, so a repeated call does not leave the
        // earlier timer running beside the new one. purge drops the cancelled tasks from the old
        // timer's queue.
        UserSession.timer?.cancel()
        UserSession.timer?.purge()
        UserSession.timerTask?.cancel()
        // A TimerTask can be scheduled only once and a cancelled Timer accepts no new tasks, so
        // both are made new on each call.
        val timer = Timer()
        val task = ReportTimerTask()
        UserSession.timer = timer
        UserSession.timerTask = task
        // The first run comes 2500 ms from now, then one every 10000 ms. The task decides on each
        // run whether to report.
        timer.schedule(task, 2500L, 10000L)
    }

    /**
     * Loads [path] into [view], showing [resId] while loading and on failure; local files load as
     * they are, server paths through [toFullUrl]. [onLoadSuccess] runs once the image is shown.
     */
    fun loadImage(path: String?, view: ImageView, resId: Int, onLoadSuccess: () -> Any?) {
        // A null or empty path gives a null model, and since both placeholder and error are resId,
        // resId is what the view shows. Paths under /storage/emulated/ are device files and go to
        // Glide unchanged. Anything else, such as "avatar/1.png", is made a full URL by toFullUrl.
        val url = when {
            path.isNullOrEmpty() -> null
            path.startsWith("/storage/emulated/") -> path
            else -> path.toFullUrl()
        }
        Glide.with(view).load(url)
            .placeholder(resId)
            .error(resId)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide go on and show the error drawable itself.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                // Glide calls this when the resource is ready, before it hands the drawable to the
                // view. Returning false lets Glide still set it into the view.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoadSuccess()
                    return false
                }
            })
            .into(view)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // All the picker engine methods return silently for an invalid context, so the view keeps
        // whatever it showed.
        if (!isContextValid(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!isContextValid(context)) return
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!isContextValid(context)) return
        // Album covers are decoded as bitmaps sized to 180 x 180 px and center-cropped. Grid cells
        // below use 200 x 200 px.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!isContextValid(context)) return
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    /**
     * Pausing and resuming act on every request of the context's Glide request manager, not just
     * one view.
     */
    override fun pauseRequests(context: Context) {
        if (!isContextValid(context)) return
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!isContextValid(context)) return
        Glide.with(context).resumeRequests()
    }

    /** Glide refuses destroyed activities, so they are skipped. */
    private fun isContextValid(context: Context?): Boolean {
        // A context that is not an activity counts as valid whenever it is not null. An activity
        // counts only while it is neither finishing nor destroyed.
        val activity = context as? android.app.Activity ?: return context != null
        return !activity.isFinishing && !activity.isDestroyed
    }
}
