/*
 * Forwards a tap on a whole row to the adapter's item listener, ignoring taps on rows that no
 * longer have a position.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemClickListener(private val adapter: BaseQuickAdapter<*, *>, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapterPosition = holder.adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Subtracting headerLayoutCount gives the data index: adapter position 3 with one header
        // becomes 2.
        adapter.getOnItemClickListener()?.onItemClick(adapter, v, adapterPosition - adapter.headerLayoutCount)
    }
}
