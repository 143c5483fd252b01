package app.util

import android.util.Log
import speedtest.ProgressUpdater

class SpeedTestCallback (private val speedTestRunner: SpeedTestRunner): c9.a_2 {

    /**
     * Errors are ignored, and no listener is notified.
     */
    override fun b(speedTestError: d9.a_2, errorMessage: String) {}

    override fun a(percent: Float, report: b9.c_2) {
        val progressDownload: Float = percent
        Log.v("speedtest Download 0", "[PROGRESS] progress : $percent%")
        Log.v("speedtest Download 0", "[PROGRESS] rate in octet/s : " + report.a)
        Log.v("speedtest Download 0", "[PROGRESS] rate in bit/s   : " + report.b)

        with(speedTestRunner.progressModel) {
            // Download counts as half of the total; e.g. 60% downloaded gives a total of 30%.
            progressTotal = (progressDownload / 2f)
            this.progressDownload = progressDownload
            downloadSpeed = report.b
        }
        // The model is written on the reporting thread, then the UI update is posted to the main
        // thread.
        speedTestRunner.activity.runOnUiThread(ProgressUpdater(speedTestRunner))
    }

    /**
     * Completion is only logged; no final update is posted.
     */
    override fun c(report: b9.c_2) {


        Log.v("speedtest Download 0", "[COMPLETED] rate in octet/s : " + report.a)
        Log.v("speedtest Download 0", "[COMPLETED] rate in bit/s   : " + report.b)

    }

}
