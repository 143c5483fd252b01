/*
 * Error callback for area loading that hides the loading state and publishes the thrown error as a
 * failure on the area list.
 */
package app.viewmodel.fetch

import com.auto.market.api.Result
import com.auto.market.module.manage.viewmodel.AreaViewModel

internal class AreaErrorHandler(private val viewModel: AreaViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.hideLoading()
        viewModel.mutableAreas.value = Result.Failure(throwable = throwable)
    }
}
