/*
 * Runs the body chosen by kind each time it is called. The argument passed to invoke is ignored;
 * only the owner and params given at construction are used.
 */
package handlers

import com.lib.common.entity.CallCommonParams
import com.lib.connect.fragment.MatchSearchFragment

/**
 * One of the minifier's merged callbacks (the app's own code): [kind] picks the body, [owner] and
 * [params] are what it acts on. Kind 1 runs once the match search's start button has reloaded the
 * user: the search starts with [params] (asking for camera and microphone first when needed).
 */
class FragmentParamsCallback(
    private val kind: Int,
    private val owner: Any,
    private val params: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any kind but 1 falls through and does nothing, yet still returns Unit.
        when (kind) {
            1 -> (owner as MatchSearchFragment).startSearchWithPermission(params as CallCommonParams)
        }
        return Unit
    }
}
