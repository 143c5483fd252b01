package com.auto.market.module.search.viewmodel

import android.app.Application
import ads.AdvertisingSpace
import com.auto.market.api.CommonRepository
import com.auto.market.api.Result
import com.auto.market.bean.AppInfo
import com.auto.market.viewmodel.BaseViewModel
import observable.ObservableValue

/**
 * Each public value is the same object as its mutable counterpart. SearchActivity observes apps,
 * keywords and searchResult.
 */
internal class SearchViewModel(val repository: CommonRepository, application: Application)
    : BaseViewModel(application) {
    val mutableApps = ObservableValue<Result<List<AppInfo>>>()
    val apps: ObservableValue<Result<List<AppInfo>>> = mutableApps

    /**
     * Created on first access. It is private, so only this class can change it.
     */
    private val historyList: MutableList<String> by lazy { ArrayList<String>() }

    val mutableKeywords = ObservableValue<List<String>>()
    val keywords: ObservableValue<List<String>> = mutableKeywords

    val mutableSearchResult = ObservableValue<Result<AdvertisingSpace>>()
    val searchResult: ObservableValue<Result<AdvertisingSpace>> = mutableSearchResult

}
