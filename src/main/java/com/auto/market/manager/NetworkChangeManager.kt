/*
 * Tracks whether the device has any connected network and reports it to a list of listeners. One
 * broadcast receiver for connectivity-change broadcasts is registered with the application when
 * the first listener is added, and unregistered when the list becomes empty. On each broadcast it
 * checks every network that ConnectivityManager reports and passes the same result to each
 * listener. The companion object lazily creates one shared instance.
 */
package com.auto.market.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.auto.market.QuameDexPlayApplication

class NetworkChangeManager {

    /**
     * Null entries are allowed and are skipped when notifying. A listener added twice is notified
     * twice, and each removeListener call takes out one entry.
     */
    private val listeners = mutableListOf<NetworkChangeListener?>()
    /**
     * Keeps registerReceiver and unregisterReceiver paired, so the receiver is registered at most
     * once at a time.
     */
    private var registered = false

    private val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action
            ) {
                val manager = QuameDexPlayApplication.getInstance().applicationContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager

                val allNetworks: Array<NetworkInfo> = manager.allNetworkInfo
                // True if at least one network is CONNECTED; an empty array gives false.
                val isConnected =
                    allNetworks.any { it.state == NetworkInfo.State.CONNECTED }
                val size = listeners.size
                for (i in 0 until size) {
                    listeners[i]?.onNetworkChange(isConnected)
                }
            }
        }
    }

    fun addListener(listener: NetworkChangeListener?) {
        listeners.add(listener)
        if (!registered) {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            QuameDexPlayApplication.getInstance().registerReceiver(connectivityReceiver, filter)
            registered = true
        }
    }

    fun removeListener(listener: NetworkChangeListener?) {
        listeners.remove(listener)
        // Unregisters only when the last entry is gone and the receiver is actually registered, so
        // extra removes never unregister twice.
        if (listeners.size == 0 && registered) {
            QuameDexPlayApplication.getInstance().unregisterReceiver(connectivityReceiver)
            registered = false
        }
    }

    companion object {
        @Volatile
        var instance: NetworkChangeManager? = null
            /**
             * Double-checked locking: the first check avoids the lock once the instance exists,
             * and the second, made under the lock, stops two threads from each creating one.
             */
            @JvmName("instance") get() {
                if (field == null) {
                    synchronized(NetworkChangeManager::class.java) {
                        if (field == null) field = NetworkChangeManager()
                    }
                }
                return field
            }

        /**
         * The getter never returns null, so this !! does not throw.
         */
        fun getInstance(): NetworkChangeManager = instance!!
    }

    interface NetworkChangeListener {
        fun onNetworkChange(isConnected: Boolean)
    }
}
