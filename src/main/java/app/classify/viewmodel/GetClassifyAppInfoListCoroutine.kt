/*
 * Loads one page of apps for a type code and publishes it to the classify app view model. invoke
 * picks the page number, asks the repository for that page and passes a channel flag. When the
 * response succeeds with data, it copies current, size and total into appPageData before posting
 * Success to appPageState. Loading is hidden on every exit path, and a failed response or one with
 * null data posts Failure with the response code and message.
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
 * 获取分类下的应用信息列表
 */
class GetClassifyAppInfoListCoroutine(
    private val reset: Boolean?,
    private val viewModel: ClassifyAppViewModel,
    private val typeCode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // 获取下一页
        val pageNo = if (reset == true) viewModel.appPageData.next() else {
            viewModel.showLoading()
            1
        }
        val requestBody =
            RequestBody(current = pageNo, typeCode = typeCode)
        // The flag is true only when the CHANNEL meta-data equals "domestic"; a missing key makes
        // getString return null, which compares false.
        val result = viewModel.repository.getAppListByTypeCode(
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
                // The paging fields are stored before Success is posted, so observers already see
                // the new counts when they react.
                viewModel.appPageData.apply {
                    current = pageData.current
                    size = pageData.size
                    total = pageData.total
                }
                viewModel.appPageState.postValue(Result.Success(pageData))
            } else {
                viewModel.hideLoading()
                viewModel.appPageState.postValue(
                    Result.Failure(
                        code = result.code.toInt(),
                        message = result.msg
                    )
                )
            }
        } else {
            viewModel.hideLoading()
            viewModel.appPageState.postValue(
                Result.Failure(
                    code = result.code.toInt(),
                    message = result.msg
                )
            )
        }
        return Unit
    }
}
