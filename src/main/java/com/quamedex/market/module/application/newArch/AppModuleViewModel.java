/*
 * Holds the selected app category, sort option and page source for the app list screen, builds the
 * paged app query from them, and exposes holders for the result, the category list, the sort
 * options and a bottom ad. getAppItems starts a DataLoader over AppListDataSource that reports to
 * CategoryLoadListener. selectCategory and selectSort cancel the running request, reset paging,
 * store the choice and call requestApps. requestApps sends nothing until both category and
 * sortType are set, and replies go to AppsRequestCallback. getBottomAdResult requests an ad for
 * the current category only when none is cached for it, and replies go to BottomAdCallback.
 */
package com.quamedex.market.module.application.newArch;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.text.TextUtils;

import lib.common.core.log.Logger;
import lib.common.core.task.callback.ResultCallback;

import com.quamedex.bases.ad.AdBanner;
import com.quamedex.bases.ad.AdMgr;
import com.quamedex.market.Constant;
import com.quamedex.market.bean.SubCategory;
import com.quamedex.market.data.DataLoader;
import com.quamedex.market.data.Resource;
import com.quamedex.market.manager.AdProvider;
import com.quamedex.market.model.category.AppCategory;
import com.quamedex.market.model.category.AppListDataSource;
import com.quamedex.market.module.application.newArch.model.AppItem;
import com.quamedex.market.module.application.newArch.model.BottomAdEntity;
import com.quamedex.market.module.application.newArch.model.SortOptions;
import com.quamedex.market.net.HttpManager;
import com.quamedex.market.net.RequestParams;
import com.quamedex.market.util.StatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 应用模块变量封装
 */
public class AppModuleViewModel extends AndroidViewModel {

    /**
     * Package-private, like appsResult and bottomAdResult, so the callback classes built with this
     * instance can reach it; this class only hands it out from getAppItems.
     */
    android.arch.lifecycle.r<Resource<AppItem>> appItems = new android.arch.lifecycle.r<>();
    private android.arch.lifecycle.r<SortOptions> sortOptions = new android.arch.lifecycle.r<>();
    android.arch.lifecycle.r<Resource<AppsResult>> appsResult = new android.arch.lifecycle.r<>();
    android.arch.lifecycle.r<BottomAdResult> bottomAdResult = new android.arch.lifecycle.r<>();
    /**
     * The chosen sort pair, from getSortOptions or any pair given to selectSort; while it is null,
     * requestApps and cancelPending do nothing.
     */
    a.b.a.d.l<String, String> sortType;
    /**
     * Its getCurrPage value becomes the currPage parameter, and null means page "1"; each new
     * selection sets it back to null.
     */
    SubCategory subCategory;
    AppCategory category;
    /**
     * Set true by loadMore() and false by selectCategory and selectSort; while true, requestApps
     * attaches an AppsResult with loadState 0 to the resource it publishes.
     */
    AtomicBoolean loadMore = new AtomicBoolean();
    private final Object lock = new Object();
    private DataLoader<List<AppCategory>> loader;

    /**
     * Returns false with no category. Returns true when nothing is cached or the cached result
     * belongs to another category id, so id "5" cached against "7" selected means reload. On a
     * match it passes the cached result to a() and returns false.
     */
    private boolean needsBottomAdReload() {
        if (category == null) {
            return false;
        }
        BottomAdResult result = bottomAdResult.b();
        if (result == null) {
            return true;
        }

        if (!TextUtils.equals(result.category.getId(), category.getId())) {
            Logger.log("不是同一分类广告 重新请求数据");
            return true;
        } else {
            Logger.log("是同一分类广告 直接 post");
            bottomAdResult.a(result);
        }
        return false;
    }


    /**
     * Both selectors call this before overwriting category or sortType, and the filter is built
     * around this instance and handed to sendRequest.
     */
    private void cancelPending() {
        if (category == null) return;
        if (sortType == null) return;
        sendRequest(new PendingAppsRequestFilter(this));
    }

    /**
     * category must be non-null here; getBottomAdResult ensures that, because needsBottomAdReload
     * returns false when it is null. An earlier ad request is cancelled using the key built from
     * the cached result's category.
     */
    private void loadBottomAd() {
        BottomAdResult result = bottomAdResult.b();
        if (result == null) {
            result = new BottomAdResult();
        } else {
            String key = buildBottomAdKey(result.category);
            AdProvider.getAdMgr().cancel(key);
        }
        // The same result object is reused with its category replaced and its previous entity
        // dropped, so a later needsBottomAdReload call compares against the category asked for here.
        result.category = category;
        result.entity = null;
        bottomAdResult.b(result);

        AdMgr mgr = AdProvider.getAdMgr();
        AdMgr.AdRequest.Builder request = new AdMgr.AdRequest.Builder(category.getId());
        request.setSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        request.setCallback(adCallback);
        mgr.request(request);
    }

    /**
     * The flag is not cleared here, so later requestApps calls keep the load-more shape until a
     * selector resets it.
     */
    public void loadMore() {
        Logger.log("加载更多应用 ");
        loadMore.set(true);
        requestApps();
    }

    /**
     * Pages hold 20 items, and the request key comes from buildAppsKey with tag "request", so
     * requests for the same category name and sort share one key.
     */
    public void requestApps() {
        Logger.log("requestApps mClassify = %s, mSortType = %s", category, sortType);

        if (category == null || sortType == null) {
            Logger.log("请求参数为空");
            return;
        }
        Resource<AppsResult> mResource = new Resource<>(0);
        if (loadMore.get()) {
            AppsResult appsWrapper = new AppsResult();
            appsWrapper.loadState = 0;
            mResource.setData(appsWrapper);
        }
        appsResult.a(mResource);

        String subCategoryId = null;
        if (subCategory != null) {
            subCategoryId = subCategory.getCurrPage();
        }

        RequestParams params = RequestParams.create();
        params.put("business", "Type");
        params.put("pageSize", "20");
        params.put("currPage", subCategoryId == null ? "1" : subCategoryId);
        params.put("smallCategory", category.getId());
        params.put("type", sortType.b);

        HttpManager.getInstance().request(Constant.Api.QUERY_APP_URL,
                params.build(), requestCallback, buildAppsKey("request", category, sortType), false, true);

    }


    /**
     * Combines name and id, e.g. name "Games", id "12" gives
     * "ApplicationModule_BottomAdRequest_Games_12"; it is used only to cancel the earlier request.
     */
    private String buildBottomAdKey(AppCategory category) {
        return "ApplicationModule_BottomAdRequest_" + category.getName() + "_" + category.getId();
    }

    public LiveData<Resource<AppsResult>> getAppsResult() {
        appsResult.b(null);
        return appsResult;
    }

    /**
     * Any exception from the check or the ad request is caught and logged, so the holder is still
     * returned.
     */
    public LiveData<BottomAdResult> getBottomAdResult() {
        try {

            if (needsBottomAdReload()) {
                Logger.log("应用模块 加载底部广告");
                loadBottomAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("请求应用模块 底部广告异常");
        }
        return bottomAdResult;
    }

    /**
     * The first call creates the loader with the application context, registers loaderCallback
     * under id 0 and calls u(); later calls only call f() on the existing loader.
     */
    public LiveData<Resource<AppItem>> getAppItems() {

        if (loader == null) {
            loader = new DataLoader<>(getApplication(), new AppListDataSource());
            loader.a(0, loaderCallback);
            loader.u();
        } else {
            loader.f();
        }
        return appItems;
    }

    /**
     * Built once, on the first call that finds the holder without a value: two pairs, in fixed
     * order, with "amount" and "time" as their second arguments.
     */
    public LiveData<SortOptions> getSortOptions() {
        if (sortOptions.b() == null) {
            List<a.b.a.d.l<String, String>> pairs = new ArrayList<>();
            pairs.add(new a.b.a.d.l<>("按下载量", "amount"));
            pairs.add(new a.b.a.d.l<>("按最新", "time"));
            SortOptions options = new SortOptions(pairs);
            sortOptions.b(options);
        }
        return sortOptions;
    }

    /**
     * Created per instance with a reference back to this view model; getAppItems registers it with
     * the loader.
     */
    private android.support.v4.content.c_2.b_2<Resource<List<AppCategory>>> loaderCallback = new CategoryLoadListener(this);


    /**
     * The same callback instance is passed to every HttpManager request made by requestApps.
     */
    private HttpManager.HttpCallback requestCallback = new AppsRequestCallback(this);

    public AppModuleViewModel(Application application) {
        super(application);
    }

    /**
     * The old selection is cancelled first, then paging resets and the new category is stored
     * before requesting. category must be non-null, since its name is read for the stat event.
     */
    public void selectCategory(AppCategory category) {
        cancelPending();
        this.subCategory = null;
        loadMore.set(false);
        this.category = category;
        requestApps();
        StatUtil.onEvent("点击应用界面分类", category.getName());
    }

    /**
     * Mirrors selectCategory but replaces sortType; the category stays as it was.
     */
    public void selectSort(a.b.a.d.l<String, String> sortType) {
        cancelPending();
        this.subCategory = null;
        loadMore.set(false);
        this.sortType = sortType;
        requestApps();
        StatUtil.onEvent("点击应用界面排序", sortType.a);
    }

    /**
     * tag only appears in the log; the key uses the category name, not its id, plus the sort
     * pair's a field.
     */
    final String buildAppsKey(String tag, AppCategory category, a.b.a.d.l<String, String> sortType) {
        String key = "ApplicationModule_AppsRequest_" + category.getName() + "_" + sortType.a;
        Logger.log("%s - %s", tag, key);
        return key;
    }

    /**
     * The filter is only passed to HttpManager.cancelAll.
     */
    private void sendRequest(b.a.a.r.a_2 request) {
        HttpManager.getInstance().cancelAll(request);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        bottomAdResult.b(null);
    }

    private ResultCallback<AdBanner> adCallback = new BottomAdCallback(this);

    /**
     * Pairs the category an ad was requested for with the entity received. category is private, so
     * only the enclosing class reads or replaces it, while entity is package-private.
     */
    public static class BottomAdResult {
        private AppCategory category;
        BottomAdEntity entity;

        @Override
        public String toString() {
            return "BottomAdResult{" +
                    "mClassify=" + category +
                    ", mEntity=" + entity +
                    '}';
        }

        public BottomAdEntity getEntity() {
            return entity;
        }
    }

}
