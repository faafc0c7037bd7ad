/*
 * Row holder that keeps a payment app item's binding so the adapter can fill its views directly.
 */
package com.lib.mine.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPaymentAppBinding

/** One payment app of the UPI checkout. */
class PaymentViewHolder(val binding: ItemPaymentAppBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflated unattached: parent gives the layout params, and RecyclerView attaches the row.
     */
    constructor(parent: ViewGroup) : this(
        ItemPaymentAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
