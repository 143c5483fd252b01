/*
 * Shows one app's details and drives its download button. loadData builds an AppInfo from a
 * parcelable extra or from deep-link query parameters and asks the view model for details, and the
 * observers registered in initData receive the results. As a TaskStateTracker.ProgressView, the
 * activity redraws the button when showProgress and showState are called. handleState, which
 * NotInstalledDialog's confirm also calls, chooses an action from the current state code.
 * onDismiss drops the dialog, and onDestroy unregisters the download listener.
 */
package com.auto.market.module.appdetail

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.appdetail.AppDetailsClickListener
import app.appdetail.AppDetailsObserver
import app.appdetail2.AppDetailAdLambda
import app.appdetail2.ErrorIgnoringLambda
import appinfo.ApplicationInfoHelper
import app.download.ApkPaths
import app.download.GlobalListenerMgr
import app.download.TaskStateTracker
import app.util.AppUtils
import app.util.PackageInfoUtils
import app.util.SpacingItemDecoration
import com.auto.market.QuameDexPlayApplication
import com.auto.market.bean.AppDetailsInfo
import com.auto.market.bean.AppInfo
import com.auto.market.bean.AppStateRecord
import com.auto.market.databinding.ActivityAppDetailBinding
import com.auto.market.module.appdetail.viewmodel.AppDetailViewModel
import com.auto.market.widget.AppDialog
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog
import dagger.hilt.android.AndroidEntryPoint
import task.TaskManagerHolder
import information.InformationAdapter
import information.PreviewImageAdapter
import toast.ToastHelper
import app.viewmodel.ViewModelLauncher

@AndroidEntryPoint
class AppDetailsActivity : Hilt_AppDetailsActivity<ActivityAppDetailBinding, AppDetailViewModel>(), TaskStateTracker.ProgressView,
    DialogInterface.OnDismissListener {
    /**
     * While this is null, handleState returns without acting. It is also the listener that
     * onDestroy unregisters.
     */
    @JvmField var appStateHelper: TaskStateTracker? = null
    /**
     * handleState returns early and onDestroy skips unregistering while this is null.
     */
    @JvmField var appInfo  : AppDetailsInfo? = null
    /**
     * Set true only when the intent carries no parcelable AppInfo.
     */
    @JvmField var isFromLink = false
    @JvmField val themeColor = "#18A2FF"
    lateinit var adapter: PreviewImageAdapter
    /**
     * Set by showState according to the group its state code falls into.
     */
    @JvmField var isDownloading = false
    @JvmField var notInstalledDialog: NotInstalledDialog? = null

    /**
     * The first read of helper runs AppDetailsStateFactory once to build the adapter, and later
     * reads return that same instance.
     */
    private val helperLazy: Lazy<InformationAdapter> = lazy(AppDetailsStateFactory)

    val helper: InformationAdapter
        get() = helperLazy.value

    override fun initData() {
        // Both observers are the same class and differ only in the index passed to it.
        viewModel.appDetailsLiveData.observe(this, AppDetailsObserver(this, 0))
        viewModel.extraState.observe(this, AppDetailsObserver(this, 1))
    }

    override fun initView() {
        mSuccessView = binding.detailsSuccess
        mController = binding.detailsContainer
        adapter = PreviewImageAdapter(null)
        binding.picIntroductionRv.apply {
            layoutManager = LinearLayoutManager(this@AppDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(LinearLayoutManager.HORIZONTAL, 20, 0))
            adapter = this@AppDetailsActivity.adapter
        }
        // The three click listeners share one class and differ only in their index argument.
        binding.layoutBack.setOnClickListener(AppDetailsClickListener(this,0))
        binding.appDetailAd.setOnClickListener(AppDetailsClickListener(this,1))
        binding.downloadBtn.setCornerRadius(27)
        binding.downloadBtn.setOnClickListener(AppDetailsClickListener(this, 2))
    }

    override fun loadData() {
        val appInfoKey =
            intent.getParcelableExtra("app_info_key") as AppInfo?
        intent.getStringExtra("app_info_key")
        if (appInfoKey != null) { // opened from another page
            viewModel.getAppDetailsInfo(appInfoKey)
        } else { // opened from a deep link
            isFromLink = true
            val uri = intent.data
            // The "domestic" channel treats pname as a package name, and other channels treat it
            // as an app id. GET_META_DATA is needed to read CHANNEL.
            val packageName: String? = uri?.getQueryParameter("pname")
            // For example, pname=x under the "domestic" channel requests details with packageName
            // = x, and under any other channel with appId = x.
            if (packageName != null){
                val manifestChannel = ApplicationInfoHelper.getApplicationInfo(
                    QuameDexPlayApplication, QuameDexPlayApplication.getInstance().packageManager, PackageManager.GET_META_DATA
                ).metaData.getString("CHANNEL")
                if(manifestChannel == "domestic"){
                    val appInfo = AppInfo()
                    appInfo.packageName = packageName
                    viewModel.getAppDetailsInfo(appInfo)
                }else{
                    val appInfo = AppInfo()
                    appInfo.appId = packageName
                    viewModel.getAppDetailsInfo(appInfo)
                }
            }else{
                val manifestChannel = ApplicationInfoHelper.getApplicationInfo(
                    QuameDexPlayApplication, QuameDexPlayApplication.getInstance().packageManager, PackageManager.GET_META_DATA
                ).metaData.getString("CHANNEL")
                if(manifestChannel == "domestic"){
                    val appId: String? = uri?.getQueryParameter("appid")
                    if (appId != null){
                        val appInfo = AppInfo()
                        appInfo.appId = appId
                        viewModel.getAppDetailsInfo(appInfo)
                    }
                }
            }
        }
        // Runs on every path through loadData, even when no details request was made.
        ViewModelLauncher.launch(viewModel, AppDetailAdLambda(viewModel, null), ErrorIgnoringLambda)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The listener was registered under the app's taskId, so the same key is used to remove
        // it.
        appInfo?.let { appInfo  ->
            GlobalListenerMgr.instance.unregisterDownloadListener(appInfo.taskId, appStateHelper)
        }
    }

    /**
     * An inner class, so onConfirm can call the activity's handleState before dismissing.
     */
    inner class NotInstalledDialog : AppDialog(){
        override fun setMessageAndButtons(msg: TextView, left: Button, right: Button) {
            msg.text = "\u4f60\u8fd8\u6ca1\u6709\u5b89\u88c5\u8be5\u5e94\u7528\n\u8bf7\u5148\u4e0b\u8f7d\u5e94\u7528\u540e\u91cd\u8bd5"
            right.text = "\u53d6\u6d88"
            left.text = "\u4e0b\u8f7d"
        }

        override fun onConfirm() {
            handleState()
            dismiss()
        }

        override fun onCancel() {
            dismiss()
        }
    }


    override fun onDismiss(dialog: DialogInterface?) {
        notInstalledDialog?.let {
            // Clears the listener link and the field, so the activity keeps no reference to a
            // dialog that has been dismissed.
            it.dismissListener = null
            notInstalledDialog = null
        }
    }

    override fun showProgress(progress: Int) {
        binding.downloadBtn.setReachedAreaColor(ToastHelper.getColor2(R.color.upgrade_module_btn_normal_state))
        binding.downloadBtn.setUnReachedAreaColor(ToastHelper.getColor2(R.color.upgrade_module_btn_waiting_state))
        // Progress is a percentage: 45 gives a fill of 0.45. Multiplying by 1.0f first avoids
        // integer division, which would give 0 for anything below 100.
        binding.downloadBtn.progressRatio = progress * 1.0f / 100
    }

    override fun showState(state: Byte, stateStr: String?) {
        DFLog.e(logTag, "%s-------------- state : %s", hashCode(), AppStateRecord.logState(state))
        DFLog.e(logTag, "%s-------------- stateStr : %s", hashCode(), stateStr)
        // Every listed group fills the button completely and picks a color for it. Codes in no
        // group keep the previous fill and colors but still get white text and stateStr.
        // isDownloading ends false only for 109, 105, 101 and 110.
        when (state.toInt()) {
            109, 105 -> {
                isDownloading = false
                binding.downloadBtn.progressRatio = 1 * 1.0f
                binding.downloadBtn.setReachedAreaColor(ToastHelper.getColor2(R.color.updated_module_btn_normal_state))
                binding.downloadBtn.setFinishedPressedColor(ToastHelper.getColor2(R.color.updated_btn_selected))
            }
            4, 102, 104, 99, 100, 106, -3 -> {
                isDownloading = true
                binding.downloadBtn.progressRatio = 1 * 1.0f
                binding.downloadBtn.setReachedAreaColor(ToastHelper.getColor2(R.color.upgrade_module_btn_normal_state))
            }
            101, 110 -> {
                isDownloading = false
                binding.downloadBtn.progressRatio = 1 * 1.0f
                binding.downloadBtn.setReachedAreaColor(ToastHelper.getColor2(R.color.upgrade_module_btn_normal_state))
            }
            -1, 5 -> {
                isDownloading = true
                binding.downloadBtn.progressRatio = 1 * 1.0f
                binding.downloadBtn.setReachedAreaColor(ToastHelper.getColor2(R.color.upgrade_module_btn_error_state))
            }
            2, 1, 10, 11, 108 -> {
                isDownloading = true
                binding.downloadBtn.progressRatio = 1 * 1.0f
                binding.downloadBtn.setReachedAreaColor(ToastHelper.getColor2(R.color.upgrade_module_btn_waiting_state))
            }
        }
        binding.downloadBtn.setTextColor(Color.WHITE)
        binding.downloadBtn.text = stateStr
    }

    fun handleState() {
        // Returns without acting if either the tracker or appInfo has not been set.
        val stateHelper = appStateHelper ?: return
        val state = stateHelper.record
        val data = appInfo ?: return
        val packageInfo = PackageInfoUtils.getPackageInfo(this, data.packageName)
        if (null != packageInfo) { // installed locally, keep the current version name
            data.oldVersionName = packageInfo.versionName
        }
        DFLog.e(
            logTag, "cur state : %s, data : %s", AppStateRecord.logState(state.getState()), data
        )
        // The record is filled with data before the state is read for dispatch below.
        GlobalListenerMgr.instance.fillRecord(state, data)
        // 101 launches the installed package. -1, -2, 99, 100, 109 and 105 start a download. -3,
        // 4, 102, 106 and 104 install. 2, 6, 1, 10, 11, 3 and 107 pause the task. Any other code
        // does nothing; for example, state 4 calls installApp.
        when (state.getState().toInt()) {
            101 -> AppUtils.launchApp(QuameDexPlayApplication.getInstance(), data.packageName)
            -1, -2, 99, 100, 109, 105 -> ApkPaths.startDownload(data, stateHelper)
            -3, 4, 102, 106, 104 -> AppUtils.installApp(QuameDexPlayApplication.getInstance(), data, stateHelper)
            2, 6, 1, 10, 11 -> TaskManagerHolder.Holder.instance.pauseTask(data.taskId)
            3, 107 -> TaskManagerHolder.Holder.instance.pauseTask(data.taskId)
        }
    }

    companion object {
        /**
         * Read by the observers and click listeners before they act.
         */
        const val ZERO = 0
    }


}
