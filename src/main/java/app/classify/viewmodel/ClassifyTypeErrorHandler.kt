/*
 * Handles a throwable for LeftFunctionViewModel by hiding loading, then posting a Failure holding
 * that throwable to functionsState, where the type list is published.
 */
package app.classify.viewmodel

import com.auto.market.api.Result
import com.auto.market.module.classify.viewmodel.LeftFunctionViewModel

/**
 * 统一处理协程返回的异常
 */
class ClassifyTypeErrorHandler(private val viewModel: LeftFunctionViewModel) :
    Function1<Throwable, Any> {
    override fun invoke(e: Throwable): Any {
        viewModel.hideLoading()
        viewModel.functionsState.postValue(
            Result.Failure(
                throwable = e
            )
        )
        return Unit
    }
}
