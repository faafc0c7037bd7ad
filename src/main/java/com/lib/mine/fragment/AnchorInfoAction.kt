/*
 * Kind 0 returns the "from" argument or an empty string; any other kind binds the video view and
 * returns Unit.
 */
package com.lib.mine.fragment

class AnchorInfoAction(private val fragment: AnchorInfoFragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment.arguments?.getString("from") ?: ""
            }
            else -> {
                fragment.viewBinding.videoView.bind()
                return Unit
            }
        }
    }
}
