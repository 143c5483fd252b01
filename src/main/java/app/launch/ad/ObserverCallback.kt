package app.launch.ad

import androidx.lifecycle.Observer
import com.auto.market.api.Result
import com.auto.market.bean.HotAppInfo
import com.auto.market.module.launch.LaunchActivity
import com.bumptech.glide.Glide

/**
 * Shows the launch ad: keeps it on the activity for the click, and loads its image into the
 * launch view; AdImageListener shows image and skip only if the image was ready within 1 s of
 * startTime. A failure leaves the splash as it is.
 */
class ObserverCallback(private val activity: LaunchActivity, private val startTime: Long) :
    Observer<Result<HotAppInfo.HotApp>> {
    override fun onChanged(value: Result<HotAppInfo.HotApp>) {
        if (value is Result.Success) {
            activity.hotApp = value.data
            Glide.with(activity).load(value.data.imgUrl)
                .listener(AdImageListener(startTime, activity))
                .into(activity.binding.launchIv)
        }
    }
}
