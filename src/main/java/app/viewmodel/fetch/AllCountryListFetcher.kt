/*
 * Fetches the full country list from the API while the area view model shows loading. It then
 * publishes either the data as a success or the response code and message as a failure. Loading is
 * hidden on both paths before the value is set.
 */
package app.viewmodel.fetch

import com.auto.market.api.Result
import com.auto.market.module.manage.viewmodel.AreaViewModel
import kotlinx.coroutines.CoroutineScope

class AllCountryListFetcher(private val viewModel: AreaViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLoading()
        val responseBody = viewModel.quamedexPlayApi.getAllCountry()
        val data = responseBody.data

        // A response flagged as successful but carrying null data takes the failure path.
        if (responseBody.isSuccess && data != null) {
            viewModel.hideLoading()
            viewModel.mutableAreas.value = Result.Success(data)
        } else {
            viewModel.hideLoading()
            viewModel.mutableAreas.value =
                    Result.Failure(responseBody.code.toInt(), responseBody.msg)
        }
    }
}
