/*
 * Builds a query URL that describes the device and asks the server for the full app list through
 * the shared HttpManager, passing a NewUpgradeCallback that holds this service to handle the
 * reply. enqueue schedules the work on the application instance, and onHandleWork runs it on the
 * job's background thread. sendUpgradeStatus broadcasts a status flag and a count under a fixed
 * action. MarketApp.isUpgradeChecking is set true before the request call and back to false as
 * soon as that call returns.
 */
package com.auto.market.module.manage;

import android.content.Intent;

import androidx.core.app.SafeJobIntentService;

import app.market.core.device.DeviceUtils;
import app.market.core.device.SchemeConfig;
import app.market.core.module.manage.NewUpgradeCallback;
import app.market.core.net.HttpManager;
import app.sdk.base.util.AppLogger;
import support.base.app.SupportHelper;

import com.auto.market.Constant;
import com.auto.market.MarketApp;

public class NewUpgradeTask extends SafeJobIntentService {

    public NewUpgradeTask() {
        super();
    }

    /**
     * Every enqueue uses job id 1, since JobIntentService expects one id for all work of a service
     * class; an empty Intent is enough because onHandleWork never reads its argument.
     */
    public static void enqueue() {
        enqueueWork(MarketApp.instance, NewUpgradeTask.class, 1, new Intent());
    }

    /**
     * Receivers read the boolean under "status" and the count under "new_upgrade_count".
     */
    public static void sendUpgradeStatus(boolean status, int newApp) {
        Intent intent = new Intent("market.intent.action.NEW_UPGRADE_TASK_STATUS");
        intent.putExtra("status", status);
        intent.putExtra("new_upgrade_count", newApp);
        SupportHelper.Utils.sendBroadcast(intent);
    }

    @Override public void onHandleWork(Intent intent) {
        MarketApp.isUpgradeChecking = true;
        AppLogger.log("获取服务器所有的应用");
        // 获取服务器所有的应用
        StringBuilder sb = new StringBuilder(Constant.Api.ALL_APP_LIST_URL);
        sb.append("?");
        sb.append("androidVersion").append("=");
        sb.append(DeviceUtils.getAndroidVersion()).append("&");
        sb.append("plat").append("=");
        sb.append(DeviceUtils.getPlatform()).append("&");
        sb.append("schemeId").append("=");
        sb.append(DeviceUtils.getSchemeId(MarketApp.instance)).append("&");
        sb.append("screen").append("=");
        sb.append(DeviceUtils.getScreen()).append("&");
        // multiScheme is sent as true when SchemeConfig does not report a single scheme.
        boolean serverEnable = !SchemeConfig.isSingleScheme();
        sb.append("multiScheme").append("=");
        sb.append(serverEnable).append("&");
        // Each earlier parameter already ends with "&", so the common query is appended last with
        // no separator of its own.
        sb.append(DeviceUtils.buildCommonQuery(MarketApp.instance, false));
        String encryptUrl = sb.toString();

        AppLogger.log("获取所有应用请求链接 %s", sb);

        HttpManager.Holder.INSTANCE.request(encryptUrl, new NewUpgradeCallback(this), null);

        MarketApp.isUpgradeChecking = false;
    }
}
