/*
 * Handles SearchActivity list clicks and LiveData updates; mode chooses the role of each instance,
 * as the class comment lists. A click either opens app details for a result or reruns a past
 * search. An update fills the ad view, the result list or the record list, and switches which
 * views are visible.
 */
package search

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ads.AdvertisingSpace
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.bean.AppInfo
import com.auto.market.module.appdetail.AppDetailsActivity
import com.auto.market.module.search.SearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tencent.mars.xlog.DFLog

/**
 * 搜索页事件回调
 *
 * mode：item 点击时 0 为搜索结果项，其他为搜索记录项；
 * 数据变更时 2 为广告，3 为搜索结果，其他为搜索记录
 * */
class SearchCallback(private val activity: SearchActivity, private val mode: Int) :
    OnItemClickListener, Observer<Any?> {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            0 -> {
                val info = adapter.data[position] as AppInfo
                DFLog.d(activity.logTag, "\u5e94\u7528\u5305\u540d %s", info.packageName)
                // Tags the package with "search" in the shared map before opening the details
                // screen. packageName!! throws if an item has no package name.
                QuameDexPlayApplication.keyValueMap[info.packageName!!] = "search"
                val intent = Intent(activity, AppDetailsActivity::class.java)
                intent.putExtra("app_info_key", info as android.os.Parcelable)
                activity.startActivity(intent)
            }
            else -> {
                // Reads recordAdapter directly, so this branch only fits a listener attached to
                // the record list.
                activity.binding.searchEditText.setText(activity.recordAdapter.data[position])
                activity.search(activity.recordAdapter.data[position])
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        when (mode) {
            2 -> {
                val result = data as Result<*>
                if (result is Result.Success<*>) {
                    activity.binding.searchAdView.updateAdvList(result.data as AdvertisingSpace)
                }
            }
            3 -> {
                val result = data as Result<*>
                if (result is Result.Success<*>) {
                    val list = result.data as List<AppInfo>
                    // An empty success shows the result list with its empty view. It hides the
                    // record, ad and history controls by hand instead of going through
                    // showResultView.
                    if (list.isEmpty()) {
                        activity.resultAdapter.setList(list)
                        activity.resultAdapter.setEmptyView(activity.createEmptyView())
                        activity.binding.rvSearchResult.isVisible = true
                        activity.binding.searchRecordList.isVisible = false
                        activity.binding.searchAdView.isVisible = false
                        activity.binding.ivDeleteSearchRecord.isVisible = false
                        activity.binding.tvHistory.isVisible = false
                        activity.binding.line.isVisible = false
                    } else {
                        // Clearing the backing list and then calling addData replaces the previous
                        // results with the new ones.
                        activity.resultAdapter.data.clear()
                        activity.resultAdapter.addData(list)
                        activity.showResultView()
                    }
                } else {
                    // Any result that is not Success shows the result area with the error variant
                    // of the empty view.
                    activity.showResultView()
                    activity.resultAdapter.setEmptyView(activity.createEmptyView(error = true))
                }
            }
            else -> {
                // Any other mode treats data as the list of search-record strings.
                activity.recordAdapter.setList(data as List<String>)
            }
        }
    }
}
