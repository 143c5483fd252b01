/*
 * Runs one download speed test per start call, against the address that network.ServerAddress.of
 * resolves from the given URL. start resets progressModel and launches a SpeedTestTask. The task
 * builds a SpeedTestSocket on a background thread, attaches a SpeedTestCallback and starts the
 * download, and the callback writes progress into this runner's model. url and progressModel are
 * lateinit, so start must run before either is read.
 */
package app.util

import android.app.Activity
import android.os.AsyncTask
import fr.bmartel.speedtest.SpeedTestSocket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SpeedTestRunner(val activity: Activity) {

    lateinit var url: String

    var speedTest: SpeedTestSocket? = null

    var listener: SpeedTestProgressListener? = null

    lateinit var progressModel: ProgressionModel

    fun start(url: String, maxDownloadTime: Int) {
        this.url = network.ServerAddress.of(url)
        // A new model on each run keeps values from an earlier test from showing.
        progressModel = ProgressionModel()
        val speedTestTask = SpeedTestTask()
        speedTestTask.execute()
    }

    private inner class SpeedTestTask : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            speedTest = SpeedTestSocket()
            speedTest?.let { s ->
                s.addSpeedTestListener(SpeedTestCallback(this@SpeedTestRunner))

                val url = this@SpeedTestRunner.url
                // Periodic reports start only when a report interval is set; the download starts
                // either way.
                s.startDownload(url)

            }

            return null
        }
    }

    fun setProgressListener(listener: SpeedTestProgressListener) {
        this.listener = listener
    }

    interface SpeedTestProgressListener {

        fun onProgress(percent: Int, progressModel: ProgressionModel)

        fun onFinished(percent: Int, progressModel: ProgressionModel)
    }

}
