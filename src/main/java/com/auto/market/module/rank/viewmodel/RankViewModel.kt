/*
 * Holds a repository and one LiveData of ranking results; ranks and mutableRanks are the same
 * object, so a value posted through either reaches every observer.
 */
package com.auto.market.module.rank.viewmodel

import android.app.Application
import com.auto.market.api.CommonRepository
import com.auto.market.api.Result
import com.auto.market.bean.RankInfo
import com.auto.market.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData

class RankViewModel(val repository: CommonRepository, application: Application)
    : BaseViewModel(application) {
    val mutableRanks = MutableLiveData<Result<List<RankInfo>>>()
    val ranks: MutableLiveData<Result<List<RankInfo>>> = mutableRanks
}
