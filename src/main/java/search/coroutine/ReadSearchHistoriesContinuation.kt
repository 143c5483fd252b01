/*
 * Reloads the search history from the stored file into the view model's list and publishes it to
 * keyword observers. The class runs this as a coroutine block.
 */
package search.coroutine

import app.util.AppStorageUtils
import com.auto.market.module.search.viewmodel.SearchViewModel
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun readSearchHistories(viewModel: SearchViewModel) {
    viewModel.historyList.clear()
    viewModel.historyList.addAll(
        AppStorageUtils.readObjectFromFile("search_records.df") as Collection<String>? ?: ArrayList()
    )
    viewModel.mutableKeywords.value = viewModel.historyList
}

/**
 * Reading the saved keywords as the block ViewModelLauncher runs.
 */
class ReadSearchHistoriesContinuation(private val viewModel: SearchViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = readSearchHistories(viewModel)
}
