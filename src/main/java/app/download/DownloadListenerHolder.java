/*
 * Holds a list of download listeners and detaches each one from the shared GlobalListenerMgr in
 * one call.
 */
package app.download;

import java.util.Iterator;
import java.util.List;

/**
 * 下载监听器反注册的管理类
 */
public class DownloadListenerHolder {
    public List<DownloadListener> listeners;

    /**
     * 反注册当前注册的所有下载监听器
     */
    public void unregisterAll() {
        if (listeners != null) {
            Iterator<DownloadListener> iterator = listeners.iterator();
            GlobalListenerMgr instance = GlobalListenerMgr.instance;
            while (iterator.hasNext()) {
                DownloadListener listener = iterator.next();
                instance.unregisterDownloadListener(listener.getTaskId(),listener);
                // Removing through the iterator empties the list as it goes, so a repeat call
                // detaches nothing twice.
                iterator.remove();
            }
        }
    }
}
