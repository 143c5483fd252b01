package task

import ads.AdManager.AdItemTask
import ads.AdManager.BaseTask
import advert.AdManager
import advert.DrawableTarget
import com.bumptech.glide.Glide

/**
 * Loads the image of one advert (its content URL) on the main thread; the DrawableTarget hands
 * the loaded advert to the task's dispatcher.
 */
class AdLoadTask(private val listener: AdManager.AdListener, private val request: BaseTask) : Runnable {
    override fun run() {
        val item = (request as AdItemTask).item
        Glide.with(listener.context).load(item.content).into(DrawableTarget(request))
    }
}
