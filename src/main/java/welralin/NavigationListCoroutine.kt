/*
 * Loads the navigation list through the view model's repository, using a flag that holds when the
 * app's CHANNEL meta-data equals "domestic". It posts the outcome to the navigation LiveData as
 * either Success or Failure.
 */
package welralin

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.module.main.viewmodel.MainViewModel
import com.tencent.mars.xlog.DFLog
import advert.PackageInfoUtils

class NavigationListCoroutine(private val viewModel: MainViewModel) {

    suspend fun load() {
        // A missing CHANNEL key gives null, which does not equal "domestic", so the flag is false.
        val res = viewModel.repository.getNavigationList(
            PackageInfoUtils.getApplicationInfo(
                QuameDexPlayApplication, QuameDexPlayApplication.instance.packageManager,
                PackageManager.GET_META_DATA
            ).metaData.getString("CHANNEL") == "domestic")
        val result = res.data
        DFLog.d("MainViewModel", "导航栏数据：$result")
        // Success needs both the success flag and non-null data; a successful response without
        // data is posted as Failure with the response code and message.
        if (res.isSuccess && result != null) {
            viewModel.mutableNavigation.postValue(Result.Success(result))
        } else {
            viewModel.mutableNavigation.postValue(Result.Failure(res.code.toInt(), res.msg))
        }
    }
}
