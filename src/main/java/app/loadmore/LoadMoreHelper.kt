/*
 * Tracks the load-more footer state for a BaseQuickAdapter and decides when to ask
 * loadMoreListener for the next page. Calls to checkPreload near the end of the list fire
 * requestLoad. The caller then reports back with loadComplete or loadEnd, which update loadState
 * and refresh the footer row at getCount. canLoadMore gates every path: a listener must be set,
 * the ready flag from setReady must be on, the end flag must not apply and data must be non-empty.
 * recheckScrollPosition clears canLoad and sets it again, so a list that fits on screen does not
 * keep triggering loads.
 */
package app.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

class LoadMoreHelper(val adapter: BaseQuickAdapter<*, *>) {

    /**
     * 加载更多的监听器
     */
    var loadMoreListener: OnLoadMoreListener? = null

    /**
     * 是否没有更多了
     */
    private var isEnd = false

    /**
     * 数据是否准备完毕
     */
    private var ready = false

    /**
     * 是否可以加载更多，当触发滚动才生效，如果没有触发滚动则不做加载提前加载更多
     */
    private var canLoad = true

    /**
     * 加载状态
     */
    internal var loadState = LoadMoreStatus.Complete

    /**
     * 默认的加载更多
     */
    var defaultListener = LoadMoreDefaults.defaultStateListener

    /**
     * 是否开启预加载功能，默认开启
     */
    private var preloadEnabled = true

    /**
     * 是否忽略滑动判断，默认忽略，忽略后可能导致一进入app就开始加载了
     */
    private var ignoreScroll = true

    /**
     * 提前多少条加载
     */
    var preloadCount = 1
        private set

    /**
     * Example: with 20 items and preloadCount 1, positions below 19 return early. Only position 19
     * can start a load, and only while the state is Complete and canLoad holds.
     */
    fun checkPreload(position: Int) { //提前加载
        if (!preloadEnabled) return
        if (!canLoadMore()) return
        if (position < adapter.itemCount - preloadCount) return
        if (loadState === LoadMoreStatus.Complete && loadState != LoadMoreStatus.Loading && canLoad) {
            requestLoad()
        }
    }

    /**
     * Does nothing while ignoreScroll is true, its default. Otherwise it clears canLoad and, 50 ms
     * later, sets it again only if the list can scroll. Example: with 10 items, a last fully
     * visible position of 9 and a first of 0 means everything fits, so canLoad stays false.
     */
    fun recheckScrollPosition() { //再次检测是否触发了滚动
        if (ignoreScroll) return
        canLoad = false
        val view = adapter.recyclerViewOrNull ?: return
        val manager = view.layoutManager ?: return
        if (manager is LinearLayoutManager) {
            view.postDelayed({
                // 最后一个完全可见的位置
                val lastPos = manager.findLastCompletelyVisibleItemPosition()
                // 两个值匹配上了
                if (lastPos + 1 == adapter.itemCount) {
                    // 第一个完全可见的位置
                    val firstPos = manager.findFirstCompletelyVisibleItemPosition()
                    // 如果可见的第一个位置不是第一个位置，那么就表明能滑动
                    if (firstPos != 0) {
                        // 允许加载更多
                        canLoad = true
                    }
                } else {
                    canLoad = true
                }
            }, 50)
        } else if (manager is StaggeredGridLayoutManager) {
            view.postDelayed({
                //跨度数
                val spanCount = manager.spanCount
                // 各跨度最后完全可见的位置
                val lastPositions = IntArray(spanCount)
                // The largest last-visible position across all spans decides. If it is not the
                // final item, more content lies below.
                manager.findLastCompletelyVisibleItemPositions(lastPositions)
                var max = -1
                for (value in lastPositions) {
                    if (value > max) max = value
                }
                if (max + 1 != adapter.itemCount) {
                    // 表明可以滑动，允许加载更多
                    canLoad = true
                }
            }, 50)
        }
    }

    /**
     * 获取加载更多部分的数量
     */
    fun getCount(): Int {
        // Returns the footer position, one past the data, so 20 items give 20. While the empty
        // view is shown it returns -1.
        var count = 0
        if (adapter.hasEmptyView()) {
            return -1
        }
        count += adapter.data.size
        count += 0

        count += 0 //尾部完成
        return count
    }

    /**
     * 是否能加载更多
     */
    fun canLoadMore(): Boolean {
        if (loadMoreListener == null) {
            return false
        }
        if (!ready) {
            return false
        }
        // Both conditions must hold. End with isEnd false still allows loading, which is how
        // loadEnd(false) keeps the footer.
        if (loadState === LoadMoreStatus.End && isEnd) {
            return false
        }
        if (adapter.data.isEmpty()) {
            return false
        }
        return true
    }

    /**
     * 加载数据
     */
    fun requestLoad() {
        // The state is set first so checkPreload sees Loading and won't fire again. When the
        // RecyclerView is attached, the callback runs later from the view's message queue rather
        // than inside the current call.
        loadState = LoadMoreStatus.Loading
        val view = adapter.recyclerViewOrNull
        if (view != null) {
            view.post { loadMoreListener?.onLoadMore() }
        } else {
            loadMoreListener?.onLoadMore()
        }
    }

    fun loadComplete() {
        if (!canLoadMore()) return
        loadState = LoadMoreStatus.Complete
        adapter.notifyItemChanged(getCount())
        //再次检测
        recheckScrollPosition()
    }

    /**
     * 是否没有数据了
     *
     * @param isEnd
     */
    fun loadEnd(isEnd: Boolean) {
        if (!canLoadMore()) return
        this.isEnd = isEnd
        loadState = LoadMoreStatus.End
        // With isEnd true the footer row is removed; with false it stays and is only redrawn.
        if (isEnd) {
            adapter.notifyItemRemoved(getCount())
        } else {
            adapter.notifyItemChanged(getCount())
        }
    }

    /**
     * 开始加载
     */
    fun startLoading() {
        if (loadState === LoadMoreStatus.Loading) return
        loadState = LoadMoreStatus.Loading
        adapter.notifyItemChanged(getCount())
        requestLoad()
    }

    /**
     * 数据准备好了，可以加载了
     *
     * @param isReady
     */
    fun setReady(isReady: Boolean) {
        // Compares availability before and after the flag changes. True to false removes the
        // footer row; false to true resets the state to Complete and inserts the row at getCount.
        val loadMore = canLoadMore()
        ready = isReady
        val after = canLoadMore()
        if (loadMore) {
            if (!after) {
                adapter.notifyItemRemoved(getCount())
            }
        } else {
            if (after) {
                loadState = LoadMoreStatus.Complete
                adapter.notifyItemInserted(getCount())
            }
        }
    }
}
