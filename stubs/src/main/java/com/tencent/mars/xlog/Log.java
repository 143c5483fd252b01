// Stand-in for Tencent Mars xlog's Log (native appender): lines go to android.util.Log once the
// appender is open, and to the console only when console logging is on.
package com.tencent.mars.xlog;

public class Log {
    private static Xlog logImp;
    private static boolean consoleOpen = true;
    private static String logDir;

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    /**
     * Only dir is kept; level, mode, cacheDir, prefix and cacheDays are ignored, so no level
     * filter applies and no file is written, unlike xlog, which opens its native appender here.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String dir, String prefix, int cacheDays) {
        logDir = dir;
    }

    public static String getLogDir() {
        return logDir;
    }

    /**
     * Empty body; xlog flushes its buffered log to the file here.
     */
    public static void appenderFlush(boolean sync) {
    }

    private static String format(String msg, Object... obj) {
        return obj == null || obj.length == 0 || msg == null ? msg : String.format(msg, obj);
    }

    private static void write(int priority, String tag, Throwable t, String msg, Object... obj) {
        String line = format(msg, obj);
        if (t != null) {
            line = line + '\n' + android.util.Log.getStackTraceString(t);
        }
        if (logImp != null || consoleOpen) {
            android.util.Log.println(priority, tag == null ? "" : tag, line == null ? "null" : line);
        }
    }

    public static void e(String tag, String msg, Object... obj) { write(android.util.Log.ERROR, tag, null, msg, obj); }
    public static void i(String tag, String msg, Object... obj) { write(android.util.Log.INFO, tag, null, msg, obj); }
    public static void d(String tag, String msg, Object... obj) { write(android.util.Log.DEBUG, tag, null, msg, obj); }
    public static void v(String tag, String msg, Object... obj) { write(android.util.Log.VERBOSE, tag, null, msg, obj); }
    public static void w(String tag, String msg, Object... obj) { write(android.util.Log.WARN, tag, null, msg, obj); }
    public static void f(String tag, String msg, Object... obj) { write(android.util.Log.ASSERT, tag, null, msg, obj); }
    public static void e(String tag, Throwable t, String msg, Object... obj) { write(android.util.Log.ERROR, tag, t, msg, obj); }
    public static void i(String tag, Throwable t, String msg, Object... obj) { write(android.util.Log.INFO, tag, t, msg, obj); }
    public static void d(String tag, Throwable t, String msg, Object... obj) { write(android.util.Log.DEBUG, tag, t, msg, obj); }
    public static void v(String tag, Throwable t, String msg, Object... obj) { write(android.util.Log.VERBOSE, tag, t, msg, obj); }
    public static void w(String tag, Throwable t, String msg, Object... obj) { write(android.util.Log.WARN, tag, t, msg, obj); }
}
