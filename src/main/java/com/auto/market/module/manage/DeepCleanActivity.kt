/*
 * Builds a two-group expandable list: installed apps with their storage size and last-use date,
 * and files over 20 MB found under external storage. initData fills the app group directly on API
 * 26 and above or through size callbacks below it, while the large-file scan runs on an IO thread
 * inside a coroutine. Both child lists go into apkCleanGroups and the adapter at once, so rows
 * added later appear when the adapter is notified. onResume expands each group, and
 * onPackageRemoved drops uninstalled apps from the first group.
 */
package com.auto.market.module.manage

import android.app.usage.UsageStatsManager
import android.os.Build
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import app.click.ViewClickListener
import app.download.GlobalListenerMgr
import app.download.InstallCallback
import app.manage2.ApkCleanAdapter
import com.auto.market.base.BaseActivity
import com.auto.market.bean.ApkCleanBean
import com.auto.market.databinding.ActivityDeepCleanBinding
import com.auto.market.viewmodel.EmptyViewModel
import com.quamedex.market.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.AppStorageUtils
import app.util.AppUtils
import app.util.StorageStatsHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 深度清理
 */
class DeepCleanActivity : BaseActivity<ActivityDeepCleanBinding, EmptyViewModel>(), InstallCallback {
    private val apkCleanGroups: MutableList<ApkCleanBean> by lazy { mutableListOf() }
    private val largeFiles: MutableList<File> = mutableListOf()
    private lateinit var mApkCleanAdapter: ApkCleanAdapter
    override fun initData() {
        GlobalListenerMgr.getInstance().registerInstallCallback(this)
        val list = AppStorageUtils.getInstalledApps(false)
        val ls1 = mutableListOf<ApkCleanBean.ChildDataBean>()
        val ls2 = mutableListOf<ApkCleanBean.ChildDataBean>()
        // 安装的应用
        for (installedApp in list) {
            if (Build.VERSION.SDK_INT >= 26) {
                // 适用于 Android 8.0 及以上
                val array: LongArray = StorageStatsHelper.getPackageSizes(this, installedApp.packageName, null)
                ls1.add(
                    ApkCleanBean.ChildDataBean(
                        installedApp.appName!!, installedApp.getIconDrawable()!!, AppUtils.formatSize(array[0] + array[1] + array[2]),
                        String.format(getString(R.string.last_used_time), formatDate(getLastUsedTime(installedApp.packageName))), pkgName = installedApp.packageName
                    )
                )
            } else {
                // 适用于 Android 8.0 以下
                StorageStatsHelper.getPackageSizes(this, installedApp.packageName, object : StorageStatsHelper.SizeCallback {
                    override fun onSizes(codeSize: Long, dataSize: Long, cacheSize: Long) {
                        // Launched on lifecycleScope so that the list change and the notify happen
                        // on the main thread, and only while the activity's scope is active.
                        lifecycleScope.launch {
                            ls1.add(
                                ApkCleanBean.ChildDataBean(
                                    installedApp.appName!!,
                                    installedApp.getIconDrawable()!!,
                                    AppUtils.formatSize(codeSize + dataSize + cacheSize),
                                    String.format(getString(R.string.last_used_time), formatDate(getLastUsedTime(installedApp.packageName))), pkgName = installedApp.packageName
                                )
                            )
                            mApkCleanAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: Exception) {
                    }
                })
            }
        }

        // 调用方法查找大于 20MB 的文件
        lifecycleScope.launch {
            val largeFiles = withContext(Dispatchers.IO) {
                // 20L * 1024 * 1024 is 20,971,520 bytes, and only files strictly larger than that
                // are kept.
                findLargeFiles(File(Environment.getExternalStorageDirectory().absolutePath), 20L * 1024 * 1024)
            }

            for (file in largeFiles) {
                ls2.add(
                    ApkCleanBean.ChildDataBean(
                        file.name, null, AppUtils.formatSize(file.length()), String.format(getString(R.string.last_used_time), formatDate(file.lastModified())), file.absolutePath
                    )
                )
            }
            mApkCleanAdapter.notifyDataSetChanged()
        }
        // Index 0 is the app group, which defaultIndex refers to in onPackageRemoved; index 1
        // holds the large files.
        apkCleanGroups.add(ApkCleanBean(getString(R.string.not_commonly_used), ls1))
        apkCleanGroups.add(ApkCleanBean(getString(R.string.large_file_management), ls2))
        mApkCleanAdapter = apkCleanGroups.let { ApkCleanAdapter(it, this) }
        binding.listViewData.setAdapter(mApkCleanAdapter)
    }

    /**
     * Returns the latest lastTimeUsed among the past year's usage entries for the package, 0 if no
     * entry matches or the list is null, and -1 below Lollipop.
     */
    private fun getLastUsedTime(packageName: String?): Long {
        var lastTime = 0L
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val usageStatsManager = getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager

            val calendar: Calendar = Calendar.getInstance()
            val endTime = calendar.timeInMillis // 当前时间

            calendar.add(Calendar.YEAR, -1) // 获取一年前的时间
            val startTime = calendar.timeInMillis // 一年前的时间
            // 按年查询应用使用情况
            val usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, startTime, endTime)
            usageStatsList?.forEach {
                if (packageName == it.packageName) {
                    if (it.lastTimeUsed > lastTime) {
                        lastTime = it.lastTimeUsed
                    }
                }
            }
        } else {
            lastTime = -1L
        }
        return lastTime
    }

    override fun initView() {
        binding.layoutBack.setOnClickListener(ViewClickListener(this))
    }

    override fun loadData() {
    }

    override fun onPackageAdded(pkgName: String) {
    }

    override fun onPackageRemoved(pkgName: String) {
        lifecycleScope.launch {
            // reversed() iterates over a new list, so removing from childData inside the loop
            // doesn't disturb the iteration.
            apkCleanGroups[defaultIndex].childData.reversed().forEach {
                if (pkgName == it.pkgName) {
                    apkCleanGroups[defaultIndex].childData.remove(it)
                    mApkCleanAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onPackageReplaced(pkgName: String) {
    }

    override fun onPackageInstalling(pkgName: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除安装的回调监听
        GlobalListenerMgr.getInstance().unregisterInstallCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // 展开所有的分组
        for (i in 0 until apkCleanGroups.size) {
            binding.listViewData.expandGroup(i)
        }
    }

    /**
     * Collects into the largeFiles field rather than a local list, so the recursive calls ignore
     * their return value and every call returns that same field, which accumulates across calls.
     */
    private fun findLargeFiles(directory: File, size: Long): MutableList<File> {
        // 检查目录是否存在并可以访问
        if (directory.isDirectory) {
            // 获取当前目录下的所有文件和文件夹
            val filesList = directory.listFiles()
            if (filesList != null) {
                for (file in filesList) {
                    if (file.isDirectory) {
                        // 递归调用以检查子目录
                        findLargeFiles(file, size)
                    } else {
                        // 检查文件大小
                        val length = file.length()
                        if (length > size) {
                            largeFiles.add(file)
                            println("File ${file.absolutePath} exceeds 20MB. Size: $length")
                        }
                    }
                }
            }
        }
        return largeFiles
    }

    /**
     * Formats a millisecond timestamp as year/month/day in the default locale and time zone; a 0
     * or -1 from getLastUsedTime shows a date around the start of 1970.
     */
    private fun formatDate(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val date = Date(timestamp)
        return sdf.format(date)
    }

    companion object {
        const val defaultIndex = 0
    }
}
