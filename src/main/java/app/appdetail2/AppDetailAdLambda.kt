/*
 * Requests the ad for productIdThird through AdManager and, when it succeeds with non-null data,
 * posts it to the view model's extraState as Result.Success. A failure or null data leaves
 * extraState as it was. AppDetailAdLambda wraps this request as a suspend block that takes a
 * CoroutineScope.
 */
package app.appdetail2

import ads.AdvertisingSpace
import advert.AdManager
import com.auto.market.Constant.ProductIds
import com.auto.market.api.Result
import com.auto.market.module.appdetail.viewmodel.AppDetailViewModel
import network.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal fun loadAppDetailAd(viewModel: AppDetailViewModel) {
    AdManager.getInstance().loadAd(ProductIds.productIdThird, object : ResponseCallback<AdvertisingSpace> {
        override fun onSuccess(data: AdvertisingSpace?) {
            data?.let { viewModel.extraState.postValue(Result.Success(it)) }
        }

        // Failures are ignored; no ad is shown.
        override fun onFailure(e: Exception?) {
        }
    })
}

/**
 * The details ad request as the block ViewModelLauncher runs.
 */
internal class AppDetailAdLambda(private val viewModel: AppDetailViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the block just hands the view model to loadAppDetailAd.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadAppDetailAd(viewModel)
}
