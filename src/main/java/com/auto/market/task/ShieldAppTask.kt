package com.auto.market.task

import android.content.Intent
import androidx.core.app.SafeJobIntentService
import app.task.request
import com.auto.market.QuameDexPlayApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ShieldAppTask : SafeJobIntentService() {

    // lazy scope
    private val scope by lazy { CoroutineScope(Job() + Dispatchers.IO) }

    /**
     * The fetch runs only while shieldListRequested is false, and onHandleWork waits for it. The flag is
     * set after it, so later runs skip it.
     */
    override fun onHandleWork(intent: Intent) {
        if (!QuameDexPlayApplication.shieldListRequested) {
            val job = scope.launch {
                request()
            }
            runBlocking { job.join() }
        }
        QuameDexPlayApplication.shieldListRequested = true
    }

    companion object {
        private const val JOB_ID = 3
        fun start() {
            // Enqueued with job id 4 and an empty Intent.
            enqueueWork(QuameDexPlayApplication.mContext, ShieldAppTask::class.java, JOB_ID + 1, Intent())
        }
    }
}
