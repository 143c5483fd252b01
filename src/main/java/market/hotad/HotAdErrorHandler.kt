/*
 * Callable error handler that hides loading and stores the throwable as a Failure in hotAppsState.
 */
package market.hotad

import com.auto.market.api.Result
import com.auto.market.module.hot.viewmodel.HotViewModel

class HotAdErrorHandler(private val viewModel: HotViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.hideLoading()
        viewModel.hotAppsState.value = Result.Failure(throwable = throwable)

    }
}
