/*
 * Background job that asks for the quit-screen app list and saves it in settings as a JSON string
 * under quit_app_data_key. startQuitAppTask enqueues the work with the application context and an
 * empty Intent. Each service instance lazily builds its coroutine scope from ScopeProvider when it
 * first runs work.
 */
package com.auto.market.module.quit

import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.app.SafeJobIntentService
import settings.SettingsWriter
import com.auto.market.QuameDexPlayApplication
import com.google.gson.Gson
import com.tencent.mars.xlog.DFLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class RecommendAppTask : SafeJobIntentService() {

    companion object {
        const val defaultId: Int = 0
        fun startQuitAppTask() {
            // Every enqueue uses job ID 2, and JobIntentService needs one consistent ID per
            // service class.
            JobIntentService.enqueueWork(QuameDexPlayApplication.instance, RecommendAppTask::class.java, 2, Intent())
        }
    }

    /**
     * ScopeProvider is used as the lazy initializer, so each instance builds its scope on first
     * access.
     */
    private val scope by lazy(ScopeProvider)

    override fun onHandleWork(intent: Intent) {
        // onHandleWork waits for this request on the scope to finish, so the job counts as done
        // only after the request completes.
        val job = scope.launch {
            try {
                val result = p.getQuitRecommendApp()
                // Settings are written only when the call succeeds with non-null data, so a failed
                // call leaves any earlier saved list in place.
                if (result.isSuccess && result.data != null) {
                    DFLog.d("RecommendAppTask", "退出时的app列表：${result.data}")
                    SettingsWriter.putString(applicationContext, "quit_app_data_key", Gson().toJson(result.data))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        runBlocking { job.join() }
    }
}
