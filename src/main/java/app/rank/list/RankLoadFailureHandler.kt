/*
 * Turns an error thrown while loading ranks into a Failure result, hiding the loading indicator
 * first.
 */
package app.rank.list

import com.auto.market.api.Result
import com.auto.market.module.rank.viewmodel.RankViewModel

class RankLoadFailureHandler(private val viewModel: RankViewModel): (Throwable) -> Unit {

    override fun invoke(it: Throwable){
        viewModel.hideLoading()
        viewModel.mutableRanks.value = Result.Failure(throwable = it)

    }
}
