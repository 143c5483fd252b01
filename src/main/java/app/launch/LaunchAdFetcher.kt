/*
 * Requests the main product's ad space from AdManager and, when the response carries a default
 * advert, copies the first one into a HotApp and posts it as a Success to the LaunchViewModel's
 * hotAppResult. The class doubles as a suspend block taking a CoroutineScope, so a coroutine
 * launcher can run the request directly. A missing advert or a failed request posts nothing, so
 * observers only ever receive successes from here.
 */
package app.launch

import advert.AdManager
import ads.Advert
import ads.AdvertisingSpace
import com.auto.market.Constant
import com.auto.market.api.Result
import com.auto.market.bean.HotAppInfo
import com.auto.market.module.launch.viewmodel.LaunchViewModel
import com.tencent.mars.xlog.DFLog
import network.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch ad request, also as the block ViewModelLauncher runs.
 */
class LaunchAdFetcher(private val viewModel: LaunchViewModel, completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; running the block just issues the same request as calling
     * fetchLaunchAd directly.
     */
    override suspend fun invoke(scope: CoroutineScope) = fetchLaunchAd()

    fun fetchLaunchAd() {
        AdManager.getInstance().loadAd(
            Constant.ProductIds.productIdMain,
            object : ResponseCallback<AdvertisingSpace> {
                override fun onSuccess(result: AdvertisingSpace?) {
                    DFLog.d("LaunchViewModel", "启动页数据：$result")

                    // Only the first default advert is used; a null space, a null list or an empty
                    // list all yield null.
                    val advert: Advert? = result?.defaultAdverts?.run { firstOrNull() }

                    // With no advert nothing is posted, so hotAppResult keeps whatever value it
                    // held before.
                    if (advert != null) {
                        // Arguments are positional and must follow the HotApp constructor's order;
                        // activated is passed as its toString() text.
                        val hotApp: HotAppInfo.HotApp =
                            HotAppInfo.HotApp(
                                advert.content, advert.name, advert.type, advert.weight, advert.interactiveMode,
                                advert.interactiveUrl, advert.adId, advert.activated.toString(), advert.startTime, advert.endTime
                            )
                        viewModel.hotAppResult.postValue(Result.Success(hotApp))
                    }
                }

                // Failures are dropped without logging or posting, so callers see the same state
                // as an empty ad space.
                override fun onFailure(e: Exception) {
                }
            }
        )
    }
}
