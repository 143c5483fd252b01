/*
 * Carries the raw AppInfo list Result for observers, and exposes the QuamedexPlayApi given at
 * construction. Both LiveData names point at one instance, so setting a value through either name
 * updates every observer.
 */
package com.auto.market.module.manage.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.auto.market.api.QuamedexPlayApi
import com.auto.market.api.Result
import com.auto.market.bean.AppInfo
import com.auto.market.viewmodel.BaseViewModel

/**
 * quamedexPlayApi is kept for requests; apps is the same instance as mutableApps.
 */
class SettingViewModel(val quamedexPlayApi: QuamedexPlayApi, application: Application) : BaseViewModel(application) {

    //**********************请求得到的最原始数据********************************//
    val mutableApps: MutableLiveData<Result<List<AppInfo>>> = MutableLiveData()
    val apps: MutableLiveData<Result<List<AppInfo>>> = mutableApps
    //**********************请求得到的最原始数据********************************//

}
