/*
 * Drives the storage cleanup screen and the permission prompts it needs. A scan runs
 * collectCleanableFiles on the IO dispatcher and fills the shared cleanableFiles list and
 * totalFileSize, then hands a success flag to the caller's callback on the lifecycle scope.
 * clearCache later deletes those files and resets both fields. Permissions go through
 * checkAndRequestPermissions, which either sets permissionsGranted or asks the system.
 * onRequestPermissionsResult then sets permissionDenied and shows PermissionRationaleDialog, whose
 * dismissal clears the flag again. StatFs supplies the free-space percentage shown on load and
 * after the animation.
 */
package app.manage

import android.Manifest
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.auto.market.QuameDexPlayApplication
import com.auto.market.base.BaseFragment
import com.auto.market.databinding.FragmentCleanBinding
import com.auto.market.viewmodel.EmptyViewModel
import com.auto.market.widget.PermissionDialog
import com.tencent.mars.xlog.DFLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Storage cleanup screen. The button scans external storage for files to remove. After the scan
 * its label changes to cleanup, and the next press deletes what was found and sets it back to scan.
 */
class CleanFragment : BaseFragment<FragmentCleanBinding, EmptyViewModel>() {

    /**
     * Running byte total of every file added to cleanableFiles; it grows during each scan and only
     * clearCache sets it back to 0.
     */
    var totalFileSize: Long = 0

    /**
     * Shared by the scan, which appends to it, and clearCache, which deletes each entry and then
     * empties it.
     */
    val cleanableFiles = mutableListOf<File>()
    /**
     * Built on first access, so binding.progress must already exist by then; it turns the progress
     * view one full turn, from 0 to 360 degrees.
     */
    val animator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.progress, "rotation", 0f, 360f)
    }


    /**
     * Set to true only when nothing is missing or every requested permission comes back granted;
     * nothing in this class sets it back to false.
     */
    @JvmField var permissionsGranted = false

    /**
     * While true, checkAndRequestPermissions returns at once; it is set by a denial and cleared
     * when the rationale dialog is dismissed.
     */
    var permissionDenied = false

    override fun loadData() {
    }

    override fun initData() {
        updateStorageInfo()
    }

    override fun initView() {
        // All four views share one listener class, and the integer 0 to 3 picks which action a
        // click performs.
        binding.rlDeepClean.setOnClickListener(ManageClickListener(this, 0)) // 深度内存加速

        binding.rlApkManage.setOnClickListener(ManageClickListener(this, 1)) // APK管理

        //常用工具
        binding.rlNetTest.setOnClickListener(ManageClickListener(this, 2))
        binding.btnClean.setOnClickListener(ManageClickListener(this, 3))
    }


    /**
     * Shows free space as a whole percentage of external storage, with each size equal to block
     * size times block count. Example: 1,000,000 available 4096-byte blocks out of 4,000,000 gives
     * a ratio of 0.25, shown as 25%.
     */
    fun updateStorageInfo() {
        val stat = StatFs(Environment.getExternalStorageDirectory().absolutePath)
        val totalBytes = stat.blockSizeLong * stat.blockCountLong
        val availableBytes = stat.blockSizeLong * stat.availableBlocksLong
        val availableRatio = availableBytes.toDouble() / totalBytes
        DFLog.d("StorageInfo","totalBytes:$totalBytes,availableBytes:$availableBytes")
        DFLog.d("StorageInfo","usedBytes:$availableRatio")
        // toInt truncates, so a ratio of 0.259 displays as 25%.
        binding.tvTotalSize.text = "${(availableRatio*100).toInt()}%"

    }

    // 检查并请求权限
    fun checkAndRequestPermissions() {
        // Avoids prompting again while a denial is waiting for its rationale dialog to be
        // dismissed.
        if(permissionDenied){
            return
        }
        val permission = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
        )
        // Stays null when every permission is already held, and that null is what marks the
        // request as fully granted below.
        var mRequestArray: ArrayList<String>? = null
        val mContext = requireActivity()
        // Below API 23 no check runs, so the list stays null and the permissions count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (i in permission.indices) {
                // Each permission is checked against the application context, one at a time.
                if (ContextCompat.checkSelfPermission(
                        QuameDexPlayApplication.getInstance(),
                        permission[i]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    if (mRequestArray == null) {
                        mRequestArray = ArrayList()
                    }
                    DFLog.e("PermissionUtils", "permission granted = " + permission[i])
                    mRequestArray.add(permission[i])
                    // A false rationale result for a missing permission is only logged; the
                    // permission is still added to the request.
                    val showRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(mContext, permission[i])
                    if (!showRationale) {
                        DFLog.e("PermissionUtils", "-----------111111------------" + permission[i])
                    }
                } else {
                    DFLog.e("PermissionUtils", "------------2222222222----------- " + permission[i])
                }
            }
        }
        if (mRequestArray == null) {
            permissionsGranted = true
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The answer arrives in onRequestPermissionsResult; the request code 100 is not
                // compared there.
                requestPermissions(
                    mRequestArray.toTypedArray(),
                    100
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The logged request code is the constant 100, not the received parameter.
        DFLog.e(
            logTag,
            "requestCode = %s, permissionsSize = %s, grantResultsSize = %s",
            100,
            permissions.size,
            grantResults.size
        )

        // An empty permissions array, as when the request is interrupted, leaves both flags
        // unchanged.
        if (permissions.isNotEmpty()) {
            permissions.indices.forEach {
                DFLog.e(
                    logTag,
                    "PermissionsResult",
                    "onRequestPermissionsResult:  permission = %s --> %s",
                    permissions[it],
                    grantResults[it]
                )
            }
            var statusGranted = true
            // The first non-granted result marks the denial, shows one non-cancelable rationale
            // dialog and stops the loop, leaving permissionsGranted as it was.
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    statusGranted = false
                    permissionDenied = true
                    val dialog = PermissionDialog(requireContext(), PermissionRationaleDialog(this@CleanFragment))
                    dialog.setCancelable(false)
                    dialog.show()
                    break
                }
            }
            if (statusGranted) {
                permissionsGranted = true
            }
        }
    }

     /**
      * Depth-first walk that adds .log and .tmp files, plus .apk files the package manager cannot
      * parse, to the list and the size total. Extension matching is case-sensitive, and a null
      * listFiles result skips that directory. Example: a folder with a.log of 10 bytes and
      * sub/b.tmp of 5 bytes adds both files and raises the total by 15.
      */
     private fun collectCleanableFiles(directory: File, cleanableFiles: MutableList<File>) {
        if (directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    collectCleanableFiles(file, cleanableFiles)
                } else if (file.isFile && file.extension == "apk") {
                    val packageManager: PackageManager = requireContext().packageManager
                    // A null result means the archive cannot be read as a package; APKs that parse
                    // are left in place.
                    val info = packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_ACTIVITIES)
                    if(info==null){
                        cleanableFiles.add(file)
                        totalFileSize += file.length()
                        DFLog.d("CleanFragment","apk:$file")

                    }
                }else if (file.isFile && file.extension == "log") {
                    cleanableFiles.add(file)
                    totalFileSize += file.length()
                    DFLog.d("CleanFragment","log:$file")

                }else if (file.isFile && file.extension == "tmp") {
                    cleanableFiles.add(file)
                    totalFileSize += file.length()
                    DFLog.d("CleanFragment","tmp:$file")

                }
            }
        }
    }

    /**
     * Deletes on the Default dispatcher, then clears the list and total on the caller's context.
     * The results of delete are ignored, so a file that fails to delete is still dropped from the
     * list.
     */
    suspend fun clearCache() {
        withContext(Dispatchers.Default) {
            cleanableFiles.forEach { file ->
                file.delete()
            }
        }
        cleanableFiles.clear()
        totalFileSize = 0
    }

    /**
     * Runs the walk on IO inside the fragment's lifecycle scope, so the work is tied to the
     * fragment's lifecycle. Any exception is caught and reported as false.
     */
    fun startFileTraversal(
        start: (Boolean) -> Unit,
        directory: File
    ) {
        lifecycleScope.launch {
            val isSuccess = withContext(Dispatchers.IO) {
                try {
                    collectCleanableFiles(directory, cleanableFiles)
                    // Adds a fixed three-second wait after the walk before the result is returned.
                    delay(3000)
                    true
                }catch (e:Exception){
                    e.printStackTrace()
                    false
                }
            }
            // Runs back on the lifecycle scope's main dispatcher, so the callback can update
            // views.
            start.invoke(isSuccess)
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Consumes a click and does nothing (a dialog's inner area, so taps there don't reach the
         * dismissing root).
         */
        @JvmField
        val NO_OP_LISTENER = android.view.View.OnClickListener { }
    }
}
