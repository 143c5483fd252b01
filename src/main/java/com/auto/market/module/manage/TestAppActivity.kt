/*
 * Shows a three-column grid of apps passed in through the launching intent. Both back views finish
 * through FinishClickListener, and item clicks and child-view clicks go to TestAppClickListener.
 * markAppTested records "test_app" as a package's source in the shared
 * QuameDexPlayApplication.keyValueMap without replacing a source already stored there.
 */
package com.auto.market.module.manage

import android.os.Build
import androidx.recyclerview.widget.GridLayoutManager
import app.manage.FinishClickListener
import app.manage.TestAppClickListener
import app.util.SpacingItemDecoration
import com.auto.market.QuameDexPlayApplication
import com.auto.market.base.BaseActivity
import com.auto.market.bean.AppInfo
import com.auto.market.databinding.ActivityTestAppBinding
import com.auto.market.viewmodel.EmptyViewModel
import app.manage2.SearchResultAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 测车应用
 * 页面常量：TEST_APP_ZERO——0
 */
@AndroidEntryPoint
class TestAppActivity : Hilt_TestAppActivity<ActivityTestAppBinding, EmptyViewModel>() {

    /**
     * 列表适配器（初始化空列表）
     */
    val adapter by lazy { SearchResultAdapter(mutableListOf()) }

    override fun initView() {
        binding.ivBack.setOnClickListener(FinishClickListener(this, 0))
        binding.tvBack.setOnClickListener(FinishClickListener(this, 1))
        // With an item view cache size of 0, views scrolled off screen are not kept in this
        // RecyclerView's own cache.
        binding.rvTestApp.setItemViewCacheSize(TEST_APP_ZERO)  // 关闭ViewHolder缓存
        binding.rvTestApp.setRecycledViewPool(null)  // 禁用共享ViewPool
        //确定个数展示
        binding.rvTestApp.layoutManager = GridLayoutManager(this, 3)
        //绑定适配器
        binding.rvTestApp.adapter = adapter
        //设置item 格式
        binding.rvTestApp.addItemDecoration(
            SpacingItemDecoration(
                mainSpacing = 40,
                crossSpacing = 20,
                layoutMode = SpacingItemDecoration.GRID,
            )
        )
    }

    override fun loadData() {
    }

    override fun initData() {
        // 获取传递的应用列表数据
        val dataList = intent.getParcelableArrayListExtra<AppInfo>("test_app_data") as ArrayList<AppInfo>
        if (dataList.isNotEmpty()) {
            adapter.setList(dataList)
        }
        // The same listener class handles both click kinds, with codes 0 and 1 telling whole-item
        // clicks apart from child-view clicks.
        adapter.setOnItemClickListener(TestAppClickListener(this, 0))
        adapter.setOnItemChildClickListener(TestAppClickListener(this, 1))
    }

    /**
     * 记录应用来源为测车应用
     */
    fun markAppTested(packageName: String) {
        // Map.putIfAbsent exists only from API 24, so older versions check and then put by hand;
        // either way, an entry already stored for the package is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            QuameDexPlayApplication.keyValueMap.putIfAbsent(packageName, "test_app")
        } else {
            if (QuameDexPlayApplication.keyValueMap[packageName] == null) {
                QuameDexPlayApplication.keyValueMap.put(packageName, "test_app")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放适配器资源
        adapter.dataBinder.unregisterAll()
    }

    companion object {

        const val TEST_APP_ZERO = 0
    }

}
