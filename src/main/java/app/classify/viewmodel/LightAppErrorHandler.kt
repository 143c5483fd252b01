/*
 * Handles a throwable for the light app list by hiding loading, then posting a Failure holding
 * that throwable to lightPageState.
 */
package app.classify.viewmodel

import com.auto.market.api.Result
import com.auto.market.module.classify.viewmodel.ClassifyAppViewModel

/**
 * 统一处理协程返回的异常
 */
class LightAppErrorHandler(private val viewModel: ClassifyAppViewModel) :
    Function1<Throwable, Any> {
    override fun invoke(e: Throwable): Any {
        viewModel.hideLoading()
        viewModel.lightPageState.postValue(
            Result.Failure(
                throwable = e
            )
        )
        return Unit
    }
}
