/*
 * Holds the app management lists: paged app groups and the apps that have new upgrades.
 */
package com.auto.market.bean;

import java.util.ArrayList;
import java.util.List;

public class AppManagementData {

    public List<BasePageAppInfo<AppInfo>> mBasePageAppInfos;

    public List<AppInfo> mNewUpgradeDatas;

    /**
     * Only the upgrade list is taken, by reference, so both objects then share one list;
     * mBasePageAppInfos is left as it was.
     */
    public void copy(AppManagementData oht){
        mNewUpgradeDatas = oht.mNewUpgradeDatas;
    }

    /**
     * Copies both lists into new ArrayLists and keeps null as null. The elements themselves are
     * shared, not cloned.
     */
    public AppManagementData deepCopy() {
        AppManagementData result = new AppManagementData();
        result.mNewUpgradeDatas = mNewUpgradeDatas == null ? null : new ArrayList<>(mNewUpgradeDatas);
        result.mBasePageAppInfos = mBasePageAppInfos == null ? null : new ArrayList<>(mBasePageAppInfos);
        return result;
    }

    @Override
    public String toString() {
        return "AppManagementData{" +
                "mNewUpgradeDatas == null : " + (mNewUpgradeDatas == null) + ", size = " + ((mNewUpgradeDatas == null) ? 0 : mNewUpgradeDatas.size());
    }
}
