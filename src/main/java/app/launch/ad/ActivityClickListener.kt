package app.launch.ad

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.auto.market.QuameDexPlayApplication
import com.auto.market.module.launch.LaunchActivity
import kotlinx.coroutines.launch

/**
 * The splash screen's clicks: type 0 (skip) opens the main screen at once; type 1 (the launch
 * image) follows the shown ad's target through clickAd. Without an ad, the image does nothing.
 */
class ActivityClickListener(private val activity: LaunchActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (type == 0) {
            QuameDexPlayApplication.mayGoToMain = true
            activity.goToMainIfReady()
        } else {
            val hotApp = activity.hotApp ?: return
            activity.lifecycleScope.launch {
                clickAd(hotApp.interactiveMode, hotApp.interactiveContent, activity)
            }
        }
    }
}
