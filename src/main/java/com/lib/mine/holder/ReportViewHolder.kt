/*
 * Row holder that keeps a report reason item's binding so the adapter can fill its views directly.
 */
package com.lib.mine.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemReportReasonBinding

/** One report reason. */
class ReportViewHolder(val binding: ItemReportReasonBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflated unattached: parent gives the layout params, and RecyclerView attaches the row.
     */
    constructor(parent: ViewGroup) : this(
        ItemReportReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
