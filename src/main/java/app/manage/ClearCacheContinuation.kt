package app.manage

import kotlinx.coroutines.CoroutineScope

/**
 * The Clean page's cleanup, as ManageClickListener launches it: deletes the files the scan found.
 */
class ClearCacheContinuation(private val fragment: CleanFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.clearCache()
    }
}
