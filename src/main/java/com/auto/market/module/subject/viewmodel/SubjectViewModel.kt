package com.auto.market.module.subject.viewmodel

import android.app.Application
import com.auto.market.api.CommonRepository
import com.auto.market.api.Result
import com.auto.market.bean.SubjectAppInfo
import com.auto.market.viewmodel.BaseViewModel
import observable.ObservableValue

/**
 * appListData and appData refer to the same objects as the private fields. A list result may carry
 * a null list.
 */
class SubjectViewModel(private val repository: CommonRepository, application: Application) : BaseViewModel(application) {

    private val mutableAppListData = ObservableValue<Result<List<SubjectAppInfo>?>>()
    val appListData: ObservableValue<Result<List<SubjectAppInfo>?>> = mutableAppListData

    private val mutableAppData = ObservableValue<Result<SubjectAppInfo>>()
    val appData: ObservableValue<Result<SubjectAppInfo>> = mutableAppData

}
