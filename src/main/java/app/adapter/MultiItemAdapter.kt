/*
 * Base adapter for lists whose rows use different layouts: each item reports its own view type,
 * and that type is looked up in a type-to-layout map to inflate the row's holder.
 */
package app.adapter

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 多Item模式的Adapter
 * 需要根据不同的ViewType创建不同的viewHolder
 */

abstract class MultiItemAdapter<T : MultiItemEntity, VH : BaseViewHolder>(
    data: MutableList<T>?,
    @LayoutRes layResId: Int) : BaseQuickAdapter<T, VH>(0, data) {

    /**
     * SparseIntArray returns 0 for an unknown key, which onCreateDefViewHolder treats as a type
     * with no layout.
     */
    protected val layoutIdMap: SparseIntArray by lazy(LazyThreadSafetyMode.NONE) { SparseIntArray() }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutResId = layoutIdMap.get(viewType)
        if (layoutResId == 0) {
            throw IllegalArgumentException("ViewType: $viewType found layoutResId，please use addItemType() first!")
        }
        return createBaseViewHolder(parent.getItemView(layoutResId))
    }

    override fun getDefItemViewType(position: Int): Int {
        // The view type comes straight from the item, so each itemType in the data needs an entry
        // in layoutIdMap before its row is created.
        return data[position].itemType
    }
}
