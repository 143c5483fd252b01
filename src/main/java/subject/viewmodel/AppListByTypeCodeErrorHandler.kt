package subject.viewmodel

import com.auto.market.api.Result
import com.auto.market.module.subject.viewmodel.SubjectViewModel
import app.func.Converter
import runtime.FunctionBase

/**
 * Arity 1 matches the single Throwable argument. The failure carries the throwable, not a response
 * code.
 */
class AppListByTypeCodeErrorHandler(private val viewModel: SubjectViewModel) : FunctionBase<Unit>(1),
        Converter<Throwable, Unit> {
    override fun convert(throwable: Throwable) {
        viewModel.hideLoading()
        viewModel.mutableAppData.update(Result.Failure(throwable = throwable))
    }
}
