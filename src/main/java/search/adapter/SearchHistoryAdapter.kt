/*
 * Shows each saved search keyword in a history row's text view. Null entries in the given list are
 * dropped before display.
 */
package search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R

class SearchHistoryAdapter(list: List<String?>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history, list?.filterNotNull()?.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_history, item)
    }
}
