package app.appdetail2

import ads.AdvertisingSpace
import advert.AdManager
import com.auto.market.Constant.ProductIds
import com.auto.market.api.Result
import com.auto.market.module.appdetail.viewmodel.AppDetailViewModel
import network.ResponseCallback

internal fun loadAppDetailAd(viewModel: AppDetailViewModel) {
    AdManager.getInstance().loadAd(ProductIds.productIdThird, object : ResponseCallback<AdvertisingSpace> {
        override fun onSuccess(data: AdvertisingSpace?) {
            // A null ad space is dropped, so extraState only ever receives a Success wrapping a
            // non-null value.
            data?.let { viewModel.extraState.i(Result.Success(it)) }
        }

        // Failures are ignored; no ad is shown.
        override fun onFailure(e: Exception?) {
        }
    })
}
