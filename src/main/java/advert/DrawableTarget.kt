/*
 * Glide target for one advert's image that reports back to the AdDispatcher which owns the
 * advert's AdItemTask. Every callback, success or failure, counts toward the dispatcher's
 * pendingCount, and only successful drawables are attached and collected in items. Once every
 * advert in the response has reported, the collected adverts are delivered in their original
 * order. If none loaded, response.adverts is swapped for a fallback list and the dispatcher loads
 * again.
 */
package advert

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import ads.AdManager.AdDispatcher
import ads.AdManager.AdItemTask
import ads.AdManager.BaseTask
import ads.Advert
import ads.AdvertisingSpace
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class DrawableTarget(val request: BaseTask) : SimpleTarget<Drawable>() {
    private var failed = false

    /**
     * Failure reuses the success path with failed set, so the load is counted but the advert is
     * not stored. A null error drawable becomes an empty ColorDrawable because onResourceReady
     * needs a non-null resource.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        failed = true
        try {
            onResourceReady(errorDrawable ?: ColorDrawable(), null)
        } finally {
            failed = false
        }
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The request must be an AdItemTask and its listener an AdDispatcher; the casts below
        // assume both.
        val request: AdItemTask = request as AdItemTask
        val listener = request.listener
        val advert = request.item

        val adRequest: AdDispatcher = listener as AdDispatcher
        // Targets for the same dispatcher share its counter and list, so updates are made under
        // the dispatcher's lock.
        synchronized(adRequest) {
            val response: AdvertisingSpace = adRequest.response
            adRequest.pendingCount++
            if (!failed) {
                advert.drawable = resource
                adRequest.items.add(advert)
            }
            // Example: with three adverts where two load and one fails, the third callback makes
            // pendingCount 3 and items holds two, so those two are delivered.
            if (adRequest.pendingCount == response.adverts.size) {
                if (adRequest.items.size == 0) {
                    // All images failed, so the count is reset before the retry round below starts
                    // counting again.
                    adRequest.pendingCount = 0
                    val isMarketing: Boolean = TextUtils.equals(advert.type, "marketing")

                    if (response.isFixed) {
                        var next: Advert? = null
                        if (isMarketing) {
                            // For marketing adverts, retryCount walks marketingAdverts. With three
                            // of them, counts 0 and 1 pick indexes 1 and 2, and at count 2 it
                            // resets to 0 and falls back to defaultAdverts[0] if there is one.
                            if (adRequest.retryCount ==
                                response.marketingAdverts.size - 1
                            ) {
                                adRequest.retryCount = 0
                                if (response.defaultAdverts.size > 0) {
                                    next = response.defaultAdverts[0]
                                }
                            } else {
                                next = response.marketingAdverts[++adRequest.retryCount]
                            }
                        } else {
                            // This picks the default advert after the failed one and wraps to
                            // index 0 at the end. An advert not in the list gives index -1 and so
                            // also 0. It stops once retryCount reaches size - 1, leaving next
                            // null.
                            if (adRequest.retryCount < response.defaultAdverts.size - 1) {
                                val at = response.defaultAdverts.indexOf(advert)
                                val index = if (at != response.defaultAdverts.size - 1) at + 1 else 0
                                next = response.defaultAdverts[index]
                                adRequest.retryCount++
                            }
                        }
                        val list: MutableList<Advert> =
                            ArrayList()
                        if (null != next) {
                            list.add(next)
                        }
                        // The next round holds at most one advert, so a single callback completes
                        // it.
                        response.adverts = list
                        adRequest.load()
                        return
                    }

                    // In a response that is not fixed, a marketing failure retries with a copy of
                    // all default adverts. A non-marketing one falls through and delivers an empty
                    // list.
                    if (isMarketing) {
                        adRequest.pendingCount = 0
                        response.adverts = ArrayList(response.defaultAdverts)
                        adRequest.load()
                        return
                    }
                }
                // Restores the response order: adverts A, B, C that finish as C then A give items
                // A, C, and only those loaded adverts are reported.
                adRequest.items.sortBy { response.adverts.indexOf(it) }
                response.adverts = adRequest.items
                adRequest.onRequestResult(adRequest.request, response, true)
            }
        }
    }
}
