/*
 * Searches apps by keyword through the repository, passing whether the CHANNEL meta-data is
 * "domestic". On success it publishes the apps, moves the keyword to the front of the history,
 * saves the history and re-reads it. Otherwise it publishes a failure with the result's code and
 * message.
 */
package search.coroutine

import android.content.pm.PackageManager
import app.util.AppStorageUtils
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.bean.AppInfo
import com.auto.market.module.search.viewmodel.SearchViewModel
import app.viewmodel.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun searchApp(viewModel: SearchViewModel, keywords: String) {
    val applicationInfo = QuameDexPlayApplication.instance.packageManager.getApplicationInfo(
        QuameDexPlayApplication
            .instance.packageName, PackageManager.GET_META_DATA
    )
    val isDomestic = applicationInfo.metaData.getString("CHANNEL") == "domestic"
    val result = viewModel.repository.search(keywords, isDomestic)
    val apps = result.data as List<AppInfo>?
    if (result.isSuccess && apps != null) {
        viewModel.mutableApps.value = Result.Success(apps)
        // Removing the keyword first keeps it from appearing twice. If 9 entries remain, the last
        // is dropped to leave 8, and inserting the keyword at index 0 brings the count back to 9.
        viewModel.historyList.remove(keywords)
        if (viewModel.historyList.size >= 9) {
            viewModel.historyList.removeAt(viewModel.historyList.size - 1)
        }
        viewModel.historyList.add(0, keywords)
        AppStorageUtils.writeObjectToFile(viewModel.historyList, "search_records.df")
        viewModel.launch(block = {
            readSearchHistories(viewModel)
        })
    } else {
        viewModel.mutableApps.value = Result.Failure(result.code.toInt(), result.msg)
    }
}

/**
 * The keyword search as the block ViewModelLauncher runs.
 */
class SearchAppContinuation(private val viewModel: SearchViewModel, private val keywords: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = searchApp(viewModel, keywords)
}
