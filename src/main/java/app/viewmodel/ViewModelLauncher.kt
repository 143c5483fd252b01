package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.auto.market.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs block in the view model's scope. A throwable from block goes to onError, and onComplete
 * runs after block either way.
 */
fun BaseViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {},
    onComplete: suspend CoroutineScope.() -> Unit = {}
): Job = viewModelScope.launch {
    try {
        block()
    } catch (e: Throwable) {
        onError(e)
    } finally {
        onComplete()
    }
}

/**
 * The same launch for callers that name the view model as the first argument (Java included).
 */
object ViewModelLauncher {
    @JvmStatic
    @JvmOverloads
    fun launch(
        viewModel: BaseViewModel,
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (suspend CoroutineScope.() -> Unit)? = null
    ): Job = viewModel.launch(block, onError ?: {}, onComplete ?: {})
}
