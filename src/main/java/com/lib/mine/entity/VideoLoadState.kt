/*
 * Tracks a picked video's upload as one of four states.
 */
package com.lib.mine.entity

/**
 * Load state of the video picked on a [com.lib.mine.widget.ChoseVideoView] card: nothing picked,
 * uploading, uploaded, or failed.
 */
enum class VideoLoadState {
    Init,
    Loading,
    Success,
    Error
}
