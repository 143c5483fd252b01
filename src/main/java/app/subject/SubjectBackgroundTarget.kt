/*
 * Loads a Glide drawable into a view group's background instead of an image view.
 */
package app.subject

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition

class SubjectBackgroundTarget(val container: ViewGroup) : ViewTarget<ViewGroup, Drawable>(container) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        container.background = resource
    }

    /**
     * When Glide clears or recycles the request, the placeholder (possibly null) replaces the
     * loaded background.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        container.background = placeholder
    }
}
