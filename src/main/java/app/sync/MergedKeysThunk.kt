package app.sync

import kotlin.collections.B_2

/** Merges the cached keys of [outer] with the keys reported by [owner]; [index] picks the primary or secondary set. */
class MergedKeysThunk(val outer: CacheHolder, val owner: KeyProvider, val index: Int) :
    app.function.(() -> Any?) {
    override fun invoke(): Any {
        // Only 0 selects the primary sets; any other index, negatives included, selects the
        // secondary ones.
        return when (this.index) {
            0 -> B_2.x(outer.primary.keys, owner.primaryKeys())
            else -> B_2.x(outer.secondary.keys, owner.secondaryKeys())
        }
    }
}
