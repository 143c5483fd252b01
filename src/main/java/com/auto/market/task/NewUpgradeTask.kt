/*
 * Runs the loading of new upgrade apps as queued background work and marks it in a global flag.
 * startUpgrade enqueues the work. onHandleWork sets QuameDexPlayApplication.newUpgradeLoading,
 * runs loadNewUpgradeApps on an IO coroutine and clears the flag afterwards. sendUpgradeStatus
 * sends a local broadcast with a status and a count.
 */
package com.auto.market.task

import android.content.Intent
import androidx.core.app.SafeJobIntentService
import com.auto.market.QuameDexPlayApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.util.LocalBroadcastUtils
import app.task.loadNewUpgradeApps

/**
 * 拉取新的更新任务
 */
class NewUpgradeTask : SafeJobIntentService() {

    // lazy scope
    private val scope by lazy { CoroutineScope(Job() + Dispatchers.IO) }

    /**
     * The repository call runs on the IO scope, and onHandleWork waits for it to finish.
     */
    override fun onHandleWork(intent: Intent) {
        QuameDexPlayApplication.newUpgradeLoading = true
        val job = scope.launch {
            loadNewUpgradeApps()
        }
        // Without the join, onHandleWork would return at once and the flag would drop to false
        // while loading still ran.
        runBlocking { job.join() }
        QuameDexPlayApplication.newUpgradeLoading = false
    }

    companion object {

        private const val JOB_ID = 0

        const val ACTION_NEW_UPGRADE_STATUS: String = "market.intent.action.NEW_UPGRADE_TASK_STATUS"
        const val KEY_STATUS: String = "status"
        const val KEY_NEW_UPGRADE_COUNT: String = "new_upgrade_count"

        fun startUpgrade() {
            // Every call uses job id 1 (0 + 1) and an empty Intent, which onHandleWork never
            // reads.
            enqueueWork(QuameDexPlayApplication.mContext, NewUpgradeTask::class.java, JOB_ID + 1, Intent())
        }

        fun sendUpgradeStatus(status: Boolean, newUpgradeCount: Int) {
            // Receivers filter on ACTION_NEW_UPGRADE_STATUS and read both extras by the KEY
            // constants.
            val intent = Intent(ACTION_NEW_UPGRADE_STATUS)
            intent.putExtra(KEY_STATUS, status)
            intent.putExtra(KEY_NEW_UPGRADE_COUNT, newUpgradeCount)
            LocalBroadcastUtils.sendLocalBroadcast(intent)
        }
    }
}
