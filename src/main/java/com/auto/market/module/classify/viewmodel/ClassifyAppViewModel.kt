/*
 * Holds LiveData for classified app pages, light app pages and an advertising space, along with
 * the current page data for both lists. Each public LiveData name refers to the same object as its
 * State field, so a value set through either reaches the same observers.
 */
package com.auto.market.module.classify.viewmodel

import android.app.Application
import com.auto.market.api.CommonRepository
import com.auto.market.api.PageData
import com.auto.market.api.Result
import com.auto.market.api.TagLazy
import com.auto.market.bean.AppInfo
import com.auto.market.bean.LightAppInfo
import com.auto.market.viewmodel.BaseViewModel
import ads.AdvertisingSpace
import androidx.lifecycle.MutableLiveData

class ClassifyAppViewModel(
    val repository: CommonRepository,
    application: Application
) : BaseViewModel(application) {

    private val TAG: Lazy<String?> = TagLazy(ClassifyAppViewModel::class)

    val appPageState = MutableLiveData<Result<PageData<AppInfo>>>()
    val appPageLiveData: MutableLiveData<Result<PageData<AppInfo>>> = appPageState


    val lightPageState = MutableLiveData<Result<PageData<LightAppInfo>>>()
    val lightPageLiveData: MutableLiveData<Result<PageData<LightAppInfo>>> = lightPageState

    val extraState = MutableLiveData<Result<AdvertisingSpace>>()

    /**
     * Both start from PageData's no-argument constructor and are var, so callers can replace them
     * whole instead of changing them in place.
     */
    var appPageData = PageData<AppInfo>()
    var lightPageData = PageData<LightAppInfo>()

}
