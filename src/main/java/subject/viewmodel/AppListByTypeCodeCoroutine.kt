/*
 * Loads a special topic by code for a SubjectViewModel and posts the outcome to mutableAppData.
 * AppListByTypeCodeCoroutine wraps that call as a suspend block that takes a CoroutineScope. The
 * call shows loading, reads the CHANNEL entry from the app's meta-data and queries the repository.
 * It then hides loading and posts either Success or Failure.
 */
package subject.viewmodel

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.module.subject.viewmodel.SubjectViewModel
import advert.PackageInfoUtils
import kotlinx.coroutines.CoroutineScope

suspend fun SubjectViewModel.getAppListByTypeCode(code: String) {
    showLoading()
    val application = QuameDexPlayApplication.Companion
    val config = PackageInfoUtils.getApplicationInfo(application, application.instance.packageManager, PackageManager.GET_META_DATA)
    val channel = config.metaData.getString("CHANNEL")
    //按编码获取专题
    val response = repository.getSpecialTopicByCode(code, "domestic" == channel)
    val result = response.data
    //专题不为空
    if (response.success && result != null) {
        hideLoading()
        mutableAppData.postValue(Result.Success(result))
    } else {
        hideLoading()
        mutableAppData.postValue(Result.Failure(response.code.toInt(), response.msg))
    }
}

/**
 * The suspend block that ViewModelLauncher runs for one subject: getAppListByTypeCode with the
 * subject's code on the given view model.
 */
class AppListByTypeCodeCoroutine(private val viewModel: SubjectViewModel, private val code: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getAppListByTypeCode(code)
    }
}
