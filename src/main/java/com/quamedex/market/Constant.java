/*
 * Holds app-wide settings as public static String fields in two nested groups: logging switches,
 * and server endpoint URLs with their ids and keys. The fields are not final, so any code can
 * reassign them at runtime, and every reader sees the current value.
 */
package com.quamedex.market;

public class Constant {
    /**
     * 打印日志开关
     */
    public static class Valve {
        /**
         * Switches are kept as the text "false", not as booleans.
         */
        public static  String LOG_ENABLE = "false";//日志开关
        public static  String OPEN_FRAGMENT_LIFECYCLE_LOG = "false";//fragment的生命周期
    }

    public static class Api {// 接口地址
        public static  String UPGRADE_HOST = "http://update.market.example:80/terminal/software/update/car/android/";
        public static  String DOWNLOAD_STATISTICS_URL = "http://rcapi.market.example/server/json/saveAppLog";
        public static  String BANNER_URL = "http://rcapi.market.example/server/json/queryAndroidBannerUrl/";
        public static  String QUERY_APP_URL = "http://rcapi.market.example/server/json/queryAppInfo/";
        public static  String SOFTWARE_CLASSIFY_URL = "http://rcapi.market.example/server/json/getThemeTypeList";
        public static  String AD_URL = "http://rcapi.market.example/server/json/getAdConfigList";

        /**
         * Feedback QR code endpoint, used together with the app id and key fields below.
         */
        public static  String FEEDBACK_QRCODE = "http://rcapi.market.example/server/json/appConfigGet";
        public static  String FEEDBACK_QRCODE_APPID = "YOUR_FEEDBACK_QRCODE_APPID";
        public static  String FEEDBACK_QRCODE_APPKEY = "YOUR_FEEDBACK_QRCODE_APPKEY";

        public static  String APP_ID = "YOUR_APP_ID";
        public static  String APP_SECRET = "YOUR_APP_SECRET";

    }

}
