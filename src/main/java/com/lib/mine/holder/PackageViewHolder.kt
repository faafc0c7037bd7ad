/*
 * Row holder that keeps a coin package item's binding so the adapter can write straight into its
 * views.
 */
package com.lib.mine.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCoinPackageBinding

/** One coin package of the gem store. */
class PackageViewHolder(val binding: ItemCoinPackageBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Unattached inflate: parent only supplies layout params, because RecyclerView adds the row
     * itself.
     */
    constructor(parent: ViewGroup) : this(
        ItemCoinPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
