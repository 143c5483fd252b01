/*
 * Shows installed apps in a two-column grid and keeps it current from the view model's apps
 * LiveData, from package callbacks through GlobalListenerMgr, and from local upgrade broadcasts.
 * initData registers the receiver and install callback and starts observing. initView wires the
 * RecyclerView and its clicks. loadData launches InstalledAppLoader on the view model. One
 * InstalledAppClickListener class acts as observer (0), child-click handler (1) and item-click
 * handler (2), told apart by its second argument.
 */
package app.manage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.recyclerview.widget.GridLayoutManager
import app.download.GlobalListenerMgr
import app.download.InstallCallback
import app.manage2.AppClassifyAdapter
import app.util.LocalBroadcastUtils
import app.util.SpacingItemDecoration
import app.viewmodel.launch
import app.viewmodel.fetch.InstalledAppLoader
import com.auto.market.QuameDexPlayApplication
import com.auto.market.base.BaseFragment
import com.auto.market.bean.AppInfo
import com.auto.market.databinding.FragmentInstalledBinding
import com.auto.market.module.manage.viewmodel.InstalledViewModel
import com.auto.market.task.NewUpgradeTask

/**
 * 管理界面 - 已安装应用Fragment
 */
class InstalledFragment : BaseFragment<FragmentInstalledBinding, InstalledViewModel>(), InstallCallback {

    companion object {
        const val defaultIndex = 0
    }

    val adapter by lazy {
        AppClassifyAdapter(null)
    }

    /**
     * Reused buffer: the NEW_UPGRADE_TASK_STATUS branch clears it and refills it from
     * QuameDexPlayApplication.upgradableApps before giving it to the adapter.
     */
    val appList by lazy {
        mutableListOf<AppInfo>()
    }

    private lateinit var upgradeReceiver: BroadcastReceiver

    override fun initData() {
        upgradeReceiver = UpgradeReceiver()
        val filter = IntentFilter().apply {
            addAction("market.intent.action.NEW_UPGRADE_TASK_STATUS")
            addAction("market.intent.action.UPGRADE_ALL")
        }
        LocalBroadcastUtils.registerReceiver(
            upgradeReceiver,
            filter
        )
        GlobalListenerMgr.instance.registerInstallCallback(this)
        viewModel.apps.observe(viewLifecycleOwner, InstalledAppClickListener(this, 0))
    }

    override fun initView() {
        mController = binding.manageAppRoot
        mSuccessView = binding.manageAppRv

        binding.manageAppRv.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@InstalledFragment.adapter
            addItemDecoration(SpacingItemDecoration(mainSpacing = 20))
        }
        adapter.setOnItemChildClickListener(InstalledAppClickListener(this, 1))
        adapter.setOnItemClickListener(InstalledAppClickListener(this, 2))
    }

    override fun loadData() {
        viewModel.launch(InstalledAppLoader(viewModel))
    }

    override fun onDestroy() {
        // Adapter binders go first, then the receiver and callback registered in initData;
        // upgradeReceiver is lateinit, so this throws if initData never ran.
        adapter.dataBinder.unregisterAll()
        LocalBroadcastUtils.unregisterReceiver(upgradeReceiver)
        GlobalListenerMgr.instance.unregisterInstallCallback(this)
        super.onDestroy()
    }

    /**
     * Adding or removing a package reloads the list and restarts the upgrade check; installing and
     * replacing events are ignored.
     */
    override fun onPackageAdded(packageName: String?) {
        loadData()
        NewUpgradeTask.startUpgrade()
    }

    override fun onPackageRemoved(packageName: String?) {
        loadData()
        NewUpgradeTask.startUpgrade()
    }

    override fun onPackageInstalling(packageName: String?) {
    }

    override fun onPackageReplaced(packageName: String?) {
    }

    inner class UpgradeReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            when (intent.action) {
                "market.intent.action.NEW_UPGRADE_TASK_STATUS" -> {
                    // There are three cases. A non-empty list replaces the grid contents. An empty
                    // list leaves adapter.apps untouched but still refreshes. Null clears the
                    // adapter to a new empty list.
                    QuameDexPlayApplication.upgradableApps?.let {
                        if (it.size > 0) {
                            appList.clear()
                            appList.addAll(it)
                            adapter.apps = appList
                        }
                    } ?: run {
                        adapter.apps = mutableListOf()
                    }
                    adapter.notifyDataSetChanged()
                }

                "market.intent.action.UPGRADE_ALL" -> {
                    // Only sets adapter.autoStartPending and redraws all rows; the list itself is
                    // not changed here.
                    adapter.autoStartPending = true
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
