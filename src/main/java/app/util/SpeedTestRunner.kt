package app.util

import android.app.Activity
import android.os.AsyncTask
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SpeedTestRunner(val activity: Activity) {

    lateinit var url: String

    var speedTest: b9.e_2? = null

    var listener: SpeedTestProgressListener? = null

    lateinit var progressModel: ProgressionModel

    fun start(url: String, maxDownloadTime: Int) {
        this.url = url
        // A fresh ProgressionModel per start, so values from an earlier run are not carried over.
        progressModel = ProgressionModel()
        val speedTestTask = SpeedTestTask()
        // AsyncTask.execute runs tasks one at a time on a shared background thread.
        speedTestTask.execute()
    }

    private inner class SpeedTestTask : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Runs off the main thread; progress reaches the UI only through activity.runOnUiThread in
         * SpeedTestCallback.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            speedTest = b9.e_2()
            speedTest?.let { s ->
                s.c.add(SpeedTestCallback(this@SpeedTestRunner))

                val url = this@SpeedTestRunner.url
                // Schedule the periodic progress reports once, then start the download
                val reportInterval = s.h
                // An interval of -1 disables periodic reports; the download still starts.
                if (reportInterval != -1) {
                    val task = s.g
                    if (!task.t) {
                        val executor = task.w
                        // A missing or shut-down executor is replaced with a single-thread
                        // scheduler before scheduling.
                        if (executor == null || executor.isShutdown) {
                            task.w = Executors.newScheduledThreadPool(1)
                        }
                        // The first report comes after one interval; e.g. 500 gives reports at
                        // 500, 1000 and 1500 ms.
                        s.g.w.scheduleAtFixedRate(
                            b9.d_2(s),
                            reportInterval.toLong(),
                            reportInterval.toLong(),
                            TimeUnit.MILLISECONDS
                        )
                        s.g.t = true
                    }
                }
                s.g.C(url)

            }

            return null
        }
    }

    interface SpeedTestProgressListener {

        fun onProgress(percent: Int, progressModel: ProgressionModel)

        fun onFinished(percent: Int, progressModel: ProgressionModel)
    }

}
