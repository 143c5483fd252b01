/*
 * Takes the ad-space response for an AppDetailsDialog and loads the first default advert's content
 * into its ivAd image with Glide; null data and failures change nothing.
 */
package app.dialog

import ads.AdvertisingSpace
import com.bumptech.glide.Glide
import network.ResponseCallback

class AdLoadCallback(private val dialog: AppDetailsDialog) : ResponseCallback<AdvertisingSpace> {
    override fun onSuccess(data: AdvertisingSpace?) {
        val adSpace = data as AdvertisingSpace? ?: return
        Glide.with(dialog.context).load(
            adSpace.defaultAdverts.firstOrNull()?.content
        )
            .into(dialog.binding.ivAd)
    }

    override fun onFailure(e: Exception?) {

    }

}
