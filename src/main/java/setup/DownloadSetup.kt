package setup

import com.auto.market.QuameDexPlayApplication
import com.liulishuo.filedownloader.database.FileDownloadDatabase
import com.liulishuo.filedownloader.util.FileDownloadHelper

/**
 * The download engine's database maker: each call gives the app's own task store.
 */
object DownloadSetup : FileDownloadHelper.DatabaseCustomMaker {
    override fun customMake(): FileDownloadDatabase = QuameDexPlayApplication.createHttpFactory()
}
