/*
 * Glide callback for the launch ad image that shows the image and skip button only when the image
 * is ready within one second of startTime. Both callbacks return false, so Glide still delivers
 * the result to its target as usual.
 */
package app.launch.ad

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import com.auto.market.module.launch.LaunchActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AdImageListener(private val startTime: Long, private val activity: LaunchActivity) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Example: a startTime of 0 with the image ready at 800 ms shows both views, while ready
        // at 1200 ms leaves them unchanged.
        if (System.currentTimeMillis() - startTime < 1000) {
            activity.binding.launchIv.isVisible = true; activity.binding.skipTv.isVisible = true
        }
        return false
    }
}
