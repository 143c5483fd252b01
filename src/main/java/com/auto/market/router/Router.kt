package com.auto.market.router

import android.content.Intent
import app.util.LocalBroadcastUtils

/**
 * Routes named by the screens. The update banner's route leads to the installed-apps page of the
 * Manage tab, where the banner shows: navigating there starts every listed update through that
 * page's UPGRADE_ALL receiver.
 */
object Router {

    fun toUpdateActivity(): Route = Route(Intent("market.intent.action.UPGRADE_ALL"))

    class Route(private val intent: Intent) {
        fun navigate() {
            LocalBroadcastUtils.sendLocalBroadcast(intent)
        }
    }
}
