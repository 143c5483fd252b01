package com.auto.market.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

open class BaseViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Shared loading flag: showLoading publishes true and hideLoading publishes false.
     */
    val loadingState = MutableLiveData<Boolean>()

    init {
        hashCode()
    }

    fun showLoading() {
        loadingState.postValue(true)
    }

    fun hideLoading() {
        loadingState.postValue(false)
    }
}
