package com.auto.market.module.quit

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.auto.market.bean.AppInfo
import com.auto.market.viewmodel.BaseViewModel

class QuitRecommendAppModel(application: Application) : BaseViewModel(application) {

    /**
     * 最原始的结果集
     */
    private val mutableApps: MutableLiveData<List<AppInfo>> = MutableLiveData()
    /**
     * Public alias for the private field, still typed MutableLiveData, so code outside the class
     * can set values through it.
     */
    val apps: MutableLiveData<List<AppInfo>> = mutableApps

    /**
     * 标记最多展示的条数
     */
    val maxCount: Int = 5
}
