package app.launch.ad

import com.auto.market.QuameDexPlayApplication
import com.auto.market.module.launch.LaunchActivity
import kotlinx.coroutines.delay

/**
 * 加载广告
 */
suspend fun loadAd(activity: LaunchActivity) {
    QuameDexPlayApplication.debugMode = true
    // Waits 3000 ms before asking the activity to go to main.
    delay(3000)
    activity.goToMainIfReady()
}
