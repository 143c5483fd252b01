/*
 * Holds the raw app-list Result in one LiveData reachable under two names. It also holds a list,
 * installedApps, that is set separately. Because installedApps is lateinit, reading it before
 * assignment throws UninitializedPropertyAccessException.
 */
package com.auto.market.module.manage.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.auto.market.api.Result
import com.auto.market.bean.AppInfo
import com.auto.market.viewmodel.BaseViewModel

class InstalledViewModel(application: Application) : BaseViewModel(application) {

    //**********************请求得到的最原始数据对象********************************//
    val mutableApps: MutableLiveData<Result<List<AppInfo>>> = MutableLiveData()
    /**
     * This is the same object as mutableApps, typed as mutable.
     */
    val apps: MutableLiveData<Result<List<AppInfo>>> = mutableApps
    //**********************请求得到的最原始数据对象********************************//

    //**********************当前界面需要经过复杂的条件进行筛选的对象********************************//
    lateinit var installedApps: List<AppInfo>
    //**********************当前界面需要经过复杂的条件进行筛选的对象********************************//
}
