/*
 * Requests the ad for one fixed product id from AdManager. When a non-null space arrives, it logs
 * the space and posts it as Result.Success to the main view model's ad LiveData.
 */
package welralin

import ads.AdvertisingSpace
import com.auto.market.Constant
import com.auto.market.api.Result
import com.auto.market.module.main.viewmodel.MainViewModel
import com.tencent.mars.xlog.DFLog
import advert.AdManager
import network.ResponseCallback

class MainAdCoroutine(private val model: MainViewModel) {

    fun fetch() {
        AdManager.getInstance().loadAd(
            Constant.ProductIds.productIdSixth,
            object : ResponseCallback<AdvertisingSpace> {
                override fun onSuccess(v: AdvertisingSpace?) {
                    if (v != null) {
                        DFLog.d("MainViewModel", "首页广告数据：$v")
                        // postValue lets the callback run off the main thread.
                        model.mutableMainAd.postValue(Result.Success(v))
                    }
                }

                // Failures and null results post nothing, so observers keep their last value.
                override fun onFailure(e: Exception) {
                }
            })
    }

}
