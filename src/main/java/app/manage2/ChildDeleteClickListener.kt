package app.manage2

import android.view.View
import app.util.AppStorageUtils
import com.auto.market.bean.ApkCleanBean

/**
 * Deep clean's Uninstall button on a rarely used app: asks the system to uninstall its package.
 * The row goes when the package-removed callback reaches DeepCleanActivity.
 */
class ChildDeleteClickListener(
    private val childList: List<ApkCleanBean.ChildDataBean>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        AppStorageUtils.uninstallApp(view.context, childList[position].pkgName)
    }
}
