// Stand-in for Tencent Mars xlog's native Xlog writer: only the constants the app passes to Log.
package com.tencent.mars.xlog;

public class Xlog {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;
}
