/*
 * Fetches all classification types for a type code and publishes them to functionsState on
 * LeftFunctionViewModel. Loading is shown first. The repository call gets the channel flag and the
 * type code, and the returned data is logged before the response is checked. A successful response
 * with a non-null list posts Success. A successful response with null data, or an unsuccessful
 * one, posts Failure with the code and message. Loading is hidden on every one of these paths.
 */
package app.classify.viewmodel

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.module.classify.viewmodel.LeftFunctionViewModel
import com.tencent.mars.xlog.DFLog
import kotlinx.coroutines.CoroutineScope
import advert.PackageInfoUtils

/**
 * 获取应用的所有的分类信息列表
 */
class GetClassifyTypeInfoListCoroutine(
    private val viewModel: LeftFunctionViewModel,
    private val typeCode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        viewModel.showLoading()
        val result = viewModel.repository.getTypeInfoList(
            PackageInfoUtils.getApplicationInfo(
                QuameDexPlayApplication,
                QuameDexPlayApplication.getInstance().packageManager,
                PackageManager.GET_META_DATA
            ).metaData.getString("CHANNEL") == "domestic", typeCode
        )
        val classifyTypeList = result.data
        // The log runs before success is checked, so a failed request logs whatever data came
        // back, often null.
        DFLog.d(
            viewModel.TAG.value,
            "分类标签：$classifyTypeList"
        )
        if (result.success) {
            if (classifyTypeList != null) {
                viewModel.hideLoading()
                viewModel.functionsState.postValue(
                    Result.Success(
                        classifyTypeList
                    )
                )
            } else {
                viewModel.hideLoading()
                viewModel.functionsState.postValue(
                    Result.Failure(
                        code = result.code.toInt(),
                        message = result.msg
                    )
                )
            }

        } else {
            viewModel.hideLoading()
            viewModel.functionsState.postValue(
                Result.Failure(
                    code = result.code.toInt(),
                    message = result.msg
                )
            )
        }
        return Unit
    }
}
