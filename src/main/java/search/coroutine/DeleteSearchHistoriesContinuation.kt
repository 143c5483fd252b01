/*
 * Clears the search history in memory, publishes the emptied list to keyword observers and removes
 * the stored history file. The class lets this run as a coroutine block.
 */
package search.coroutine

import app.util.AppStorageUtils
import com.auto.market.module.search.viewmodel.SearchViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun deleteSearchHistories(viewModel: SearchViewModel) {
    viewModel.historyList.clear()
    // The same list instance is set as the value, so observers receive it emptied.
    viewModel.mutableKeywords.value = viewModel.historyList
    val file = AppStorageUtils.getStorageFile("search_records.df")
    if (file.exists()) {
        file.delete()
    }
}

/**
 * Clearing the saved keywords as the block ViewModelLauncher runs.
 */
class DeleteSearchHistoriesContinuation(private val viewModel: SearchViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteSearchHistories(viewModel)
}
