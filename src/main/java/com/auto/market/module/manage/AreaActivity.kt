/*
 * Shows a list of areas in a RecyclerView, fed by viewModel.areas through an AreaItemListener
 * observer. loadData launches AllCountryListFetcher on the view model, with AreaErrorHandler given
 * for failures. Item clicks, long clicks and the two back views reuse AreaItemListener and
 * AreaFinishClickListener, each built with a different index of 0, 1 or 2.
 */
package com.auto.market.module.manage

import androidx.recyclerview.widget.LinearLayoutManager
import app.manage.AreaFinishClickListener
import app.manage.AreaItemListener
import app.manage2.AreaAdapter
import app.viewmodel.fetch.AllCountryListFetcher
import app.viewmodel.fetch.AreaErrorHandler
import com.auto.market.databinding.ActivityAreaBinding
import com.auto.market.module.manage.viewmodel.AreaViewModel
import com.tencent.mmkv.MMKV
import app.viewmodel.launch
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AreaActivity : Hilt_AreaActivity<ActivityAreaBinding, AreaViewModel>() {
    val adapter: AreaAdapter by lazy {
        AreaAdapter(null)
    }
    val kvStore: MMKV by lazy { MMKV.defaultMMKV() }

    override fun initData() {
        viewModel.areas.observe(this, AreaItemListener(this, defaultIndex))
    }

    override fun initView() {
        // Hands the root layout and the country list to the base-class fields mController and
        // mSuccessView before the list itself is configured.
        mController = binding.areaRoot
        mSuccessView = binding.rvCountry
        binding.rvCountry.apply {
            layoutManager = LinearLayoutManager(this@AreaActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@AreaActivity.adapter
        }
        binding.backTv.setOnClickListener(AreaFinishClickListener(this, defaultIndex))
        binding.ivBack.setOnClickListener(AreaFinishClickListener(this, 1))

        this@AreaActivity.adapter.setOnItemClickListener(AreaItemListener(this, 1))
        this@AreaActivity.adapter.setOnItemLongClickListener(AreaItemListener(this, 2))
    }

    override fun loadData() {
        viewModel.let {
            it.launch(AllCountryListFetcher(it), AreaErrorHandler(it))
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
