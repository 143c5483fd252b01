package speedtest

import app.util.SpeedTestRunner

/**
 * Posted to the main thread by SpeedTestCallback after each progress report: hands the runner's
 * model, with the download percent, to its progress listener.
 */
class ProgressUpdater(private val speedTestRunner: SpeedTestRunner) : Runnable {

    override fun run() {
        val progressModel = speedTestRunner.progressModel
        speedTestRunner.listener?.onProgress(progressModel.progressDownload.toInt(), progressModel)
    }
}
