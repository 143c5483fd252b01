/*
 * Holds the search screen's state: a repository, three LiveData for app results, history keywords
 * and an advertising space, and a history list created lazily in memory. Each LiveData is exposed
 * under two property names that refer to the same object, so posting through either one reaches
 * the same observers.
 */
package com.auto.market.module.search.viewmodel

import android.app.Application
import ads.AdvertisingSpace
import com.auto.market.api.CommonRepository
import com.auto.market.api.Result
import com.auto.market.bean.AppInfo
import com.auto.market.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData

class SearchViewModel(val repository: CommonRepository, application: Application)
    : BaseViewModel(application) {
    val mutableApps = MutableLiveData<Result<List<AppInfo>>>()
    val apps: MutableLiveData<Result<List<AppInfo>>> = mutableApps

    /**
     * Created on first access. The search coroutines read and change it.
     */
    val historyList: MutableList<String> by lazy { ArrayList<String>() }

    val mutableKeywords = MutableLiveData<List<String>>()
    val keywords: MutableLiveData<List<String>> = mutableKeywords

    val mutableSearchResult = MutableLiveData<Result<AdvertisingSpace>>()
    val searchResult: MutableLiveData<Result<AdvertisingSpace>> = mutableSearchResult

}
