package launcher

import app.viewmodel.launch
import com.auto.market.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a view model's suspend block in its viewModelScope (app.viewmodel's launch); a throwable the
 * block raises (other than its cancellation) goes to the error handler.
 */
object ViewModelLauncher {

    @JvmStatic
    fun launch(
        viewModel: BaseViewModel,
        block: suspend (CoroutineScope) -> Unit,
        onError: (Throwable) -> Any = {}
    ): Job = viewModel.launch(block, { if (it !is CancellationException) onError(it) })
}

fun launch(viewModel: BaseViewModel, block: suspend (CoroutineScope) -> Unit, onError: (Throwable) -> Any = {}): Job =
    ViewModelLauncher.launch(viewModel, block, onError)
