/*
 * Reordering these entries changes the ordinals that routes carry.
 */
package com.lib.mine.entity

/**
 * The profile field an UpdateInfoActivity edits; its ordinal travels in the route extra
 * "data_update_info_type".
 */
enum class UpdateInfoType {
    NAME,
    AGE,
    BIO
}
