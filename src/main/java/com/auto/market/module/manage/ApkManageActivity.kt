/*
 * Lists every APK file found under external storage with its label, icon, size and whether its
 * package is already installed. initData registers the activity for install events and either
 * scans at once or first asks for read permission, and onRequestPermissionsResult starts the scan
 * once the permission is granted. The scan fills childDataList, which the lazily built adapter is
 * given, so a single notifyDataSetChanged after filling shows all rows. The install callback is
 * registered in initData and removed in onDestroy, so events arrive only between those two points.
 */
package com.auto.market.module.manage

import android.Manifest
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.manage2.ApkManageAdapter
import app.click.ViewClickListener
import app.download.GlobalListenerMgr
import app.download.InstallCallback
import com.auto.market.base.BaseActivity
import com.auto.market.bean.ApkCleanBean
import com.auto.market.databinding.ActivityApkManageBinding
import com.auto.market.viewmodel.EmptyViewModel
import com.quamedex.market.R
import app.util.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 安装包管理
 */
class ApkManageActivity : BaseActivity<ActivityApkManageBinding, EmptyViewModel>(), InstallCallback {
    private val permissionRequestCode = 1
    private val childDataList: MutableList<ApkCleanBean.ChildDataBean> = mutableListOf()
    /**
     * Built on first use around childDataList; loadApkList fills that same list and then notifies
     * this adapter.
     */
    private val adapter: ApkManageAdapter by lazy {
        ApkManageAdapter(childDataList)
    }

    /**
     * 加载APK列表
     */
    private fun loadApkList() = lifecycleScope.launch {
        // Walks the whole external storage tree on an IO thread. Only files the system can
        // parse as packages get a list entry; others are skipped.
        val apkFiles = mutableListOf<File>()
        // 获取外部存储的根目录
        val rootDir = Environment.getExternalStorageDirectory()
        // 递归查找所有APK文件
        withContext(Dispatchers.IO) { collectApkFiles(rootDir, apkFiles) }
        // 打印所有APK文件的路径
        for (apkFile in apkFiles) {
            println("APK路径: ${apkFile.absolutePath}")
            // 获取 PackageInfo
            val packageInfo: PackageInfo? = packageManager.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_ACTIVITIES)
            // 确保 packageInfo 不为空
            if (packageInfo != null) {
                val label = packageInfo.applicationInfo.loadLabel(packageManager)
                val icon = packageInfo.applicationInfo.loadIcon(packageManager)
                val size = apkFile.length()
                // getPackageInfo throws when no package of that name is installed, so reaching
                // true means it is installed; any exception counts as not installed.
                val isInstalled = try {
                    packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: Exception) {
                    false
                }
                // Installed packages get the installed string wrapped in parentheses, for example
                // "(Installed)"; other packages get an empty string.
                val installStatus = if (isInstalled) "(${getString(R.string.installed)})" else ""
                // 创建 ApkCleanBean.ChildDataBean 实例，并添加到 childDataList 中
                val childBean = ApkCleanBean.ChildDataBean(label.toString(), icon, AppUtils.formatSize(size), installStatus, apkFile.absolutePath)
                childDataList.add(childBean)
            }

        }
        // Runs once after the loop, on the main thread again because withContext has returned; if
        // no APK parsed, the list simply stays empty.
        adapter.notifyDataSetChanged()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only one permission is requested, so only the first result is checked; a denial
            // leaves the list empty and nothing retries the scan.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，可以扫描APK文件
                loadApkList()
            }
        }
    }

    /**
     * 递归查找所有APK文件
     */
    private fun collectApkFiles(dir: File, apkFiles: MutableList<File>) {
        if (dir.isDirectory) {
            // listFiles returns null for directories that can't be read, and those are skipped
            // without error.
            dir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    collectApkFiles(file, apkFiles)
                } else if (file.isFile && file.extension == "apk") {
                    apkFiles.add(file)
                }
            }
        }
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE only when it isn't already held; otherwise the scan starts
     * right away.
     */
    override fun initData() {
        // 注册安装回调监听
        GlobalListenerMgr.getInstance().registerInstallCallback(this)
        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode)
        } else {
            // 权限已授予，扫描APK文件
            loadApkList()
        }
    }

    override fun initView() {
        binding.layoutBack.setOnClickListener(ViewClickListener(this))
        binding.rvApk.apply {
            layoutManager = LinearLayoutManager(this@ApkManageActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@ApkManageActivity.adapter
        }
    }

    override fun loadData() {
    }

    override fun onPackageAdded(pkgName: String) {
        // 安装成功，刷新已安装的应用
        for (it in childDataList) {
            // Compares the package name with each entry's childName, marks every match and
            // notifies the adapter once per match.
            if (pkgName == it.childName) {
                it.childLastTime = "已安装"
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPackageRemoved(pkgName: String) {
    }

    override fun onPackageReplaced(pkgName: String) {
    }

    override fun onPackageInstalling(pkgName: String) {
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除安装的回调监听
        GlobalListenerMgr.getInstance().unregisterInstallCallback(this)
    }
}
