/*
 * Byte status codes for app download and install, stored in AppStateRecord and turned back into
 * names by its logState. All values are distinct, so logState finds at most one name per code.
 */
package com.auto.market.bean;

public interface State {

    byte INVALID_STATUS = 0;
    byte PENDING = 1;
    byte CONNECTED = 2;
    byte PROGRESS = 3;
    byte BLOCKCOMPLETE = 4;
    byte RETRY = 5;
    byte STARTED = 6;

    byte TO_FILEDOWNLOADSERVICE = 11;

    byte COMPLETED  = -3;
    byte ERROR = -1;
    byte PAUSED  = -2;

    byte WARN = -4;

    byte TO_LAUNCH_POOL = 10;

    /**
     * The default state of a new AppStateRecord and the value clear resets it to.
     */
    byte UNKOWN_STATE = 99;

    /**
     * Codes 100 to 110 describe the app's install and upgrade status rather than a download phase;
     * 103 is not used.
     */
    byte UN_DOWNLOAD = 100;

    byte INSTALLED = 101;
    byte UNINSTALL = 102;
    byte DOWNLOADED_UNINSTALL = 104;
    byte UPGRADE_NO_DOWNLOAD = 105;
    byte UPGRADE_DOWNLOADED = 106;
    byte ON_UPGRADE_NOW = 107; // 正在升级
    byte ON_WAITTING_UPGRADE_NOW = 108; // 准备升级
    byte UPGRADE_PAUSE = 109; // 升级暂停
    byte INSTALLING = 110; // 安装中
}
