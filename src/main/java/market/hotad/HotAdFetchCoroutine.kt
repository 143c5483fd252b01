package market.hotad

import advert.AdManager
import com.auto.market.Constant
import com.auto.market.module.hot.viewmodel.HotViewModel

class HotAdFetchCoroutine(private val viewModel: HotViewModel) {

    /**
     * An exception thrown by loadAd is printed, loading ends and the failure is posted.
     */
    operator fun invoke() {
        viewModel.showLoading()
        try {
            AdManager.getInstance()
                .loadAd(Constant.ProductIds.productIdSecond,HotAdCallback(viewModel))
        }catch (
            e:Exception
        ){
            e.printStackTrace()
            HotAdErrorHandler(viewModel)(e)
        }
    }
}
