package com.auto.market.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

open class BaseViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Shared loading flag: showLoading publishes true and hideLoading publishes false.
     * Both set it at once on the main thread, so a result published after hideLoading stays shown.
     */
    val loadingState = MutableLiveData<Boolean>()

    init {
        hashCode()
    }

    fun showLoading() {
        loadingState.value = true
    }

    fun hideLoading() {
        loadingState.value = false
    }
}
