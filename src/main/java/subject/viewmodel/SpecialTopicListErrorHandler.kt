package subject.viewmodel

import com.auto.market.api.Result
import com.auto.market.module.subject.viewmodel.SubjectViewModel
import app.func.Converter
import runtime.FunctionBase

/**
 * Arity 1 matches the single Throwable argument. The failure carries the throwable instead of a
 * code.
 */
class SpecialTopicListErrorHandler(private val viewModel: SubjectViewModel) : FunctionBase<Unit>(1),
        Converter<Throwable, Unit> {
    override fun convert(throwable: Throwable) {
        viewModel.hideLoading()
        viewModel.mutableAppListData.update(Result.Failure(throwable = throwable))
    }
}
