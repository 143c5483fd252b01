package subject.viewmodel

import com.auto.market.api.Result
import com.auto.market.module.subject.viewmodel.SubjectViewModel

suspend fun SubjectViewModel.getSpecialTopicList() {
    showLoading()
    //获取专题列表
    val response = repository.getSpecialTopicList()
    val result = response.data
    //专题不为空
    if (response.isSuccess && result != null) {
        hideLoading()
        mutableAppListData.update(Result.Success(result))
    } else {
        hideLoading()
        mutableAppListData.update(Result.Failure(response.code.toInt(), response.msg))
    }
}
