package subject.viewmodel

import com.auto.market.api.Result
import com.auto.market.module.subject.viewmodel.SubjectViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun SubjectViewModel.getSpecialTopicList() {
    showLoading()
    //获取专题列表
    val response = repository.getSpecialTopicList()
    val result = response.data
    //专题不为空
    if (response.success && result != null) {
        hideLoading()
        mutableAppListData.postValue(Result.Success(result))
    } else {
        hideLoading()
        mutableAppListData.postValue(Result.Failure(response.code.toInt(), response.msg))
    }
}

/**
 * The suspend block that ViewModelLauncher runs for the subject list: getSpecialTopicList on the
 * given view model.
 */
class SpecialTopicListCoroutine(private val viewModel: SubjectViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getSpecialTopicList()
    }
}
