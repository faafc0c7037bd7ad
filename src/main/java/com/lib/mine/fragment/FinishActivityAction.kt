/*
 * Finishes the activity that hosts the fragment; kind 0 needs an AboutFragment, and any other kind
 * needs an EditProfileFragment, or the cast throws.
 */
package com.lib.mine.fragment

import com.lib.common.component.BaseFragment

class FinishActivityAction(private val fragment: BaseFragment, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (fragment as AboutFragment).requireActivity().finish()
            else -> (fragment as EditProfileFragment).requireActivity().finish()
        }
    }
}
