/*
 * An error callback that posts any Throwable as Result.Failure to the view model's navigation
 * LiveData.
 */
package welralin

import com.auto.market.api.Result
import com.auto.market.module.main.viewmodel.MainViewModel

class NavigationFailureHandler(private val viewModel: MainViewModel) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.mutableNavigation.postValue(Result.Failure(throwable = t))
    }
}
