/*
 * Defines a combined protected-and-package visibility that normalizes to public and ranks above
 * private and local but below other known visibilities.
 */
package app.visibility

import descriptors.LocalVisibility
import descriptors.PrivateVisibility
import descriptors.PublicVisibility
import descriptors.UnknownVisibility
import descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun getDisplayName() = "protected/*protected and package*/"

    override fun normalize(): Visibility = PublicVisibility

    override fun compareTo(other: Visibility): Int? = when {
        this == other -> 0
        // Returns null rather than an order, so no ranking is given against unknown visibility.
        other === UnknownVisibility -> null
        other === PrivateVisibility || other === LocalVisibility -> 1
        else -> -1
    }
}
