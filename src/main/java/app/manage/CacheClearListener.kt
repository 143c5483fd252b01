/*
 * Clears the app caches when the dialog is confirmed. An IO coroutine in the fragment's
 * lifecycleScope deletes the external cache, only when storage is mounted, and then the internal
 * cache. The label reset and dismiss run at once on the caller's thread, without waiting for the
 * deletion.
 */
package app.manage

import android.os.Environment
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import app.dialog.CommonDialog
import com.auto.market.QuameDexPlayApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CacheClearListener(private val aboutFragment: AboutFragment, private val dialog: CommonDialog) : CommonDialog.ConfirmListener {
    override fun onConfirm() {
        // 清除缓存
        aboutFragment.lifecycleScope.launch(Dispatchers.IO) {
            val context = QuameDexPlayApplication.getInstance()
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // 清除外部缓存
                AppUtils.deleteFile(context.externalCacheDir!!.absolutePath, false, false)
            }
            // 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
            AppUtils.deleteFile(QuameDexPlayApplication.getInstance().cacheDir.absolutePath, false, false)
        }
        aboutFragment.binding.tvCacheContent.text = "0.00KB"
        dialog.dismiss()
    }
}
