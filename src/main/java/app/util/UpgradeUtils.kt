/*
 * Builds and starts an upgrade-check session whose endpoints and strategy Id depend on the CHANNEL
 * value in application meta-data. startUpgradeCheck wires the request config, the install
 * callback, a dialog handler, a settings gate and a DialogHolder into one session. The checker and
 * the notifier each hold a back-reference to that session. It then sets the state to "start" and
 * then "upgrade_check_start", may show a loading dialog, and executes the check.
 */
package app.util

import android.app.Dialog
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import app.upgrade.DefaultUpdate
import app.upgrade.DialogHolder
import app.upgrade.UpgradeCheckRequest
import app.upgrade.UpgradeDialog
import app.upgrade.UpgradeSettings
import com.auto.market.QuameDexPlayApplication
import com.quamedex.market.R
import java.util.Objects
import upgrade.UpgradeManager
import upgrade.UpgradeSession
import upgrade.InstallHelper

object UpgradeUtils {

/**
 * 根据渠道返回对应的 API Base URL
 */
fun getApiBaseUrl(): String {
    // Only the exact value "domestic" selects the first base URL; any other or missing value
    // selects the second.
    val channel = QuameDexPlayApplication.appHolder.instance.packageManager.getApplicationInfo(QuameDexPlayApplication.appHolder.instance.packageName, PackageManager.GET_META_DATA).metaData.getString("CHANNEL")
    return if (channel == "domestic") {
        "https://restapi.store-cn.example/appstore/api/"
    } else {
        "https://car.store-global.example/appstore/api/"
    }
}

/**
 * 创建升级会话并开始升级检查
 */
@JvmStatic
fun startUpgradeCheck(isTraffic: Boolean): UpgradeSession {
    val channel = QuameDexPlayApplication.appHolder.instance.packageManager.getApplicationInfo(QuameDexPlayApplication.appHolder.instance.packageName, PackageManager.GET_META_DATA).metaData.getString("CHANNEL")
    val strategyId = if (channel == "domestic") {
        "QuameDexMarket-TW"
    } else {
        "QuameDexPlay-TW"
    }
    val builder = UpgradeCheckRequest.UpgradeConfig()
    // 升级信息查询的服务器地址
    val checkUrl = getApiBaseUrl() + "upgradeauto/upinfo"
    if (builder.enabled) {
        throw IllegalStateException("already build.")
    }
    builder.baseUrl = checkUrl
    // 升级安装结果回调的服务器地址
    builder.resultUrl = getApiBaseUrl() + "upgradeauto/upresult"
    if (builder.enabled) {
        throw IllegalStateException("already build.")
    }
    // 运营策略Id
    builder.strategyId = strategyId
    builder.enabled = true
    if (TextUtils.isEmpty(strategyId)) {
        throw IllegalArgumentException("strategyId must not be null.")
    }
    val request = UpgradeCheckRequest(builder)
    val session = UpgradeSession(request.provider)
    // isTraffic sets the forced flag and is also passed to the DialogHolder.
    session.forced = isTraffic
    session.task = request
    // The install callback comes from DefaultUpdate and, when present, gets a back-reference to
    // this session.
    val installer = DefaultUpdate.callback
    session.callback = installer
    if (installer != null) {
        installer.session = session
    }
    session.dialogHandler = UpgradeDialog()
    session.dialogHandler.listener = null
    session.gate = UpgradeSettings()
    session.proxyCallback = DialogHolder(isTraffic)
    val checker = session.task
    Objects.requireNonNull(checker, "upgradeChecker == null.")
    checker.session = session
    val notifier = session.dialogHandler
    Objects.requireNonNull(notifier, "upgradeCheckNotifier == null.")
    notifier.session = session
    // 触发单例初始化
    UpgradeManager.getInstance()
    // State changes lock on the session object itself.
    synchronized(session) {
        session.state = "start"
    }
    val startedChecker = session.task
    // This is the same session, reached through the checker's back-reference.
    val owner = startedChecker.session
    synchronized(owner) {
        owner.state = "upgrade_check_start"
    }
    val callback = owner.proxyCallback
    if (callback != null) {
        val holder = callback as DialogHolder
        // 需要时显示加载对话框
        if (holder.success) {
            val activity = UpgradeManager.getInstance().currentActivity
            if (InstallHelper.isActivityAlive(activity)) {
                val oldDialog = holder.dialog
                if (oldDialog != null && oldDialog.isShowing) {
                    holder.dialog.dismiss()
                }
                holder.dialog = Dialog(activity, R.style.UpgradeDialogStyle)
                holder.dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.upgrade_loading, null))
                holder.dialog.setCancelable(false)
                InstallHelper.showDialogSafely(holder.dialog)
            }
        }
    }
    // The check starts only after the states are set and any loading dialog is shown.
    startedChecker.execute()
    return session
}
}
