package com.auto.market.module.main.viewmodel

import ads.AdvertisingSpace
import android.app.Application
import com.auto.market.api.CommonRepository
import com.auto.market.api.Result
import com.auto.market.bean.MainNavigation
import com.auto.market.viewmodel.BaseViewModel
import observable.ObservableValue

class MainViewModel(val repository: CommonRepository, application: Application) : BaseViewModel(application) {
    /**
     * Each public property returns the very instance held in its private field, so everything
     * observing navigation or updateInfo shares one holder with the writer.
     */
    private val mutableNavigation =
        ObservableValue<Result<List<MainNavigation>>>()
    val navigation: ObservableValue<Result<List<MainNavigation>>>
        get() = mutableNavigation
    private val mutableUpdateInfo =
        ObservableValue<Result<AdvertisingSpace>>()
    val updateInfo: ObservableValue<Result<AdvertisingSpace>>
        get() = mutableUpdateInfo
}
