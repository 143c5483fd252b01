/*
 * Error handler for the search that publishes the throwable as a failure result with no code or
 * message.
 */
package search.coroutine

import com.auto.market.api.Result
import com.auto.market.module.search.viewmodel.SearchViewModel

internal class SearchFailureHandler(private val viewModel: SearchViewModel) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.mutableApps.value = Result.Failure(null, null, throwable)
    }
}
