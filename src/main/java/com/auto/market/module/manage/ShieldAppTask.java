package com.auto.market.module.manage;

import android.content.Intent;

import androidx.core.app.SafeJobIntentService;

import app.market.core.module.manage.ShieldAppCallback;
import app.market.core.net.HttpManager;

import com.auto.market.Constant;
import com.auto.market.MarketApp;

/**
 * Job service that requests the list of shielded apps; the response goes to ShieldAppCallback.
 */
public class ShieldAppTask extends SafeJobIntentService {

    public ShieldAppTask() {
        super();
    }

    public static void enqueue() {
        enqueueWork(MarketApp.instance, ShieldAppTask.class, 1, new Intent());
    }

    @Override public void onHandleWork(Intent intent) {
        // Only the first run sends a request; the flag is set afterwards and never cleared here.
        if (!MarketApp.isShieldChecking) {
            HttpManager.Holder.INSTANCE.request(Constant.Api.SHIELD_UNINSTALL_APP_LIST_URL, new ShieldAppCallback(this), null);
        }
        MarketApp.isShieldChecking = true;
    }
}
