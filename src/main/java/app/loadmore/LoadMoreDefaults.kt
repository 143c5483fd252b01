package app.loadmore

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import loadmore.LoadMoreFooter

/**
 * 所有默认参数
 */
object LoadMoreDefaults {

    /**
     * 默认的加载更多
     */
    var defaultStateListener: BaseLoadMoreView = LoadMoreFooter()
}
