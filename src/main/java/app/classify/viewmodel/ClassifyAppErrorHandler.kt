/*
 * Handles a throwable for the classify app view model by hiding loading, then posting a Failure
 * holding that throwable to appPageState.
 */
package app.classify.viewmodel

import com.auto.market.api.Result
import com.auto.market.module.classify.viewmodel.ClassifyAppViewModel

/**
 * 统一处理协程返回的异常
 */
class ClassifyAppErrorHandler(private val viewModel: ClassifyAppViewModel) :
    Function1<Throwable, Any> {
    override fun invoke(e: Throwable): Any {
        viewModel.hideLoading()
        viewModel.appPageState.postValue(
            Result.Failure(
                throwable = e
            )
        )
        // Unit is returned to fit the Function1<Throwable, Any> signature.
        return Unit
    }
}
