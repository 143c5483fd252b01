/*
 * Holds a LiveData of hot app lists wrapped in Result, published under two names that refer to one
 * object.
 */
package com.auto.market.module.hot.viewmodel

import android.app.Application
import com.auto.market.api.Result
import com.auto.market.bean.HotAppInfo
import com.auto.market.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData

class HotViewModel(application: Application) : BaseViewModel(application) {

    val hotAppsState = MutableLiveData<Result<List<HotAppInfo>>>()
    val hotAppsLiveData: MutableLiveData<Result<List<HotAppInfo>>> = hotAppsState

}
