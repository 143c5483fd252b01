/*
 * Serves as page observer, item click handler and load-more handler for one ClassifyAppFragment,
 * working directly on its typeCode, isLoadingMore and adapter. A click opens
 * LightAppWebViewActivity with the tapped app's URL and name. onLoadMore sets isLoadingMore and
 * requests the next page. onChanged then appends that page, or replaces the list when the flag is
 * false, and sets the adapter's load-more state.
 */
package app.classify

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.auto.market.api.PageData
import com.auto.market.api.Result
import com.auto.market.bean.LightAppInfo
import com.auto.market.module.LightAppWebViewActivity
import com.tencent.mars.xlog.DFLog
import launcher.launch
import app.classify.viewmodel.GetLightAppCoroutine
import app.classify.viewmodel.LightAppErrorHandler

class ClassifyAppListener(
    val fragment: ClassifyAppFragment,
    type: Int
) :
    Observer<Any>, OnItemClickListener, OnLoadMoreListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's data list directly, and the item must be a
        // LightAppInfo or the cast throws.
        val info = adapter.data[position] as LightAppInfo
        DFLog.d(fragment.logTag, "应用 %s", info)
        val intent = Intent(fragment.requireContext(), LightAppWebViewActivity::class.java).apply {
            putExtra("light_app_url", info.appUrl)
            putExtra("light_app_name", info.appName)
        }
        fragment.startActivity(intent)
    }

    override fun onLoadMore() {
        fragment.typeCode?.let {
            // Set before the request so that the page it returns is appended in onChanged.
            fragment.isLoadingMore = true
            val viewModel = fragment.viewModel
            launch(viewModel, GetLightAppCoroutine(true, viewModel, it), LightAppErrorHandler(viewModel))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any) {
        // Only the Result type is checked at runtime; the generic page type is assumed.
        val result = it as Result<PageData<LightAppInfo>>
        when (result) {
            is Result.Success -> {
                val data = result.data.records
                if (data.isNotEmpty()) {
                    if (!fragment.isLoadingMore) {
                        fragment.adapter.data.clear()
                    }
                    fragment.adapter.addData(data)
                    // Marks this page as done so that scrolling to the end can trigger the next
                    // load.
                    fragment.adapter.loadMoreModule.loadMoreComplete()
                    fragment.isLoadingMore = false
                } else {
                    // An empty first page empties the list; an empty next page leaves it.
                    if (!fragment.isLoadingMore) fragment.adapter.setList(data)
                    fragment.adapter.loadMoreModule.loadMoreEnd(true)
                }
            }
            else -> {
                // A failure during a load-more just ends paging and the loaded items stay shown; a
                // failure at any other time shows the fragment's error view.
                when ((fragment.adapter.loadMoreModule.loadMoreStatus)) {
                    LoadMoreStatus.Loading -> {
                        fragment.adapter.loadMoreModule.loadMoreEnd(true)
                    }
                    else -> {
                        fragment.showError(false)
                    }
                }
            }
        }
    }

}
