/*
 * Requests the ad for the fifth product id. On success with non-null data, it posts the ad into
 * mutableSearchResult as a success result. The class lets this run as a coroutine block.
 */
package search.coroutine

import ads.AdvertisingSpace
import advert.AdManager
import com.auto.market.Constant
import com.auto.market.api.Result
import com.auto.market.module.search.viewmodel.SearchViewModel
import network.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun getSearchAd(viewModel: SearchViewModel) {
    AdManager.getInstance().loadAd(Constant.ProductIds.productIdFifth, object : ResponseCallback<AdvertisingSpace> {
        override fun onSuccess(data: AdvertisingSpace?) {
            val t = data as AdvertisingSpace?
            t?.apply { viewModel.mutableSearchResult.value = Result.Success(this) }
        }

        // Failures are ignored, leaving the search result unchanged.
        override fun onFailure(e: Exception) {
        }
    })
}

/**
 * The search screen's ad request as the block ViewModelLauncher runs.
 */
class GetSearchAdContinuation(private val viewModel: SearchViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = getSearchAd(viewModel)
}
