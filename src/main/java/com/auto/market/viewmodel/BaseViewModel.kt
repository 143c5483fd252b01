package com.auto.market.viewmodel

import android.app.Application
import livedata.EventLiveData
import u0.b_2
import u0.k_2

open class BaseViewModel(application: Application) : b_2(application), k_2 {

    /**
     * Shared loading flag: showLoading publishes true and hideLoading publishes false.
     */
    val loadingState = EventLiveData<Boolean>()

    init {
        hashCode()
    }

    fun showLoading() {
        loadingState.i(true)
    }

    fun hideLoading() {
        loadingState.i(false)
    }
}
