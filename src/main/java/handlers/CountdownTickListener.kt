/*
 * Ignores its argument for every kind: each listed kind maps to Unit, and any other kind matches
 * no branch and also returns without effect.
 */
package handlers

/**
 * One of the minifier's merged lambda classes (the app's own code): the kind picks the body.
 * Kinds 25 and 26 are the empty default callbacks of AnswerViewModel: 25 the success callback of
 * refuseAnswer, 26 the failure callback of getUserInfo. They do nothing.
 */
class CountdownTickListener(private val kind: Int) : (Any?) -> Unit {

    /**
     * p1 is never read, so callers may pass null or any value.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // Empty default callbacks: the result is ignored.
            25, 26 -> Unit
            // The postcard block of the VIP dialog opened when the match cards ran out (source
            // "discover"): like the discover page's own VIP link it adds no extras.
            15 -> Unit
        }
    }
}
