/*
 * Holds a hot-app Result in one MutableLiveData exposed under two names; both refer to the same
 * object, so observers of either see every value.
 */
package com.auto.market.module.launch.viewmodel

import android.app.Application
import com.auto.market.api.Result
import com.auto.market.bean.HotAppInfo
import com.auto.market.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData

class LaunchViewModel(application: Application) : BaseViewModel(application) {
    val hotAppResult = MutableLiveData<Result<HotAppInfo.HotApp>>()
    val hotAppResultLive: MutableLiveData<Result<HotAppInfo.HotApp>> = hotAppResult
}
