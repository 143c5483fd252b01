/*
 * Callback that fills an AppStateRecord from an AppInfo.
 */
package app.download;

import com.auto.market.bean.AppInfo;
import com.auto.market.bean.AppStateRecord;

/**
 * 更新record数据的接口
 */
public interface RecordUpdater {
    void updateRecord(AppStateRecord record, AppInfo appInfo);
}
