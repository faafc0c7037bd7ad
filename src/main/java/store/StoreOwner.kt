package store

/**
 * Owns a store that holds at most one pending item.
 */
interface StoreOwner {
    fun store(): Store

    interface Store {
        val pending: Any?

        fun remove(item: Any)
    }
}
