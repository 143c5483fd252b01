/*
 * Holds the raw advertising-space Result for observers. result and mutableResult are one LiveData
 * instance, so a value posted through either name reaches observers of both.
 */
package com.auto.market.module.manage.viewmodel

import android.app.Application
import ads.AdvertisingSpace
import androidx.lifecycle.MutableLiveData
import com.auto.market.api.Result
import com.auto.market.viewmodel.BaseViewModel

class AboutViewModel(application: Application) : BaseViewModel(application) {

    //**********************请求得到的最原始数据对象********************************//
    val mutableResult: MutableLiveData<Result<AdvertisingSpace>> = MutableLiveData()
    val result: MutableLiveData<Result<AdvertisingSpace>> = mutableResult
    //**********************请求得到的最原始数据对象********************************//

}
