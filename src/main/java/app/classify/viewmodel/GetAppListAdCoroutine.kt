/*
 * Starts an ad load for the app list and passes the outcome to the view model. invoke only hands a
 * product id and an AppListAdCallback to AdManager, then returns without waiting. The callback
 * later posts a non-null AdvertisingSpace as Success to extraState. A null result or a failure
 * posts nothing, so extraState keeps whatever value it held before.
 */
package app.classify.viewmodel

import com.auto.market.Constant
import com.auto.market.api.Result
import com.auto.market.module.classify.viewmodel.ClassifyAppViewModel
import advert.AdManager
import ads.AdvertisingSpace
import kotlinx.coroutines.CoroutineScope
import network.ResponseCallback

/**
 * 获取类型下的应用列表广告
 */
class GetAppListAdCoroutine(
    private val viewModel: ClassifyAppViewModel
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        AdManager.getInstance()
            .loadAd(
                Constant.ProductIds.productIdEighth,
                AppListAdCallback(viewModel) // 处理广告回调相关,方法参照onSuccess
            )
        return Unit
    }

    class AppListAdCallback(private val viewModel: ClassifyAppViewModel) :
        ResponseCallback<AdvertisingSpace> {
        override fun onSuccess(data: AdvertisingSpace?) {
            val result = data as AdvertisingSpace?
            result?.let {
                viewModel.extraState.postValue(Result.Success(it))
                // 广告正常返回
            }
        }

        /**
         * Because nothing is posted here, observers of extraState get no signal that the ad
         * failed.
         */
        override fun onFailure(error: Exception) {
            // 广告加载失败不做处理
        }
    }
}
