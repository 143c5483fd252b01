/*
 * Supplies the load-more footer for list adapters. It inflates a shared layout and returns the
 * child view for each loading, complete, end and fail state, and the adapter shows one of them at
 * a time. Every id returned here must exist in the inflated layout.
 */
package app.ui.misc

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R

class LoadMoreViewProvider : BaseLoadMoreView() {

    /**
     * Each getter looks up its view in the holder, so all four state views must be children of the
     * footer layout.
     */
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getRootView(parent: ViewGroup): View {
        // The layout is inflated against the parent, which supplies its layout params.
        val itemView = parent.getItemView(R.layout.rv_adapater_load_more_view)
        return itemView
    }

}
