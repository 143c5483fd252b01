package app.manage

import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The Clean page's scan, as ManageClickListener launches it: walks directory for junk files and
 * hands the outcome to onScanned.
 */
class ScanStorageTask(
    private val onScanned: (Boolean) -> Unit,
    private val fragment: CleanFragment,
    private val directory: File
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.startFileTraversal(onScanned, directory)
    }
}
