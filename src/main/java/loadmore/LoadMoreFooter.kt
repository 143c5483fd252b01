package loadmore

import android.view.View
import android.view.ViewGroup
import b0.n_2
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import loadmore.a_2

/**
 * Each override returns one state view from brvah_quick_view_load_more, and f supplies the footer
 * for parent from that layout.
 */
class LoadMoreFooter : a_2() {
    override fun b(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun c(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun d(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun e(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun f(parent: ViewGroup): View {
        return n_2.g(parent, R.layout.brvah_quick_view_load_more)
    }
}
