package com.auto.market.module.main.viewmodel

import ads.AdvertisingSpace
import android.app.Application
import com.auto.market.api.CommonRepository
import com.auto.market.api.Result
import com.auto.market.bean.MainNavigation
import com.auto.market.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ViewModelLauncher
import welralin.MainAdCoroutine
import welralin.NavigationFailureHandler
import welralin.NavigationListCoroutine

class MainViewModel(val repository: CommonRepository, application: Application) : BaseViewModel(application) {
    /**
     * Each public property returns the very instance held in its private field, so everything
     * observing navigation or mainAd shares one holder with the writer.
     */
    val mutableNavigation =
        MutableLiveData<Result<List<MainNavigation>>>()
    val navigation: MutableLiveData<Result<List<MainNavigation>>>
        get() = mutableNavigation
    val mutableMainAd =
        MutableLiveData<Result<AdvertisingSpace>>()
    val mainAd: MutableLiveData<Result<AdvertisingSpace>>
        get() = mutableMainAd

    /**
     * Loads the server's navigation list into navigation; a thrown error becomes a Failure there.
     */
    fun requestNavigationList() {
        ViewModelLauncher.launch(this, { NavigationListCoroutine(this@MainViewModel).load() }, NavigationFailureHandler(this))
    }

    /**
     * Loads the main-screen pop-up ad slot into mainAd.
     */
    fun requestMainAdData() {
        MainAdCoroutine(this).fetch()
    }
}
