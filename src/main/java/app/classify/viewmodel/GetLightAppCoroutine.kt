/*
 * Loads one page of light apps for a type code and keeps its own paging in lightPageData and
 * lightPageState, separate from the regular app list. The page is chosen first, then the
 * repository is called with the request body and a channel flag. On success with data, current,
 * size and total are copied into lightPageData and Success is posted. Otherwise Failure carries
 * the response code and message. Loading is hidden on every path.
 */
package app.classify.viewmodel

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.api.bean.RequestBody
import com.auto.market.module.classify.viewmodel.ClassifyAppViewModel
import kotlinx.coroutines.CoroutineScope
import advert.PackageInfoUtils

/**
 * 获取分类下的轻应用信息列表
 */
class GetLightAppCoroutine(
    private val reset: Boolean?,
    private val viewModel: ClassifyAppViewModel,
    private val typeCode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // 获取下一页
        val pageNo = if (reset == true) viewModel.lightPageData.next() else {
            viewModel.showLoading()
            1
        }
        val requestBody =
            RequestBody(current = pageNo, typeCode = typeCode)
        // The flag passed is true only if the CHANNEL meta-data string is exactly "domestic".
        val result = viewModel.repository.getLightAppLstByTypeCode(
            requestBody,
            PackageInfoUtils.getApplicationInfo(
                QuameDexPlayApplication,
                QuameDexPlayApplication.getInstance().packageManager,
                PackageManager.GET_META_DATA
            ).metaData.getString("CHANNEL") == "domestic"
        )
        if (result.success) {
            val pageData = result.data
            if (pageData != null) {
                viewModel.hideLoading()
                viewModel.lightPageData.apply {
                    current = pageData.current
                    size = pageData.size
                    total = pageData.total
                }
                viewModel.lightPageState.postValue(Result.Success(pageData))
            } else {
                viewModel.hideLoading()
                viewModel.lightPageState.postValue(
                    Result.Failure(
                        code = result.code.toInt(),
                        message = result.msg
                    )
                )
            }
        } else {
            viewModel.hideLoading()
            viewModel.lightPageState.postValue(
                Result.Failure(
                    code = result.code.toInt(),
                    message = result.msg
                )
            )
        }
        return Unit
    }
}
