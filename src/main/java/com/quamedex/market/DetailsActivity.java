/*
 * Shows an app detail screen chosen by the launching Uri: a package name or an app id query
 * parameter decides how the detail fragment is built. With neither present, the activity closes at
 * once. A continuous parameter read here is checked again in finish.
 */
package com.quamedex.market;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.quamedex.market.base.SupportActivity;
import com.quamedex.market.bean.AppInfoBean;
import com.quamedex.market.module.a.a_2;
import com.quamedex.market.utils.DFLog;
import com.quamedex.market.utils.c;

public class DetailsActivity extends SupportActivity {
    /**
     * Defaults to 1 and stays 1 when there is no Uri; only 0 makes finish start the main screen.
     */
    public int continuous = 1;

    /**
     * 进入应用详情，Uri 参数：
     * pname  使用包名
     * id     使用应用ID
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        DFLog.e("进入应用详情界面（Activity） %s", getIntent());
        Uri uri = getIntent().getData();
        a_2 fragment = null;
        if (uri != null) {
            String pName = uri.getQueryParameter("pname");
            // pname wins; id is read only when pname is missing or empty.
            if (!TextUtils.isEmpty(pName)) {
                AppInfoBean bean = new AppInfoBean();
                bean.setPackagename(pName);
                fragment = a_2.a(bean);
            } else if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                fragment = a_2.b(uri.getQueryParameter("id"));
            }
            continuous = c.a(uri.getQueryParameter("continuous"), 1);// 0：关闭后启动主界面
        }
        // No usable parameter, or no Uri at all: close without attaching anything.
        if (fragment==null){
            finish();
            return;
        }
        a(android.R.id.content, fragment);
    }

    @Override
    public void finish() {
        super.finish();
        if (continuous == 0) {
            // 关闭后启动主界面
            startActivity(new Intent(MarketApp.a, MainActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
