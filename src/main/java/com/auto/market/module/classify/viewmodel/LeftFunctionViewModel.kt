/*
 * Exposes a LiveData of left-side function entries wrapped in Result; functionsLiveData is the
 * same object as functionsState, and repository is a var that can be swapped after construction.
 */
package com.auto.market.module.classify.viewmodel

import android.app.Application
import com.auto.market.api.CommonRepository
import com.auto.market.api.Result
import com.auto.market.api.TagLazy
import com.auto.market.bean.LeftFunctionData
import com.auto.market.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData

class LeftFunctionViewModel(
    var repository: CommonRepository,
    application: Application
) : BaseViewModel(application) {
    val TAG: Lazy<String?> = TagLazy(LeftFunctionViewModel::class)

    val functionsState = MutableLiveData<Result<List<LeftFunctionData>>>()
    val functionsLiveData: MutableLiveData<Result<List<LeftFunctionData>>> = functionsState
}
