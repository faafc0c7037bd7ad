package ui

import databinding.ActivityMShipABinding

/**
 * Work posted to a view once it is laid out, chosen by [kind]. Kind 6, the only one built, comes
 * from the VIP page (MShipAActivity): [target] is its binding, and the package at [index] among
 * its three package cards (f, g, h) is shown selected, the others not.
 */
class PackageSelectRunnable(private val index: Int, private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        val binding = target as ActivityMShipABinding
        listOf(binding.f, binding.g, binding.h).forEachIndexed { position, view ->
            view.isSelected = position == index
            view.updateView(position == index, position)
        }
    }
}
