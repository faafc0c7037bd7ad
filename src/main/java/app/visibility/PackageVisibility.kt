/*
 * Defines a package-only visibility that normalizes to public and ranks above private and local.
 */
package app.visibility

import descriptors.LocalVisibility
import descriptors.PrivateVisibility
import descriptors.PublicVisibility
import descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun getDisplayName() = "public/*package*/"

    override fun normalize(): Visibility = PublicVisibility

    override fun compareTo(other: Visibility): Int? = when {
        this === other -> 0
        // Every other visibility, including public, protected and unknown, ranks above this one.
        other === PrivateVisibility || other === LocalVisibility -> 1
        else -> -1
    }
}
