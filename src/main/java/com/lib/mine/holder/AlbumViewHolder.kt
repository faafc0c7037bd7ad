/*
 * Holds one album photo view stretched to fill the list, and keeps the parent's width for the
 * image request.
 */
package com.lib.mine.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAlbumPhotoBinding

/**
 * One album photo; [width] is the width the photo is requested at, the width of the list.
 */
class AlbumViewHolder(val binding: ItemAlbumPhotoBinding, val width: Int) : RecyclerView.ViewHolder(binding.root) {
    /**
     * parent.width is read when the holder is created, so it is 0 if the list has not been laid
     * out yet.
     */
    constructor(parent: ViewGroup) : this(
        ItemAlbumPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        parent.width
    ) {
        // Each photo fills the list, so a horizontal pager shows one photo per page.
        itemView.layoutParams = itemView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
