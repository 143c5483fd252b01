/*
 * Requests the choiceness screen's ads through the shared AdMgr, using fixed ad ids and one
 * ChoicenessAdCallback, and exposes banner, list and dialog holders. Each getter issues a fresh
 * request on every call before returning its holder. loadAllAds first cancels all five ids, then
 * calls the three getters again.
 */
package com.quamedex.market.module.choiceness;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.quamedex.bases.ad.AdBanner;
import com.quamedex.bases.ad.AdMgr;
import com.quamedex.bases.ad.AdSlot;
import com.quamedex.market.manager.AdProvider;

import lib.common.core.task.callback.ResultCallback;

import java.util.List;

public class ChoicenessViewModel extends AndroidViewModel {

    android.arch.lifecycle.r<AdBanner> bannerAd = new android.arch.lifecycle.r<>();
    android.arch.lifecycle.r<List<AdSlot>> adList = new android.arch.lifecycle.r<>();
    android.arch.lifecycle.r<AdBanner> dialogAd = new android.arch.lifecycle.r<>();
    AdSlot[] slotAds = new AdSlot[3];

    public ChoicenessViewModel(Application application) {
        super(application);
    }

    public LiveData<AdBanner> getDialogAd() {
        requestAd("G011");
        return dialogAd;
    }

    /**
     * Cancelling first means a repeated call does not leave earlier requests for the same ids
     * running next to the new ones; cancel works by id because requestAd tags each request with
     * it.
     */
    public void loadAllAds() {
        AdMgr adMgr = AdProvider.getAdMgr();
        adMgr.cancel("G010");
        adMgr.cancel("G012");
        adMgr.cancel("G013");
        adMgr.cancel("G014");
        adMgr.cancel("G011");
        getBannerAd();
        getAdList();
        getDialogAd();
    }

    // The ad id doubles as the request tag so that it can be cancelled by id
    private void requestAd(String adKey) {
        AdMgr.AdRequest.Builder request = new AdMgr.AdRequest.Builder(adKey);
        request.setSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        request.setCallback(adCallback);
        request.setTag(adKey);
        request.requestWith(adMgr);
    }

    /**
     * Declared after requestAd but set while the object is constructed, so it is ready before any
     * method can run.
     */
    private AdMgr adMgr = AdProvider.getAdMgr();

    public LiveData<AdBanner> getBannerAd() {
        requestAd("G010");
        return bannerAd;
    }

    /**
     * Three separate requests, each of whose results arrives on its own through the shared
     * callback.
     */
    public LiveData<List<AdSlot>> getAdList() {
        requestAd("G012");
        requestAd("G013");
        requestAd("G014");
        return adList;
    }


    private ResultCallback<AdBanner> adCallback = new ChoicenessAdCallback(this);
}
