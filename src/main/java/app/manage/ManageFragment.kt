/*
 * Hosts the management screen: a vertical tab list plus a content container that starts on the
 * clean page. initData builds the tab titles from the CHANNEL meta-data of the app's own package.
 * Any channel other than "domestic" adds a settings title and a "set" key. On Android O and later,
 * initView checks the usage-stats app-op and shows a PermissionDialog when access is denied. It
 * then adds the clean child fragment and routes tab clicks through ActionRouter.
 */
package app.manage

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.recyclerview.widget.LinearLayoutManager
import app.classify.adapter.FunctionAdapter
import app.click.ActionRouter
import advert.PackageInfoUtils
import app.util.SpacingItemDecoration
import com.auto.market.QuameDexPlayApplication
import com.auto.market.base.BaseFragment
import com.auto.market.databinding.FragmentManageBinding
import com.auto.market.module.manage.viewmodel.ManageViewModel
import com.auto.market.widget.PermissionDialog
import com.auto.market.widget.PermissionRequestView
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog

/**
 * description ： 管理
 */
class ManageFragment : BaseFragment<FragmentManageBinding, ManageViewModel> () {

    companion object {
        const val defaultIndex = 0
    }

    val tabAdapter: FunctionAdapter by lazy {
        FunctionAdapter()
    }
    /**
     * Held so that a later initView can dismiss the dialog once permission is granted, and so that
     * it is not shown twice.
     */
    private var permissionDialog: PermissionDialog? = null
    var selectedTab: Int = 0
    private val tabTitles = ArrayList<String>()
    /**
     * Keys follow the order of tabTitles, so a tab position maps to its key by index; "set" is
     * inserted only for non-domestic channels.
     */
    val tabKeys = mutableListOf(
        "clean",
        "installed",
        "about",
    )
    /**
     * Each child fragment is created on first access with an empty Bundle; later accesses return
     * the same instance.
     */
    val settingFragment by lazy {
        val fragment = Bundle().run {
            SettingFragment().apply {
                arguments = this@run
            }
        }
        return@lazy fragment
    }
    val aboutFragment by lazy {
        val fragment = Bundle().run {
            AboutFragment().apply {
                arguments = this@run
            }
        }
        return@lazy fragment
    }
    val installedFragment by lazy {
        val fragment = Bundle().run {
            InstalledFragment().apply {
                arguments = this@run
            }
        }
        return@lazy fragment
    }
    private val cleanFragment by lazy {
        val fragment = Bundle().run {
            CleanFragment().apply {
                arguments = this@run
            }
        }
        return@lazy fragment
    }

    override fun initData() {
        tabTitles.clear()
        // Reads meta-data of this app's own package; channel is null when the CHANNEL key is
        // absent, and only an exact "domestic" match takes the three-tab branch.
        val channel = PackageInfoUtils.getPackageInfo(
            QuameDexPlayApplication,
            QuameDexPlayApplication.getInstance().packageManager, PackageManager.GET_META_DATA
        ).metaData.getString("CHANNEL")
        if (channel == "domestic") {
            tabTitles.apply {
                add(getString(R.string.clean))
                add(getString(R.string.installed))
                add(getString(R.string.about_us))
            }
        } else {
            // Inserting at 2 gives clean, installed, set, about, matching the four titles below;
            // a later run on the same fragment finds it there already.
            tabKeys.apply {
                if (!contains("set")) add(2, "set")
            }
            tabTitles.apply {
                add(getString(R.string.clean))
                add(getString(R.string.installed))
                add(getString(R.string.setting))
                add(getString(R.string.about_us))
            }
        }

        // Titles reach the adapter only after the list is rebuilt; the clear() at the top keeps a
        // repeated call from duplicating them.
        tabAdapter.setList(tabTitles)
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = QuameDexPlayApplication.getInstance()
            val appOps =
                context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            val opValue = appOps!!.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.packageName
            )
            DFLog.d("PermissionUtils", "OPSTR_GET_USAGE_STATS permission %s", opValue)
            // MODE_DEFAULT defers to the PACKAGE_USAGE_STATS permission check; otherwise only
            // MODE_ALLOWED counts, so MODE_IGNORED or MODE_ERRORED mean denied.
            val isPermission = if (opValue == AppOpsManager.MODE_DEFAULT) {
                context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
            } else {
                opValue == AppOpsManager.MODE_ALLOWED
            }
            // A dialog is created and shown only when none is held; once access is granted, an
            // existing dialog is dismissed and released.
            if (!isPermission) {
                if (permissionDialog == null) {
                    permissionDialog = PermissionDialog(activity, PermissionRequestView(activity))
                    permissionDialog?.show()
                }
            } else {
                if (permissionDialog != null) {
                    permissionDialog!!.dismiss()
                    permissionDialog = null
                }
            }
        }
        // The selected tab and the first added child must both use index 0; cleanFragment is
        // tagged with tabKeys[0].
        tabAdapter.selectedPosition = defaultIndex
        childFragmentManager.beginTransaction().also {
            it.add(binding.manageContent.id, cleanFragment, tabKeys[defaultIndex])
        }.commit()
        binding.classifyRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = tabAdapter
            addItemDecoration(SpacingItemDecoration(20, 0, 2))
        }
        // One ActionRouter instance, built with this fragment, receives every tab click.
        tabAdapter.setOnItemClickListener(ActionRouter(this@ManageFragment))
    }

    override fun loadData() {
    }

    override fun onStart() {
        super.onStart()
    }
}
