package com.auto.market.module.hot.viewmodel

import android.app.Application
import com.auto.market.api.Result
import com.auto.market.bean.HotAppInfo
import com.auto.market.viewmodel.BaseViewModel
import app.observable.ObservableValue

class HotViewModel(application: Application) : BaseViewModel(application) {

    private val hotAppsState = ObservableValue<Result<List<HotAppInfo>>>()
    /**
     * The same instance as hotAppsState. Nothing in this class sets a value on it.
     */
    val hotAppsLiveData: ObservableValue<Result<List<HotAppInfo>>> = hotAppsState

}
