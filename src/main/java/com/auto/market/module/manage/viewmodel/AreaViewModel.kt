/*
 * Keeps the raw country-list Result in a LiveData that observers read and other code can set. The
 * QuamedexPlayApi passed in is exposed as a public property.
 */
package com.auto.market.module.manage.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.auto.market.api.QuamedexPlayApi
import com.auto.market.api.Result
import com.auto.market.bean.CountryEntity
import com.auto.market.viewmodel.BaseViewModel

/**
 * quamedexPlayApi is kept for requests; areas exposes the same instance as mutableAreas.
 */
class AreaViewModel(val quamedexPlayApi: QuamedexPlayApi, application: Application) : BaseViewModel(application) {

    //**********************请求得到的最原始数据对象********************************//
    val mutableAreas: MutableLiveData<Result<List<CountryEntity>>> = MutableLiveData()
    /**
     * The declared type is still MutableLiveData, so callers using this name can also set values.
     */
    val areas: MutableLiveData<Result<List<CountryEntity>>> = mutableAreas
    //**********************请求得到的最原始数据对象********************************//

}
