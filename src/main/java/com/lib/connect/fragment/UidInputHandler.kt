/*
 * Callback objects shared through the companion. uidParser turns text into the match-enable
 * setting, and postcardSink accepts any value and does nothing.
 */
package com.lib.connect.fragment

import matchconfig.MatchConfig

class UidInputHandler(val kind: Int) : (Any?) -> Any {
    @Suppress("EmptyCatchBlock", "SwallowedException")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val text = p1 as String
                // A value that is not a number is ignored
                runCatching {
                    // "3" sets 3, while "abc" throws inside runCatching and leaves the setting
                    // unchanged.
                    MatchConfig.setEnableMatch(text.toInt())
                }
            }
            1 -> {
            }
        }
        return Unit
    }

    companion object {
        val uidParser = com.lib.connect.fragment.UidInputHandler(0)
        @JvmField
        val postcardSink = UidInputHandler(1)
    }
}
