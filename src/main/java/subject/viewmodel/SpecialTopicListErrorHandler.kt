/*
 * Error callback of arity one. It hides the view model's loading state, then posts a Failure that
 * carries the throwable to mutableAppListData.
 */
package subject.viewmodel

import com.auto.market.api.Result
import com.auto.market.module.subject.viewmodel.SubjectViewModel
import kotlin.jvm.internal.Lambda

class SpecialTopicListErrorHandler(private val viewModel: SubjectViewModel) : Lambda<Unit>(1),
        Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.hideLoading()
        viewModel.mutableAppListData.postValue(Result.Failure(throwable = throwable))
    }
}
