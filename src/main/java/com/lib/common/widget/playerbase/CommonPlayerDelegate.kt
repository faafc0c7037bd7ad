/*
 * Groups the kinds of playback delegate as an enum nested in a class. CommonPlayController passes
 * rearVideo's ordinal, which is 0 as the first constant.
 */
package com.lib.common.widget.playerbase

class CommonPlayerDelegate {
    enum class Type {
        rearVideo,
        frontVideo,
        backGroupMusic;
        // 背景音乐
    }
}
