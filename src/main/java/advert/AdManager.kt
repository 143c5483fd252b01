/*
 * Builds one shared ad client whose server host depends on the app's CHANNEL manifest meta-data,
 * and gives callers ad requests by advertising-space id. The init block turns that host into an
 * AdConfig, which supplies the endpoint URLs joined onto the base, a fixed channel string, an app
 * signature pair and the image loader. loadAd only places a request on the client's queue, and
 * results come back through the given callback. Image loads for adverts are handed to the main
 * thread through the one handler in the companion object.
 */
package advert

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Pair
import ads.AdManager as AdClient
import ads.AdManager.ImageRequest as AdRequest
import ads.AdManager.AdRequest as AdvertRequest
import ads.AdManager.BaseTask
import ads.AdImageLoader
import ads.AdvertisingSpace
import network.ResponseCallback
import task.AdLoadTask
import util.UrlUtils

class AdManager {

    val client: AdClient

    /**
     * Only the exact value "overseas" picks the overseas host; any other value, including a
     * missing key that yields null, keeps the default host.
     */
    private fun getAdServer(): String {
        val channel = AdClient.application.packageManager.getApplicationInfo(
                AdClient.application.packageName,
                PackageManager.GET_META_DATA
        ).metaData.getString("CHANNEL")
        var host = "http://next.adserver.example"
        if ("overseas" == channel) {
            host = "http://overseas.next.adserver.example"
        }
        return host
    }

    /**
     * getAdServer reads AdClient.application, so the client's application has to be set before the
     * first getInstance call creates this object.
     */
    init {
        val config = AdConfig(getAdServer())
        client = AdClient(config)
    }

    class AdListener(val context: Context) : AdImageLoader {
        override fun onImageRequest(request: AdRequest) {
        }

        /**
         * The advert's image is loaded on the main thread through an AdLoadTask.
         */
        override fun loadImage(request: BaseTask) {
            mainHandler.post(AdLoadTask(this, request))
        }
    }

    class AdConfig(val baseUrl: String) : AdClient.AdConfig() {
        /**
         * The channel sent to the server is always "TW", whatever CHANNEL value was used to choose
         * the host.
         */
        override fun getChannel(): String {
            return "TW"
        }

        override fun getAdUrl(): String {
            return UrlUtils.join(baseUrl, "/ad/getAdvertisementList")
        }

        override fun getUploadUrl(): String {
            return UrlUtils.join(baseUrl, "/ad/uploadDateLogs")
        }

        override fun getAppSignature(): Pair<String, String> {
            return Pair("YOUR_APP_KEY",
                    "YOUR_APP_SECRET")
        }

        override fun getImageLoader(): AdImageLoader {
            return AdListener(AdClient.application)
        }
    }

    /**
     * No response is returned here: the request is added to the client's queue, and the callback
     * gets the AdvertisingSpace once the client handles it.
     */
    fun loadAd(asId: String, callback: ResponseCallback<AdvertisingSpace>) {
        val builder = AdvertRequest.Builder(asId)
        builder.callback = callback
        builder.tag = "Advertisement_Request_null"
        builder.waitingForNetwork = false
        client.requestQueue.add(AdvertRequest(builder))
    }

    companion object {
        @Volatile
        private var instance: AdManager? = null

        /**
         * Built on the main looper, so every AdLoadTask posted by any AdListener runs on the UI
         * thread.
         */
        private val mainHandler: Handler = Handler(Looper.getMainLooper())

        // double-checked locking singleton
        @JvmStatic
        fun getInstance(): AdManager {
            if (instance == null) {
                synchronized(AdManager::class.java) {
                    if (instance == null) {
                        instance = AdManager()
                    }
                }
            }
            // The non-null assertion holds because the locked block assigns instance whenever it
            // is null, and the shown code never resets it.
            return instance!!
        }
    }
}
