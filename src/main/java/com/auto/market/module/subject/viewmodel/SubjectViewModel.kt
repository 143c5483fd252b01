/*
 * Holds a subject list and a single subject, each as a LiveData of Result. Each public field is
 * the same MutableLiveData instance as its mutable twin, so a value set through either name
 * reaches the observers of both.
 */
package com.auto.market.module.subject.viewmodel

import android.app.Application
import com.auto.market.api.CommonRepository
import com.auto.market.api.Result
import com.auto.market.bean.SubjectAppInfo
import com.auto.market.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData

class SubjectViewModel(val repository: CommonRepository, application: Application) : BaseViewModel(application) {

    val mutableAppListData = MutableLiveData<Result<List<SubjectAppInfo>?>>()
    val appListData: MutableLiveData<Result<List<SubjectAppInfo>?>> = mutableAppListData

    val mutableAppData = MutableLiveData<Result<SubjectAppInfo>>()
    val appData: MutableLiveData<Result<SubjectAppInfo>> = mutableAppData

}
