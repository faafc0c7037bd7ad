package com.lib.anchor.viewmodel

import androidx.lifecycle.ViewModel
import com.lib.anchor.ext.AnchorEventDispatcher
import com.lib.common.component.requestWithDefaults
import com.lib.common.http.api.live.AnchorApStatus
import com.lib.common.http.getAPI
import com.lib.common.http.api.live.LiveApi
import com.lib.common.utils.CommonParams

/**
 * ViewModel for the anchor list page. Fetches a paged list of anchors and the online state
 * of a set of anchors.
 *
 * The class keeps a tiny amount of state — the [loading] gate that prevents duplicate
 * list requests and a [createTime] timestamp captured at construction.
 */
class AnchorListViewModel : ViewModel() {
    /** Guard against concurrent fetches. */
    var loading: Boolean

    /** Wall-clock creation time in millis. */
    var createTime: Long

    init {
        loading = false
        createTime = System.currentTimeMillis()
    }

    /**
     * Fetches one page of anchors. [onSuccess] delivers the returned list; [onError] is
     * passed to the error handler of the request.
     */
    fun getAnchorList(page: Int = 1, size: Int = 10, onSuccess: (List<*>) -> Any?, onError: () -> Any?) {
        // A call made while a request is in flight is dropped, and neither of its callbacks runs,
        // so callers cannot assume every call produces a result.
        if (!loading) {
            loading = true
            val map = hashMapOf<String, Any>(
                "page" to page,
                "size" to size,
                "user_role" to 2
            )
            // The map never holds "sex" at this point, so this always adds it and every request
            // sends sex = 1.
            map.putIfAbsent("sex", 1)
            requestWithDefaults(
                { getAPI<LiveApi>().getAnchors(CommonParams.buildRequestBody(map)) },
                { anchors, _ ->
                    loading = false
                    // Loading is cleared before the callback runs, so onSuccess can request the
                    // next page straight away without being dropped.
                    onSuccess.invoke(anchors)
                },
                { error -> AnchorEventDispatcher(2, this, onError).invoke(error) }
            )
        }
    }

    /**
     * Queries the online state of a set of [uids]. [onSuccess] delivers the returned status.
     */
    fun getAnchorOnlineState(uids: Collection<*>, onSuccess: (AnchorApStatus) -> Unit) {
        // The body is built once, before the request starts, from the uids passed in at call time.
        val body = CommonParams.buildRequestBody(mapOf("uids" to uids))
        requestWithDefaults(
            { getAPI<LiveApi>().getAnchorOnlineStatus(body) },
            { status, _ -> onSuccess.invoke(status) },
            // The minified build had a capture-free lambda here (B5.CountdownTickListener(4)): a
            // failed poll is dropped and the next round asks again.
            { _ -> }
        )
    }
}
