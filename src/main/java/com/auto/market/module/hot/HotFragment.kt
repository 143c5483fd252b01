/*
 * Hooks the Hot tab into BaseFragment's cycle. initView hands the base class its controller and
 * success views and sets up a horizontal list. initData observes the view model's result and
 * either fills the adapter or shows the error view. loadData starts the ad fetch that posts that
 * result, and a regained connection loads again.
 */
package com.auto.market.module.hot

import androidx.recyclerview.widget.LinearLayoutManager
import com.auto.market.api.Result
import com.auto.market.base.BaseFragment
import com.auto.market.databinding.FragmentHotBinding
import com.auto.market.module.hot.adapter.HotAdapter
import com.auto.market.module.hot.viewmodel.HotViewModel
import market.hotad.HotAdFetchCoroutine

/**
 * The Hot tab (navigation code 100000): the promoted apps of ad slot productIdSecond, as
 * HotAdCallback filters, sorts and groups them. A failure shows the network-error view.
 */
class HotFragment : BaseFragment<FragmentHotBinding, HotViewModel>() {

    val adapter by lazy { HotAdapter() }

    override fun initView() {
        mController = binding.controlView
        mSuccessView = binding.rvHot
        binding.rvHot.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvHot.adapter = adapter
    }

    override fun initData() {
        viewModel.hotAppsLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> adapter.setList(result.data)
                is Result.Failure -> showError(false)
            }
        }
    }

    override fun loadData() {
        // The fetch is built with the view model and invoked at once; its result reaches the list
        // only through hotAppsLiveData, observed in initData.
        HotAdFetchCoroutine(viewModel)()
    }

    override fun onNetworkChange(isConnected: Boolean) {
        if (isConnected) loadData()
    }
}
