/*
 * Adapts the ILog calls to the xlog Log class: each method forwards its arguments unchanged at the
 * matching level. If the forwarded call throws an Exception, it writes one error line under its
 * own tag with the format and arguments.
 */
package com.tencent.mars.xlog

class MarDFLogImpl : ILog {
    /**
     * Used only as the tag of the fallback error lines, so those lines are kept apart from the
     * caller's tags.
     */
    private val TAG = "MarDFLogImpl"
    override fun e(tag: String?, msg: String?, vararg obj: Any) {
        try {
            // Any Exception thrown inside Log, such as one from formatting msg with obj, is caught
            // here so a logging call does not throw it to the caller; an Error still propagates.
            Log.e(tag, msg, *obj)
        } catch (e: Exception) {
            // The fallback also goes through Log.e and is not guarded itself, so if Log keeps
            // failing, this call can still throw.
            Log.e(TAG, "log fail format:$msg obj:$obj")
        }
    }

    override fun i(tag: String?, msg: String?, vararg obj: Any) {
        try {
            Log.i(tag, msg, *obj)
        } catch (e: Exception) {
            Log.e(TAG, "log fail format:$msg obj:$obj")
        }
    }

    override fun d(tag: String?, msg: String?, vararg obj: Any) {
        try {
            Log.d(tag, msg, *obj)
        } catch (e: Exception) {
            Log.e(TAG, "log fail format:$msg obj:$obj")
        }
    }

    /**
     * Unlike the other levels, f takes a non-null format.
     */
    override fun f(tag: String?, format: String, vararg obj: Any) {
        try {
            Log.f(tag, format, *obj)
        } catch (e: Exception) {
            Log.e(TAG, "log fail format:$format obj:$obj")
        }
    }

    override fun v(tag: String?, msg: String?, vararg obj: Any) {
        try {
            Log.v(tag, msg, *obj)
        } catch (e: Exception) {
            Log.e(TAG, "log fail format:$msg obj:$obj")
        }
    }

    override fun w(tag: String?, msg: String?, vararg obj: Any) {
        try {
            Log.w(tag, msg, *obj)
        } catch (e: Exception) {
            Log.e(TAG, "log fail format:$msg obj:$obj")
        }
    }

    /**
     * The Throwable overloads hand t to Log along with the message; their fallback line leaves t
     * out.
     */
    override fun e(tag: String?, t: Throwable?, msg: String?, vararg obj: Any) {
        try {
            Log.e(tag, t, msg, *obj)
        } catch (e: Exception) {
            Log.e(TAG, "log fail format:$msg obj:$obj")
        }
    }

    override fun i(tag: String?, t: Throwable?, msg: String?, vararg obj: Any) {
        try {
            Log.i(tag, t, msg, *obj)
        } catch (e: Exception) {
            Log.e(TAG, "log fail format:$msg obj:$obj")
        }
    }

    override fun d(tag: String?, t: Throwable?, msg: String?, vararg obj: Any) {
        try {
            Log.d(tag, t, msg, *obj)
        } catch (e: Exception) {
            Log.e(TAG, "log fail format:$msg obj:$obj")
        }
    }

    override fun v(tag: String?, t: Throwable?, msg: String?, vararg obj: Any) {
        try {
            Log.v(tag, t, msg, *obj)
        } catch (e: Exception) {
            Log.e(TAG, "log fail format:$msg obj:$obj")
        }
    }

    override fun w(tag: String?, t: Throwable?, msg: String?, vararg obj: Any) {
        try {
            Log.w(tag, t, msg, *obj)
        } catch (e: Exception) {
            Log.e(TAG, "log fail format:$msg obj:$obj")
        }
    }

    /**
     * Passes true straight through and, unlike the other methods, catches nothing.
     */
    override fun appenderFlush() {
        Log.appenderFlush(true)
    }
}
