/*
 * Receives install, update, uninstall and installing events, each by package name.
 */
package app.download;

/**
 * 应用安装状态变化的回调接口
 */
public interface InstallCallback {
    void onPackageReplaced(String packageName);

    void onPackageAdded(String packageName);

    void onPackageRemoved(String packageName);

    void onPackageInstalling(String packageName);
}
