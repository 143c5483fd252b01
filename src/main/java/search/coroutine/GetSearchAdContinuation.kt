package search.coroutine

import ads.AdvertisingSpace
import advert.AdManager
import com.auto.market.Constant
import com.auto.market.api.Result
import com.auto.market.module.search.viewmodel.SearchViewModel
import network.ResponseCallback

fun getSearchAd(viewModel: SearchViewModel) {
    AdManager.instance.loadAd(Constant.ProductIds.productIdFifth, object : ResponseCallback {
        override fun onSuccess(data: Any?) {
            // Only a non-null ad space is published; a null result or any failure leaves the
            // search result unchanged.
            val t = data as AdvertisingSpace?
            t?.apply { viewModel.mutableSearchResult.value = Result.Success(this) }
        }

        override fun onFailure(e: Exception) {
        }
    })
}
