package app.classify

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.classify.adapter.AppListAdapter
import app.classify.adapter.ClassifyAdAdapter
import app.classify.viewmodel.ClassifyAppErrorHandler
import app.classify.viewmodel.GetAppListAdCoroutine
import app.classify.viewmodel.GetClassifyAppInfoListCoroutine
import app.classify.viewmodel.IgnoreErrorHandler
import app.download.ApkPaths
import app.download.GlobalListenerMgr
import app.ui.misc.LoadMoreViewProvider
import app.util.AppUtils
import app.util.PackageInfoUtils
import app.util.SpacingItemDecoration
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.PageData
import com.auto.market.api.Result
import com.auto.market.bean.AppInfo
import com.auto.market.databinding.FragmentClassifyAppBinding
import com.auto.market.module.appdetail.AppDetailsActivity
import com.auto.market.module.classify.adapter.AppViewHolder
import com.auto.market.module.classify.viewmodel.ClassifyAppViewModel
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.quamedex.market.R
import launcher.launch
import task.TaskManagerHolder

/**
 * One category's page of the Classify tab (ClassifyLeftFragment adds it under its "type_code"):
 * the category's ad strip and its apps, page by page, each with a download button; a tap opens the
 * app's details with source 100002.
 */
class ItemFragment : ItemBaseFragment<FragmentClassifyAppBinding, ClassifyAppViewModel>() {

    val adapter by lazy { AppListAdapter(data = mutableListOf()) }
    val adAdapter by lazy { ClassifyAdAdapter(data = mutableListOf()) }

    var typeCode: String? = null
    /** True from a load-more request until its page arrives; it decides append versus replace. */
    var isLoadingMore = false

    override fun initData() {
        typeCode = arguments?.getString("type_code")
        viewModel.appPageLiveData.observe(viewLifecycleOwner) { onPage(it) }
        viewModel.extraState.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) adAdapter.setList(result.data.adverts ?: emptyList())
        }
    }

    override fun initView() {
        mController = binding.controlView
        mSuccessView = binding.classifyAppRv
        binding.classifyAdRv.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = adAdapter
        }
        binding.classifyAppRv.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@ItemFragment.adapter
            addItemDecoration(SpacingItemDecoration(20, 20, SpacingItemDecoration.GRID))
        }
        adapter.setOnItemClickListener { _, _, position -> openDetails(adapter.data[position]) }
        adapter.setOnItemChildClickListener { _, view, position -> onDownloadClick(view, position) }
        adapter.loadMoreModule.run {
            loadMoreView = LoadMoreViewProvider()
            setOnLoadMoreListener { loadNextPage() }
            isEnableLoadMore = true
        }
    }

    override fun loadData() {
        // A fresh load replaces the list.
        isLoadingMore = false
        typeCode?.let {
            launch(viewModel, GetClassifyAppInfoListCoroutine(null, viewModel, it), ClassifyAppErrorHandler(viewModel))
        }
        launch(viewModel, GetAppListAdCoroutine(viewModel), IgnoreErrorHandler)
    }

    fun loadNextPage() {
        typeCode?.let {
            isLoadingMore = true
            launch(viewModel, GetClassifyAppInfoListCoroutine(true, viewModel, it), ClassifyAppErrorHandler(viewModel))
        }
    }

    /**
     * A first page replaces the list, a next page is appended; an empty page ends the load-more. A
     * failed next page shows the footer's retry, a failed first page the error view.
     */
    fun onPage(result: Result<PageData<AppInfo>>) {
        val module = adapter.loadMoreModule
        if (result is Result.Success) {
            val records = result.data.records
            if (records.isEmpty()) {
                if (!isLoadingMore) adapter.setList(records)
                module.loadMoreEnd(true)
                return
            }
            if (isLoadingMore) adapter.addData(records) else adapter.setList(records)
            isLoadingMore = false
            module.loadMoreComplete()
        } else if (module.loadMoreStatus == LoadMoreStatus.Loading) {
            module.loadMoreFail()
        } else {
            showError(false)
        }
    }

    fun openDetails(info: AppInfo) {
        info.packageName?.let { QuameDexPlayApplication.keyValueMap[it] = "100002" }
        val intent = Intent(requireContext(), AppDetailsActivity::class.java)
        intent.putExtra("app_info_key", info as android.os.Parcelable)
        startActivity(intent)
    }

    /**
     * The row's download button: downloads, installs, opens or pauses the app by its state, as the
     * other lists' download buttons do. Clicks within 500 ms of the last one are dropped.
     */
    fun onDownloadClick(view: android.view.View, position: Int) {
        if (System.currentTimeMillis() - adapter.lastPosition < 500L) return
        adapter.lastPosition = System.currentTimeMillis()
        val row = adapter.getViewByPosition(position, R.id.classify_root) ?: return
        val tracker = (binding.classifyAppRv.getChildViewHolder(row) as AppViewHolder).appStateHelper
        val record = tracker.record
        val data = record.data
        PackageInfoUtils.getPackageInfo(requireContext(), data.packageName)?.let {
            data.oldVersionName = it.versionName
        }
        GlobalListenerMgr.getInstance().fillRecord(record, data)
        when (record.state.toInt()) {
            101 -> AppUtils.launchApp(requireContext(), data.packageName)
            -1, -2, 99, 100, 109, 105 -> ApkPaths.startDownload(data, tracker)
            -3, 4, 102, 106, 104 -> AppUtils.installApp(requireContext(), data, tracker)
            2, 6, 1, 10, 11, 3, 107 -> TaskManagerHolder.getInstance().pauseTask(data.taskId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.bindHelper.unregisterAll()
    }
}
