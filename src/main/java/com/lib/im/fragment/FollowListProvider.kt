/*
 * Supplies fragment values on demand, chosen by `type`. Type 0 returns the "data_list_type"
 * argument; it is -1 only when arguments are null, since a missing key gives Bundle's default 0.
 * Other types map list types 1 to 3 to names and differ only in the fallback for unknown list
 * types.
 */
package com.lib.im.fragment


class FollowListProvider(
    val fragment: FollowListFragment,
    val type: Int
) : (() -> Any?) {
    override fun invoke(): Any {
        when (type) {
            0 -> return fragment.arguments?.getInt("data_list_type") ?: -1
            1 -> return when (fragment.getListType()) {
                1 -> "following"
                2 -> "follower"
                3 -> "call_history"
                else -> "IM_list"
            }

            else -> return when (fragment.getListType()) {
                1 -> "following"
                2 -> "follower"
                3 -> "call_history"
                else -> ""
            }
        }
    }
}
