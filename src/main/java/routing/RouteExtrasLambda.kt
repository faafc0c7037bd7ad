package routing

import com.alibaba.android.arouter.facade.Postcard

/**
 * One of the minifier's merged postcard blocks (the app's own code): [kind] picks the body, [value]
 * is what it puts on the postcard. Kind 13 opens a host's profile from a match card: the uid goes
 * as "data_uid" (a null uid puts nothing, the profile opens with its default).
 */
class RouteExtrasLambda(private val value: Any?, private val kind: Int) : (Postcard) -> Any? {
    override fun invoke(postcard: Postcard): Any? {
        when (kind) {
            13 -> (value as Int?)?.let { postcard.withInt("data_uid", it) }
        }
        return Unit
    }
}
