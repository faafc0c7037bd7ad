/*
 * Shows each language string as one tag in an item_language_tag row.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selretor.meet.R

/** The languages a profile speaks, one tag each. */
class LanguageTagAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_language_tag, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // A null item shows an empty tag rather than the text null.
        holder.setText(R.id.language_tag_text, item.orEmpty())
    }
}
