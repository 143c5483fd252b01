package app.manage

import kotlinx.coroutines.CoroutineScope

/**
 * What a tap on About's icon runs in the fragment's scope: the log upload (uploadLog).
 */
class AboutLaunchTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uploadLog()
    }
}
