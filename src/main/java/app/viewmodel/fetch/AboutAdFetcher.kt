/*
 * Requests an ad for the fourth product id from the ad manager and publishes the space it delivers
 * as a success on the about view model's result.
 */
package app.viewmodel.fetch

import com.auto.market.Constant
import com.auto.market.api.Result
import com.auto.market.module.manage.viewmodel.AboutViewModel
import advert.AdManager
import network.ResponseCallback
import ads.AdvertisingSpace
import kotlinx.coroutines.CoroutineScope

class AboutAdFetcher(private val model: AboutViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AdManager.getInstance()
            .loadAd(
                Constant.ProductIds.productIdFourth,
                object : ResponseCallback<AdvertisingSpace> {
                    override fun onSuccess(result: AdvertisingSpace?) {
                        // A null space returns before publishing, so the result keeps its previous
                        // value.
                        if (result == null) {
                            return
                        }
                        model.mutableResult.setValue(Result.Success(result))
                    }

                    override fun onFailure(e: Exception) {
                    }
                }
            )
    }
}
