/*
 * Handles taps on the installed-apps list and rebuilds that list from observed results. Both click
 * paths find the AppViewHolder through the item's classify_root view and compare the download
 * button's label with the uninstall string to choose a branch. A row tap opens the detail screen,
 * and a child tap either runs the adapter's app-state action or uninstalls the package. Before
 * opening details or running the state action, it stores the package name with value 100004 in the
 * application's keyValueMap. As an observer it merges upgradable apps, tags matches, sorts, and
 * refills the adapter.
 */
package app.manage

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.bean.AppInfo
import com.auto.market.module.appdetail.AppDetailsActivity
import com.auto.market.module.manage.adapter.AppViewHolder
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog
import java.util.Collections
import app.util.AppStorageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class InstalledAppClickListener(private val installedFragment: InstalledFragment, index: Int) :
    Observer<Any>,
    OnItemClickListener,
    OnItemChildClickListener {


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // If the adapter has no classify_root view for this position, the !! throws.
        val appViewHolder = installedFragment.binding.manageAppRv.findContainingViewHolder(
            adapter.getViewByPosition(
                position,
                R.id.classify_root
            )!!
        ) as AppViewHolder
        val downloadBt = appViewHolder.getView<TextView>(R.id.download_btn)
        val btnText = downloadBt.text
        // When the button reads uninstall, tapping the row does nothing.
        if (btnText != installedFragment.getString(R.string.uninstall)) {
            val appInfo = appViewHolder.appStateHelper.record.data
            DFLog.d(installedFragment.logTag, "应用包名 %s", appInfo.packageName)
            QuameDexPlayApplication.keyValueMap.put(appInfo.packageName!!, "100004")
            val intent =
                Intent(installedFragment.requireContext(), AppDetailsActivity::class.java)
            // The cast selects the Parcelable overload of putExtra.
            intent.putExtra("app_info_key", appInfo as android.os.Parcelable)
            installedFragment.startActivity(intent)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val appViewHolder = installedFragment.binding.manageAppRv.findContainingViewHolder(
            adapter.getViewByPosition(
                position,
                R.id.classify_root
            )!!
        ) as AppViewHolder

        val downloadBt = appViewHolder.getView<TextView>(R.id.download_btn)
        val btnText = downloadBt.text
        if (btnText != installedFragment.getString(R.string.uninstall)) {
            installedFragment.adapter.handleAppState(appViewHolder)
            // Takes the app from the adapter's data by position, not from the holder's record.
            val appInfo = installedFragment.adapter.data[position]
            QuameDexPlayApplication.keyValueMap.put(appInfo.packageName!!, "100004")
        } else {
            AppStorageUtils.uninstallApp(
                QuameDexPlayApplication.getInstance(),
                installedFragment.adapter.data[position].packageName
            )
        }
    }


    /**
     * Unchecked cast, so a value that is not a Result throws ClassCastException.
     */
    override fun onChanged(value: Any) {
        val result = value as Result<MutableList<AppInfo>>
        if (result is Result.Success) {
            // When upgradable apps exist, they replace appList and the adapter's app list, and
            // each result item with a matching package name gets sort tag 1. Example: a result of
            // [a, b] with upgradable [b] tags only b.
            val appList = QuameDexPlayApplication.upgradableApps
            if(appList!=null&& appList.size>0){
                installedFragment.appList.clear()
                installedFragment.appList.addAll(appList)
                installedFragment.adapter.setAppList(installedFragment.appList)
                result.data.forEach { appInfo ->
                    installedFragment.appList.forEach { innerAppInfo ->
                        if (appInfo.packageName == innerAppInfo.packageName) {
                            appInfo.setAppSortTag(1)
                        }
                    }
                }

            }
            // Old rows are dropped first, and then the sorted result is added as the new contents.
            installedFragment.adapter.data.clear()
            val data = result.data

            // A list of zero or one item is left unsorted; otherwise AppSortComparator orders it
            // in place.
            if (data.size > 1) Collections.sort(data, AppSortComparator())
            installedFragment.adapter.addData(result.data)
        } else {
            // Any result that is not a success shows the fragment's error state, with false as the
            // argument.
            installedFragment.showError(false)

        }
    }




}
