/*
 * Inflates one data-bound row per UserCoinRecord and pushes the record into the row's binding on
 * every bind.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.CoinRecordBinding2
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.lib.common.http.api.user.UserCoinRecord

/**
 * The coin record list of the coin records page: one item_consume row (value, time, title) per
 * record. The page's binding gives it its records and its empty view.
 */
class CoinRecordAdapter : BaseQuickAdapter<UserCoinRecord, DataBindingHolder<CoinRecordBinding2>>() {

    /**
     * attachToRoot is false because the RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<CoinRecordBinding2> =
        DataBindingHolder(CoinRecordBinding2.inflate(LayoutInflater.from(context), parent, false))

    /**
     * A null item is assigned as it is, so the row's expressions see a null record.
     */
    override fun onBindViewHolder(holder: DataBindingHolder<CoinRecordBinding2>, position: Int, item: UserCoinRecord?) {
        val binding = holder.binding
        // The row binding has no setter; its pass reads coinRecord, so it runs right away.
        binding.coinRecord = item
        // Marks every expression dirty, so a recycled row recomputes all its fields even when the
        // binding sees no change.
        binding.invalidateAll()
        binding.executePendingBindings()
    }
}
