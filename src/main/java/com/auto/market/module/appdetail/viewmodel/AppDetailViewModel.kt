/*
 * Loads one app's details from the repository and publishes the outcome as a Result through
 * LiveData. getAppDetailsInfo runs a launch block that shows loading, picks the lookup key by
 * build channel, requests the details and then sets either Success or Failure. A second block
 * handles a thrown error the same way. Every path through both blocks calls hideLoading before
 * setting the value, so observers see loading end as the result arrives.
 */
package com.auto.market.module.appdetail.viewmodel

import android.app.Application
import android.text.TextUtils
import com.auto.market.api.CommonRepository
import com.auto.market.api.QuamedexPlayResult
import com.auto.market.api.Result
import com.auto.market.bean.AppDetailsInfo
import com.auto.market.bean.AppInfo
import com.auto.market.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ViewModelLauncher
import app.util.ChannelUtils
import ads.AdvertisingSpace

class AppDetailViewModel(
    private val repository: CommonRepository, application: Application
) : BaseViewModel(application) {

    /**
     * Private writable holder; appDetailsLiveData is the same instance under a public name, so a
     * value set here reaches observers of either name.
     */
    private val appDetailsState = MutableLiveData<Result<AppDetailsInfo>>()
    val appDetailsLiveData: MutableLiveData<Result<AppDetailsInfo>> = appDetailsState

    val extraState = MutableLiveData<Result<AdvertisingSpace>>()


    fun getAppDetailsInfo(appInfo: AppInfo) {
        ViewModelLauncher.launch(this, {
            showLoading()
            // Stays null when the chosen path has no usable key, for example a domestic build with
            // an empty package name and a null appId, which ends in a Failure with null code and
            // message.
            var response: QuamedexPlayResult<AppDetailsInfo>? = null
            // Domestic builds look the app up by package name first and fall back to the app id
            if (ChannelUtils.isDomestic()) {
                if (!TextUtils.isEmpty(appInfo.packageName)) {
                    response = repository.getAppDetails(
                        appInfo.packageName, null, ChannelUtils.isDomestic()
                    )
                } else if (appInfo.appId != null) {
                    response = repository.getAppDetails(
                        null, appInfo.appId, ChannelUtils.isDomestic()
                    )
                }
            } else {
                if (appInfo.appId != null) {
                    response = repository.getAppDetails(
                        null, appInfo.appId, ChannelUtils.isDomestic()
                    )
                }
            }
            val data = response?.data
            // Success needs all three: a response, its success flag and non-null data, so a
            // successful response with null data is still reported as a Failure.
            if (response != null && response.isSuccess && data != null) {
                hideLoading()
                appDetailsState.value = Result.Success(data)
            } else {
                hideLoading()
                // code is converted with toInt; both code and message are null when no request was
                // made.
                appDetailsState.value = Result.Failure(response?.code?.toInt(), response?.msg)
            }
        }, {
            hideLoading()
            // The second lambda receives the thrown error and passes it as the third Failure
            // argument, with no code or message.
            appDetailsState.value = Result.Failure(null, null, it)
        })
    }
}
