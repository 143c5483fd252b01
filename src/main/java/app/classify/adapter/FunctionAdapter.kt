/*
 * Lists title strings and marks at most one row as selected. It does this by comparing each row's
 * layout position with selectedPosition while binding.
 */
package app.classify.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R

/**
 * 功能列表适配器
 * 负责展示功能标题列表及选中状态
 */
class FunctionAdapter(layoutResId: Int = R.layout.item_function, data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    @JvmField
    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * 设置选中位置
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row so the previously selected one clears its state. Passing NO_POSITION
        // selects nothing.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // 设置选中状态
        val isSelected = holder.layoutPosition == selectedPosition
        holder.itemView.isSelected = isSelected

        holder.setText(R.id.title_tv, item)
    }

}
