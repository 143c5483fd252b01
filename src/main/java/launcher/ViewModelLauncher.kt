package launcher

import androidx.lifecycle.viewModelScope
import com.auto.market.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a view model's suspend block in its viewModelScope; a throwable the block raises (other
 * than its cancellation) goes to the error handler.
 */
object ViewModelLauncher {

    @JvmStatic
    fun launch(
        viewModel: BaseViewModel,
        block: suspend (CoroutineScope) -> Unit,
        onError: (Throwable) -> Any = {}
    ): Job = viewModel.viewModelScope.launch {
        try {
            block(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        }
    }
}

fun launch(viewModel: BaseViewModel, block: suspend (CoroutineScope) -> Unit, onError: (Throwable) -> Any = {}): Job =
    ViewModelLauncher.launch(viewModel, block, onError)
