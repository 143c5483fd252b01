/*
 * Sets the application's mayGoToMain flag, waits three seconds on the launch screen, then asks the
 * activity to go to the main screen if it is ready. LoadAdCoroutine wraps this wait as a block run
 * with a CoroutineScope.
 */
package app.launch.ad

import com.auto.market.QuameDexPlayApplication
import com.auto.market.module.launch.LaunchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * 加载广告
 */
suspend fun loadAd(activity: LaunchActivity) {
    QuameDexPlayApplication.mayGoToMain = true
    delay(3000)
    activity.goToMainIfReady()
}

/**
 * The splash wait as the block the activity's lifecycle scope runs.
 */
class LoadAdCoroutine(private val activity: LaunchActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAd(activity)
}
