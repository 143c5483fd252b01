/*
 * Shows the apps of one subject, named by the intent extra "subject_code_key", in a horizontal
 * list with a "download all" button and an optional background image from "subject_bg_img".
 * loadData observes SubjectViewModel's LiveData; on status 1 a Pair of count and list replaces the
 * adapter, and this activity becomes its state listener. installedCount is shared by the
 * package-added receiver and onStateChanged; when it equals adapter.a() the download-all button
 * turns gray and stops taking clicks. The receiver is registered on the application context in
 * onCreate and unregistered in onDestroy, which also releases the adapter's downloadWatcher.
 */
package com.auto.market.module.recommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market.core.data.Resource;
import app.market.core.listener.InstallStateListener;
import app.market.core.module.recommend.SubjectAppClickHandler;
import app.market.core.module.recommend.SubjectItemDecoration;
import app.market.core.module.recommend.adapter.SubjectAppAdapter;
import app.market.core.module.recommend.viewmodel.SubjectViewModel;
import app.market.core.ui.screen.AutoFitHelper;
import c.c.a.s.j.g_2;
import support.base.app.SupportHelper;

import com.auto.market.MarketApp;
import com.auto.market.base.BaseStateActivity;
import com.auto.market.bean.AppInfo;
import com.quamedex.market.R;

import java.util.List;

public class SubjectDetailsActivity extends BaseStateActivity implements View.OnClickListener, InstallStateListener {
    public RecyclerView recyclerView;
    public TextView downloadAllTv;
    public SubjectAppAdapter adapter;
    public List<AppInfo> appList;
    /**
     * Stays -1 until the first successful load; download-all acts only when this is above zero.
     */
    public int appCount = -1;
    /**
     * Incremented both by matching package-added broadcasts and by install state 101; it is not
     * reset when data reloads.
     */
    public int installedCount = 0;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_details);

        // These inherited fields are assigned before loadData runs, because loadData starts with
        // showLoading.
        stateContainer = findViewById(R.id.details_container);
        contentView = findViewById(R.id.success_view);

        downloadAllTv = findViewById(R.id.download_all_tv);
        findViewById(R.id.back_home_tv).setOnClickListener(this);
        downloadAllTv.setOnClickListener(this);

        recyclerView = findViewById(R.id.recommend_subject_app_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager); //设置manager
        recyclerView.a(new SubjectItemDecoration(this));

        IntentFilter packageIntentFilter = new IntentFilter();
        packageIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageIntentFilter.addDataScheme("package");
        // Registered on the application context, so onDestroy must unregister it on that same
        // context or the receiver outlives this activity.
        MarketApp.instance.registerReceiver(packageReceiver, packageIntentFilter);

        // On 1920-pixel-wide screens the back icon is resized from dimension resources;
        // setCompoundDrawables uses the bounds set here, which is why setBounds comes first.
        if (AutoFitHelper.getScreenWidth(MarketApp.instance) == 1920){
            TextView backTv = findViewById(R.id.back_home_tv);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_detail_back);
            drawable.setBounds(0, 0, SupportHelper.Utils.getDimension(R.dimen.back_view_width),
                    SupportHelper.Utils.getDimension(R.dimen.back_view_height));
            backTv.setCompoundDrawables(drawable,null,null,null);
        }

        loadData();
    }

    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // 数据尚未加载完成
            if (appList == null || adapter == null) {
                return;
            }
            String action = intent.getAction();
            Uri uri = intent.getData();
            // For a "package:" data URI the scheme-specific part is the package name.
            String packageName = uri.getSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // Each list entry with that package adds one, so a package listed twice counts
                // twice.
                for (int i = 0; i < appList.size(); i++) {
                    if (packageName.equals(appList.get(i).getPackageName())) {
                        installedCount ++;
                    }
                }
            }

            // This check runs for every package-added broadcast, even one that matched no listed
            // app.
            if (installedCount == adapter.a()) {
                downloadAllTv.setBackground(getResources().getDrawable(R.drawable.standard_gray_button));
                downloadAllTv.setClickable(false);
            }
        }
    };

    @Override public void onDestroy() {
        super.onDestroy();
        // The adapter may still be null if data never loaded, hence the guard before releasing its
        // watcher.
        MarketApp.instance.unregisterReceiver(packageReceiver);
        if (adapter != null) {
            adapter.downloadWatcher.release();
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home_tv:  //返回
            case R.id.error_back:
                finish();
                break;
            case R.id.download_all_tv: //全部下载
                if (appCount > 0) {
                    // downloadAllState 1 means download-all was already triggered, so a second tap
                    // does nothing.
                    if (adapter.downloadAllState == 1) {
                        return;
                    }
                    // Every listed package is put in MarketApp.cache with value 3 before the
                    // adapter's state changes.
                    for (AppInfo appInfo : appList) {
                        MarketApp.cache.put(appInfo.getPackageName(), 3);
                    }
                    adapter.downloadAllState = 1;
                    adapter.a.a();
                }

                break;
            case R.id.check_setting_tv:  //重试,重新加载数据
                loadData();
                break;
        }
    }

    public final void loadData() {
        // The loading state stays until the observer reports success or error; with no subject
        // code it never changes.
        showLoading(false);
        //主题 code  监听
        String subjectCode = getIntent().getStringExtra("subject_code_key");
        String employImg = getIntent().getStringExtra("subject_bg_img");
        if (!TextUtils.isEmpty(employImg)) {
            // The loaded resource is cast to Drawable and set as the content view's background.
            SupportHelper.Utils.glideWith(this).a_6(employImg).a(new g_2() {
                @Override public void a(Object resource, c.c.a.s.k.b_2 transition) {
                    contentView.setBackground((Drawable) resource);
                }
            });
        }
        if (!TextUtils.isEmpty(subjectCode)) {
            LiveData liveData = SupportHelper.Utils.viewModels(this).a(SubjectViewModel.class).getSubjectApps(subjectCode);
            if (liveData != null) {
                // Status 1 is success, 0 is loading and leaves the screen as it is, any other
                // value shows the error state.
                liveData.observe(this, (Observer<Resource>) result -> {
                    switch (result.status) {
                        case 1:
                            showContent();
                            Pair data = (Pair) result.data;
                            appCount = (Integer) data.first;
                            appList = (List<AppInfo>) data.second;
                            // The old adapter's watcher is released before the new adapter
                            // replaces it, so a reload does not leave the previous watcher
                            // running.
                            if (adapter != null) {
                                adapter.downloadWatcher.release();
                            }
                            adapter = new SubjectAppAdapter(appList, new SubjectAppClickHandler(this, subjectCode));
                            recyclerView.setAdapter(adapter);
                            // Without this, onStateChanged would never hear about install
                            // progress.
                            adapter.stateListener = this;
                            break;
                        case 0:
                            // 加载中
                            break;
                        default:
                            showError(false);
                            break;
                    }
                });
            }
        }
    }

    /**
     * State 101 counts as one more install; any other state turns the button blue and clickable
     * again. For example, if adapter.a() returns 3 and installedCount is 2, a 101 raises it to 3
     * and grays the button.
     */
    @Override public void onStateChanged(byte installState) {
        Log.e("getState", installState + "");
        if (installState == 101) {
            installedCount++;
            if (installedCount == adapter.a()) {
                downloadAllTv.setBackground(getResources().getDrawable(R.drawable.standard_gray_button));
                downloadAllTv.setClickable(false);
            }
        } else {
            downloadAllTv.setBackground(getResources().getDrawable(R.drawable.standard_blue_button));
            downloadAllTv.setClickable(true);
        }
    }
}
