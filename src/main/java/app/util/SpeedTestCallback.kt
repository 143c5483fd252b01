/*
 * Receives download speed-test events for one SpeedTestRunner. Each progress report is written
 * into the runner's shared progressModel, and a ProgressUpdater is then posted to the main thread
 * to show it; completion only logs.
 */
package app.util

import android.util.Log
import com.auto.market.base.BaseActivity
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError
import speedtest.ProgressUpdater

class SpeedTestCallback (private val speedTestRunner: SpeedTestRunner): ISpeedTestListener {

    /**
     * An error ends the test: the screen shows its test error view on the main thread.
     */
    override fun onError(speedTestError: SpeedTestError, errorMessage: String) {
        // The cast requires the runner's activity to be a BaseActivity, or it throws a
        // ClassCastException here.
        val activity = speedTestRunner.activity as BaseActivity<*, *>
        activity.runOnUiThread { activity.showTestError(false) }
    }

    override fun onProgress(percent: Float, report: SpeedTestReport) {
        val progressDownload: Float = percent
        Log.v("speedtest Download 0", "[PROGRESS] progress : $percent%")
        Log.v("speedtest Download 0", "[PROGRESS] rate in octet/s : " + report.transferRateOctet)
        Log.v("speedtest Download 0", "[PROGRESS] rate in bit/s   : " + report.transferRateBit)

        with(speedTestRunner.progressModel) {
            // Only a download runs, so it counts as half of the total: 60% downloaded gives
            // progressTotal 30.
            progressTotal = (progressDownload / 2f)
            this.progressDownload = progressDownload
            downloadSpeed = report.transferRateBit
        }
        // The model is written on the listener's thread and read by the ProgressUpdater on the UI
        // thread.
        speedTestRunner.activity.runOnUiThread(ProgressUpdater(speedTestRunner))
    }

    override fun onCompletion(report: SpeedTestReport) {


        Log.v("speedtest Download 0", "[COMPLETED] rate in octet/s : " + report.transferRateOctet)
        Log.v("speedtest Download 0", "[COMPLETED] rate in bit/s   : " + report.transferRateBit)

    }

}
